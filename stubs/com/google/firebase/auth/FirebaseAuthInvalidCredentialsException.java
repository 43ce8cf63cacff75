// Stand-in for Firebase Auth's FirebaseAuthInvalidCredentialsException: sign-in is checked by Firebase's
// servers, absent here.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthInvalidCredentialsException extends FirebaseException {
    public FirebaseAuthInvalidCredentialsException(String message) {
        super(message);
    }
}
