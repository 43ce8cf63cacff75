// Stand-in for Firebase Auth's AuthResult: sign-in is checked by Firebase's servers, absent here.
package com.google.firebase.auth;

public class AuthResult {
    private final PhoneAuthCredential credential;

    AuthResult(PhoneAuthCredential credential) {
        this.credential = credential;
    }

    public PhoneAuthCredential getCredential() {
        return credential;
    }
}
