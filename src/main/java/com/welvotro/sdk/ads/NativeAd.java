package com.welvotro.sdk.ads;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.welvotro.bean.LTInfo;
import com.welvotro.sdk.ISBuildConfig;
import com.welvotro.sdk.SdkApplication;
import com.welvotro.sdk.ULinkAdSdk;
import com.welvotro.sdk.ads.Interface.IAdController;
import com.welvotro.sdk.ads.Interface.IAppController;
import com.welvotro.sdk.ads.Interface.INativeController;
import com.welvotro.sdk.ads.common.AdDelegate;
import com.welvotro.sdk.base.Params;
import com.welvotro.sdk.db.SdkSharePref;
import com.welvotro.sdk.utils.PluginExecutor;
import com.welvotro.sdk.utils.AdnResult;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import bridge.JsTagDecoder;
import impression.ImpressHandler;

/**
 * A native ad handle identified by a random id; every operation is forwarded to the controller
 * registered for it, and most become no-ops while no controller is set.
 */
public class NativeAd implements Ad {
	private static final String TAG = "NativeAd";
	/**
	 * Shared instance used only by the static query and clear calls; it is created lazily in
	 * query, and clear does nothing until query has run once.
	 */
	private static volatile NativeAd gLocalNativeAd;

	private final Context mContext;
	private AdListener mAdListener;
	/**
	 * Bridge handed to the app controller on registration, so the controller reads this ad's id,
	 * context and request options through it and reports events back.
	 */
	private final AdDelegate mImpl = new AdDelegate() {
		@Override
		public String adId() {
			return mAdId;
		}

		@Override
		public Context context() {
			return mContext;
		}

		@Override
		public Params requestOptions() {
			return mAdRequest.getOption();
		}

		@Override
		public String getRequestMode() {
			// The mode depends only on whether the request options carry a slot id under key 101.
			String slotId = slotId();
			if (slotId != null) {
				return "10";
			} else {
				return "11";
			}
		}

		@Override
		public String slotId() {
			// Throws if this is called before a request has been stored in mAdRequest.
			Params options = mAdRequest.getOption();
			return options.get(101, null);
		}

		@Override
		public void onAdShowed() {
			if (mAdListener == null) {
				return;
			}
			mAdListener.onAdShowed(NativeAd.this);
		}

		@Override
		public void onAdRewarded() {
		}

		@Override
		public void onAdClosed() {
		}

		@Override
		public void onAdLoaded() {
		}

		@Override
		public void onAdError(AdError error) {
			if (mAdListener == null) {
				return;
			}

			// Each pending flag reports the error once and is then cleared, so a repeated error
			// after both are cleared reaches the listener no more.
			if (mIsGetAd) {
				mAdListener.onAdError(NativeAd.this, error);
				mIsGetAd = false;
			}
			if (mIsLoadAd) {
				mAdListener.onAdError(NativeAd.this, error);
				mIsLoadAd = false;
			}
		}

		@Override
		public void onAdClicked() {
		}

		@Override
		public void setController(IAdController controller) {
			if (controller instanceof INativeController) {
				mController = (INativeController) controller;
			}
		}

		@Override
		public IAdController getController() {
			return mController;
		}
	};
	private String mAdId;
	private INativeController mController;
	private boolean mIsGetAd;
	private boolean mIsLoadAd;
	private AdRequest mAdRequest;
	private boolean mShownLogged;
	private ImpressHandler mImpressHandler;
	private View mBindView;

	public NativeAd(Context context) {
		// The "N/" prefix plus a fresh UUID keeps ids unique across instances, and the controller
		// keys all per-ad state by this id.
		mAdId = "N/" + UUID.randomUUID();
		mContext = context;
	}

	/**
	 * Clears the ads held by the shared local instance.
	 */
	public static void clear() {
		if (SdkApplication.getContext() == null) {
			return;
		}
		if (gLocalNativeAd == null) {
			return;
		}
		gLocalNativeAd.clearLocal();
	}

	/**
	 * Query loaded ad by slot id.
	 *
	 * @param optSlotId slot id.
	 * @return null for no cache exist or sdk not initialized.
	 */
	public static NativeAd query(String optSlotId) {
		if (SdkApplication.getContext() == null) {
			return null;
		}
		if (gLocalNativeAd == null) {
			// Lazy creation is not synchronized, so two first calls running at once can each build
			// and register an instance.
			gLocalNativeAd = new NativeAd(SdkApplication.getContext());
			gLocalNativeAd.initController(2);
		}
		return gLocalNativeAd.queryLocal(optSlotId);
	}

	/**
	 * Load & return a cached ad immediately.
	 *
	 * @param context context of the ad.
	 * @param request can't be null.
	 * @return null for fill failed or sdk not initialized.
	 */
	public static NativeAd getNativeAdSync(Context context, AdRequest request) {
		// Uptime is used rather than wall time, so the measured cost is unaffected by clock
		// changes.
		long start = SystemClock.uptimeMillis();
		NativeAd nativeAd = new NativeAd(context).getAdSync(request);
		statGetAdSync(nativeAd, request, start);
		return nativeAd;
	}

	/**
	 * Load & return a splash ad immediately when an ad network has one available.
	 *
	 * @param context context of the ad.
	 * @param request can't be null.
	 * @return null for fill failed.
	 */
	public static NativeAd getSplashAdSync(Context context, AdRequest request) {
		long start = SystemClock.uptimeMillis();

		NativeAd nativeAd = null;
		String adnName = "";
		// Stat codes: 0 means loaded, 1 means the load failed after a network was found, 2 means
		// no network had an ad available.
		int statCode = 1;
		String slotId = (String) request.getOption().get(101);
		AdnResult adnResult = ULinkAdSdk.getAdnForAvailableAd(context, slotId);
		if (adnResult.status == 1) {
			adnName = adnResult.adnName;
		}
		if (!TextUtils.isEmpty(adnName)) {
			// The chosen network name is written into the caller's request under key 143, so the
			// request is changed for any later use.
			request.getOption().put(143, adnName);
			request.put("reg_all", "1");
			nativeAd = new NativeAd(context).getSplashAdSync(request);
			statCode = nativeAd != null ? 0 : 1;
		} else {
			statCode = 2;
		}
		long cost = SystemClock.uptimeMillis() - start;
		if (nativeAd != null) {
			ULinkAdSdk.statAdLoaded(slotId, statCode, cost, nativeAd, adnName);
		} else {
			ULinkAdSdk.statAdLoadedFail(slotId, statCode, cost, adnName);
		}
		return nativeAd;
	}

	private NativeAd getAdSync(AdRequest adRequest) {
		if (SdkApplication.getContext() == null) {
			return null;
		}
		if (adRequest == null) {
			return null;
		}
		// Throws if option 1 is missing or is not a map, because its entries are read without a
		// null check.
		final Map<String, Object> localMap = (Map)adRequest.getOption().get(1);
		// String.valueOf turns a missing key into the text "null", so the refresh counter key
		// still builds.
		final String slotId = String.valueOf(localMap.get("101"));
		final String channel = String.valueOf(localMap.get("channel"));
		Object syncObject = localMap.get("sync_cache");
		boolean syncM = false;
		if (syncObject instanceof Integer) {
			syncM = ((Integer) syncObject) == 1;
		}
		// This must match the key and flag rebuilt in statGetAdSync, or the stat reports the wrong
		// refresh count.
		SdkApplication.addRefreshNum(slotId + channel, syncM);

		// This default error is kept when no controller can be registered.
		AdError error = new AdError(1006);

		// initController returns null once a controller is already set, so a second sync call on
		// the same instance fails with 1006.
		IAppController appController = initController(1);
		if (appController != null) {
			mAdRequest = adRequest;
			mShownLogged = false;
			if (mController != null) {
				error = mController.loadCacheAd(mAdId);
			}

			Object isNew = localMap.get("is_new");
			// A value under "is_new" that is not an Integer throws ClassCastException here.
			if (isNew == null || ((Integer)isNew) != 1) {
				preloadAdAsync(adRequest);
			}

			// 200 is the only success code; the error object is stored on the request either way.
			if (error.getErrorCode() == 200) {
				adRequest.setErrorInfo(error);
				return this;
			}
		}
		adRequest.setErrorInfo(error);
		return null;
	}

	private NativeAd getSplashAdSync(AdRequest adRequest) {
		if (SdkApplication.getContext() == null) {
			return null;
		}
		if (adRequest == null) {
			return null;
		}
		AdError error = new AdError(1006);

		// Same registration rule as getAdSync, with no preload or refresh counting.
		IAppController appController = initController(1);
		if (appController != null) {
			mAdRequest = adRequest;
			mShownLogged = false;
			if (mController != null) {
				error = mController.loadSplashAd(mAdId);
			}

			if (error.getErrorCode() == 200) {
				adRequest.setErrorInfo(error);
				return this;
			}
		}
		adRequest.setErrorInfo(error);
		return null;
	}

	private void preloadAdAsync(AdRequest request) {
		PluginExecutor.getInstance().submit(new PreloadRunnable(new NativeAd(mContext), request));
	}

	private void clearLocal() {
		if (mController != null) {
			mController.clear();
		}
	}

	private NativeAd queryLocal(String slotId) {
		if (mController != null) {
			return mController.query(slotId);
		}
		return null;
	}

	public String getId() {
		return mAdId;
	}

	@Override
	public void loadAd(AdRequest adRequest) {
		mIsLoadAd = true;
		preLoadAd(adRequest);
	}

	@Override
	public void getAd(AdRequest adRequest) {
		mIsGetAd = true;
		mAdRequest = adRequest;
		new AdLoader(this, mImpl, mAdListener).getAd(adRequest);
	}

	@Override
	public void preLoadAd(AdRequest adRequest) {
		mAdRequest = adRequest;
		initController(IAdController.REGISTER_NORMAL);
		if (mController != null) {
			mController.loadAd(mAdId);
		}
	}

	@Override
	public void setAdListener(AdListener adListener) {
		mAdListener = adListener;
	}

	/**
	 * Destroys the loaded ad.
	 */
	public void destroy() {
		if (mController != null) {
			mController.destroy(mAdId);
		}
	}

	/**
	 * Detaches this ad from its controller.
	 */
	public void detach() {
		if (mController == null) {
			return;
		}
		mController.detach(this);
	}

	/**
	 * Plays the ad media in the target view.
	 *
	 * @param targetView target view
	 */
	public void play(View targetView) {
		if (mController != null) {
			mController.play(targetView, mAdId);
		}
	}

	/**
	 * Stops the ad media in the target view.
	 *
	 * @param targetView target view
	 */
	public void stop(View targetView) {
		if (mController != null) {
			mController.stop(targetView, mAdId);
		}
	}

	/**
	 * Return current loaded ad's advertiser.
	 */
	@Override
	public String advertiser() {
		if (mController == null) {
			return "";
		}
		return mController.advertiser(mAdId);
	}

	/**
	 * Return NativeAdAssets
	 *
	 * @return null if there is no controller.
	 */
	public NativeAdAssets getNativeAdAssets() {
		if (mController == null) {
			return null;
		}
		return mController.nativeAdAssets(mAdId);
	}

	/**
	 * Return current ad icon view if available.
	 *
	 * @return null if can not get icon view.
	 */
	public View getRealAdIconView() {
		if (mController != null) {
			return mController.getAdIconView(mAdId);
		}
		return null;
	}

	/**
	 * Return current shown ad view if availiable.
	 *
	 * @return null if can not get media view.
	 */
	public View getRealMediaView() {
		if (mController != null) {
			return mController.getMediaView(mAdId);
		}
		return null;
	}

	/**
	 * Return current shown ad's media view name, prefixed with the advertiser.
	 */
	public String getRealMediaViewName() {
		if (mController != null) {
			String mediaViewName = mController.getMediaViewName(mAdId);
			if (!TextUtils.isEmpty(mediaViewName)) {
				return advertiser() + mediaViewName;
			}
		}
		return "";
	}

	/**
	 * Get ad choice view.
	 *
	 * @return null if invalid.
	 */
	public View getAdChoicesView() {
		if (mController != null) {
			return mController.getAdChoicesView(mAdId);
		}
		return null;
	}

	public void setAdChoicesView(AdChoicesView adChoicesView) {
		adChoicesView.setNativeAd(this);
	}

	public void setMediaView(MediaView mediaView) {
		mediaView.setNativeAd(this);
	}

	/**
	 * Set the ad's click handler.
	 */
	public void setAdClickHandler(AdClickHandler clickHandler) {
		if (mController != null) {
			mController.setClickHandler(clickHandler, mAdId);
		}
	}

	/**
	 * Resizes the ad shown in the given view.
	 */
	public void resize(View sectionLayout, int index, int contentWidth) {
		if (mController != null) {
			mController.resize(sectionLayout, mAdId, index, contentWidth);
		}
	}

	/**
	 * Removes this ad from its controller.
	 */
	@Override
	public void remove() {
		if (mController == null) {
			return;
		}
		mController.remove(mAdId);
	}

	/**
	 * Closes the ad; triggerSrc tells what triggered the close.
	 */
	public void closeAd(String triggerSrc) {
		if (mController != null) {
			mController.closeAd(mAdId, triggerSrc);
		}
	}

	/**
	 * Set the ad video life cycle callback.
	 */
	public void setVideoLifeCallBack(IVideoLifeCallback callBack) {
		if (mController != null) {
			mController.setVideoLifeCallback(callBack, mAdId);
		}
	}

	/**
	 * Set the wait callback.
	 */
	public void setWaitCallBack(IAdWaitCallback callback) {
		if (mController != null) {
			mController.setWaitCallback(callback, mAdId);
		}
	}

	/**
	 * Unbinds the registered view and stops impression tracking.
	 */
	public void unregister() {
		// Does nothing unless a view is bound; the pending impression task is cancelled before the
		// controller unbinds.
		if (mBindView != null) {
			mBindView = null;
			ImpressHandler impressHandler = mImpressHandler;
			ImpressHandler.Task task = impressHandler.task;
			if (task != null) {
				impressHandler.handler.removeCallbacks(task);
			}
			mImpressHandler = null;
			if (mController != null) {
				mController.unregister(mAdId);
			}
		}
	}

	/**
	 * Register views for interaction and start impression tracking on the group view.
	 */
	public void registerViewForInteraction(ViewGroup view, View... clickView) {
		// Unlike the other methods there is no null check, so this throws when no controller is
		// set; any earlier binding is also not unregistered first.
		mController.registerViewForInteraction(mAdId, view, clickView);
		bindImpressHandler(view);
	}

	/**
	 * Bind the ad to the container of the native ad view.
	 *
	 * @param nativeAdView            view holding the ad container
	 * @param mediaView               view to shown video
	 * @param adIconView              view to shown icon
	 * @param clickView               views that handle ad clicks
	 */
	public void registerViewForInteractionByNativeAdView(NativeAdView nativeAdView, MediaView mediaView, AdIconView adIconView, View... clickView) {
		// Clears any earlier binding so two impression tasks never run for one ad.
		unregister();
		ViewGroup target = nativeAdView.getAdContainer();
		if (target != null) {
			mController.registerViewForInteraction(mAdId, target, mediaView, adIconView, clickView);
			bindImpressHandler(nativeAdView);
		} else {
			// A missing container throws only in debug builds; release builds skip registration
			// silently.
			if (ISBuildConfig.DEBUG) {
				throw new IllegalArgumentException("Please init NativeAdView by NativeAdView.setCustomView().");
			}
		}
	}

	/**
	 * Bind the ad to the container of the native ad view.
	 * @param nativeAdView view holding the ad container.
	 * @param clickView views that handle ad clicks.
	 */
	public void registerViewForInteractionByNativeAdView(NativeAdView nativeAdView, View... clickView) {
		unregister();
		ViewGroup target = nativeAdView.getAdContainer();
		if (target != null) {
			mController.registerViewForInteraction(mAdId, target, clickView);
			bindImpressHandler(nativeAdView);
		} else {
			if (ISBuildConfig.DEBUG) {
				throw new IllegalArgumentException("Please init NativeAdView by NativeAdView.setCustomView().");
			}
		}
	}

	/**
	 * Destroy ad media view.
	 * @param mediaView buried view
	 */
	public void destroyMediaView(View mediaView) {
		if (mController != null) {
			mController.destroyMediaView(mediaView, mAdId);
		}
	}

	/**
	 * Destroy ad icon view.
	 * @param iconView buried view
	 */
	public void destroyAdIconView(View iconView) {
		if (mController != null) {
			mController.destroyAdIconView(iconView, mAdId);
		}
	}

	/**
	 * Like setNativeAdToMediaView()
	 */
	public void setNativeAdToChoiceView(View choiceView) {
		if (mController != null) {
			mController.setNativeAdToChoiceView(choiceView, mAdId);
		}
	}

	/**
	 * Set this ad to the icon view; ignored when the view is null.
	 */
	public void setNativeAdToAdIconView(View iconView) {
		if (mController != null && iconView != null) {
			mController.setNativeAdToAdIconView(iconView, mAdId);
		}
	}

	/**
	 * Set this ad to the media view; ignored when the view is null.
	 */
	public void setNativeAdToMediaView(View mediaView) {
		if (mController != null && mediaView != null) {
			mController.setNativeAdToMediaView(mediaView, mAdId);
		}
	}

	/**
	 * Runs only when performance stats are enabled; the end time is taken before submitting, so
	 * queue delay is not counted in the cost.
	 */
	private static void statGetAdSync(final NativeAd nativeAd, final AdRequest adRequest, final long start) {
		if (SdkSharePref.getInstance().needStatPerformanceCore()) {
			final String result = nativeAd == null ? "n" : "y";
			final long end = SystemClock.uptimeMillis();
			PluginExecutor.getInstance().submit(new Runnable() {
				@Override
				public void run() {
					Params params = adRequest.getOption();
					Map<String, Object> local = (Map)params.get(1);
					// A copy is iterated so that changes to the request map during logging do not
					// disturb the loop.
					ConcurrentHashMap<String, Object> getMap = new ConcurrentHashMap<>(local);
					final LTInfo ltInfo = new LTInfo("get_sync", "result");
					String slotId = String.valueOf(getMap.get("101"));
					String channel = String.valueOf(getMap.get("channel"));
					Object syncObject = getMap.get("sync_cache");
					boolean syncM = false;
					if (syncObject instanceof Integer) {
						syncM = ((Integer) syncObject) == 1;
					}
					int num = SdkApplication.getRefreshNum(slotId + channel, syncM);
					ltInfo.put("refresh_num", String.valueOf(num));
					for (Map.Entry entry : (Set<Map.Entry<String, Object>>) getMap.entrySet()) {
						ltInfo.put((String)entry.getKey(), String.valueOf(entry.getValue()));
					}
					ltInfo.put("cost", String.valueOf(end - start));
					ltInfo.put("result", result);
					// The same count is logged under both "refresh_num" and "refresh".
					ltInfo.put("refresh", String.valueOf(num));
					ltInfo.put("cache", syncM ? "1" : "0");
					ULinkAdSdk.statLog(ltInfo);
				}
			});
		}
	}

	/**
	 * Returns null when a controller already exists, which callers treat the same as having no
	 * controller.
	 */
	private IAppController initController(int mode) {
		if (mController != null) {
			return null;
		}

		IAppController appController = JsTagDecoder.getAppController();
		if (appController != null) {
			// Registration is expected to call setController on mImpl, which fills mController.
			appController.register(this.getClass(), mImpl, mode);
		}
		return appController;
	}

	private void bindImpressHandler(ViewGroup viewGroup) {
		mBindView = viewGroup;
		ImpressHandler.ImpressionListener listener = new ImpressHandler.ImpressionListener() {

			@Override
			public void onImpression() {
				// The shown event fires at most once per load, since mShownLogged is reset only by
				// the sync load paths.
				if (!mShownLogged) {
					mController.triggerAdShowed(mAdId);
					mShownLogged = true;
				}
			}
		};
		ImpressHandler impressHandler = new ImpressHandler();
		impressHandler.listener = listener;
		// This Handler is tied to the calling thread's looper, so binding must happen on a thread
		// that has one, normally the main thread.
		Handler handler = new Handler();
		impressHandler.handler = handler;
		impressHandler.context = mContext;
		impressHandler.view = viewGroup;
		mImpressHandler = impressHandler;
		// Starts impression tracking for the bound view
		ImpressHandler.Task pending = impressHandler.task;
		// A fresh handler has no task yet, so this check only matters if the handler is reused.
		if (pending != null) {
			handler.removeCallbacks(pending);
		}
		ImpressHandler.Task task = new ImpressHandler.Task();
		task.impressHandler = impressHandler;
		impressHandler.task = task;
		handler.post(task);
	}

	public static int APP_AD_ICON_VIEW = 0x01;
	public static int APP_AD_HEADLINE_VIEW = 0x02;
	public static int APP_AD_BODY_VIEW = 0x03;
	public static int APP_AD_IMAGE_VIEW = 0x04;
	public static int APP_AD_PRICE_VIEW = 0x05;
	public static int APP_AD_STORE_VIEW = 0x07;
	public static int APP_AD_START_RATING_VIEW = 0x06;
	/**
	 * Left unset, so it defaults to 0.
	 */
	public static int APP_AD_CALL_TO_ACTION_VIEW;

	public static int CONTENT_AD_LOGO_VIEW = 0x01;
	public static int CONTENT_AD_HEADLINE_VIEW = 0x02;
	public static int CONTENT_AD_BODY_VIEW = 0x03;
	public static int CONTENT_AD_IMAGE_VIEW = 0x04;
	public static int CONTENT_AD_ADVERTISER_VIEW = 0x05;
	/**
	 * Left unset, so it defaults to 0.
	 */
	public static int CONTENT_AD_CALL_TO_ACTION_VIEW;
}
