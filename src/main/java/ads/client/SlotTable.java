/*
 * Fixed-size array of Slot entries sized at construction, with count and index starting at zero
 * and an optional zzhf listener.
 */
package ads.client;

import com.google.android.gms.internal.ads.zzhf;

public final class SlotTable {
    public zzhf onSlotFilledListener;

    public int count;
    public int index;

    public final Slot[] slots;

    public SlotTable(int slotCount) {
        slots = new Slot[slotCount];
        index = 0;
    }
}
