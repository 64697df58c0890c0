/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Copies a stream into the write end of a pipe, then closes both. */
public final class PipeWriter implements Runnable {
    private final InputStream in;
    private final ParcelFileDescriptor writeEnd;

    public PipeWriter(InputStream in, ParcelFileDescriptor writeEnd) {
        this.in = in;
        this.writeEnd = writeEnd;
    }

    @Override
    public void run() {
        try (InputStream source = in;
             OutputStream out = new ParcelFileDescriptor.AutoCloseOutputStream(writeEnd)) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = source.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.w("Ads", "Could not write the pipe.", e);
        }
    }
}
