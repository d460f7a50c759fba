package com.eldara.mash_lite;

public class AdConfig {

    // Switches ads, analytics and answer prefill to their test modes
    public static boolean testAds = false;
}
