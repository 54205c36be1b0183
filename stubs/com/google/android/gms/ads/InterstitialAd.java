// Stand-in for the ad SDK's interstitial, which can't be had here: no network and no real ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.Toast;

/**
 * Reports its ad event to its listener as soon as it "loads", and shows a plain toast in place
 * of the full-screen ad.
 */
public class InterstitialAd {
    private final Context context;
    private a_2 listener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }

    public void loadAd() {
        listener.a();
    }

    public void show() {
        Toast.makeText(context, "Ad", Toast.LENGTH_SHORT).show();
    }
}
