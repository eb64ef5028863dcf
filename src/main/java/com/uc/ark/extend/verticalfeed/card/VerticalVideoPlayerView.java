/*
 * Hosts a video player inside a full-width card, with a cover image over the container the player
 * attaches to, a hidden play button, and a touch-catching mask on top. bindArticle sizes the cover
 * and the container to the screen width at the cover image's aspect ratio and loads the cover URL.
 * The player reports display statuses and numbered events through the VideoPlayerContainer
 * callbacks. These toggle the card's loading view, count plays, show or hide the play button,
 * check seek gestures and fade the cover out once rendering starts, passing results to
 * playerListener. resetVideo clears per-video state between uses, and release drops the listener
 * and the holder.
 */
package com.uc.ark.extend.verticalfeed.card;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.mini.browser.R;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.IflowItemImage;
import com.uc.media.interfaces.IApolloHelper;

import fd0.MediaPlayerWrapper;
import fd0.PlayerState;
import fd0.VideoPlayer;

import gd0.VideoPlayerConfig;

import h30.DimenUtils;

import ij.ResUtils;

import java.util.Map;

import text.StringUtil;

import q30.StringUtils2;

import rh.VideoPlayerContainer;

import toast.ToastHelper;

import ui.ArticleImageHelper;

import uc.FavoriteIconView;
import uc.NetImageView;

public class VerticalVideoPlayerView extends FrameLayout implements VideoPlayerContainer {
	private Article article;
	public FrameLayout container;
	public ImageView playButton;
	public View touchMask;
	private FavoriteIconView videoView;
	public FrameLayout outerContainer;
	public View attachedView;
	/**
	 * When set, setCoverVisibility reaches through this holder, cast to VerticalVideoCardHolder,
	 * to reach the card's loading view; while it is null, that call does nothing.
	 */
	protected CardHolder cardHolder;
	protected PlayerCallback playerListener;
	public GestureDetector gestureDetector;
	/**
	 * Set by bindArticle when it resizes the cover, and cleared by the next onMeasure.
	 */
	public boolean needsResize = false;
	/**
	 * True only after a Tips_Error status. Loading, Media, MediaAndLoading and None clear it, and
	 * Tips_Mobile_Net leaves it as it is.
	 */
	public boolean hasError = false;
	/**
	 * Per-video playback state, all cleared by resetVideo. played and playCount record starts,
	 * paused marks the next start as a resume, and seekValid keeps the last seek check.
	 */
	public boolean played;
	public int playCount;
	public long startTime;
	public boolean paused;
	public boolean seekValid;
	public static final int COVER_COLOR = Color.parseColor("#000000");
	private static final int PLAY_BTN_COLOR = Color.parseColor("#FFFFFF");
	private static final int PLAY_BTN_STROKE_COLOR = Color.parseColor("#777676");

	public interface CardHolder {}

	public interface PlayerCallback {
		void onPause();

		void onProgress(int plays, int duration);

		void onEnd();

		void onPlayed(int playCount, boolean newPlay);

		void onGestureResult(Object obj, boolean result);
	}

	public VerticalVideoPlayerView(@NonNull Context context) {
		super(context);
		initViews();
	}

	public VerticalVideoPlayerView(@NonNull Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	/**
	 * Stacks the children from bottom to top. outerContainer holds the player container, the cover
	 * image and the centered play button. The full-size touch mask is added last, so it lies above
	 * all of them and gets touches first.
	 */
	public final void initViews() {
		PlayerGestureListener gestureListener = new PlayerGestureListener(this);
		gestureDetector = new GestureDetector(getContext(), gestureListener);
		Context context = getContext();
		outerContainer = new FrameLayout(context);
		outerContainer.setClipChildren(true);
		container = new FrameLayout(context);
		// Keeps any player view attached under container from taking focus.
		container.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER);
		outerContainer.addView(container, flp);
		NetImageView nv = new NetImageView(context, false);
		videoView = new FavoriteIconView(context, nv, true);
		// One black drawable serves as both the placeholder and the error image, so the cover
		// stays solid black until a URL loads.
		ColorDrawable colorDrawable = new ColorDrawable(COVER_COLOR);
		videoView.placeholderName = null;
		videoView.placeholderPath = null;
		videoView.placeholderDrawable = colorDrawable;
		videoView.errorName = null;
		videoView.errorPath = null;
		videoView.errorDrawable = colorDrawable;
		flp = new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER);
		outerContainer.addView(videoView, flp);
		playButton = new ImageView(context);
		playButton.setVisibility(GONE);
		playButton.setImageDrawable(ResUtils.getDrawable("player_to_play_btn.svg", null));
		int playButtonSize = ResUtils.getDimenPixelSize(R.dimen.infoflow_item_video_card_play_btn_size);
		flp = new FrameLayout.LayoutParams(playButtonSize, playButtonSize, Gravity.CENTER);
		outerContainer.addView(playButton, flp);
		flp = new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER);
		addView(outerContainer, flp);
		touchMask = new View(context);
		touchMask.setClickable(true);
		// Clickable, so the mask consumes whole touch streams and hands them to a
		// PlayerTouchListener built with this view.
		touchMask.setOnTouchListener(new fg.PlayerTouchListener(this));
		flp = new FrameLayout.LayoutParams(-1, -1);
		addView(touchMask, flp);
	}

	/**
	 * Scales the cover and the container to the screen width while keeping the cover's aspect
	 * ratio. For example, a 1080-wide screen and a 720x1280 cover give a height of 1080*1280/720 =
	 * 1920. The params can be edited in place because initViews added both views with params. With
	 * no cover image, the URL is cleared and the sizes stay as they were. In both cases the card's
	 * loading view is hidden.
	 */
	public final void bindArticle(@NonNull Article article) {
		this.article = article;
		IflowItemImage coverImage = ArticleImageHelper.getCoverImage(article);
		int viewWidth;
		if (coverImage == null) {
			videoView.setImageUrl(null);
		} else {
			viewWidth = getViewWidth();
			int height = (int) ((float) (viewWidth * coverImage.optimal_height) / (float) coverImage.optimal_width);
			needsResize = true;
			ViewGroup.LayoutParams vl = videoView.getLayoutParams();
			vl.width = viewWidth;
			vl.height = height;
			videoView.width = viewWidth;
			videoView.height = height;
			vl = container.getLayoutParams();
			vl.width = viewWidth;
			vl.height = height;
			coverImage = ArticleImageHelper.getCoverImage(this.article);
			String coverUrl = (coverImage != null ? coverImage.original_save_url : null);
			videoView.setImageUrl(coverUrl);
		}
		setCoverVisibility(View.GONE);
	}

	public int getViewWidth() {
		return DimenUtils.getScreenWidth();
	}

	@Override
	public final VideoPlayerConfig.Options getVideoConfig() {
		return null;
	}

	/**
	 * Only remembers the player view; resetVideo clears it.
	 */
	@Override
	public final void onAttachVideo(View video) {
		attachedView = video;
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Clears the flag set by bindArticle, so this branch runs once per bind.
		if (needsResize) {
			int width = getMeasuredWidth();
			int height = getMeasuredHeight();
			needsResize = false;
		}
	}

	@Override
	public final ViewGroup getContainerView() {
		return container;
	}

	@Override
	public final gd0.PlayControllerView getPlayControllerView() {
		return null;
	}

	@Override
	public final void onClickPlayer() {

	}

	@Override
	public final void onPlayerDisplayStatusChange(PlayerState.DisplayStatus status) {
		// The loading view is shown for Loading and MediaAndLoading. It is hidden for Media, the
		// error and mobile-network tips, and None.
		switch (status) {
			case Loading:
				setCoverVisibility(View.VISIBLE);
				hasError = false;
				break;
			case Media:
				setCoverVisibility(View.GONE);
				hasError = false;
				break;
			case MediaAndLoading:
				setCoverVisibility(View.VISIBLE);
				hasError = false;
				break;
			case Tips_Error:
				// An error shows a network toast and keeps the cover fully opaque.
				ToastHelper.show(ResUtils.getString("infoflow_network_error_tip"));
				videoView.setAlpha(1f);
				setCoverVisibility(View.GONE);
				hasError = true;
				break;
			case Tips_Mobile_Net:
				// The handler is looked up by class and may be absent. When it is present, it
				// shows a tip and gets a MobileNetPlayCallback bound to this view.
				gg.MobileNetTipHandler playMobileNet = (gg.MobileNetTipHandler) androidx.fragment.app.a_2.a(gg.MobileNetTipHandler.class);
				if (playMobileNet != null) {
					playMobileNet.showTip(getContext(), new MobileNetPlayCallback(this));
				}
				videoView.setAlpha(1f);
				setCoverVisibility(View.GONE);
				break;
			case None:
				videoView.setAlpha(1);
				setCoverVisibility(View.GONE);
				hasError = false;
				break;
			default:
				break;
		}
	}

	@Override
	public final void onPlayerEvent(VideoPlayer id, int msg, int arg1, Object extra) {
		boolean newPlay;
		switch (msg) {
			// progress update
			case 1008: {
				if (playerListener != null) {
					MediaPlayerWrapper event = (MediaPlayerWrapper) id;
					playerListener.onProgress(event.getCurrentPosition(), event.getDuration());
				}
			}
			break;
			// playback started
			case 1001:
				// Only arg1 == 1 counts as a start. A start after a pause is a resume: paused is
				// cleared and newPlay becomes false, and playCount does not rise. For example, a
				// first start gives onPlayed(1, true), a pause and then a start gives onPlayed(1,
				// false), and a later start with no pause gives onPlayed(2, true).
				newPlay = arg1 == 1;
				if (newPlay) {
					played = true;
					if (paused) {
						paused = false;
						newPlay = false;
					} else {
						++playCount;
					}

					if (playerListener != null) {
						playerListener.onPlayed(playCount, newPlay);
					}
					playButton.setVisibility(GONE);
				}
				break;

			// paused
			case 1002: {
				// Marks the next start as a resume and shows the play button, which the start
				// handler hides again.
				paused = true;
				if (playerListener != null) {
					playerListener.onPause();
				}
				playButton.setVisibility(VISIBLE);
			}
			break;

			// completed
			case 1003:
				if (playerListener != null) {
					playerListener.onEnd();
				}
				break;

			// seek gesture finished
			case 1011:
				MediaPlayerWrapper endEvent = (MediaPlayerWrapper) id;
				// seekValid is recomputed only when the seek delta is positive; otherwise the
				// previous value goes to onGestureResult.
				long duration = endEvent.getSeekDelta();
				if (duration > 0) {
					boolean valid = false;
					// The do/while(false) lets each failed check break out with valid still false.
					// extra must be a Map with exactly one start-to-end entry. The seek is valid
					// when end minus start lies within 500 of the delta. For example, 10000 ->
					// 25000 with a delta of 15200 gives |15000 - 15200| = 200, which is valid.
					do {
						if (!(extra instanceof Map)) break;
						Map<Integer, Integer> progress = (Map<Integer, Integer>) extra;
						if (progress == null || progress.size() != 1) break;
						for (Map.Entry<Integer, Integer> entry : progress.entrySet()) {
							if (Math.abs((Integer) entry.getValue() - (Integer) entry.getKey() - duration) < 500f) {
								valid = true;
								break;
							}
						}
					} while (false);
					seekValid = valid;
				}

				if (playerListener != null) {
					playerListener.onGestureResult(extra, seekValid);
				}
				break;

			// video size changed
			case 1000:
				MediaPlayerWrapper sizeEvent = (MediaPlayerWrapper) id;
				Pair<Integer, Integer> info = sizeEvent.getVideoSize();
				int videoWidth = info.first;
				int videoHeight = info.second;
				int vw = getWidth();
				int vh = getHeight();
				break;

			// rendering started
			case 1010: {
				// compare the player version with 2.15.2
				String version = IApolloHelper.Apollo.getVersion();
				// Parts are compared as numbers from left to right, and the first difference
				// decides. If all shared parts are equal, the version with fewer parts is smaller.
				// For example, 2.16.0 gives 16 - 15 = 1, 2.15 gives 2 - 3 = -1, and a null or
				// empty version gives -1.
				int result = 1;
				compare:
				{
					if (StringUtils2.isEmpty(version) && StringUtils2.isEmpty("2.15.2")) {
						result = 0;
					} else if (!StringUtils2.isEmpty("2.15.2")) {
						if (version != null && !StringUtils2.isEmpty(version)) {
							String[] versionParts = StringUtils2.split(version, ".");
							String[] minParts = StringUtils2.split("2.15.2", ".");
							int count = Math.min(versionParts.length, minParts.length);
							for (int index = 0; index < count; index++) {
								int part = StringUtil.toIntOr(0, versionParts[index]);
								int minPart = StringUtil.toIntOr(0, minParts[index]);
								if (part != minPart) {
									result = part - minPart;
									break compare;
								}
							}
							result = versionParts.length - minParts.length;
						} else {
							result = -1;
						}
					}
				}
				// At 2.15.2 or later the cover fades as soon as rendering starts; older or unknown
				// versions wait 200 ms first.
				if (result >= 0) {
					fadeOutCover();
				} else {
					postDelayed(new Runnable() {
						@Override
						public void run() {
							fadeOutCover();
						}
					}, 200);
				}
			}
			break;
		}

	}

	/**
	 * Fill-after keeps the cover at alpha 0 once the 200 ms fade ends, until resetVideo calls
	 * clearAnimation.
	 */
	public final void fadeOutCover() {
		Animation animation = new AlphaAnimation(1, 0);
		animation.setFillAfter(true);
		animation.setDuration(200);
		videoView.startAnimation(animation);
	}

	/**
	 * Toggles the holder card's loadingView, not videoView, and does nothing after release has
	 * cleared cardHolder.
	 */
	public final void setCoverVisibility(int visibility) {
		if (cardHolder != null) {
			((VerticalVideoCardHolder) cardHolder).card.loadingView.setVisibility(visibility);
		}
	}

	@Override
	public final void resetVideo() {
		played = false;
		playCount = 0;
		paused = false;
		attachedView = null;
		seekValid = false;
		videoView.clearAnimation();
		videoView.setAlpha(1);
	}

	/**
	 * After this, status changes no longer reach the card and events reach no listener.
	 */
	public final void release() {
		videoView.unbind();
		playerListener = null;
		cardHolder = null;
	}
}
