/*
 * Runnable that destroys the holder's ad view and then notifies the holder's listener, in that
 * order.
 */
package ads.client;

public final class DestroyTask implements Runnable {
  public final AdHolder adHolder;

  public DestroyTask(AdHolder adHolder) {
    this.adHolder = adHolder;
  }

  @Override
  public final void run() {
    AdHolder holder = adHolder;
    holder.adView.destroy();
    holder.listener.onDestroyed();
  }
}
