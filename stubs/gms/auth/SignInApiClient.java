/* Stand-in for the Play services sign-in client internals (not served): an Api.Client that
   signin.client.SignInClient starts sign-in on (zaa) and disconnects. */
package auth;

import auth.callback.SignInCallbacksStub;

import com.google.android.gms.common.api.Api;

public interface SignInApiClient extends Api.Client {
    void zaa(SignInCallbacksStub callbacks);
}
