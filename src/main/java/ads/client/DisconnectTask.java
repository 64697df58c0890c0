/*
 * Runnable that disconnects the holder's client, if one is set, then flushes pending Binder
 * commands from the current thread; with no client it does nothing.
 */
package ads.client;

import android.os.Binder;

public final class DisconnectTask implements Runnable {
  public final ConnectionHolder connectionHolder;

  public DisconnectTask(ConnectionHolder connectionHolder) {
    this.connectionHolder = connectionHolder;
  }

  @Override
  public final void run() {
    ConnectionHolder holder = connectionHolder;

    if (holder.client != null) {
      holder.client.disconnect();
      Binder.flushPendingCommands();
    }
  }
}
