/* Stand-in for the Play services sign-in failure handler (named zacf in the Play services build
   the code came from; play-services-base 17.5.0 has an unrelated package-private zacf, so this one
   sits beside the other sign-in stand-ins): told of a failed connection by
   signin.client.SignInClient. */
package auth;

import com.google.android.gms.common.ConnectionResult;

public interface zacf {
    void zag(ConnectionResult result);
}
