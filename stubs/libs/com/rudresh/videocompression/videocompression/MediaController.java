/* Stand-in for the videocompression library's MediaController (not served by any registry; no
 * served package compresses video): convertVideo copies the input unchanged to a new file in the
 * temp/cache dir (java.io.tmpdir, the app's cache dir on Android) and points cachedFile at it. */
package com.rudresh.videocompression.videocompression;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MediaController {
    public static File cachedFile;
    private static MediaController instance;

    public static synchronized MediaController getInstance() {
        if (instance == null) {
            instance = new MediaController();
        }
        return instance;
    }

    /**
     * This copies the video unchanged, unlike the library, which re-encodes it to a smaller file.
     */
    public boolean convertVideo(String path) {
        File input = new File(path);
        if (!input.canRead()) {
            return false;
        }
        File output = new File(System.getProperty("java.io.tmpdir"), "VIDEO_" + System.currentTimeMillis() + "_" + input.getName());
        try (InputStream in = new FileInputStream(input); OutputStream out = new FileOutputStream(output)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            output.delete();
            return false;
        }
        cachedFile = output;
        return true;
    }
}
