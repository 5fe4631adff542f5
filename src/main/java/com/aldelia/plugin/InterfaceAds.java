/*
 * Each call takes its settings as a string-to-string table, and only the two version getters
 * return anything.
 */
package com.aldelia.plugin;

import java.util.Hashtable;

/**
 * Calls that every ad plug-in offers to the game.
 */
public interface InterfaceAds {
  void init(Hashtable<String, String> config);

  void showAds(Hashtable<String, String> config);

  void hideAds(Hashtable<String, String> config);

  String getSDKVersion();

  void setDebug(boolean debug);

  String getPluginVersion();
}
