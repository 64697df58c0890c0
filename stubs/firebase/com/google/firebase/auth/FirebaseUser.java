/* Stand-in for Firebase Authentication (not served by any registry): a signed-in account of the in-memory store. */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {

    private final String uid;
    private final String email;
    String password;

    FirebaseUser(String uid, String email, String password) {
        this.uid = uid;
        this.email = email;
        this.password = password;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    /**
     * updatePassword only checks that the account is still stored and the new password has six
     * characters or more, while Firebase can also demand a recent sign-in.
     */
    public Task<Void> updatePassword(String password) {
        synchronized (FirebaseAuth.getInstance()) {
            if (!exists()) {
                return Tasks.forException(new Exception(FirebaseAuth.NO_USER));
            }
            if (password == null || password.length() < 6) {
                return Tasks.forException(new Exception(FirebaseAuth.WEAK_PASSWORD));
            }
            this.password = password;
            return Tasks.forResult(null);
        }
    }

    /** Fails when the account is no longer in the store. */
    public Task<Void> reload() {
        synchronized (FirebaseAuth.getInstance()) {
            return exists() ? Tasks.forResult(null) : Tasks.forException(new Exception(FirebaseAuth.NO_USER));
        }
    }

    private boolean exists() {
        return FirebaseAuth.getInstance().accounts.get(email) == this;
    }
}
