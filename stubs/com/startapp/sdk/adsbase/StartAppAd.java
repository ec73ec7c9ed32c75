package com.startapp.sdk.adsbase;

import android.app.Activity;

/**
 * Stand-in for the StartApp ad SDK, which no registry serves: the ad service is not rebuilt, so
 * the ad that the SDK would show on a back press is left out and the app goes on as after an ad.
 */
public class StartAppAd {
    /**
     * The body is empty, so no ad shows, unlike the real SDK.
     */
    public static void onBackPressed(Activity activity) {
    }
}
