/* Stand-in for Pix's ImageQuality (com.fxn.utility, not served by any registry): only the value the
 * app passes. The stand-in picker has no camera, so the quality is kept but not applied. */
package com.fxn.utility;

public enum ImageQuality {
    LOW
}
