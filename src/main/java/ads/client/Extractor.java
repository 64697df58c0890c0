/*
 * Interface that takes an ExtractorOutput through init and an ExtractorInput through sniff and
 * read, plus seek and release; both input methods may throw IOException or InterruptedException.
 */
package ads.client;

import java.io.IOException;

public interface Extractor {
    int read(ExtractorInput extractorInput, PositionHolder positionHolder) throws IOException, InterruptedException;

    void seek(long position, long timeUs);

    void init(ExtractorOutput extractorOutput);

    boolean sniff(ExtractorInput extractorInput) throws IOException, InterruptedException;

    void release();
}
