/*
 * Hosts a native Android view inside a web page element and keeps it positioned, stacked and fed
 * with touches. Native code creates an instance through create, then calls requestEmbedView, which
 * turns the element's page coordinates into pixels, reads its zindex and type attributes, and
 * calls attachView. attachView obtains the embed view and puts its view inside frameLayout: as a
 * child of the container view, or in hybrid rendering as a sibling behind it. Later position
 * reports go through onEmbedViewPositionChanged and updatePosition, while releaseEmbedView and
 * destroy undo the attachment and the observer registrations. A WeakHandler runs delayed show
 * (100) and detach (101) messages, and readyState drives the touch-cancel sequence in
 * dispatchTouchEventWithTimeStamp.
 */
package com.uc.webkit.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.WeakHashMap;

import org.chromium.android_webview.AwContents;
import org.chromium.base.UCBuild;
import org.chromium.base.annotations.CalledByNative;
import org.chromium.base.annotations.JNINamespace;
import org.chromium.base.global_settings.GlobalSettings;
import org.chromium.content.browser.ContentViewCore;

@JNINamespace("android_webview::uc")
public class EmbedViewContainer
        implements ContentViewCore.c_2, ContentViewCore.g_2, ContentViewCore.h_2 {
    /**
     * Pixel position of the element. In hybrid mode onEmbedViewPositionChanged stores it already
     * minus the container's scroll; otherwise it is in content coordinates and drawEmbedView
     * subtracts the scroll itself.
     */
    public int left = 0;
    public int top = 0;
    public AwContents awContents;
    /**
     * Parsed from the zindex attribute and used only to order non-hybrid frames in setAttached;
     * all zeros means no reordering.
     */
    int zIndex = 0;  // 元素z-index属性的值
    public org.chromium.content.browser.ao_2 embedView;
    boolean hybridRender = false; // 是否使用混合渲染
    /**
     * Wraps the embed view's view; its X/Y and layout params are what updatePosition compares
     * against and moves.
     */
    FrameLayout frameLayout;
    /**
     * The handler holds only a weak reference, so a queued delayed message does not keep this
     * container reachable.
     */
    private final Handler handler;
    /**
     * Multiplied with the page scale in requestEmbedView to turn CSS units into pixels.
     */
    private float dipScale = 1.0f;  // 设备像素密度
    /**
     * Vertical shift added to top whenever frameLayout is placed; updated by a(int, int, int,
     * float).
     */
    private int topOffset = 0;
    /**
     * Last computed viewport state; the embed view is notified only when it flips.
     */
    private boolean outOfViewport = false;
    private ViewGroup containerView;
    private ContentViewCore contentView;
    private long nativeHandle;

    private int height = 0;
    private int width = 0;
    private int embedId = 0;
    private String embedType;

    private String[] attributeNames;
    private String[] attributeValues;

    /**
     * Guards attachView against attaching twice and removeFromParent against removing twice.
     */
    private boolean attached = false;
    /**
     * Set through VisibilityListener; while true, updatePosition leaves the frame where it is, and
     * the stored fields are applied on a later call.
     */
    private boolean suspended = false;

    /**
     * The type attribute when it differs from embedType, otherwise empty; it is the key for the
     * reattach list lookup.
     */
    private String pageType;

    private ContentViewListener pageListener = new ContentViewListener();
    /**
     * 0 means normal dispatch, 1 means marked ready by ContentViewListener, and 2 means the cancel
     * has been sent.
     */
    private int readyState = 0;

    /**
     * Enables the detach/reattach handling in b() and c().
     */
    private boolean reattachEnabled = false;

    /**
     * Registers this object as a listener, with two observer lists and with pageListener; destroy
     * undoes the same four registrations. Display density is read once, here.
     */
    private EmbedViewContainer(long nativeHandle, ContentViewCore contentView) {
        handler = new WeakHandler(this);
        assert contentView != null;
        this.contentView = contentView;
        containerView = contentView.e;
        this.nativeHandle = nativeHandle;
        frameLayout = new FrameLayout(this.contentView.getContext());

        this.contentView.a(this);
        this.contentView.ai.addObserver(this);
        this.contentView.ah.addObserver(this);

        this.contentView.a(pageListener);

        WindowManager wm = (WindowManager) this.contentView.getContext()
                .getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        dipScale = outMetrics.density;
    }

    public static void showEmbedView(final EmbedViewContainer embedView) {
        embedView.attachView(true);
    }

    /**
     * Returns the value just assigned, not the previous one.
     */
    public static boolean setSuspended(EmbedViewContainer embedView, boolean suspended) {
        return embedView.suspended = suspended;
    }

    public static void detachView(EmbedViewContainer view) {
        view.removeFromParent();
    }

    public static int getReadyState(EmbedViewContainer view) {
        return view.readyState;
    }

    /**
     * native 调用
     */
    @CalledByNative
    private static EmbedViewContainer create(long nativeHandle, ContentViewCore contentViewCore) {
        return new EmbedViewContainer(nativeHandle, contentViewCore);
    }

    /**
     * Always sets the state to 1 and returns 1.
     */
    public static int markReady(EmbedViewContainer view) {
        view.readyState = 1;
        return view.readyState;
    }

    private void attachView(boolean visible) {
        assert contentView != null;
        assert containerView != null;

        // A second call while attached is ignored, so repeated show messages or callbacks are
        // harmless.
        if (attached) return;
        if (contentView.ac) return;

        // Width and height are passed in height-then-width order.
        embedView = contentView.e().a(height, width, embedId, embedType,
                attributeNames, attributeValues, visible);
        if (embedView != null && embedView.d() != null) {
            embedView.a(new VisibilityListener());
            frameLayout.addView(embedView.d(), new FrameLayout.LayoutParams(width, height));
            frameLayout.setX(left);
            // The frame is placed at the element position plus the current topOffset, the same
            // target updatePosition later checks.
            frameLayout.setY(top + topOffset);
            ViewGroup.LayoutParams animParams = new FrameLayout.LayoutParams(width, height);
            frameLayout.setLayoutParams(animParams);
            frameLayout.requestLayout();
            frameLayout.invalidate();
            // In hybrid mode the frame becomes a sibling of the container, and bringChildToFront
            // keeps the container drawn above it. The container's layer type then follows the
            // build's hardware acceleration flag.
            if (hybridRender) {
                ViewParent parent = containerView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).addView(frameLayout);
                    ((ViewGroup) parent).bringChildToFront(containerView);
                }
                if (UCBuild.IS_HW_ACCELERATED)
                    containerView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                else
                    containerView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            } else {
                containerView.addView(frameLayout);
            }
            // Registration and sorting happen before the invalidate, so the redraw sees the final
            // child order.
            setAttached(true);
            containerView.invalidate();
            embedView.a();

            nativeOnNativeViewOpened(nativeHandle, true);
        } else {
            // Failure is reported when either the embed view or its view is null.
            nativeOnNativeViewOpened(nativeHandle, false);
        }
    }

    /**
     * awContents must already be set, since it is dereferenced in both branches.
     */
    private void setAttached(boolean attach) {
        if (attach) {
            EmbedViewRegistry registry = awContents.Q();
            if (!hybridRender) {
                registry.embedViews.add(this);

                //根据zIndex属性排序
                ArrayList<View> sorted = new ArrayList<>();
                // Maps each non-hybrid frame, including this one, to its zIndex for the
                // comparator.
                WeakHashMap<View, Integer> zIndexMap = new WeakHashMap<>();
                for (EmbedViewContainer viewContainer : registry.embedViews) {
                    sorted.add(viewContainer.frameLayout);
                    zIndexMap.put(viewContainer.frameLayout, viewContainer.zIndex);
                }

                boolean hasNonZeroZIndex = false;
                for (Integer zindex : zIndexMap.values()) {
                    if (0 != zindex) {
                        hasNonZeroZIndex = true;
                        break;
                    }
                }

                //若全部是默认zindex，无需排序
                if (!hasNonZeroZIndex) {
                    // These assignments repeat the tail because the early return skips it. Three
                    // frames all at zIndex 0 keep their insertion order.
                    attached = attach;
                    contentView.aj = true;
                    return;
                }

                // bringToFront moves a child to the end of its parent's list, so calling it in
                // sorted order leaves the last sorted frame on top. For sorted [A, B, C], C ends
                // up drawn above B, which is drawn above A.
                Collections.sort(sorted, new ZOrderComparator(registry, zIndexMap));

                //调用bringToFront把View移动到列表尾部
                for (int i = 0; i < sorted.size(); i++) {
                    sorted.get(i).bringToFront();
                }
            } else {
                // Hybrid frames live outside the container and are not reordered.
                registry.hybridEmbedViews.add(this);
            }
        } else {
            EmbedViewRegistry registry = awContents.Q();
            if (hybridRender)
                registry.hybridEmbedViews.remove(this);
            else
                registry.embedViews.remove(this);
        }
        attached = attach;
        contentView.aj = true;
    }

    /**
     * 位置或大小变化时更新embedview的布局
     */
    private void updatePosition() {
        assert contentView != null;
        assert containerView != null;

        // Returns without moving anything when there is no frame, no embed view, no view, or while
        // suspended.
        if (frameLayout == null) {
            return;
        }
        if (embedView == null) {
            return;
        }
        if (embedView.d() == null) return;
        if (suspended) {
            return;
        }

        // Compares the frame's rounded float position and its last laid-out size with the stored
        // target. If only topOffset changed from 0 to 50, the Y check fails and the frame is
        // moved.
        int nativeViewLeft = Math.round(frameLayout.getX());
        int nativeViewTop = Math.round(frameLayout.getY());
        int nativeViewWidth = frameLayout.getWidth();
        int nativeViewHeight = frameLayout.getHeight();
        if (nativeViewLeft == left
                && nativeViewTop == top + topOffset
                && nativeViewWidth == width
                && nativeViewHeight == height) {
            return;
        }
        frameLayout.setX(left);
        frameLayout.setY(top + topOffset);

        // The existing params are edited in place, and the following requestLayout applies them.
        ViewGroup.LayoutParams value = frameLayout.getLayoutParams();
        value.width = width;
        value.height = height;

        frameLayout.requestLayout();
        frameLayout.invalidate();

        // The inner view's params are made to mirror the frame's, so it fills the frame. The view
        // already has params from the addView in attachView.
        ViewGroup.LayoutParams params = embedView.d().getLayoutParams();
        params.width = value.width;
        params.height = value.height;
        embedView.d().invalidate();

    }

    /**
     * 从父容器中移除embedview
     */
    private void removeFromParent() {
        // Does nothing unless attached. The embed view is told through b() before its view is
        // removed, and native is told that the close succeeded. The embed view reference itself is
        // kept here.
        if (frameLayout != null && attached) {
            if (embedView != null && embedView.d() != null) {
                embedView.b();
                frameLayout.removeView(embedView.d());
            }
            if (hybridRender) {
                ViewParent parent = frameLayout.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(frameLayout);
                }
            } else {
                containerView.removeView(frameLayout);
            }
            setAttached(false);
            nativeOnNativeViewClosed(nativeHandle, true);
        }
    }

    private native void nativeOnNativeViewClosed(long nativePluginWebView, boolean succ);

    private native void nativeOnNativeViewOpened(long nativePluginWebView, boolean succ);

    /**
     * native调用释放embedview，移除view
     */
    @CalledByNative
    private void releaseEmbedView() {
        assert containerView != null;

        removeFromParent();
        if (embedView != null) {
            // After detaching, the embed view gets c(), its listener is cleared and the reference
            // is dropped, so drawing and position updates stop.
            embedView.c();
            embedView.a(null);
            embedView = null;
        }
    }

    /**
     * 1,得到embedview的大小和位置
     * <p>
     * 2,得到其zIndex，pagetype，指定reattach
     */
    @CalledByNative
    private void requestEmbedView(int left, int top, int height, int width,
                                  int embedId, String embedType, String[] attributeNames,
                                  String[] attributeValues, boolean hybridRendering) {
        // Effective scale is page scale times density. For left 10, top 20, width 100, height 50,
        // page scale 1.0 and dipScale 2.5, the rect is (25, 50, 275, 175), so width 250 and height
        // 125. Floor and ceil make the pixel rect cover fractional edges: left 1, width 1 at scale
        // 1.5 gives 1..3, width 2.
        float scale = contentView.w.g;
        scale *= dipScale;
        double xf = left * scale;
        double yf = top * scale;
        double right = xf + width * scale;
        double bottom = yf + height * scale;
        Rect r = new Rect((int) Math.floor(xf), (int) Math.floor(yf),
                (int) Math.ceil(right), (int) Math.ceil(bottom));
        this.left = r.left;
        this.top = r.top;
        this.width = r.width();
        this.height = r.height();

        this.embedId = embedId;
        this.embedType = embedType;
        this.attributeNames = attributeNames;
        this.attributeValues = attributeValues;
        this.pageType = "";

        // Names and values are index-aligned. A later zindex entry overrides an earlier one, and a
        // non-numeric zindex makes parseInt throw NumberFormatException.
        for (int i = 0; i < this.attributeNames.length; ++i) {
            if (this.attributeNames[i].equals("zindex")) {
                this.zIndex = Integer.parseInt(this.attributeValues[i]);
            } else if (this.attributeNames[i].equals("type")) {
                if (!this.attributeValues[i].equals(this.embedType))
                    this.pageType = this.attributeValues[i];
            }
        }
        this.hybridRender = hybridRendering;
        // Reattach is enabled only when the lookup of pageType in the named list returns 0.
        reattachEnabled = GlobalSettings.getInstance().isResourceAccessible("crwp_embed_view_reattach_list", pageType) == 0;

        CrucialLogger.getInstance().crucialLog("EmbedView", "requestEmbedView"
                + " width:" + this.width
                + " height:" + this.height
                + " pageScale:" + contentView.w.g
                + " dipScale:" + dipScale
                + " hybridRender:" + this.hybridRender
                + " id:" + embedId
        );

        // The embed view is created visible only if the container is shown and contentView.ak is
        // set.
        attachView(containerView.isShown() && contentView.ak);
    }

    @Override
    public final void a(int i, int i2, int i3, float f) {
        // Only the first argument is used; an unchanged offset causes no re-layout.
        if (i == topOffset) return;
        topOffset = i;
        updatePosition();
    }

    /**
     * Intentionally empty callback.
     */
    @Override
    public final void d() {

    }

    /**
     * Scales the embed view's bitmap into the element rect. In non-hybrid mode the scroll is
     * subtracted here, e.g. left 100 with scrollX 40 draws at x 60; hybrid coordinates already
     * include the scroll.
     */
    public final void drawEmbedView(Canvas canvas) {
        if (embedView != null && embedView.e() != null) {
            Bitmap bitmap = embedView.e();
            Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            final int left = this.left - containerView.getScrollX();
            final int top = this.top - containerView.getScrollY();
            RectF dst;
            if (hybridRender)
                dst = new RectF(this.left, this.top, this.left + this.width, this.top + this.height);
            else
                dst = new RectF(left, top, left + this.width, top + this.height);
            canvas.drawBitmap(bitmap, src, dst, null);
        }
    }

    @Override
    public final boolean a() {
        // Always reports false.
        return false;
    }

    @Override
    public final void b() {
        // If a detach queued by c() is still pending, it is cancelled and run immediately, then
        // the view is attached again. So c() followed quickly by b() yields a fresh attach instead
        // of a late detach.
        if (reattachEnabled) {
            // 101: 待执行的移除消息
            if (handler.hasMessages(101)) {
                handler.removeMessages(101);
                removeFromParent();
            }
            attachView(true);
        }
    }

    @Override
    public final void c() {
        if (reattachEnabled) {
            // The detach is queued rather than done at once so that b() can intercept it.
            handler.sendMessage(handler.obtainMessage(101));
        }
    }

    @CalledByNative
    public void destroy() {
        // Cancels a pending delayed show so it cannot reattach after release.
        handler.removeMessages(100);
        releaseEmbedView();
        contentView.b(this);
        this.contentView.ai.removeObserver(this);
        this.contentView.ah.removeObserver(this);
        this.contentView.b(pageListener);
    }

    /**
     * 把与时间戳匹配的触摸事件分发给embedview
     */
    @CalledByNative
    public boolean dispatchTouchEventWithTimeStamp(long timeStamp) {
        // Finds the queued MotionEvent whose event time equals timeStamp exactly and removes the
        // first match. Without a match nothing is dispatched and false is returned.
        EmbedViewRegistry registry = awContents.Q();
        MotionEvent event = null;
        for (int i = 0; i < registry.pendingTouchEvents.size(); i++) {
            MotionEvent targetEvent = registry.pendingTouchEvents.elementAt(i);
            if (targetEvent.getEventTime() == timeStamp) {
                event = targetEvent;
                registry.pendingTouchEvents.removeElementAt(i);
                break;
            }
        }
        if (event == null) return false;

        // A copy is shifted by -left, -top into view-local coordinates; the copy is recycled
        // below, and the queued original is not.
        MotionEvent viewEvent = MotionEvent.obtain(event);
        viewEvent.offsetLocation(-left, -top);

        // A new gesture starts at ACTION_DOWN and resets the state to 0.
        if (viewEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            readyState = 0;
        }
        boolean needDispatchViewEvent = true;
        // Trace: DOWN is dispatched in state 0; ContentViewListener then marks state 1; the next
        // MOVE is sent as ACTION_CANCEL and the state becomes 2; later MOVE and UP events are
        // skipped until the next DOWN.
        if (readyState == 1) {
            needDispatchViewEvent = true;
            viewEvent.setAction(MotionEvent.ACTION_CANCEL);
            readyState = 2;
        } else if (readyState == 2) {
            needDispatchViewEvent = false;
        }
        boolean handled = false;
        // embedView must be non-null here. The view's result counts only in state 0, so a cancel
        // always returns false.
        if (embedView.d() != null && needDispatchViewEvent) {
            boolean viewHandled = embedView.d().dispatchTouchEvent(viewEvent);
            if (readyState == 0) {
                handled = viewHandled;
            }
        }
        // A handled MOVE, judged on the original event's action, makes this container the
        // registry's touch target.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && handled) {
            awContents.Q().touchTarget = this;
        }

        viewEvent.recycle();
        return handled;
    }

    @Override
    public final void e() {
        removeFromParent();
    }

    @Override
    public final void f() {
        // When the container is visible, posts a show message that runs attachView 160 ms later.
        if (containerView.isShown() && contentView.ak)
            handler.sendMessageDelayed(handler.obtainMessage(100), 160);
    }

    @Override
    public final void g() {
        attachView(true);
    }

    @Override
    public final void h() {
        if (attached) {
            removeFromParent();
        }
    }

    @Override
    public final void i() {
        attachView(true);
    }

    @Override
    public final void j() {
        destroy();
    }

    @CalledByNative
    public void onEmbedViewPositionChanged(int left, int top, int right, int bottom) {
        if (hybridRender) {
            this.left = Math.round(left) - containerView.getScrollX();
            this.top = Math.round(top) - containerView.getScrollY();
        } else {
            this.left = Math.round(left);
            this.top = Math.round(top);
        }
        int width = Math.round(right - left);
        int height = Math.round(bottom - top);
        if (this.width != width || this.height != height) {
            CrucialLogger.getInstance().crucialLog("EmbedView", "onEmbedViewPositionChanged"
                    + " width:" + width
                    + " height:" + height
                    + " pageScale:" + contentView.w.g
                    + " id:" + embedId
            );
        }
        this.width = width;
        this.height = height;

        updatePosition();

        final boolean previousOutOfViewport = outOfViewport;
        // The viewport test uses the raw arguments against the scroll. For example, viewport
        // height 1000, scrollY 500 and top 1600 give 1100 > 1000, so the element is out.
        final int viewportHeight = contentView.getViewportHeightPix();
        final int viewportWidth = contentView.getViewportWidthPix();
        final int scrollX = containerView.getScrollX();
        final int scrollY = containerView.getScrollY();
        if ((bottom - scrollY) < 0 || (top - scrollY) > viewportHeight
                || (right - scrollX) < 0 || (left - scrollX) > viewportWidth) {
            // Element is out of viewport.
            outOfViewport = true;
        } else {
            outOfViewport = false;
        }

        // Notifies the embed view only on a transition: 0 when leaving the viewport, 1 when
        // entering it.
        if (previousOutOfViewport != outOfViewport && embedView != null)
            embedView.a(outOfViewport ? 0 : 1);
    }

    /**
     * Message 100 shows the view and 101 detaches it; both are dropped if the container has been
     * collected.
     */
    public static final class WeakHandler extends Handler {
        private final WeakReference<EmbedViewContainer> containerRef;

        public WeakHandler(EmbedViewContainer container) {
            containerRef = new WeakReference<>(container);
        }

        @Override
        public final void handleMessage(Message message) {
            EmbedViewContainer embedViewContainer;
            switch (message.what) {
                case 100:
                    embedViewContainer = containerRef.get();
                    if (embedViewContainer != null)
                        EmbedViewContainer.showEmbedView(embedViewContainer);
                    break;
                case 101:
                    embedViewContainer = containerRef.get();
                    if (embedViewContainer != null)
                        EmbedViewContainer.detachView(embedViewContainer);
                    break;
            }
        }
    }

    /**
     * a() suspends position updates and b() resumes them.
     */
    public final class VisibilityListener implements org.chromium.content.browser.ap_2 {
        @Override
        public final void a() {
            EmbedViewContainer.setSuspended(EmbedViewContainer.this, true);
        }

        @Override
        public final void b() {
            EmbedViewContainer.setSuspended(EmbedViewContainer.this, false);
        }
    }

    /**
     * Moves readyState from 0 to 1 only, leaving states 1 and 2 unchanged until the next
     * ACTION_DOWN resets them.
     */
    public final class ContentViewListener extends org.chromium.content_public.browser.b_2 {
        @Override
        public final void a() {
            if (EmbedViewContainer.getReadyState(EmbedViewContainer.this) == 0) {
                EmbedViewContainer.markReady(EmbedViewContainer.this);
            }
        }
    }
}
