// Stand-in for the ad SDK's listener base, which can't be had here: it serves no ads.
package com.google.android.gms.ads;

/**
 * Told when the ad object has loaded its ad.
 */
public abstract class AdListener {
    /**
     * Abstract here, unlike the SDK, where onAdLoaded does nothing by default.
     */
    public abstract void onAdLoaded();
}
