/*
 * Turns Vungle ad events into play-result and reward notifications on the PluginVungle unit that
 * created it. Each event is tagged with the unit's _currentPlace. The unit's _currentAdType picks
 * interstitial or reward action types, and play sets both fields before showing an ad. Start and
 * video-view events are posted to the GL thread, while unavailable and click events go out on the
 * calling thread.
 */
package com.aldelia.plugin;

import com.aldelia.reflect.AdActionType;
import com.aldelia.reflect.AdType;
import com.vungle.publisher.EventListener;

public class PluginAdUnitListener implements EventListener {
  static final String TAG = "PluginVungle";
  protected PluginVungle _unit;
  
  public PluginAdUnitListener(PluginVungle unit) {
    _unit = unit;
  }
  
  @Override
  public void onAdPlayableChanged(boolean playable) {
  }
  
  @Override
  public void onAdUnavailable(String reason) {
    // An unavailable ad is reported twice, as not available and as a LOAD_FAILED play result, and
    // the reason string is dropped.
    _unit.notifyAvailability(false, _unit._currentPlace);
    _unit.notifyPlayAdResult(_unit._currentPlace, AdActionType.LOAD_FAILED, null);
  }
  
  @Override
  public void onAdStart() {
    AldeLia.runOnGLThread(new Runnable() {
      @Override
      public void run() {
        // Only INTERSTITIAL reports AD_STARTED; any other type, including REWARDED and UNKNOWN,
        // reports REWARD_STARTED.
        _unit.notifyPlayAdResult(_unit._currentPlace, (_unit._currentAdType == AdType.INTERSTITIAL) ? AdActionType.AD_STARTED : AdActionType.REWARD_STARTED, null);
      }
    });
  }
  
  @Override
  public void onAdEnd(boolean clicked) {
    // Only a click produces a notification; an end without a click sends nothing from here.
    if(clicked){
      _unit.notifyPlayAdResult(_unit._currentPlace, AdActionType.CLICKED, null);
    }
  }
  
  @Override
  public void onVideoView(final boolean complete, int watchedMillis, int videoMillis) {
    AldeLia.runOnGLThread(new Runnable() {
      @Override
      public void run() {
        // A complete view gives AD_ENDED or a reward of 1 with success true. Any other view gives
        // AD_CANCELED or the same reward with success false.
        if(complete){
          if(_unit._currentAdType == AdType.INTERSTITIAL){
            _unit.notifyPlayAdResult(_unit._currentPlace, AdActionType.AD_ENDED, null);
          }else{
            _unit.notifyRewardResult(_unit._currentPlace, 1, true);
          }
        }else{
          if(_unit._currentAdType == AdType.INTERSTITIAL){
            _unit.notifyPlayAdResult(_unit._currentPlace, AdActionType.AD_CANCELED, null);
          }else{
            _unit.notifyRewardResult(_unit._currentPlace, 1, false);
          }
        }
      }
    });

  }
}
