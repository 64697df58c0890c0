/* Stand-in for the Play services sign-in callbacks binder stub (not served): the sign-in service
   delivers its response through dispatchResponse. */
package auth.callback;

import com.google.android.gms.signin.internal.zak;

public abstract class SignInCallbacksStub {
    public abstract void dispatchResponse(zak response);
}
