/*
 * Turns an InputStream into a readable ParcelFileDescriptor. zzf opens a pipe and gives the source
 * stream and the pipe's write end to a PipeWriter task on AsyncExecutor.executor. It then returns
 * the read end at once, wrapped in an already-completed future.
 */
package ads.client;

import android.os.ParcelFileDescriptor;
import com.talretia.clmchat.Utils.AppUtils;

import com.google.android.gms.internal.ads.zzdqj;
import com.google.android.gms.internal.ads.zzdri;

import java.io.IOException;
import java.io.InputStream;

public final class InputStreamPipeAdapter implements zzdqj {
    public InputStreamPipeAdapter(PipeFactory pipeFactory) {
    }

    @Override
    public final zzdri zzf(Object source) throws IOException {
        // Any input that is not an InputStream throws ClassCastException here.
        final InputStream sourceStream = (InputStream) source;
        // createPipe returns the read end at index 0 and the write end at index 1.
        ParcelFileDescriptor[] parcelFileDescriptorArr = ParcelFileDescriptor.createPipe();
        final ParcelFileDescriptor readEnd = parcelFileDescriptorArr[0];
        final ParcelFileDescriptor writeEnd = parcelFileDescriptorArr[1];
        AsyncExecutor.executor.execute(new PipeWriter(sourceStream, writeEnd));
        return AppUtils.immediateFuture(readEnd);
    }
}
