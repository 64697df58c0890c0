/* Stand-in for Firebase Cloud Storage (not served by any registry): callback for the progress of an upload. */
package com.google.firebase.storage;

public interface OnProgressListener<ProgressT> {

    void onProgress(ProgressT snapshot);
}
