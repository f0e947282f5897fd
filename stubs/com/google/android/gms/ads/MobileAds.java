package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad service's start call (not served here): the ad service is not rebuilt, so
 * there is nothing to start.
 */
public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
