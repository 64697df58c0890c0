/*
 * Keeps a client's connection callbacks and failure listeners and delivers connect, suspend and
 * failure events to them on one Handler thread. Each dispatch copies its list under lock and stops
 * as soon as connected is false or the generation counter has moved, so a call to invalidate, even
 * from inside a callback, stops the remaining deliveries. A callback registered while already
 * connected gets onConnected through a message with what 1, which handleMessage re-checks before
 * calling. Callbacks removed during onConnectionSuccess are noted in pendingCallbacks and skipped.
 */
package common.connection;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.Preconditions;

import ipc.handler.CallbackHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

public final class ConnectionManager implements Handler.Callback {
	/**
	 * Registered callbacks in registration order; registerConnectionCallbacks never adds the same
	 * one twice.
	 */
	public final ArrayList<GoogleApiClient.ConnectionCallbacks> connectionCallbacks = new ArrayList<>();
	/**
	 * Callbacks unregistered while dispatching is true; onConnectionSuccess skips them, and both
	 * connection dispatches clear the list when they finish.
	 */
	public final ArrayList<GoogleApiClient.ConnectionCallbacks> pendingCallbacks = new ArrayList<>();
	public final ArrayList<GoogleApiClient.OnConnectionFailedListener> failureListeners = new ArrayList<>();
	/**
	 * Volatile so a dispatch loop sees invalidate made on another thread.
	 */
	public volatile boolean connected = false;
	/**
	 * Each dispatch records this at its start and breaks once it differs.
	 */
	public final AtomicInteger generation = new AtomicInteger(0);
	/**
	 * True only while onConnectionSuccess or onUnintentionalDisconnection runs; guarded by lock.
	 */
	public boolean dispatching = false;
	public final Object lock = new Object();
	public final Handler handler;
	public final ConnectionSource connectionSource;

	public ConnectionManager(Looper looper, ConnectionSource connectionSource) {
		this.connectionSource = connectionSource;
		this.handler = new CallbackHandler(looper, this);
	}

	/**
	 * Both changes make any running dispatch break before its next callback, and connected being
	 * false also stops later dispatches and queued late onConnected messages.
	 */
	public final void invalidate() {
		this.connected = false;
		this.generation.incrementAndGet();
	}

	public final void unregisterConnectionCallbacks(GoogleApiClient.ConnectionCallbacks callbacks) {
		Preconditions.checkNotNull(callbacks);
		synchronized (this.lock) {
			if (!this.connectionCallbacks.remove(callbacks)) {
				// evaluates the listener's string form; the result is unused
				String.valueOf(callbacks).length();
			} else if (this.dispatching) {
				// The lock is reentrant, so a callback can unregister itself mid-dispatch; removal
				// alone would not keep the copied list from reaching it, so it is recorded here
				// too.
				pendingCallbacks.add(callbacks);
			}
		}
	}

	/**
	 * Only what 1, the deferred onConnected for a late registration, is handled; any other message
	 * returns false.
	 */
	@Override
	public final boolean handleMessage(Message message) {
		if (message.what != 1) {
			// created but never thrown
			new Exception();
			return false;
		}
		ConnectionCallbacks callbacks = (GoogleApiClient.ConnectionCallbacks) message.obj;
		synchronized (this.lock) {
			// Re-checked at delivery because the connection may have dropped, or the callback been
			// removed, since the message was posted.
			if (this.connected && this.connectionSource.isConnected() && this.connectionCallbacks.contains(callbacks)) {
				callbacks.onConnected(this.connectionSource.getConnectionHint());
			}
		}
		return true;
	}

	public final void onConnectionSuccess(Bundle bundle) {
		Preconditions.checkHandlerThread(handler, "onConnectionSuccess must only be called on the Handler thread");
		synchronized (this.lock) {
			Preconditions.checkState(!this.dispatching);
			// Queued late-registration messages are dropped because this loop delivers onConnected
			// to every registered callback anyway.
			this.handler.removeMessages(1);
			this.dispatching = true;
			Preconditions.checkState(this.pendingCallbacks.size() == 0);
			// Iterating a copy lets callbacks register or unregister from inside onConnected
			// without disturbing the loop.
			ArrayList arrayList = new ArrayList(this.connectionCallbacks);
			int startGeneration = this.generation.get();
			Iterator it = arrayList.iterator();
			while (it.hasNext()) {
				ConnectionCallbacks callbacks = (GoogleApiClient.ConnectionCallbacks) it.next();
				// E.g. a generation of 4 at the start that reads 5 after a callback returns means
				// invalidate ran, so the rest are skipped.
				if (!this.connected || !this.connectionSource.isConnected() || this.generation.get() != startGeneration) {
					break;
				}
				if (!this.pendingCallbacks.contains(callbacks)) {
					callbacks.onConnected(bundle);
				}
			}
			pendingCallbacks.clear();
			this.dispatching = false;
		}
	}

	public final void registerConnectionFailedListener(GoogleApiClient.OnConnectionFailedListener listener) {
		Preconditions.checkNotNull(listener);
		synchronized (this.lock) {
			// A listener already present is left as is, so each is notified once per failure.
			if (this.failureListeners.contains(listener)) {
				// evaluates the listener's string form; the result is unused
				String.valueOf(listener).length();
			} else {
				this.failureListeners.add(listener);
			}
		}
	}

	public final boolean isConnectionFailedListenerRegistered(GoogleApiClient.OnConnectionFailedListener listener) {
		boolean registered;
		Preconditions.checkNotNull(listener);
		synchronized (this.lock) {
			registered = this.failureListeners.contains(listener);
		}
		return registered;
	}

	public final void registerConnectionCallbacks(GoogleApiClient.ConnectionCallbacks callbacks) {
		Preconditions.checkNotNull(callbacks);
		synchronized (this.lock) {
			if (this.connectionCallbacks.contains(callbacks)) {
				// evaluates the listener's string form; the result is unused
				String.valueOf(callbacks).length();
			} else {
				this.connectionCallbacks.add(callbacks);
			}
		}
		// This check and the post happen outside the lock, and a message is sent even for a
		// callback that was already registered, so it still gets onConnected later on the handler
		// thread.
		if (this.connectionSource.isConnected()) {
			this.handler.sendMessage(this.handler.obtainMessage(1, callbacks));
		}
	}

	public final boolean isConnectionCallbacksRegistered(GoogleApiClient.ConnectionCallbacks callbacks) {
		boolean contains;
		Preconditions.checkNotNull(callbacks);
		synchronized (this.lock) {
			contains = this.connectionCallbacks.contains(callbacks);
		}
		return contains;
	}

	public final void onUnintentionalDisconnection(int i) {
		Preconditions.checkHandlerThread(handler, "onUnintentionalDisconnection must only be called on the Handler thread");
		// Undelivered late onConnected messages are dropped before suspension is announced.
		this.handler.removeMessages(1);
		synchronized (this.lock) {
			this.dispatching = true;
			ArrayList<GoogleApiClient.ConnectionCallbacks> arrayList = new ArrayList<>(this.connectionCallbacks);
			int startGeneration = this.generation.get();
			for (ConnectionCallbacks callbacks : arrayList) {
				if (!this.connected || this.generation.get() != startGeneration) {
					break;
				} else if (this.connectionCallbacks.contains(callbacks)) {
					callbacks.onConnectionSuspended(i);
				}
			}
			this.pendingCallbacks.clear();
			this.dispatching = false;
		}
	}

	public final void onConnectionFailure(ConnectionResult connectionResult) {
		Preconditions.checkHandlerThread(handler, "onConnectionFailure must only be called on the Handler thread");
		this.handler.removeMessages(1);
		synchronized (this.lock) {
			// Unlike the connection dispatches this leaves dispatching false; listeners removed
			// mid-loop are skipped because the live failureListeners list is checked.
			ArrayList arrayList = new ArrayList(this.failureListeners);
			int startGeneration = this.generation.get();
			Iterator it = arrayList.iterator();
			while (true) {
				if (!it.hasNext()) {
					break;
				}
				OnConnectionFailedListener listener = (GoogleApiClient.OnConnectionFailedListener) it.next();
				// Requires connected to be true, so after invalidate no failure listener is
				// called.
				if (!this.connected || this.generation.get() != startGeneration) {
					break;
				} else if (this.failureListeners.contains(listener)) {
					listener.onConnectionFailed(connectionResult);
				}
			}
		}
	}

	public final void unregisterConnectionFailedListener(GoogleApiClient.OnConnectionFailedListener listener) {
		Preconditions.checkNotNull(listener);
		synchronized (this.lock) {
			if (!this.failureListeners.remove(listener)) {
				// evaluates the listener's string form; the result is unused
				String.valueOf(listener).length();
			}
		}
	}

	/**
	 * Supplies the live connection state checked before every delivery and the hint Bundle handed
	 * to late-registered callbacks.
	 */
	public interface ConnectionSource {
		boolean isConnected();

		Bundle getConnectionHint();
	}
}
