package app.chat.support;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import com.talretia.clmchat.Utils.AppUtils;

import java.io.IOException;

/**
 * Shared image helper of the senders.
 */
public class AppSingleton {

    // Longer side, in pixels, of a picture sent in a chat.
    public static final int MAX_SIZE = 1280;

    private static AppSingleton instance;

    public static synchronized AppSingleton getInstance() {
        if (instance == null) instance = new AppSingleton();
        return instance;
    }

    /**
     * A copy of the picture scaled down to MAX_SIZE and turned upright as its EXIF orientation
     * says; null when the file cannot be decoded.
     */
    public Bitmap getResizedImage(String path) {
        Bitmap bitmap = AppUtils.decodeScaled(path, MAX_SIZE);
        if (bitmap == null) return null;
        int degrees;
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90: degrees = 90; break;
                case ExifInterface.ORIENTATION_ROTATE_180: degrees = 180; break;
                case ExifInterface.ORIENTATION_ROTATE_270: degrees = 270; break;
                default: return bitmap;
            }
        } catch (IOException e) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
