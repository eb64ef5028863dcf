/*
 * Relays calls for native ads from a unit id to the NativeAdapter that the inherited mAdAdapterMap
 * holds for that unit; when no adapter is registered, the call does nothing or returns null. On
 * the first show of a unit, a LocalBroadcastManager receiver is registered so that click and
 * impression intents for the unit reach its adapter, until processAdRelease unregisters it.
 * Separately, detach keeps NativeAd objects in a bounded cache keyed by ad id, and query takes
 * them back out. The cache is evicted oldest first and sized from config on first use, and clear
 * trims it in a background task.
 */
package com.ucweb.union.ads.mediation.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welvotro.sdk.ISBuildConfig;
import com.welvotro.sdk.ads.AdClickHandler;
import com.welvotro.sdk.ads.AdError;
import com.welvotro.sdk.ads.AdIconView;
import com.welvotro.sdk.ads.IAdWaitCallback;
import com.welvotro.sdk.ads.IVideoLifeCallback;
import com.welvotro.sdk.ads.Interface.INativeController;
import com.welvotro.sdk.ads.MediaView;
import com.welvotro.sdk.ads.NativeAd;
import com.welvotro.sdk.ads.NativeAdAssets;
import com.welvotro.sdk.ads.common.AdDelegate;

import df0.AdConfig;

import if0.AdAdapter;
import if0.NativeAdapter;

import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import jg0.ConfigManager;

import of0.AdapterFactory;

import ng0.TaskExecutor;

import pg0.DeviceUtils;
import util.StringUtils;

import t5.JsTagDecoder;

public class NativeController extends AdController<NativeAdapter> implements
    INativeController {

  private static final String TAG = "NativeController";

  /**
   * Receivers listen for these prefixes joined to a unit id by ':', as in
   * com.ucweb.union.ads.native.click:u7; onReceive splits on ':' again, so a unit id that holds
   * ':' gives more than two parts and is ignored.
   */
  public static final String ACTION_CLICK_PREFIX = "com.ucweb.union.ads.native.click";
  public static final String ACTION_IMPRESSION_PREFIX = "com.ucweb.union.ads.native.impression";


  /**
   * Holds at most one receiver per unit id; processAdShowed adds it and processAdRelease removes
   * it.
   */
  private final Map<String, ActionReceiver> mLocalBroadcastReceiverMap = new HashMap<>();

  /**
   * Detached ads by ad id, waiting for query. mRecycleNativeAdKeys holds the same ids in insertion
   * order, so eviction can take the oldest; query, detach and clear change both inside a lock on
   * this map.
   */
  private final Map<String, NativeAd> mRecycleNativeAds = new ConcurrentHashMap<>();

  private final Queue<String> mRecycleNativeAdKeys = new ConcurrentLinkedQueue<>();

  /**
   * -1 means not yet parsed, and detach calls parseRecycleNativeAdMapMaxSize the first time it
   * sees that value. The field is volatile so that a value written by one thread is visible to the
   * others.
   */
  private volatile int mRecycleNativeAdMapMaxSize = -1;


  public NativeController(AdapterFactory<NativeAdapter> adapterFactory) {
    super(adapterFactory);
  }

  /**
   * Config format is "memLimits:sizes", both lists separated by ';'. The size paired with the
   * first memory limit (in MB) above the memory size is used, else the size after the last limit.
   */
  private void parseRecycleNativeAdMapMaxSize() {
    // With the default "1024:2;2" the memory limits are [1024] and the sizes [2, 2], so every
    // device gets 2 slots, whether it is below 1024 or not.
    String str = ConfigManager.getInstance(AdConfig.class)
        .getString(
            "ad_rle_stgy", "1024:2;2");
    try {
      String[] split = str.split(":");
      String memArray = split[0];
      String sizeArray = split[1];
      String[] memArrays = memArray.split(";");
      String[] sizeArrays = sizeArray.split(";");
      // Shifting right by 20 divides by 1,048,576 before the value is compared with the MB limits.
      long mem = DeviceUtils.getMemorySize() >> 20;
      int i = 0;
      // The first limit above mem wins. With "1024;2048:2;4;8" and mem 1500, the test against 1024
      // fails and the test against 2048 picks sizes[1] = 4; with mem 4096 no limit matches, so i
      // ends at 2.
      for (; i < memArrays.length; i++) {
        if (mem < Long.valueOf(memArrays[i])) {
          mRecycleNativeAdMapMaxSize = Integer.parseInt(sizeArrays[i]);
          break;
        }
      }
      // This is reached only when no limit exceeded mem; it then takes the size after the last
      // limit, which needs one more size than limits, or the index goes out of range and the catch
      // applies.
      if (i == memArrays.length) {
        mRecycleNativeAdMapMaxSize = Integer.parseInt(sizeArrays[i]);
      }
    } catch (Exception e) {
      // Any malformed value lands here and gives 20 slots: no ':', a non-numeric entry, or too few
      // sizes.
      mRecycleNativeAdMapMaxSize = 20; // default
    }
  }

  /**
   * Unregisters the click and impression receiver of the unit, if any.
   *
   * @see ActionReceiver
   */
  @Override
  public void processAdRelease(String unitId) {
    // Removing the entry first means a second release of the same unit finds nothing, and a later
    // processAdShowed can register a new receiver.
    ActionReceiver receiver = mLocalBroadcastReceiverMap.remove(unitId);
    if (receiver != null) {
      final Object broadcastManager = receiver.broadcastManager;
      if (broadcastManager != null) {
        // The unregisterReceiver call is made by name and parameter types through
        // JsTagDecoder.invokeMethod; any Throwable is swallowed, so release never throws from
        // here.
        try {
          JsTagDecoder.invokeMethod(broadcastManager, broadcastManager.getClass(),
              "unregisterReceiver",
              new Class[]{BroadcastReceiver.class}, receiver);
        } catch (Throwable t) {
          // ignore
        }
      }
    }

  }

  /**
   * @see #onReceive(Context, Intent)
   */
  public static final class ActionReceiver extends BroadcastReceiver {

    /**
     * The click action of the receiver's unit; processAdShowed builds the IntentFilter from it.
     */
    public final String action;
    private final NativeController controller;
    /**
     * The LocalBroadcastManager obtained at construction; processAdShowed casts it to register the
     * receiver and processAdRelease uses it to unregister.
     */
    public final Object broadcastManager;

    public ActionReceiver(String action, NativeController controller) {
      this.action = action;
      this.controller = controller;
      Object manager;
      try {
        // Calls LocalBroadcastManager.getInstance with JsTagDecoder.appContext, by name, through
        // JsTagDecoder.invokeMethod. On failure, the throw null after rethrow lets the compiler
        // see that manager is assigned on every path that reaches the next line.
        manager = JsTagDecoder.invokeMethod(null,
            LocalBroadcastManager.class,
            "getInstance",
            new Class[]{Context.class},
            JsTagDecoder.appContext);
      } catch (Throwable t) {
        JsTagDecoder.rethrow(t);
        throw null;
      }
      broadcastManager = manager;
    }

    /**
     * @param intent its action is split on ':', actionStrings[0] is the origin action and
     *               actionStrings[1] is the unit id; a click action triggers the adapter's
     *               onClick, an impression action its onImpression
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
      new StringBuilder("onReceive  intent :").append(intent);
      if (intent == null) {
        return;
      }
      String action = intent.getAction();
      if (StringUtils.isEmpty(action)) {
        new StringBuilder("onReceive  action :").append(action);
        return;
      }
      // For example, com.ucweb.union.ads.native.impression:u7 splits into the prefix and u7; any
      // other part count is dropped.
      String[] actionStrings = action.split(":");
      if (actionStrings.length != 2) {
        return;
      }
      String unitId = actionStrings[1];
      // Reads the outer controller's map on each broadcast, so a unit whose adapter is gone when
      // the intent arrives is skipped.
      NativeAdapter adapter = controller.mAdAdapterMap.get(unitId);
      if (adapter == null) {
        return;
      }
      JsTagDecoder.logVerbose(TAG, "onReceive adapter:" + adapter.toString());
      new StringBuilder("onReceive  actionStrings[0]").append(actionStrings[0]);
      // A prefix that matches neither case leaves the adapter untouched.
      switch (actionStrings[0]) {
        case ACTION_CLICK_PREFIX:
          adapter.onClick();
          break;
        case ACTION_IMPRESSION_PREFIX:
          adapter.onImpression();
          break;
      }
    }


  }

  @Override
  public void processAdLoaded(String unitId, AdDelegate adDelegate, AdAdapter adAdapter) {
  }

  @Override
  public void processAdError(String unitId, AdDelegate adDelegate, AdAdapter adAdapter,
      AdError adError) {
  }

  @Override
  public void processAdClicked(String unitId, AdDelegate adDelegate,
      AdAdapter adAdapter) {
  }

  @Override
  public void processAdClosed(String unitId, AdDelegate adDelegate,
      AdAdapter adAdapter) {
  }

  /**
   * From the first show on, the unit's click and impression actions reach its adapter through
   * a local broadcast receiver, until processAdRelease.
   */
  @Override
  public void processAdShowed(String unitId, AdDelegate adDelegate,
      AdAdapter adAdapter) {
    // Only the first show of a unit registers; later shows return here, so each unit has at most
    // one receiver.
    if (mLocalBroadcastReceiverMap.containsKey(unitId)) {
      return;
    }
    ActionReceiver receiver = new ActionReceiver(ACTION_CLICK_PREFIX + ":" + unitId, this);
    // The filter matches exactly two actions, the unit's click action and its impression action.
    IntentFilter filter = new IntentFilter(receiver.action);
    filter.addAction(ACTION_IMPRESSION_PREFIX + ":" + unitId);
    ((LocalBroadcastManager) receiver.broadcastManager).registerReceiver(receiver, filter);
    // The receiver is stored so that processAdRelease can find it and unregister it.
    mLocalBroadcastReceiverMap.put(unitId, receiver);
  }


  /**
   * Returns the cached ad for the id and drops it from both structures, so each detached ad comes
   * back at most once; an unknown id gives null. Debug builds assert that the call runs on the
   * main looper thread.
   */
  @Override
  public NativeAd query(String id) {
    if (ISBuildConfig.DEBUG && Looper.myLooper() != Looper.getMainLooper()) {
      throw new AssertionError("master in ui thread");
    }
    final NativeAd ret;
    // Holding the same lock as detach and clear keeps the map and the key queue in step.
    synchronized (mRecycleNativeAds) {
      ret = mRecycleNativeAds.get(id);
      mRecycleNativeAds.remove(id);
      mRecycleNativeAdKeys.remove(id);
    }
    return ret;
  }

  @Override
  public void detach(NativeAd ad) {
    if (ISBuildConfig.DEBUG && Looper.myLooper() != Looper.getMainLooper()) {
      throw new AssertionError("master in ui thread");
    }
    // An ad without an id cannot be keyed, so a null ad or an empty id is ignored.
    if (ad == null || TextUtils.isEmpty(ad.getId())) {
      return;
    }
    // The first detach fixes the cache size from config; later calls reuse it.
    if (mRecycleNativeAdMapMaxSize == -1) {
      parseRecycleNativeAdMapMaxSize();
    }
    final String id = ad.getId();
    synchronized (mRecycleNativeAds) {
      // When the id is already cached, the earlier object stays and keeps its place in the queue;
      // the new object is not stored.
      if (mRecycleNativeAds.containsKey(id)) {
        return;
      }
      // A full cache evicts the oldest entry first. With max 2 holding a and b, detaching c polls
      // a, removes and destroys its ad, then appends c, leaving b and c. Each call evicts at most
      // one entry.
      if (mRecycleNativeAds.size() >= mRecycleNativeAdMapMaxSize) {
        final String oldId = mRecycleNativeAdKeys.poll();
        final NativeAd target = mRecycleNativeAds.remove(oldId);
        if (target != null) {
          target.destroy();
        }
      }
      mRecycleNativeAdKeys.add(id);
      mRecycleNativeAds.put(id, ad);
    }
  }

  /**
   * Trims the cache on a TaskExecutor task, keeping the newest ads. The oldest ids are polled
   * until no more than the ad_cl_left count remains, and each removed ad is destroyed; for
   * example, 5 cached ads and a count of 3 destroy the two oldest.
   */
  @Override
  public void clear() {
    TaskExecutor.execute(2, new Runnable() {
      private NativeController controller = NativeController.this;

      @Override
      public final void run() {
        int leftNum = ConfigManager.getInstance(AdConfig.class).getInt(3,
            "ad_cl_left");
        // Uses the same lock as query and detach, so the trim cannot interleave with them.
        synchronized (controller.mRecycleNativeAds) {
          while (controller.mRecycleNativeAds.size() > leftNum) {
            final String oldId = controller.mRecycleNativeAdKeys.poll();
            final NativeAd target = controller.mRecycleNativeAds.remove(oldId);
            if (target != null) {
              target.destroy();
            }
          }
        }
      }
    });
  }


  @Override
  public void play(View adView, String unitId) {
    NativeAdapter adapter = mAdAdapterMap.get(unitId);
  }


  @Override
  public void stop(View adView, String unitId) {
    NativeAdapter adapter = mAdAdapterMap.get(unitId);
  }


  @Override
  public void resize(View adView, String unitId, int width, int height) {
    NativeAdapter adapter = mAdAdapterMap.get(unitId);
  }

  /**
   * Passes the handler to the unit's adapter; with no adapter registered, nothing happens.
   */
  @Override
  public void setClickHandler(AdClickHandler adClickHandler, String unitId) {
    NativeAdapter adapter = mAdAdapterMap.get(unitId);
    if (adapter == null) {
      return;
    }
    adapter.setClickHandler(adClickHandler);
  }

  @Override
  public void setWaitCallback(IAdWaitCallback adWaitCallback, String unitId) {
    mAdAdapterMap.get(unitId);
  }

  @Override
  public void setVideoLifeCallback(IVideoLifeCallback videoLifeCallback, String unitId) {
    mAdAdapterMap.get(unitId);
  }

  /**
   * Returns null for an unknown unit. The view getters, view registration, destroy and
   * setNativeAdTo methods below, and nativeAdAssets, all look up the unit's adapter the same way
   * and delegate to it.
   */
  @Override
  public View getAdIconView(String unitId) {
    NativeAdapter adapter = mAdAdapterMap.get(unitId);
    if (adapter == null) {
      return null;
    }
    return adapter.getAdIconView();
  }

  @Override
  public View getMediaView(String unitId) {
    NativeAdapter adapter = mAdAdapterMap.get(unitId);
    if (adapter == null) {
      return null;
    }
    return adapter.getMediaView();
  }

  @Override
  public String getMediaViewName(String unitId) {
    NativeAdapter adapter = mAdAdapterMap.get(unitId);
    if (adapter == null) {
      return null;
    }
    return adapter.getMediaViewName();
  }

  @Override
  public View getAdChoicesView(String unitId) {
    NativeAdapter adapter = mAdAdapterMap.get(unitId);
    if (adapter == null) {
      return null;
    }
    return adapter.getAdChoicesView();
  }

  /**
   * One of two overloads: this one passes the media and icon views with the materials, while the
   * other passes only the container and the clickable views.
   */
  @Override
  public void registerViewForInteraction(String unitId,
      ViewGroup container, MediaView mediaView, AdIconView iconView,
      View... materials) {
    NativeAdapter adapter = mAdAdapterMap.get(unitId);
    if (adapter == null) {
      return;
    }
    adapter.registerViewForInteraction(container, mediaView, iconView, materials);
  }


  @Override
  public void registerViewForInteraction(String unitId, ViewGroup adContainerView,
      View... clickView) {
    NativeAdapter adapter = mAdAdapterMap.get(unitId);
    if (adapter == null) {
      return;
    }
    adapter.registerViewForInteraction(adContainerView, clickView);
  }

  @Override
  public void destroyAdIconView(View adView, String unitId) {
    NativeAdapter adapter = mAdAdapterMap.get(unitId);
    if (adapter == null) {
      return;
    }
    adapter.destroyAdIconView(adView);
  }

  @Override
  public void destroyMediaView(View adView, String unitId) {
    NativeAdapter adapter = mAdAdapterMap.get(unitId);
    if (adapter == null) {
      return;
    }
    adapter.destroyMediaView(adView);
  }


  @Override
  public void setNativeAdToAdIconView(View view, String unitId) {
    NativeAdapter adapter = mAdAdapterMap.get(unitId);
    if (adapter == null) {
      return;
    }
    adapter.setNativeAdToAdIconView(view);
  }

  @Override
  public void setNativeAdToMediaView(View view, String unitId) {
    NativeAdapter adapter = mAdAdapterMap.get(unitId);
    if (adapter == null) {
      return;
    }
    adapter.setNativeAdToMediaView(view);
  }

  @Override
  public void setNativeAdToChoiceView(View view, String unitId) {
    NativeAdapter adapter = mAdAdapterMap.get(unitId);
    if (adapter == null) {
      return;
    }
    adapter.setNativeAdToChoiceView(view);
  }

  /**
   * Closes through the unit's adapter, and does nothing when none is registered.
   */
  @Override
  public void closeAd(String unitId, String id) {
    NativeAdapter adapter = mAdAdapterMap.get(unitId);
    if (adapter == null) {
      return;
    }
    adapter.close();
  }

  @Override
  public NativeAdAssets nativeAdAssets(String unitId) {
    NativeAdapter adapter = mAdAdapterMap.get(unitId);
    if (adapter == null) {
      return null;
    }
    return adapter.nativeAdAssets();
  }

}
