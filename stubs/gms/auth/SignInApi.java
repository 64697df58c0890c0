/* Stand-in for the Play services sign-in API entry (not rebuilt here): holds the builder of the
   sign-in client that signin.client.SignInClient reads as its default. */
package auth;

import com.google.android.gms.common.api.Api;

public final class SignInApi {
    public static final Api.AbstractClientBuilder<SignInApiClient, SignInOptions> clientBuilder = new Api.AbstractClientBuilder<SignInApiClient, SignInOptions>() {
    };

    private SignInApi() {
    }
}
