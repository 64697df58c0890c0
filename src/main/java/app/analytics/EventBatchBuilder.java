/*
 * Collects per-filter evaluation results, keyed by filter index, and turns them into a zzbr$zza
 * message. State lives in two BitSets, a map of one latest timestamp per index, and a map of
 * timestamp lists per index. The second constructor starts empty with complete set to true, while
 * the first is seeded from earlier state and keeps auditData. mergeFilterResult is called
 * repeatedly to fold results into that state, and buildProto then reads it, sorting the lists in
 * place.
 */
package app.analytics;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.google.android.gms.internal.measurement.zzbr$zza;
import com.google.android.gms.internal.measurement.zzbr$zzb;
import com.google.android.gms.internal.measurement.zzbr$zzi;
import com.google.android.gms.internal.measurement.zzbr$zzj;
import com.google.android.gms.internal.measurement.zzkg;
import com.google.android.gms.internal.measurement.zzmv;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class EventBatchBuilder {

    public zzbr$zzi auditData;

    public boolean complete;

    public BitSet filterFlags;

    public BitSet filterValues;

    public Map<Integer, Long>      eventTimestamps;

    public Map<Integer, List<Long>> timestampLists;

    public String appId;

    public final EventBatchOwner owner;

    /**
     * The passed BitSets and eventTimestamps map are stored as given, not copied, so later merges
     * write into the caller's objects; config is accepted but not read.
     */
    public EventBatchBuilder(EventBatchOwner owner, String appId, zzbr$zzi auditData, BitSet filterValues, BitSet filterFlags, Map eventTimestamps, Map sequenceTimestamps, BatchConfig config) {
        this.owner = owner;
        this.appId = appId;
        this.filterValues = filterValues;
        this.filterFlags = filterFlags;
        this.eventTimestamps = eventTimestamps;
        timestampLists = new ArrayMap<>();
        if (sequenceTimestamps != null) {
            Iterator iterator = sequenceTimestamps.keySet().iterator();
            while (iterator.hasNext()) {
                // Each seeded key maps to one Long, which is wrapped in a fresh one-element
                // ArrayList so that mergeFilterResult can later append to it.
                Integer key = (Integer) iterator.next();
                ArrayList<Long> timestamps = new ArrayList<>();
                timestamps.add((Long) sequenceTimestamps.get(key));
                timestampLists.put(key, timestamps);
            }
        }
        complete = false;
        this.auditData = auditData;
    }

    public EventBatchBuilder(EventBatchOwner owner, String appId, BatchConfig config) {
        this.owner = owner;
        this.appId = appId;
        complete = true;
        filterValues = new BitSet();
        filterFlags = new BitSet();
        eventTimestamps = new ArrayMap<>();
        timestampLists = new ArrayMap<>();
    }

    /**
     * Each non-null field of filterResult updates the entry for its index; null fields leave that
     * index's existing state untouched.
     */
    public final void mergeFilterResult(@NonNull FilterResult filterResult) {
        int i = filterResult.index();
        Boolean flag = filterResult.flagValue;
        if (flag != null) {
            filterFlags.set(i, flag.booleanValue());
        }
        flag = filterResult.filterValue;
        if (flag != null) {
            filterValues.set(i, flag.booleanValue());
        }
        if (filterResult.timestamp != null) {
            Long previous = eventTimestamps.get(Integer.valueOf(i));
            // Timestamps are divided by 1000 before storing, and only a strictly larger value
            // replaces the stored one: with 5 stored, an input of 5999 gives 5 and changes
            // nothing, while 6000 gives 6 and replaces it.
            long l = filterResult.timestamp.longValue() / 1000L;
            if (previous == null || l > previous.longValue()) {
                eventTimestamps.put(Integer.valueOf(i), Long.valueOf(filterResult.timestamp.longValue() / 1000L));
            }
        }
        if (filterResult.listTimestamp != null) {
            List<Long> timestamps = timestampLists.get(Integer.valueOf(i));
            // The list for an index is created on first use and registered at once, so the adds
            // below write into the map's own list.
            if (timestamps == null) {
                timestamps = new ArrayList<>();
                timestampLists.put(Integer.valueOf(i), timestamps);
            }
            if (zzmv.zzb() && owner.service.config.isEnabled(appId, Keys.RESET_FILTER_RESULTS) && filterResult.isReset()) {
                timestamps.clear();
            }
            if (zzkg.zzb() && owner.service.config.isEnabled(appId, Keys.UNIQUE_SEQUENCE_TIMESTAMPS) && filterResult.isListReset()) {
                timestamps.clear();
            }
            // With UNIQUE_SEQUENCE_TIMESTAMPS on, a value already present is skipped, so 3000 and
            // 3500 both give 3 and are stored once; otherwise every value is appended, duplicates
            // included.
            if (zzkg.zzb() && owner.service.config.isEnabled(appId, Keys.UNIQUE_SEQUENCE_TIMESTAMPS)) {
                long seconds = filterResult.listTimestamp.longValue() / 1000L;
                if (!timestamps.contains(Long.valueOf(seconds))) {
                    timestamps.add(Long.valueOf(seconds));
                    return;
                }
            } else {
                timestamps.add(Long.valueOf(filterResult.listTimestamp.longValue() / 1000L));
            }
        }
    }

    /**
     * The argument i and the complete flag are written first, and auditData is attached only when
     * it is non-null.
     */
    @NonNull
    public final zzbr$zza buildProto(int i, List<Integer> excludedFilterIds) {
        zzbr$zza.zza resultBuilder = zzbr$zza.zzh();
        resultBuilder.zza(i);
        resultBuilder.zza(complete);
        if (auditData != null) {
            resultBuilder.zza(auditData);
        }
        zzbr$zzi.zza resultsBuilder = zzbr$zzi.zzi().zzb(BitSetUtils.toByteString(filterValues)).zza(BitSetUtils.toByteString(filterFlags));
        List<zzbr$zzb> timestampProtos;
        // A null eventTimestamps map yields a null list for zzc, whereas a null timestampLists map
        // yields an empty list for zzd.
        if (eventTimestamps == null) {
            timestampProtos = null;
        } else {
            timestampProtos = new ArrayList<>(eventTimestamps.size());
            Iterator<Integer> iterator = eventTimestamps.keySet().iterator();
            while (iterator.hasNext()) {
                int j = iterator.next().intValue();
                timestampProtos.add((zzbr$zzb) zzbr$zzb.zze().zza(j).zza(eventTimestamps.get(Integer.valueOf(j)).longValue()).zzu());
            }
        }
        resultsBuilder.zzc(timestampProtos);
        List<zzbr$zzj> sequenceProtos;
        if (timestampLists == null) {
            sequenceProtos = Collections.emptyList();
        } else {
            ArrayList<zzbr$zzj> sequences = new ArrayList<>(timestampLists.size());
            sequenceProtos = sequences;
            Iterator<Integer> iterator1 = timestampLists.keySet().iterator();
            while (iterator1.hasNext()) {
                Integer key = iterator1.next();
                zzbr$zzj.zza sequenceBuilder = zzbr$zzj.zze().zza(key.intValue());
                List<Long> list = timestampLists.get(key);
                if (list != null) {
                    // Sorting happens in place, so the lists held in timestampLists stay sorted
                    // after the build.
                    Collections.sort(list);
                    sequenceBuilder.zza(list);
                }
                sequences.add((zzbr$zzj) sequenceBuilder.zzu());
            }
        }
        // Carry over the last timestamp of each sequence from the previous results.
        if ((!zzmv.zzb() || !owner.service.config.isEnabled(appId, Keys.RESET_FILTER_RESULTS)) && resultBuilder.zza()) {
            // This merge is skipped when zzmv.zzb() and RESET_FILTER_RESULTS both hold, or when
            // resultBuilder.zza() is false. From each earlier sequence that has an id and at least
            // one value, its final element is kept by id.
            List<zzbr$zzj> previousSequences = resultBuilder.zzb().zzg();
            if (!previousSequences.isEmpty()) {
                ArrayList<zzbr$zzj> merged = new ArrayList<>(sequenceProtos);
                ArrayMap<Integer, Long> lastTimestamps = new ArrayMap<>();
                for (zzbr$zzj previous : previousSequences) {
                    if (previous.zza() && previous.zzd() > 0) {
                        lastTimestamps.put(Integer.valueOf(previous.zzb()), Long.valueOf(previous.zza(previous.zzd() - 1)));
                    }
                }
                for (int k = 0; k < merged.size(); k++) {
                    zzbr$zzj sequence = merged.get(k);
                    // remove both reads and consumes the entry, so any id left in lastTimestamps
                    // afterwards had no new sequence. A sequence without an id looks up the null
                    // key, which is never stored.
                    Long last = lastTimestamps.remove(sequence.zza() ? Integer.valueOf(sequence.zzb()) : null);
                    // For an id in excludedFilterIds, the earlier value is consumed but neither
                    // prepended nor re-added below, so it is dropped.
                    if (last != null && (excludedFilterIds == null || !excludedFilterIds.contains(Integer.valueOf(sequence.zzb())))) {
                        ArrayList<Long> timestamps = new ArrayList<>();
                        // The earlier value is prepended only if it is below the new first value:
                        // last 40 with new [50, 60] gives [40, 50, 60], while last 40 with new
                        // [30, 60] stays [30, 60].
                        if (last.longValue() < sequence.zza(0)) {
                            timestamps.add(last);
                        }
                        timestamps.addAll(sequence.zzc());
                        merged.set(k, (zzbr$zzj) sequence.zzbm().zza().zza(timestamps).zzu());
                    }
                }
                // Earlier ids that are absent from the new results are appended as sequences
                // holding just their last value.
                for (Integer key : lastTimestamps.keySet()) {
                    merged.add((zzbr$zzj) zzbr$zzj.zze().zza(key.intValue()).zza(lastTimestamps.get(key).longValue()).zzu());
                }
                sequenceProtos = merged;
            }
        }
        resultsBuilder.zzd(sequenceProtos);
        resultBuilder.zza(resultsBuilder);
        return (zzbr$zza) resultBuilder.zzu();
    }
}
