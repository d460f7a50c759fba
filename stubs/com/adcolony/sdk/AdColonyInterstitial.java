// Stand-in for an AdColony video ad: showing it opens it, hands the reward listener a reward and closes it at once.
package com.adcolony.sdk;

public class AdColonyInterstitial {
    // The stand-in's one reward amount
    public static final int REWARD = 25;

    private final AdColonyInterstitialListener listener;

    AdColonyInterstitial(AdColonyInterstitialListener listener) {
        this.listener = listener;
    }

    public void show() {
        listener.onOpened(this);
        if (AdColony.rewardListener != null) {
            AdColony.rewardListener.onReward(new AdColonyReward(REWARD));
        }
        listener.onClosed(this);
    }
}
