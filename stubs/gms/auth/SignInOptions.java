/* Stand-in for the Play services sign-in options (not rebuilt here): only named as the options
   type of the sign-in client builder. */
package auth;

public final class SignInOptions {
}
