/*
 * Wraps the Vungle publisher SDK as an ad unit. configure reads the unit's JSON config, installs a
 * PluginAdUnitListener that reports events back to this unit, and queues SDK initialization on the
 * main thread. play then looks up per-placement settings under "ads", records the current place
 * and ad type for the listener, and plays with an AdConfig built from them. Until configure or
 * init(String) runs, _initialized is false, so show and play do nothing. Lifecycle calls arrive
 * through PluginListener, and only resume and pause reach the SDK.
 */
package com.aldelia.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.aldelia.reflect.AdType;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;
import com.vungle.publisher.env.WrapperFramework;
import com.vungle.publisher.inject.Injector;

import java.util.Hashtable;

public class PluginVungle extends AbstractAdUnit implements InterfaceAds, PluginListener {
  /**
   * Must be an Activity, because getActivity casts it and init hands that activity to the SDK.
   */
  private Context mContext;
  /**
   * Starts as a PluginVungleListener; configure replaces it with a PluginAdUnitListener, and init
   * passes whichever is current to the SDK.
   */
  EventListener mListener;

  static final String TAG = "Vungle";
  private String _user = "";
  protected final VunglePub vungle = VunglePub.getInstance();
  /**
   * _currentPlace and _currentAdType are written by play and read by PluginAdUnitListener to label
   * each event.
   */
  public String _currentPlace = "";
  public AdType _currentAdType;
  /**
   * Gates show and play; set both in configure and inside the queued init task.
   */
  boolean _initialized = false;

  public PluginVungle(Context context) {
    super(context);
    mContext = context;
    mListener = new PluginVungleListener();
    AldeLia.addListener(this);
  }

  /**
   * A non-Activity context makes this cast throw ClassCastException.
   */
  final Activity getActivity() {
    return (Activity) mContext;
  }

  @Override
  public void configure(JSON info) {
    if (info == null) {
      return;
    }

    super.configure(info);

    // Requires an "id" entry, whose string becomes the app id passed to the SDK.
    String identifier = info.get("id").getStringValue();

    // Replaced before init so the SDK receives this unit's listener rather than the default one.
    mListener = new PluginAdUnitListener(this);
    init(identifier);
    _adunit_config = info;
    // Set at once, without waiting for the queued init task to run.
    _initialized = true;

  }

  // ////////////////////////////////////////////////////////////////////////
  // PUBLIC APIS
  // ////////////////////////////////////////////////////////////////////////

  @Override
  public void init(Hashtable<String, String> config) {

  }

  public void init(final String appId) {
    Runnable action = new Runnable() {
      @Override
      public void run() {
        _initialized = true;
        vungle.init(getActivity(), appId);
        vungle.setEventListeners(mListener);
        AldeliaLog.i(TAG, "Vungle AdUnit initialized");
      }
    };

    // Posts the work and returns, so the SDK is not yet initialized when this call ends.
    AldeLia.runOnMainThread(action);    
  }

  public void reportToVungle(String version) {
    // Does nothing before initialization or when the version is null or empty.
    if (_initialized && version != null && version.length() != 0) {
      Injector injector = Injector.getInstance();
      injector.setWrapperFramework(WrapperFramework.cocos2dx);
      injector.setWrapperFrameworkVersion(version);
    }
  }

  public void show() {
    if (_initialized) {
      vungle.playAd();
    }
  }

  public void show(boolean sound, boolean backbutton, boolean incentivized, String incentivizedUserId, String placement) {
    if (_initialized) {
      try {
        AdConfig adConfig = new AdConfig();
        adConfig.setSoundEnabled(sound);
        adConfig.setBackButtonImmediatelyEnabled(backbutton);
        adConfig.setIncentivized(incentivized);
        adConfig.setIncentivizedUserId(incentivizedUserId);
        adConfig.setPlacement(placement);
        vungle.playAd(adConfig);
      } catch (Exception ex) {
        // Any exception from building the config or playing is logged and swallowed, so the caller
        // sees no failure.
        AldeliaLog.e(TAG, "Exception in logEventWithDuration" + ex.getMessage());
      }
    }
  }

  public boolean isCacheAvailable() {
    return vungle.isAdPlayable();
  }

  @Override
  public void hideAds(Hashtable<String, String> config) {
  }

  @Override
  public void showAds(Hashtable<String, String> config) {
  }

  @Override
  public String getSDKVersion() {
    return "VungleDroid/3.3.5";
  }

  @Override
  public void setDebug(boolean debug) {
  }
  
  @Override
  public String getPluginVersion() {
    return "1.0";
  }

  // ////////////////////////////////////////////////////////////////////////
  // PLUGIN METHODS
  // ////////////////////////////////////////////////////////////////////////

  @Override
  public void onStart() {
  }

  @Override
  public void onStop() {
  }

  @Override
  public void onResume() {
    vungle.onResume();
  }

  @Override
  public void onPause() {
    vungle.onPause();
  }

  @Override
  public void onDestroy() {
  }

  @Override
  public boolean onBackPressed() {
    return false;
  }

  @Override
  public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
    return false;
  }

  /**
   * Sent as the incentivized user id on every placement play; it is empty until set.
   */
  public void setUserId(String uid) {
    _user = uid;
  }

  // ////////////////////////////////////////////////////////////////////////
  // UNIT PUBLIC APIS
  // ////////////////////////////////////////////////////////////////////////

  @Override
  public boolean available(String place) {
    // The place is ignored, so every placement shares the SDK's single playable flag.
    return vungle.isAdPlayable();
  }


  @Override
  public boolean play(String place, JSON data) {
    boolean played = false;
    
    if (_initialized) {
      // Relies on configure having stored _adunit_config; play("level_end") reads ads.level_end
      // and its sound, backbutton and incentivized flags.
      JSON ads = _adunit_config.get("ads");
      JSON p = ads.get(place);
      // A placement missing under "ads" is detected by identity with JSON.EmptyJSON; the current
      // place is then cleared, the type becomes UNKNOWN and false is returned.
      if (p != JSON.EmptyJSON) {
        boolean sound = p.get("sound").getBooleanValue();
        boolean backbutton = p.get("backbutton").getBooleanValue();
        boolean incentivized = p.get("incentivized").getBooleanValue();

        _currentPlace = place;
        // incentivized true gives REWARDED, which routes listener events to reward notifications;
        // false gives INTERSTITIAL.
        _currentAdType = incentivized?AdType.REWARDED:AdType.INTERSTITIAL;

        show(sound, backbutton, incentivized, _user, place);
        // true once the request is made, even if show catches an exception.
        played = true;
      }else{
        _currentPlace = "";
        _currentAdType = AdType.UNKNOWN;
      }
    }
    
    return played;
  }

  @Override
  public void play() {
    // Plays with SDK defaults and no placement, leaving _currentPlace and _currentAdType as the
    // last placement play set them.
    show();
  }

  @Override
  public String identify() {
    return "VungleDroid/3.3.5";
  }

  @Override
  public String getId() {
    return "Vungle";
  }
}
