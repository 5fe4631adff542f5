/*
 * Base for ad units that report to the game's native code. Subclasses decide availability, play
 * and the id, and call the notify methods when something happens. Each notify method adds getId()
 * as the unit, turns the action into its enum name, and turns the data into text. configure()
 * stores the settings that subclasses read when they play.
 */
package com.aldelia.plugin;

import android.content.Context;

import com.aldelia.reflect.AdActionType;

/**
 * Base of the game's ad units. The notify methods report to the game's native code, naming the
 * unit by getId().
 */
public abstract class AbstractAdUnit {
  /**
   * Starts as the shared EmptyJSON, so lookups made before configure() chain to empty values
   * instead of throwing.
   */
  protected JSON _adunit_config = JSON.EmptyJSON;

  public AbstractAdUnit(Context context) {
  }

  static native void onAvailability(String unit, boolean available, String place);

  static native void onPlayAdResult(String unit, String place, String action, String data);

  static native void onRewardResult(String unit, String place, int amount, boolean success);

  public void configure(JSON info) {
    _adunit_config = info;
  }

  public abstract boolean available(String place);

  public abstract boolean play(String place, JSON data);

  public abstract void play();

  public abstract String identify();

  public abstract String getId();

  public void notifyAvailability(boolean available, String place) {
    onAvailability(getId(), available, place);
  }

  public void notifyPlayAdResult(String place, AdActionType action, JSON data) {
    // A null data reaches native code as null, not as the text "null" that an empty JSON would
    // print.
    onPlayAdResult(getId(), place, action.name(), data == null ? null : data.toString());
  }

  public void notifyRewardResult(String place, int amount, boolean success) {
    onRewardResult(getId(), place, amount, success);
  }
}
