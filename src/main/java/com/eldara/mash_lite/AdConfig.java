/*
 * Configures the AdColony SDK for the app. When testAds is on, it first swaps in the test zone
 * ids. The zone fields are public statics, so other screens read them after initAdColony has run;
 * MashCashActivity requests its videos from zoneOne.
 */
package com.eldara.mash_lite;

import android.app.Activity;
import android.util.Log;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;

public class AdConfig {

    // Switches ads, analytics and answer prefill to their test modes
    public static boolean testAds = false;

    public static String zoneOne = "YOUR_ZONE_ID_1";
    public static String zoneTwo = "YOUR_ZONE_ID_2";
    public static String zoneThree = "YOUR_ZONE_ID_3";


    public static void initAdColony(Activity activity) {
        String versionName = "2.0.9";
        // The version logged here is the same string the SDK receives as the app version.
        Log.d("VideoMoneyMaker", "Android package versionName: " + versionName);
        // Test zones must replace the defaults before they are passed below, so this switch has to
        // stay ahead of the call.
        if(AdConfig.testAds) {
            AdConfig.zoneOne = "YOUR_TEST_ZONE_ID_1";
            AdConfig.zoneTwo = "YOUR_TEST_ZONE_ID_2";
            AdConfig.zoneThree = "YOUR_TEST_ZONE_ID_3";
        }


        AdColony.configure(activity
                , new AdColonyAppOptions().setAppVersion(versionName).setOriginStore("google")
                , "YOUR_ADCOLONY_APP_ID"
                , AdConfig.zoneOne
                , AdConfig.zoneTwo
                , AdConfig.zoneThree
        );

    }
}
