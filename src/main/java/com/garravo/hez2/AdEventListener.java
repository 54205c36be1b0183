package com.garravo.hez2;

import com.google.android.gms.ads.a_2;

class AdEventListener extends a_2 {
    final MainActivity activity;

    AdEventListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    // Occasionally shows an interstitial ad.
    @Override
    public void a() {
        // nextInt(9) yields 0 to 8, so only 5, one value in nine, shows the interstitial.
        if (this.activity.random.nextInt(9) == 5) {
            this.activity.showInterstitial();
        }
    }
}
