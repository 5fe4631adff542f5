/*
 * Native code gets these by name(), so renaming a constant changes what the game receives.
 */
package com.aldelia.reflect;

/**
 * What happened to a played ad, as reported to the game.
 */
public enum AdActionType {
  LOAD_FAILED, AD_STARTED, REWARD_STARTED, AD_ENDED, AD_CANCELED, CLICKED
}
