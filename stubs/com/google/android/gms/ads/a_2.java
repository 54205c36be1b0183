// Stand-in for the ad SDK's listener base, which can't be had here: it serves no ads.
package com.google.android.gms.ads;

/**
 * Receives the ad object's event through a().
 */
public abstract class a_2 {
    public abstract void a();
}
