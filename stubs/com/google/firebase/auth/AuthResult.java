// Stand-in for Firebase Auth's AuthResult: sign-in is checked by Firebase's servers, absent here.
package com.google.firebase.auth;

public class AuthResult {
    AuthResult() {
    }
}
