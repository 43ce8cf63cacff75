// Stand-in for Firebase Auth's FirebaseAuth: sign-in is checked by Firebase's servers, absent here.
// It takes the phone credential it is given as signed in (there is no server to refuse it) and
// answers with a real play-services Task; signOut forgets it.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    private PhoneAuthCredential credential;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        this.credential = credential;
        return Tasks.forResult(new AuthResult(credential));
    }

    public void signOut() {
        credential = null;
    }
}
