/* Stand-in for the Play services sign-in response handling (not rebuilt here): posted by
   SignInClient.dispatchResponse onto the handler's thread; the sign-in service whose response it
   would apply is not part of this app, so running it does nothing. */
package signin.client;

import com.google.android.gms.signin.internal.zak;

public final class SignInResponseTask implements Runnable {
    public SignInResponseTask(SignInClient client, zak response) {
    }

    @Override
    public void run() {
    }
}
