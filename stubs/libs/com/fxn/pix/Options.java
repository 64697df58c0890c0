/* Stand-in for Pix's Options (com.fxn.pix, not served by any registry): the picker settings the app
 * sets, carried to the Pix activity as a Serializable extra. frontfacing, imageQuality and
 * screenOrientation belong to Pix's camera, which the stand-in has not, so they are only kept. */
package com.fxn.pix;

import com.fxn.utility.ImageQuality;

import java.io.Serializable;
import java.util.ArrayList;

public class Options implements Serializable {
    int requestCode;
    int count = 1;
    boolean frontfacing;
    ImageQuality imageQuality;
    ArrayList<String> preSelectedUrls = new ArrayList<>();
    int screenOrientation;
    String path = "";

    public static Options init() {
        return new Options();
    }

    public Options setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public Options setCount(int count) {
        this.count = count;
        return this;
    }

    public Options setFrontfacing(boolean frontfacing) {
        this.frontfacing = frontfacing;
        return this;
    }

    public Options setImageQuality(ImageQuality imageQuality) {
        this.imageQuality = imageQuality;
        return this;
    }

    public Options setPreSelectedUrls(ArrayList<String> preSelectedUrls) {
        this.preSelectedUrls = preSelectedUrls == null ? new ArrayList<>() : new ArrayList<>(preSelectedUrls);
        return this;
    }

    public Options setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
        return this;
    }

    public Options setPath(String path) {
        this.path = path;
        return this;
    }
}
