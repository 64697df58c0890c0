/* Stand-in for the Play services measurement initialization parameters (measurement is not
   rebuilt): the values app.analytics.AppConfig copies. */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class zzv {
    public boolean a_5;
    public String a_6;
    public Bundle a_7;
    public long b;
    public String b_3;
    public String c;
}
