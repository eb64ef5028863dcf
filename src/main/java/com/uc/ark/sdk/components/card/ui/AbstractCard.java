/*
 * Base feed card view that holds the bound ContentEntity and BindArgs and reports exposure timing
 * to its UiEventHandler. onBind adds an exposure record for this card to its ExposedViewHelper
 * when the tracker manager says to track it, and onUnbind removes this card's records. Visibility
 * callbacks make the helper re-check exposure, and the helper calls back onExposureValid and
 * onExposureEnd, which forward duration, ratio, entity and class name as events. resetExposure
 * closes out running exposures by hand. A static flag, shared by all cards, limits the first-frame
 * event to one card draw.
 */
package com.uc.ark.sdk.components.card.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.core.ICardView;
import com.uc.ark.sdk.stat.tracker.FeedListTrackerManager;

import gj.BindArgs;
import gj.UiEventHandler;
import java.util.ArrayList;
import java.util.Iterator;

import exposure.ExposureAware;
import exposure.ExposedViewHelper;

import tj.ContentKeys;
import wj.EventParams;
public abstract class AbstractCard extends LinearLayout implements ICardView, ExposureAware, ExposedViewHelper.ExposureListener {
    private static final boolean DEBUG = false;
    /**
     * Static, so once any card reports its first frame, no other card instance reports again.
     */
    public static boolean sIsCardFirstFrame = false;
    protected ContentEntity mContentEntity;
    private ExposedViewHelper mExposedViewHelper;
    protected UiEventHandler mUiEventHandler;
    protected BindArgs mViewHolder;

    public AbstractCard(@NonNull Context context, UiEventHandler uiEventHandler) {
        super(context);
        setUiEventHandler(uiEventHandler);
        // Each card owns its own helper, with an empty record list and this card as the exposure
        // listener.
        ExposedViewHelper exposedViewHelper = new ExposedViewHelper();
        exposedViewHelper.records = new ArrayList();
        exposedViewHelper.listener = this;
        this.mExposedViewHelper = exposedViewHelper;
    }

    @Override // android.view.ViewGroup, android.view.View
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // report the first drawn card frame only once per process
        if (!sIsCardFirstFrame && getHandler() != null && this.mUiEventHandler != null) {
            // Set before posting so later draws, even from other cards, cannot queue a second
            // event.
            sIsCardFirstFrame = true;
            // postAtFrontOfQueue runs the report ahead of already queued messages, and the handler
            // is rechecked inside because it may be cleared before the runnable runs.
            getHandler().postAtFrontOfQueue(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    if (AbstractCard.this.mUiEventHandler != null) {
                        AbstractCard.this.mUiEventHandler.handleEvent(10051, null, null);
                    }
                }
            });
        }
    }

    public ContentEntity getBindData() {
        return this.mContentEntity;
    }

    public final int getPosition() {
        BindArgs bindArgs = this.mViewHolder;
        // Before the first bind, or with a null BindArgs, the position falls back to 0.
        if (bindArgs == null) {
            return 0;
        }
        return bindArgs.getPosition();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onBind(ContentEntity contentEntity, BindArgs bindArgs) {
        this.mContentEntity = contentEntity;
        this.mViewHolder = bindArgs;
        // Untracked cards still store the entity and BindArgs but get no exposure record.
        if (FeedListTrackerManager.InstanceHolder.getInstance().shouldTrackCard(this)) {
            ExposedViewHelper exposedViewHelper = this.mExposedViewHelper;
            float stayTimeFactor = FeedListTrackerManager.InstanceHolder.getInstance().getStayTimeFactor();
            ArrayList list = exposedViewHelper.records;
            Iterator it = list.iterator();
            // add a record unless one exists for this card with the same factor
            while (true) {
                if (it.hasNext()) {
                    ExposedViewHelper.ExposureRecord record = (ExposedViewHelper.ExposureRecord) it.next();
                    // Matching uses exact float equality on the factor and identity on the
                    // listener, so a different stay-time factor adds a second record for the same
                    // card.
                    if (stayTimeFactor == record.factor && this == ExposedViewHelper.ExposureRecord.getListener(record)) {
                        break;
                    }
                } else {
                    list.add(exposedViewHelper.new ExposureRecord(stayTimeFactor, this));
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onExposureEnd(float f, long duration) {
        if (this.mUiEventHandler != null) {
            EventParams obtain = EventParams.obtain();
            obtain.put(ContentKeys.EXPOSURE_DURATION, duration);
            obtain.put(ContentKeys.EXPOSURE_RATIO, f);
            obtain.put(ContentKeys.CONTENT_ENTITY, this.mContentEntity);
            obtain.put(ContentKeys.CARD_CLASS_NAME, getClass().getSimpleName());
            this.mUiEventHandler.handleEvent(100331, obtain, null);
            obtain.recycle();
        }
    }

    @Override
    public void onExposureStart(float f) {
    }

    @Override
    public void onExposureValid(float f, long duration) {
        if (this.mUiEventHandler != null) {
            EventParams obtain = EventParams.obtain();
            obtain.put(ContentKeys.EXPOSURE_DURATION, duration);
            obtain.put(ContentKeys.EXPOSURE_RATIO, f);
            obtain.put(ContentKeys.CONTENT_ENTITY, this.mContentEntity);
            obtain.put(ContentKeys.CARD_CLASS_NAME, getClass().getSimpleName());
            this.mUiEventHandler.handleEvent(100332, obtain, null);
            obtain.recycle();
        }
    }

    @Override
    public void onUnbind(BindArgs bindArgs) {
        ArrayList list = this.mExposedViewHelper.records;
        // Walks backwards so removing an item does not shift the next one out of the scan.
        for (int index = list.size() - 1; index >= 0; index--) {
            if (this == ExposedViewHelper.ExposureRecord.getListener((ExposedViewHelper.ExposureRecord) list.get(index))) {
                list.remove(index);
            }
        }
    }

    public abstract void unBindImageView();

    @Override // android.view.View
    public void onVisibilityChanged(View view, int visibility) {
        super.onVisibilityChanged(view, visibility);
        // Re-checks exposure whenever this view or an ancestor changes visibility.
        this.mExposedViewHelper.checkExposure();
    }

    public void onVisibleChanged(boolean visible) {
    }

    @Override // android.view.View
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        ExposedViewHelper exposedViewHelper = this.mExposedViewHelper;
        boolean visible = false;
        // 0 is View.VISIBLE; any other window visibility marks the helper not visible.
        if (visibility == 0) {
            visible = true;
        }
        exposedViewHelper.getClass();
        exposedViewHelper.visible = visible;
        exposedViewHelper.checkExposure();
    }

    @Override
    public boolean processCommand(int command, EventParams eventParams, EventParams resultParams) {
        return false;
    }

    /**
     * Reports an end for each exposed record with a listener and restarts its clock without
     * clearing exposed, e.g. startTime 1000 at now 4000 reports 3000 ms and sets startTime to
     * 4000.
     */
    public void resetExposure() {
        ArrayList list = this.mExposedViewHelper.records;
        if (!list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ExposedViewHelper.ExposureRecord exposureRecord = (ExposedViewHelper.ExposureRecord) it.next();
                if (ExposedViewHelper.ExposureRecord.getListener(exposureRecord) != null && exposureRecord.exposed) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long duration = currentTimeMillis - exposureRecord.startTime;
                    ExposedViewHelper.ExposureRecord.getListener(exposureRecord).onExposureEnd(exposureRecord.factor, duration);
                    exposureRecord.startTime = currentTimeMillis;
                }
            }
        }
    }

    @Override
    public void setUiEventHandler(UiEventHandler uiEventHandler) {
        // Not null-checked; a null handler silently turns off all event reporting in this class.
        this.mUiEventHandler = uiEventHandler;
    }

    @Override
    public void onViewAttachedToWindow() {
    }

    @Override
    public void onViewDetachedFromWindow() {
    }
}
