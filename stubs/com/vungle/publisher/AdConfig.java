// Stand-in for the Vungle ad SDK, which is an ad service and not rebuilt here.
package com.vungle.publisher;

/**
 * Settings of one ad play.
 */
public class AdConfig {
  boolean soundEnabled;
  boolean backButtonImmediatelyEnabled;
  boolean incentivized;
  String incentivizedUserId;
  String placement;

  public void setSoundEnabled(boolean enabled) {
    soundEnabled = enabled;
  }

  public void setBackButtonImmediatelyEnabled(boolean enabled) {
    backButtonImmediatelyEnabled = enabled;
  }

  public void setIncentivized(boolean enabled) {
    incentivized = enabled;
  }

  public void setIncentivizedUserId(String userId) {
    incentivizedUserId = userId;
  }

  public void setPlacement(String name) {
    placement = name;
  }
}
