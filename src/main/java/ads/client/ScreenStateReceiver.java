/*
 * Broadcast receiver that sets the holder's userPresent flag to true on USER_PRESENT and to false
 * on SCREEN_OFF. Any other action leaves the flag unchanged.
 */
package ads.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ScreenStateReceiver
  extends BroadcastReceiver
{
  public final ScreenStateHolder owner;
  
  public ScreenStateReceiver(ScreenStateHolder holder, ReceiverConfig config)
  {
    owner = holder;
  }
  
  public final void onReceive(Context context, Intent intent)
  {
    // The constant comes first, so a null action matches nothing instead of throwing.
    if ("android.intent.action.USER_PRESENT".equals(intent.getAction())) {
      owner.userPresent = true;
    } else if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
      owner.userPresent = false;
    }
  }
}
