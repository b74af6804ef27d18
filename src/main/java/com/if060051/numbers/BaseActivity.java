package com.if060051.numbers;

import android.app.Activity;

/**
 * Stand-in for the ad service, which is not rebuilt here: the footer banner and the interstitial
 * show nothing.
 */
public class BaseActivity extends Activity {

    /**
     * Each game screen calls this from onCreate; here it has no effect.
     */
    public void setFooterAds() {
    }

    public void displayInterstitial() {
    }
}
