/*
 * Robolectric tests of the Vungle ad unit running against the stub SDK. Two shadows replace the
 * native report methods with recorders, each of which adds one line to the shared calls list. Each
 * test then compares the whole sequence of reports in order. Before every test the list is cleared
 * and a new unit is built on a fresh activity. After configuring, the main looper is drained so
 * that anything posted there has run before the assertions.
 */
package com.aldelia.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.aldelia.reflect.AdType;
import com.vungle.publisher.env.WrapperFramework;
import com.vungle.publisher.inject.Injector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PluginVungleTest.Game.class, PluginVungleTest.Bridge.class})
public class PluginVungleTest {
  // Static so that the static shadow methods can reach it; start() empties it before every test.
  static final List<String> calls = new ArrayList<String>();

  /** What the game's native code receives from an ad unit. */
  @Implements(AbstractAdUnit.class)
  public static class Game {
    @Implementation
    protected static void onAvailability(String unit, boolean available, String place) {
      // Lines read like "Vungle menu available false": unit id, then place, then the report.
      calls.add(unit + " " + place + " available " + available);
    }

    @Implementation
    protected static void onPlayAdResult(String unit, String place, String action, String data) {
      // The data argument is dropped, so tests compare only unit, place and action name.
      calls.add(unit + " " + place + " " + action);
    }

    @Implementation
    protected static void onRewardResult(String unit, String place, int amount, boolean success) {
      calls.add(unit + " " + place + " reward " + amount + " " + success);
    }
  }

  /** What the game's native code receives from the native bridge. */
  @Implements(PluginVungleListener.class)
  public static class Bridge {
    @Implementation
    protected static void onVungleStarted() {
      calls.add("started");
    }

    @Implementation
    protected static void onVungleFinished(boolean convertType) {
      calls.add("finished " + convertType);
    }

    @Implementation
    protected static void onVungleChange(boolean available) {
      calls.add("change " + available);
    }

    @Implementation
    protected static void onVungleViewed(boolean yes) {
      calls.add("viewed " + yes);
    }
  }

  private PluginVungle unit;

  @Before
  public void start() {
    calls.clear();
    // setupActivity takes AppActivity through onCreate and onResume, so Notify is set up and the
    // plug-ins are resumed before each test.
    unit = new PluginVungle(Robolectric.setupActivity(AppActivity.class));
  }

  private void configure(String config) throws Exception {
    unit.configure(new JSON(config));
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void playsKnownPlacementsWithTheirSettings() throws Exception {
    // menu plays as a plain ad with sound, bonus as an incentivized one, and "nowhere" is not
    // among the ads.
    configure("{\"id\":\"app1\",\"ads\":{\"menu\":{\"sound\":true,\"incentivized\":false},"
        + "\"bonus\":{\"incentivized\":true}}}");
    assertTrue(unit.available("menu"));
    assertTrue(unit.play("menu", null));
    assertTrue(unit.play("bonus", null));
    // mListener is the unit's SDK event listener; calling it directly feeds it an ad end with a
    // click, as if it came from the SDK after the bonus play.
    unit.mListener.onAdEnd(true);
    // An unknown place makes play return false and adds nothing to calls.
    assertFalse(unit.play("nowhere", null));
    // menu reports only start and end, while incentivized bonus reports REWARD_STARTED and a
    // reward of 1; the manual end then adds CLICKED.
    assertEquals(Arrays.asList("Vungle menu AD_STARTED", "Vungle menu AD_ENDED",
        "Vungle bonus REWARD_STARTED", "Vungle bonus reward 1 true", "Vungle bonus CLICKED"), calls);
  }

  @Test
  public void missingAdOrConfigFails() throws Exception {
    // With an empty id the stub SDK caches nothing, so menu must be reported unavailable, while
    // play still returns true and reports LOAD_FAILED.
    configure("{\"id\":\"\",\"ads\":{\"menu\":{}}}");
    assertFalse(unit.available("menu"));
    assertTrue(unit.play("menu", null));
    assertEquals(Arrays.asList("Vungle menu available false", "Vungle menu LOAD_FAILED"), calls);

    PluginVungle unconfigured = new PluginVungle(unit.getActivity());
    // A unit configured with null must refuse to play.
    unconfigured.configure(null);
    assertFalse(unconfigured.play("menu", null));
  }

  @Test
  public void canceledVideoReportsByAdType() throws Exception {
    configure("{\"id\":\"app1\"}");
    // Sets the place and ad type by hand, as a play would, then sends an unfinished view: 5000 of
    // 15000 ms watched.
    unit._currentPlace = "menu";
    unit._currentAdType = AdType.INTERSTITIAL;
    unit.mListener.onVideoView(false, 5000, 15000);
    unit._currentPlace = "bonus";
    unit._currentAdType = AdType.REWARDED;
    unit.mListener.onVideoView(false, 5000, 15000);
    // The interstitial cancel reports AD_CANCELED, and the rewarded one reports a failed reward of
    // 1.
    assertEquals(Arrays.asList("Vungle menu AD_CANCELED", "Vungle bonus reward 1 false"), calls);
  }

  @Test
  public void nativeBridgeListensWithoutConfigure() {
    // init() without configure() still registers the native bridge's listener with the stub SDK.
    unit.init("app1");
    shadowOf(Looper.getMainLooper()).idle();
    unit.play();
    // The bridge lines follow the stub's order: playable change at registration, then the play's
    // start, complete view and unclicked end; no unit reports appear.
    assertEquals(Arrays.asList("change true", "started", "viewed true", "finished false"), calls);
  }

  @Test
  public void reportToVungleOnlyAfterInit() {
    Injector injector = Injector.getInstance();
    // Before init, a version is not passed to the Injector.
    unit.reportToVungle("3.17");
    assertNull(injector.getWrapperFrameworkVersion());
    unit.init("app1");
    shadowOf(Looper.getMainLooper()).idle();
    // An empty version is ignored as well; a non-empty one sets both the framework and the
    // version.
    unit.reportToVungle("");
    assertNull(injector.getWrapperFrameworkVersion());
    unit.reportToVungle("3.17");
    assertEquals(WrapperFramework.cocos2dx, injector.getWrapperFramework());
    assertEquals("3.17", injector.getWrapperFrameworkVersion());
  }
}
