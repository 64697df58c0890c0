/*
 * Dialog click listener that cancels its JavaScript dialog result on any button, ignoring both the
 * dialog and the button index.
 */
package ads.client;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsCancelListener
  implements DialogInterface.OnClickListener
{
  public final JsResult result;
  
  public JsCancelListener(JsResult result)
  {
    this.result = result;
  }
  
  public final void onClick(DialogInterface dialog, int which)
  {
    result.cancel();
  }
}
