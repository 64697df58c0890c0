/*
 * Drives a sign-in API client and relays its events: on connection it hands itself to apiClient
 * through zaa, on suspension it disconnects apiClient, and on failure it passes the
 * ConnectionResult to failureHandler. Sign-in responses arriving on a binder thread are posted to
 * handler as a SignInResponseTask, moving their processing onto that handler's thread. The
 * constructor sets neither apiClient nor failureHandler, so both must be assigned before the
 * matching callbacks run.
 */
package signin.client;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.BinderThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import auth.SignInApi;
import auth.SignInApiClient;
import auth.SignInOptions;
import auth.callback.SignInCallbacksStub;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import auth.zacf;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.signin.internal.zak;

import java.util.Set;

public final class SignInClient extends SignInCallbacksStub implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Default builder taken from SignInApi; each instance uses whichever builder its constructor
     * receives.
     */
    public static Api.AbstractClientBuilder<? extends SignInApiClient, SignInOptions> defaultBuilder = SignInApi.clientBuilder;
    public final Context context;
    public final Handler handler;
    public ClientSettings clientSettings;
    public Set<Scope> scopes;
    public zacf failureHandler;
    public final Api.AbstractClientBuilder<? extends SignInApiClient, SignInOptions> clientBuilder;
    public SignInApiClient apiClient;

    @WorkerThread
    public SignInClient(Context context, Handler handler, @NonNull ClientSettings clientSettings, Api.AbstractClientBuilder<? extends SignInApiClient, SignInOptions> abstractClientBuilder) {
        this.context = context;
        this.handler = handler;
        // A null ClientSettings throws here with this message before scopes is read from it.
        this.clientSettings =  Preconditions.checkNotNull(clientSettings, "ClientSettings must not be null");
        this.scopes = clientSettings.getRequiredScopes();
        this.clientBuilder = abstractClientBuilder;
    }

    @Override
    @WorkerThread
    public final void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        failureHandler.zag(connectionResult);
    }

    @Override
    @WorkerThread
    public final void onConnectionSuspended(int i) {
        apiClient.disconnect();
    }

    @Override
    @WorkerThread
    public final void onConnected(@Nullable Bundle bundle) {
        apiClient.zaa(this);
    }

    @Override
    @BinderThread
    public final void dispatchResponse(zak response) {
        // Only the post happens on the binder thread; the task runs later on the handler's thread.
        handler.post(new SignInResponseTask(this, response));
    }
}
