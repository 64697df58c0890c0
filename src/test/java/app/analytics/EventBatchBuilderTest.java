/*
 * Unit tests of EventBatchBuilder's merging and proto building. owner builds an EventBatchOwner
 * whose config enables only the given keys, and result builds a FilterResult for one index. The
 * first test checks how repeated results for one index combine into the value bits, the timestamps
 * in seconds and the timestamp lists, with the reset key on and off. The second builds a proto
 * from previous and current sequences and checks which earlier timestamps are carried over.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.internal.measurement.zzbr$zza;
import com.google.android.gms.internal.measurement.zzbr$zzi;
import com.google.android.gms.internal.measurement.zzbr$zzj;

import java.util.Arrays;
import java.util.BitSet;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class EventBatchBuilderTest {

    /**
     * A key that is not passed is reported as disabled, so owner() with no arguments turns off
     * every key that is checked.
     */
    private static EventBatchOwner owner(String... enabledKeys) {
        Set<String> keys = new HashSet<>(Arrays.asList(enabledKeys));
        EventBatchOwner owner = new EventBatchOwner();
        owner.service = new AppMeasurementService();
        owner.service.config = new BatchConfig() {
            @Override
            public boolean isEnabled(String appId, String key) {
                return keys.contains(key);
            }
        };
        return owner;
    }

    /**
     * A null value or timestamp leaves that part of the result absent; index and reset come from
     * the overrides.
     */
    private static FilterResult result(int index, Boolean value, Long timestamp, Long listTimestamp, boolean reset) {
        FilterResult result = new FilterResult() {
            @Override
            public int index() {
                return index;
            }

            @Override
            public boolean isReset() {
                return reset;
            }
        };
        result.filterValue = value;
        result.timestamp = timestamp;
        result.listTimestamp = listTimestamp;
        return result;
    }

    @Test
    public void mergeKeepsBitsAndLaterSecondsAndResetsOnlyWhenConfigured() {
        // Only the unique-sequence-timestamps key is on, so the reset flag of the third result has
        // no effect here.
        EventBatchBuilder builder = new EventBatchBuilder(owner(Keys.UNIQUE_SEQUENCE_TIMESTAMPS), "app", null);
        builder.mergeFilterResult(result(2, true, 5999L, 3000L, false));
        builder.mergeFilterResult(result(2, null, 7000L, 3500L, false));
        builder.mergeFilterResult(result(2, null, 6000L, 4000L, true));
        // a null value leaves the bit; 7000 ms (7 s) replaces 5 s, the earlier 6 s does not
        assertTrue(builder.filterValues.get(2));
        // The flag bit at index 2 stays clear after these three merges.
        assertFalse(builder.filterFlags.get(2));
        assertEquals(Long.valueOf(7), builder.eventTimestamps.get(2));
        // 3000 and 3500 ms are both 3 s and kept once; the reset is ignored as its key is off
        assertEquals(Arrays.asList(3L, 4L), builder.timestampLists.get(2));

        // Here only the reset key is on: the third result, flagged reset, replaces the list, so
        // only its 9000 ms, kept as 9 s, remains.
        EventBatchBuilder resetting = new EventBatchBuilder(owner(Keys.RESET_FILTER_RESULTS), "app", null);
        resetting.mergeFilterResult(result(1, null, null, 3000L, false));
        resetting.mergeFilterResult(result(1, null, null, 3500L, false));
        resetting.mergeFilterResult(result(1, null, null, 9000L, true));
        assertEquals(Collections.singletonList(9L), resetting.timestampLists.get(1));
    }

    @Test
    public void buildCarriesOverLastPreviousTimestampOfEachSequence() {
        zzbr$zzi previous = new zzbr$zzi();
        previous.sequences = Arrays.asList(
                (zzbr$zzj) zzbr$zzj.zze().zza(1).zza(5L).zza(7L).zzu(),
                (zzbr$zzj) zzbr$zzj.zze().zza(2).zza(4L).zzu(),
                (zzbr$zzj) zzbr$zzj.zze().zza(3).zza(20L).zzu());
        Map<Integer, Long> sequences = new HashMap<>();
        sequences.put(1, 12L);
        sequences.put(3, 15L);
        // The previous results hold sequences 1, 2 and 3; the current map gives 12 s to sequence 1
        // and 15 s to sequence 3, and 9 s is added to sequence 1's list before the build.
        EventBatchBuilder builder = new EventBatchBuilder(owner(), "app", previous, new BitSet(), new BitSet(), new HashMap<>(), sequences, null);
        builder.timestampLists.get(1).add(9L);

        // 8 becomes the proto's audienceId.
        zzbr$zza proto = builder.buildProto(8, null);

        assertEquals(8, proto.audienceId);
        Map<Integer, List<Long>> built = new HashMap<>();
        for (zzbr$zzj sequence : proto.currentResults.sequences) {
            built.put(sequence.zzb(), sequence.zzc());
        }
        // 7 is earlier than the new first 9 so it goes first; 20 is not earlier than 15 so it is
        // dropped; sequence 2 had no new timestamps and comes back with its last one
        assertEquals(Arrays.asList(7L, 9L, 12L), built.get(1));
        assertEquals(Collections.singletonList(4L), built.get(2));
        assertEquals(Collections.singletonList(15L), built.get(3));
        // No sequence is lost or duplicated: exactly the three ids appear.
        assertEquals(3, built.size());
    }
}
