// Stand-in for Firebase Auth's FirebaseAuth: sign-in is checked by Firebase's servers, absent here.
// It takes the phone credential it is given as signed in (there is no server to refuse it) and
// answers with a real play-services Task.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        return Tasks.forResult(new AuthResult());
    }

    public void signOut() {
    }
}
