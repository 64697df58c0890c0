/*
 * Contract for a source that exposes a long value and returns Chunk objects.
 */
package ads.client;

public interface ChunkSource {
    long zzgb();

    Chunk zzb(Chunk chunk);

    Chunk zzfr();
}
