// Stand-in for AdColony's reward listener, told of each reward a shown video earns.
package com.adcolony.sdk;

public interface AdColonyRewardListener {
    void onReward(AdColonyReward reward);
}
