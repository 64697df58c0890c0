/* Stand-in for the Google Mobile Ads SDK (the ad service is not rebuilt here): only the members the app and ads.client call; no ad is ever fetched or shown, and a load ends with "no fill". */
package org.checkerframework.checker.nullness.compatqual;

import java.lang.annotation.Documented;

/** The annotated value may be null. */
@Documented
public @interface NullableDecl {
}
