// Stand-in for Firebase Auth's PhoneAuthCredential: sign-in is checked by Firebase's servers, absent here.
package com.google.firebase.auth;

public class PhoneAuthCredential {
}
