/*
 * A canceled rewarded ad reports a failed reward, not AD_CANCELED.
 */
package com.aldelia.reflect;

/**
 * Kind of ad that a placement plays.
 */
public enum AdType {
  UNKNOWN, INTERSTITIAL, REWARDED
}
