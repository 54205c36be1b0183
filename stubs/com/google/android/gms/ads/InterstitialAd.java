// Stand-in for the ad SDK's interstitial, which can't be had here: no network and no real ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.Toast;

/**
 * Tells its listener that the ad has loaded as soon as it "loads", and shows a plain toast in place
 * of the full-screen ad.
 */
public class InterstitialAd {
    private final Context context;
    private AdListener listener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Reports loaded at once, where the SDK loads over the network later.
        listener.onAdLoaded();
    }

    public void show() {
        Toast.makeText(context, "Ad", Toast.LENGTH_SHORT).show();
    }
}
