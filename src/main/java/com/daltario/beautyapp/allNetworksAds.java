package com.daltario.beautyapp;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the ad networks, which are not rebuilt here: no ad is loaded or shown, and showAds
 * goes on to the intent at once.
 */
public class allNetworksAds {

    public void loadAds(Activity activity) {
    }

    /** Opens the intent that would have followed the ad. */
    public void showAds(Activity activity, boolean interstitial, Intent intent) {
        activity.startActivity(intent);
    }
}
