/*
 * Ad listener bound to MainActivity. Each time an ad finishes loading, it shows the interstitial
 * only when random.nextInt(9) returns 5, which is one chance in nine.
 */
package com.garravo.hez2;

import com.google.android.gms.ads.AdListener;

class AdEventListener extends AdListener {
    final MainActivity activity;

    AdEventListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    // Once the ad has loaded, occasionally shows it.
    @Override
    public void onAdLoaded() {
        if (this.activity.random.nextInt(9) == 5) {
            this.activity.showInterstitial();
        }
    }
}
