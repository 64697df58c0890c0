/*
 * Contract for handling map fields held as plain objects: viewing, building, sizing entries by
 * field number, freezing and merging them, with entry metadata returned as zzedf.
 */
package ads.client;

import com.google.android.gms.internal.ads.zzedf;

import java.util.Map;

public interface SchemaOperations {
    Map<?, ?> mapOf(Object obj);

    Map<?, ?> asMap(Object obj);

    Object newMapBuilder(Object obj);

    int entrySize(int fieldNumber, Object keyDefaultEntry, Object valueDefaultEntry);

    Object makeImmutable(Object obj);

    boolean isImmutable(Object mapObj);

    Object mergeFrom(Object destMapObj, Object sourceMapObj);

    zzedf<?, ?> mapEntryMetadata(Object obj);
}
