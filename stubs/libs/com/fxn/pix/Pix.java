/* Stand-in for Pix (com.fxn.pix, not served by any registry): a window-less Activity that opens the
 * system image picker (ACTION_GET_CONTENT, image/*, several when count > 1), copies each picked
 * image into files/<options path> and returns the pre-selected paths followed by the new ones, at
 * most count, as a String list under IMAGE_RESULTS to the caller's onActivityResult. */
package com.fxn.pix;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Unlike the library's Pix, which shows its own camera preview with a gallery strip, this stub
 * hands picking to the system content picker, so frontfacing, imageQuality and screenOrientation
 * have no effect and a cancel or failed copy just returns RESULT_CANCELED.
 */
public class Pix extends Activity {
    public static final String IMAGE_RESULTS = "image_results";
    private static final String OPTIONS = "options";
    private static final int PICK = 1;

    public Options options;

    public static void start(Activity activity, Options options) {
        Intent intent = new Intent(activity, Pix.class).putExtra(OPTIONS, options);
        activity.startActivityForResult(intent, options.requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        options = (Options) getIntent().getSerializableExtra(OPTIONS);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE);
            if (options.count > 1) {
                pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            startActivityForResult(pick, PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<String> paths = new ArrayList<>(options.preSelectedUrls);
        File dir = new File(getFilesDir(), options.path);
        dir.mkdirs();
        try {
            for (int i = 0; i < uris.size() && paths.size() < options.count; i++) {
                File file = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + i + ".jpg");
                try (InputStream in = getContentResolver().openInputStream(uris.get(i));
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                paths.add(file.getPath());
            }
        } catch (IOException e) {
            e.printStackTrace();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(IMAGE_RESULTS, paths));
        finish();
    }
}
