/*
 * Draws a home-page site shortcut as a Lottie animation in place of the base view's icon, with the
 * title text drawn over it. setSource installs an image delegate and calls loadComposition. That
 * either reuses a weakly held composition from a static cache keyed by source key, or parses JSON
 * on a thread pool through LottieLoadTask. applyComposition then installs the result and computes
 * draw offsets. Animator events go to the listener, and playback is paused on detach, resumed on
 * attach, and carried through SavedState.
 */
package com.uc.browser.core.homepage.intl;

import android.animation.Animator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONObject;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.airbnb.lottie.a_2;
import com.airbnb.lottie.f_2;

import async.SimpleAsyncTask;
import famoussite.LottieJsonCallback;
import famoussite.LottieSource;
import lottielayers.CompositionLayer;
import lottiemanagers.ImageAssetManager;
import lottieutils.LottieUtils;
import lottieutils.LottieValueAnimator;
import theme.ColorResolver;
import util.Logger;

public final class IntlFamousSiteItemLottieView extends FamousSiteItemBaseView {
    /**
     * This cache is shared by every instance and maps a source key to a WeakReference. An entry
     * whose composition has been collected is treated as a miss, and the composition is loaded
     * again.
     */
    public static final HashMap compositionCache = new HashMap();
    private PlaybackListener listener;
    public final LottieDrawable lottieDrawable;
    public LottieComposition composition;
    private LottieSource source;
    /**
     * Set only when the view is detached while the animator is running, so onAttachedToWindow
     * restarts only animations that were interrupted by detaching.
     */
    public boolean resumeOnAttach;
    public boolean useHardwareLayer;
    public boolean showTextWhenIdle;
    /**
     * Set by the image delegate when the source has no bitmap for an asset, and cleared at the
     * start of each loadComposition. While it is true, onDraw falls back to the base view's
     * drawing.
     */
    public boolean imageMissing;
    /**
     * Posted when the animation ends or is cancelled. It passes zero to the animator's b and the
     * composition layer's m, skipping the layer if none exists yet, then redraws.
     */
    public final Runnable invalidateRunnable;
    /**
     * Translation applied to the canvas before the drawable is drawn; computed in updateOffsets.
     */
    public int offsetX;
    public int offsetY;

    public IntlFamousSiteItemLottieView(Context context) {
        super(context);
        this.lottieDrawable = new LottieDrawable();
        this.resumeOnAttach = false;
        this.useHardwareLayer = false;
        this.showTextWhenIdle = true;
        this.imageMissing = false;
        // End reports false and cancel reports true to onAnimationFinished; repeats are ignored.
        // Each handler checks the listener for null first.
        Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
            @Override // android.animation.Animator.AnimatorListener
            public final void onAnimationCancel(Animator animator) {
                IntlFamousSiteItemLottieView.this.post(IntlFamousSiteItemLottieView.this.invalidateRunnable);
                if (IntlFamousSiteItemLottieView.this.listener != null) {
                    ((ShortcutEventRecordTask) IntlFamousSiteItemLottieView.this.listener).onAnimationFinished(IntlFamousSiteItemLottieView.this, true);
                }
            }

            @Override // android.animation.Animator.AnimatorListener
            public final void onAnimationRepeat(Animator animator) {
            }

            @Override // android.animation.Animator.AnimatorListener
            public final void onAnimationEnd(Animator animator) {
                IntlFamousSiteItemLottieView.this.post(IntlFamousSiteItemLottieView.this.invalidateRunnable);
                if (IntlFamousSiteItemLottieView.this.listener != null) {
                    ((ShortcutEventRecordTask) IntlFamousSiteItemLottieView.this.listener).onAnimationFinished(IntlFamousSiteItemLottieView.this, false);
                }
            }

            @Override // android.animation.Animator.AnimatorListener
            public final void onAnimationStart(Animator animator) {
                if (IntlFamousSiteItemLottieView.this.listener != null) {
                    ((ShortcutEventRecordTask) IntlFamousSiteItemLottieView.this.listener).onAnimationStarted(IntlFamousSiteItemLottieView.this);
                }
            }
        };
        this.invalidateRunnable = new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                LottieDrawable lottieDrawable = IntlFamousSiteItemLottieView.this.lottieDrawable;
                lottieDrawable.e.b(0.0f);
                CompositionLayer compositionLayer = lottieDrawable.n;
                if (compositionLayer != null) {
                    compositionLayer.m(0.0f);
                }
                IntlFamousSiteItemLottieView.this.invalidate();
            }
        };
        this.offsetX = 0;
        this.offsetY = 0;
        PathMeasure pathMeasure = LottieUtils.pathMeasure;
        // Reads the system animator duration scale, defaulting to 1.0 when unset. Only a scale of
        // exactly zero sets the animator's c flag.
        float f = Settings.Global.getFloat(getContext().getContentResolver(), "animator_duration_scale", 1.0f);
        LottieValueAnimator lottieValueAnimator = this.lottieDrawable.e;
        if (f == 0.0f) {
            lottieValueAnimator.c = true;
        }
        // Chooses the initial layer type; nothing is running yet, so this gives a software layer.
        updateLayerType();
        this.lottieDrawable.e.addListener(animatorListener);
    }

    /**
     * A live cache hit applies the composition at once and returns without starting a task. On a
     * miss the task runs, and its callback drops a null result. A failed load therefore leaves any
     * earlier composition in place and caches nothing. Loading the same key again replaces its
     * cache entry.
     */
    public final void loadComposition(final LottieSource lottieSource) {
        this.imageMissing = false;
        if (compositionCache.containsKey(lottieSource.key)) {
            LottieComposition lottieComposition = (LottieComposition) ((WeakReference) compositionCache.get(lottieSource.key)).get();
            if (lottieComposition != null) {
                applyComposition(lottieComposition);
                return;
            }
        }
        this.lottieDrawable.c();
        // The task casts its parameters to LottieSource[], so the array is passed with that type
        new LottieLoadTask(getResources(), new OnCompositionLoadedListener() {
            @Override // com.airbnb.lottie.OnCompositionLoadedListener
            public final void onCompositionLoaded(LottieComposition lottieComposition3) {
                if (lottieComposition3 != null) {
                    IntlFamousSiteItemLottieView.compositionCache.put(lottieSource.key, new WeakReference(lottieComposition3));
                    IntlFamousSiteItemLottieView.this.applyComposition(lottieComposition3);
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new LottieSource[]{lottieSource});
    }

    /**
     * setComposition's result gates the rest. Only when it returns true are the offsets, the
     * composition field, the colours and the layout updated. Offsets are computed here only if the
     * view already has a size; otherwise onSizeChanged computes them. The layer type is refreshed
     * in both cases.
     */
    public final void applyComposition(@NonNull LottieComposition lottieComposition) {
        LottieDrawable lottieDrawable = this.lottieDrawable;
        lottieDrawable.setCallback(this);
        boolean composition = lottieDrawable.setComposition(lottieComposition);
        updateLayerType();
        if (composition) {
            if (getHeight() > 0 && getWidth() > 0) {
                updateOffsets(getWidth(), getHeight());
            }
            this.composition = lottieComposition;
            ColorResolver.apply(lottieDrawable);
            requestLayout();
        }
    }

    @Override // com.uc.browser.core.homepage.intl.FamousSiteItemBaseView
    public final void release() {
        ColorResolver.apply(this.lottieDrawable);
        super.release();
    }

    @Override // android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.resumeOnAttach) {
            this.lottieDrawable.d();
            updateLayerType();
        }
    }

    /**
     * A running animation is stopped here and marked for resume, and the layer type is refreshed
     * because the animator is no longer running.
     */
    @Override // android.view.View
    public final void onDetachedFromWindow() {
        LottieDrawable lottieDrawable = this.lottieDrawable;
        if (lottieDrawable.e.isRunning()) {
            lottieDrawable.c();
            updateLayerType();
            this.resumeOnAttach = true;
        }
        ImageAssetManager imageAssetManager = lottieDrawable.i;
        if (imageAssetManager != null) {
            imageAssetManager.a();
        }
        super.onDetachedFromWindow();
    }

    @Override // android.view.View
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        // The new size is passed through so the animation stays positioned after every resize.
        updateOffsets(i, i2);
    }

    /**
     * Zero sizes are skipped, and nothing happens until the drawable's d field is set. The
     * drawable is centred horizontally. Vertically, its extra height above the icon is pushed
     * upward, so its bottom lines up with the icon's bottom inside the centred icon and title
     * block. Example: view 200x240, icon 100x100, margin 10, title 30, bounds 150x150. The block
     * is 140 tall, offsetY = 50 - 50 = 0, and offsetX = 50 - 25 = 25.
     */
    public final void updateOffsets(int i, int i2) {
        if (i != 0 && i2 != 0) {
            LottieDrawable lottieDrawable = this.lottieDrawable;
            if (lottieDrawable.d != null) {
                int i3 = iconHeight + titleMargin + titleHeight;
                lottieDrawable.f = 0.5f;
                lottieDrawable.h();
                Rect bounds = lottieDrawable.getBounds();
                this.offsetY = ((i2 - i3) / 2) - (bounds.height() - iconHeight);
                this.offsetX = ((i - iconWidth) / 2) - ((bounds.width() - iconWidth) / 2);
            }
        }
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        // The animation is drawn only when a composition is applied and no image asset is missing;
        // otherwise the base view draws.
        if (this.composition != null && !this.imageMissing) {
            canvas.save();
            canvas.translate(this.offsetX, this.offsetY);
            LottieDrawable lottieDrawable = this.lottieDrawable;
            lottieDrawable.draw(canvas);
            canvas.restore();
            // The title is drawn when showTextWhenIdle is true, or whenever the animation isn't
            // running.
            if ((this.showTextWhenIdle || !lottieDrawable.e.isRunning()) && !TextUtils.isEmpty(title)) {
                canvas.drawText(title, this.titlePosition.x, this.titlePosition.y, titlePaint);
            }
            // The pressed overlay is drawn last, so it covers both the animation and the title.
            if (pressedDrawable != null && isPressed()) {
                pressedDrawable.draw(canvas);
                return;
            }
            return;
        }
        super.onDraw(canvas);
    }

    @Override // android.view.View
    public final Parcelable onSaveInstanceState() {
        Parcelable onSaveInstanceState = super.onSaveInstanceState();
        if (onSaveInstanceState == null) {
            return null;
        }
        SavedState savedState = new SavedState(onSaveInstanceState);
        savedState.sourceKey = this.source.key;
        LottieDrawable lottieDrawable = this.lottieDrawable;
        savedState.wasPlaying = lottieDrawable.e.isRunning();
        // A repeat count of -1 is ValueAnimator.INFINITE, saved as repeatForever.
        savedState.repeatForever = lottieDrawable.e.getRepeatCount() == -1;
        savedState.imageFolder = lottieDrawable.j;
        return savedState;
    }

    @Override // android.view.View
    public final void onRestoreInstanceState(Parcelable parcelable) {
        if (!(parcelable instanceof SavedState)) {
            super.onRestoreInstanceState(parcelable);
            return;
        }
        SavedState savedState = (SavedState) parcelable;
        super.onRestoreInstanceState(savedState.getSuperState());
        String str = savedState.sourceKey;
        // A source is rebuilt from the saved key only when the key is non-empty and no source is
        // set yet, so a source given earlier by setSource is kept.
        if (!TextUtils.isEmpty(str) && this.source == null) {
            LottieSource lottieSource = new LottieSource(str);
            this.source = lottieSource;
            loadComposition(lottieSource);
        }
        boolean z = savedState.repeatForever;
        LottieDrawable lottieDrawable = this.lottieDrawable;
        // Only two repeat modes survive restore: forever (-1) or once (0).
        lottieDrawable.e.setRepeatCount(z ? -1 : 0);
        if (savedState.wasPlaying) {
            lottieDrawable.d();
            updateLayerType();
        }
        lottieDrawable.j = savedState.imageFolder;
    }

    public final void updateLayerType() {
        // Android's layer type 2 is hardware and 1 is software. Hardware is used only when
        // useHardwareLayer is set and the animator is running.
        setLayerType(this.useHardwareLayer && this.lottieDrawable.e.isRunning() ? 2 : 1, null);
    }

    @Override // android.view.View, android.graphics.drawable.Drawable.Callback
    public final void invalidateDrawable(@NonNull Drawable drawable) {
        invalidate();
    }

    public final void setListener(ShortcutEventRecordTask shortcutEventRecordTask) {
        this.listener = shortcutEventRecordTask;
    }

    /**
     * The delegate is stored in the drawable's k field and also in an image asset manager that
     * already exists, so assets loaded from then on come from this source. A null source yields no
     * bitmap. A null bitmap from the source sets imageMissing, which switches onDraw to the base
     * view.
     */
    public final void setSource(final LottieSource lottieSource) {
        this.source = lottieSource;
        a_2 imageAssetDelegate = new a_2() {
            @Override // com.airbnb.lottie.a_2
            public final Bitmap a(f_2 lottieImageAsset) {
                if (IntlFamousSiteItemLottieView.this.source == null) {
                    return null;
                }
                Bitmap bitmapFor = IntlFamousSiteItemLottieView.this.source.bitmapFor(lottieImageAsset.b, lottieImageAsset.a);
                if (bitmapFor == null) {
                    IntlFamousSiteItemLottieView.this.imageMissing = true;
                }
                return bitmapFor;
            }

            @Override // com.airbnb.lottie.a_2
            public final void b(@NonNull f_2 lottieImageAsset) {
                IntlFamousSiteItemLottieView.this.source.getClass();
            }
        };
        LottieDrawable lottieDrawable = this.lottieDrawable;
        lottieDrawable.k = imageAssetDelegate;
        ImageAssetManager imageAssetManager = lottieDrawable.i;
        if (imageAssetManager != null) {
            imageAssetManager.c = imageAssetDelegate;
        }
        loadComposition(lottieSource);
    }

    /**
     * Parses a source's JSON into a composition off the calling thread and hands the result,
     * possibly null, to the callback.
     */
    public static final class LottieLoadTask extends SimpleAsyncTask {
        public final OnCompositionLoadedListener callback;
        public final Resources resources;

        public LottieLoadTask(Resources resources, OnCompositionLoadedListener onCompositionLoadedListener) {
            this.resources = resources;
            this.callback = onCompositionLoadedListener;
        }

        @Override
        public final Object doInBackground(Object[] objArr) {
            LottieSource lottieSource = ((LottieSource[]) objArr)[0];
            if (lottieSource != null && this.resources != null) {
                JSONObject[] jSONObjectArr = new JSONObject[1];
                // The array is read right after loadJson returns, so only JSON delivered during
                // that call is used.
                lottieSource.loadJson(new LottieJsonCallback(lottieSource, jSONObjectArr));
                JSONObject jSONObject = jSONObjectArr[0];
                if (jSONObject != null) {
                    try {
                        return LottieComposition.Factory.fromJson(this.resources, jSONObject);
                    } catch (IllegalStateException e) {
                        Logger.log(e);
                    }
                }
            }
            return null;
        }

        @Override
        public final void onPostExecute(Object obj) {
            this.callback.onCompositionLoaded((LottieComposition) obj);
        }
    }

    /**
     * Holds the source key, playback flags and image folder. Parcel order is super state, key,
     * wasPlaying, repeatForever, then imageFolder; booleans are stored as 1 for true and 0 for
     * false.
     */
    public static class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator() {
            @Override // android.os.Parcelable.Creator
            public final Object createFromParcel(Parcel parcel) {
                SavedState savedState = new SavedState(parcel);
                savedState.sourceKey = parcel.readString();
                boolean z = true;
                savedState.wasPlaying = parcel.readInt() == 1;
                if (parcel.readInt() != 1) {
                    z = false;
                }
                savedState.repeatForever = z;
                savedState.imageFolder = parcel.readString();
                return savedState;
            }

            @Override // android.os.Parcelable.Creator
            public final Object[] newArray(int i) {
                return new SavedState[i];
            }
        };
        public String imageFolder;
        public boolean repeatForever;
        public String sourceKey;
        public boolean wasPlaying;

        public SavedState(Parcelable parcelable) {
            super(parcelable);
        }

        @Override // android.view.AbsSavedState, android.os.Parcelable
        public final void writeToParcel(Parcel parcel, int i) {
            boolean z;
            super.writeToParcel(parcel, i);
            parcel.writeString(this.sourceKey);
            // createFromParcel reads these values back in this exact order, so the two methods
            // must change together.
            parcel.writeInt(this.wasPlaying ? 1 : 0);
            if (this.repeatForever) {
                z = true;
            } else {
                z = false;
            }
            parcel.writeInt(z ? 1 : 0);
            parcel.writeString(this.imageFolder);
        }

        public SavedState(Parcel parcel) {
            super(parcel);
        }
    }

    /**
     * The listener field has this type, but every call site casts it to ShortcutEventRecordTask,
     * which is the only type setListener accepts.
     */
    public interface PlaybackListener {
    }
}
