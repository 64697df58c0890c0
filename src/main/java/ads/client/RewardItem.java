/*
 * Binder interface describing a reward by its integer amount and string type.
 */
package ads.client;

import android.os.IInterface;

public interface RewardItem extends IInterface {
    int getAmount();

    String getType();
}
