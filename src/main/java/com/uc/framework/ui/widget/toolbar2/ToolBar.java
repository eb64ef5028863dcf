/*
 * Shows a tool bar of items as an Android ViewGroup, building its children from an adapter and
 * optionally animating changes between one item list and the next. rebuild diffs the current
 * children against the adapter by item id, keeps old views attached at their old bounds through
 * ItemSnapshot, and queues PendingAnimation entries; onLayout then records where each new view
 * landed, and runAnimations or applyAnimationProgress drive the transition until clearItems drops
 * the old views and reveals the new ones. Each child's LayoutParams carries its ToolBarItem, which
 * is how lookups get from a view back to its item. A press highlight is drawn under the children
 * and slid to the touched child, and show and hide run pop-up and pop-down view animations.
 * setLayoutHelper must run before the first measure, and setAnimator before setAdapter if the
 * first rebuild is to animate.
 */
package com.uc.framework.ui.widget.toolbar2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

import adapters.AnimatorHost;

import animators.AnimatorFactory;

import platform.FeatureFlags;

import render.HighlightRenderer;

import com.mini.browser.R;


import config.ConfigProvider;

import highlight.HighlightDrawer;

import itemdata.IdentityData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import toolbar.AnimationEndListener;
import toolbar.AnimationStarter;
import toolbar.ItemAnimator;
import toolbar.ToolBarItem;

public class ToolBar extends ViewGroup implements Animation.AnimationListener {
    public static final int DEFAULT_FLAG;

    private ToolBarAdapter adapter;
    private ToolBarLayoutHelper layoutHelper;
    private ItemAnimator animator;
    private ToolBarListener listener;
    /**
     * Gates the extra renderer pass in draw; the constructor leaves it false, so nothing extra is
     * drawn until a caller sets it.
     */
    public boolean drawEnabled;
    /**
     * Old items kept attached during an animated rebuild, keyed by their position; onLayout pins
     * each to its recorded bounds and clearItems removes them.
     */
    public final SparseArray<ItemSnapshot> itemSnapshots;
    /**
     * Transitions queued by rebuild, given target positions by onLayout and played by
     * runAnimations or applyAnimationProgress; emptied by clearItems.
     */
    public final ArrayList<PendingAnimation> pendingAnimations;
    /**
     * New views set INVISIBLE by rebuild while their transition plays; showHiddenViews makes them
     * visible again.
     */
    public final HashSet<View> hiddenViews;
    public boolean animationsEnabled;
    /**
     * applyAnimationProgress does nothing unless this is true; needsStart then decides whether one
     * AnimationStarter is posted on the next progress step.
     */
    public boolean animationActive;
    public boolean needsStart;
    public final Rect drawingRect;
    public boolean highlightEnabled;
    /**
     * Horizontal shift applied to the highlight in dispatchDraw, set on each touch-down to centre
     * it on the touched child.
     */
    public float highlightOffsetX;
    public Animation popUpAnimation;
    public Animation popDownAnimation;
    /**
     * Theme key for the background drawable; null means no background.
     */
    public String backgroundKey;
    public boolean enabledFlag;
    /**
     * Draws the press highlight behind the children; its animator is reset on attach and its
     * drawable reloaded in updateTheme.
     */
    private final HighlightDrawer highlight;

    static {
        DEFAULT_FLAG = 0;
    }

    public ToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.itemSnapshots = new SparseArray<>();
        this.pendingAnimations = new ArrayList<>();
        this.hiddenViews = new HashSet<>();
        this.animationsEnabled = true;
        this.animationActive = false;
        this.needsStart = false;
        this.drawingRect = new Rect();
        this.highlightEnabled = true;
        this.highlightOffsetX = 0.0f;
        this.popUpAnimation = null;
        this.popDownAnimation = null;
        // The theme key is resolved once here; updateTheme and setBackgroundKey re-read the
        // drawable from it later.
        this.backgroundKey = theme.ThemeResolver.resolve("toolbar_bg_fixed");
        this.enabledFlag = true;
        this.highlight = new HighlightDrawer(this);
        ((ConfigProvider) app.AppContextHolder.get()).getClass();
        // Replaces the true default, so the highlight follows the global feature flag from
        // construction on.
        this.highlightEnabled = FeatureFlags.highlightEnabled;
        if (this.backgroundKey != null) {
            this.setBackgroundDrawable(theme.ColorResolver.getDrawable(this.backgroundKey));
        } else {
            this.setBackgroundDrawable(null);
        }
    }

    /**
     * Static accessor used by the anonymous listeners in bindItemListeners, which read the
     * listener at click time so a later setListener still takes effect.
     */
    public static ToolBarListener getListener(ToolBar toolBar) {
        return toolBar.listener;
    }

    /**
     * Turns each queued PendingAnimation into an Animator and plays them all at once under one
     * AnimatorSet whose AnimationEndListener receives this tool bar. The outer set has no duration
     * of its own, so the run lasts as long as its longest child: 120 ms when only appear and
     * disappear entries are queued, 250 ms once any replace is present. An empty queue has nothing
     * to play, so the old views are dropped at once through clearItems.
     */
    public static void runAnimations(ToolBar toolBar) {
        final ArrayList<PendingAnimation> pendingList = toolBar.pendingAnimations;
        if (!pendingList.isEmpty()) {
            final ArrayList<Animator> animatorList = new ArrayList<>();
            for (final PendingAnimation item : pendingList) {
                switch (item.type) {
                    // Appear: the new view grows from nothing to full size while fading in,
                    // decelerating toward the end.
                    case 0: {
                        final ObjectAnimator scaleIn = ObjectAnimator.ofPropertyValuesHolder(item.view,
                                PropertyValuesHolder.ofFloat("scaleX", 0.0F, 1.0F),
                                PropertyValuesHolder.ofFloat("scaleY", 0.0F, 1.0F),
                                PropertyValuesHolder.ofFloat("alpha", 0.0F, 1.0F));
                        scaleIn.setInterpolator(new DecelerateInterpolator());
                        scaleIn.setDuration(120L);
                        animatorList.add(scaleIn);
                        break;
                    }
                    // Disappear: the reverse of appear, with no interpolator set so the animator's
                    // default applies.
                    case 1: {
                        final ObjectAnimator scaleOut = ObjectAnimator.ofPropertyValuesHolder(item.view,
                                PropertyValuesHolder.ofFloat("scaleX", 1.0F, 0.0F),
                                PropertyValuesHolder.ofFloat("scaleY", 1.0F, 0.0F),
                                PropertyValuesHolder.ofFloat("alpha", 1.0F, 0.0F));
                        scaleOut.setDuration(120L);
                        animatorList.add(scaleOut);
                        break;
                    }
                    // Replace: the outgoing and incoming views animate together; setDuration on
                    // the AnimatorSet gives both children 250 ms, overriding any duration the
                    // factory gave them.
                    case 2: {
                        final ObjectAnimator outAnimator = AnimatorFactory.createOutAnimator(item.fromView);
                        final ObjectAnimator inAnimator = AnimatorFactory.createInAnimator(item.view);
                        final AnimatorSet replaceSet = new AnimatorSet();
                        replaceSet.playTogether(outAnimator, inAnimator);
                        replaceSet.setDuration(250L);
                        animatorList.add(replaceSet);
                        break;
                    }
                    // Move: only entries that onLayout marked as moved get an animator; an unmoved
                    // item keeps its place and adds nothing.
                    case 3: {
                        if (item.moved) {
                            animatorList.add(toolBar.animator.createMove(item.fromView, item.view, item.fromPoint, item.toPoint));
                            break;
                        }
                        break;
                    }
                    // Like replace, but either view may be null and only the present ones are
                    // animated; with both null the set has no children.
                    case 4: {
                        final ArrayList<Animator> parts = new ArrayList<>();
                        if (item.fromView != null) {
                            parts.add(AnimatorFactory.createOutAnimator(item.fromView));
                        }
                        if (item.view != null) {
                            parts.add(AnimatorFactory.createInAnimator(item.view));
                        }
                        final AnimatorSet swapSet = new AnimatorSet();
                        swapSet.playTogether(parts);
                        swapSet.setDuration(250L);
                        animatorList.add(swapSet);
                        break;
                    }
                    // Move when position or width changed, otherwise the same out-and-in replace
                    // as type 2.
                    case 5: {
                        if (item.moved) {
                            animatorList.add(toolBar.animator.createMove(item.fromView, item.view, item.fromPoint, item.toPoint));
                            break;
                        }
                        final ObjectAnimator outAnimator = AnimatorFactory.createOutAnimator(item.fromView);
                        final ObjectAnimator inAnimator = AnimatorFactory.createInAnimator(item.view);
                        final AnimatorSet replaceSet = new AnimatorSet();
                        replaceSet.playTogether(outAnimator, inAnimator);
                        replaceSet.setDuration(250L);
                        animatorList.add(replaceSet);
                        break;
                    }
                }
            }

            final AnimatorSet set = new AnimatorSet();
            set.addListener(new AnimationEndListener(toolBar));
            set.playTogether(animatorList);
            set.start();
        } else {
            toolBar.clearItems();
        }
    }

    /**
     * Makes every view that rebuild hid visible again; the set itself is left for the caller to
     * empty.
     */
    public final void showHiddenViews() {
        final HashSet<View> hiddenViews = this.hiddenViews;
        if (!hiddenViews.isEmpty()) {
            for (final View view : hiddenViews) {
                view.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Adds the item's view at position n without requesting a layout, storing the item in the
     * view's LayoutParams so later lookups can map a child back to its item. A view carrying
     * LayoutParams of another type is rejected with IllegalArgumentException; a view with none
     * gets wrap-content width and height (-2 is WRAP_CONTENT).
     */
    public final void attachItem(final ToolBarItem toolBarItem, final int n) {
        final View view = toolBarItem.view;
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        LayoutParams layoutParams2;
        if (layoutParams != null && !(layoutParams instanceof LayoutParams)) {
            throw new IllegalArgumentException("You must use ToolBar.LayoutParam set on View +" + view);
        }
        layoutParams2 = (LayoutParams) view.getLayoutParams();
        if (layoutParams2 == null) {
            layoutParams2 = new LayoutParams(-2, -2);
        }
        layoutParams2.item = toolBarItem;
        this.addViewInLayout(view, n, layoutParams2);
    }

    /**
     * Measures only from padding and minimum size, ignoring children. In each axis EXACTLY uses
     * the spec size, AT_MOST caps the larger of padding and minimum by the spec size, and
     * UNSPECIFIED uses that larger value; for example horizontal padding 16, minimum width 48 and
     * AT_MOST 300 give a width of 48.
     */
    public final void measureSelf(final int n, final int n2) {
        final int n3 = this.getPaddingRight() + this.getPaddingLeft();
        final int minimumWidth = this.getMinimumWidth();
        final int mode = MeasureSpec.getMode(n);
        final int size = MeasureSpec.getSize(n);
        int n4;
        if (mode != MeasureSpec.AT_MOST) {
            if (mode != MeasureSpec.EXACTLY) {
                n4 = Math.max(n3, minimumWidth);
            }
            else {
                n4 = size;
            }
        }
        else {
            n4 = Math.min(size, Math.max(n3, minimumWidth));
        }
        final int n5 = this.getPaddingBottom() + this.getPaddingTop();
        final int minimumHeight = this.getMinimumHeight();
        final int mode2 = MeasureSpec.getMode(n2);
        final int size2 = MeasureSpec.getSize(n2);
        int n6;
        if (mode2 != MeasureSpec.AT_MOST) {
            if (mode2 != MeasureSpec.EXACTLY) {
                n6 = Math.max(n5, minimumHeight);
            }
            else {
                n6 = size2;
            }
        }
        else {
            n6 = Math.min(size2, Math.max(n5, minimumHeight));
        }
        this.setMeasuredDimension(n4, n6);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // The highlight is drawn before the children so it sits beneath them; the canvas
        // translation is undone afterwards so the children are not shifted.
        if (this.highlightEnabled) {
            HighlightDrawer highlight = this.highlight;
            if (highlight != null) {
                canvas.translate(this.highlightOffsetX, 0.0f);
                highlight.draw(canvas);
                canvas.translate(-this.highlightOffsetX, 0.0f);
            }
        }
        super.dispatchDraw(canvas); // 调用 ViewGroup 的
    }

    @Override
    public final boolean dispatchTouchEvent(final MotionEvent motionEvent) {
        // Children get the event first and their result is returned unchanged; the highlight only
        // observes the gesture.
        final boolean dispatchTouchEvent = super.dispatchTouchEvent(motionEvent);
        if (!this.highlightEnabled) {
            return dispatchTouchEvent;
        }
        switch (motionEvent.getAction()) {
            // ACTION_CANCEL (3) and ACTION_UP (1) release the highlight; any action other than
            // these and ACTION_DOWN leaves it as it is.
            case 3:
            case 1: {
                if (this.highlight != null) {
                    this.highlight.setPressed(false);
                    break;
                }
                break;
            }
            // ACTION_DOWN: children are tested from last to first, so the one drawn on top wins,
            // and only visible, enabled and clickable ones count. A down outside every such child
            // leaves the press state and the offset unchanged.
            case 0: {
                // Adding the scroll offsets puts the touch point in the same coordinate space as
                // the child hit rectangles.
                final float n = motionEvent.getX() + this.getScrollX();
                final float n2 = motionEvent.getY() + this.getScrollY();
                final Rect rect = new Rect();
                for (int i = this.getChildCount() - 1; i >= 0; --i) {
                    final View child = this.getChildAt(i);
                    if (child.getVisibility() == 0 && child.isEnabled() && child.isClickable()) {
                        child.getHitRect(rect);
                        if (rect.contains((int)n, (int)n2)) {
                            if (this.highlight != null) {
                                this.highlight.setPressed(true);
                            }
                            // Offset from the tool bar centre to the child centre, both halved
                            // with integer division; with a width of 400 and a child at left 300,
                            // width 80 and no translation it is 300 + 40 + 0 - 200 = 140.
                            this.highlightOffsetX = child.getLeft() + child.getWidth() / 2 + child.getTranslationX() - this.getWidth() / 2;
                            break;
                        }
                    }
                }
                break;
            }
        }
        return dispatchTouchEvent;
    }

    @Override
    public final void draw(Canvas canvas) {
        // The extra pass runs only while visible, drawEnabled and the renderer is enabled, and it
        // runs before super.draw, so it lies under this view's background and children.
        if (this.getVisibility() == 0 && this.drawEnabled) {
            ((ConfigProvider) app.AppContextHolder.get())
                    .getSource().getClass();
            if (HighlightRenderer.enabled) {
                final Rect drawingRect = this.drawingRect;
                this.getDrawingRect(drawingRect);
                ((ConfigProvider) app.AppContextHolder.get())
                        .getSource().getClass();
                // The paint is static and shared, created on first use with anti-aliasing and
                // bitmap filtering.
                if (HighlightRenderer.paint == null) {
                    HighlightRenderer.paint = new Paint();
                    HighlightRenderer.paint.setAntiAlias(true);
                    HighlightRenderer.paint.setFilterBitmap(true);
                }
                HighlightRenderer.draw(canvas, drawingRect);
            }
        }
        super.draw(canvas);
    }

    /**
     * Without animation this replaces all children with fresh items from the adapter. With
     * animation it diffs the old children against the adapter by item id: each new position gets a
     * fresh item, old views that must stay on screen become ItemSnapshot entries, and a
     * PendingAnimation describes each change. Example: old ids [A, B], new ids [B, C]. At k = 0, B
     * is found at old index 1, which goes into set, and A in slot 0 is queued to disappear; at k =
     * 1, C is new and slot 1 was freed by B's move, so C is queued to appear.
     */
    public final void rebuild() {
        if (!this.isAnimationEnabled()) {
            this.removeAllViewsInLayout();
            for (int itemCount = this.adapter.getCount(), i = 0; i < itemCount; ++i) {
                final ToolBarItem itemObject = this.adapter.createItem(i, this);
                itemObject.key = this.adapter.getItemKey(i);
                this.attachItem(itemObject, i);
                this.bindItemListeners(itemObject, i);
            }
            return;
        }
        // State left from a previous run is discarded before the new diff is built.
        this.itemSnapshots.clear();
        this.pendingAnimations.clear();
        this.hiddenViews.clear();
        // The old items are read from their LayoutParams before all views are detached, since that
        // is the only link from a child to its id and key.
        final int childCount = this.getChildCount();
        final ToolBarItem[] array = new ToolBarItem[childCount];
        for (int j = 0; j < childCount; ++j) {
            array[j] = ((LayoutParams)this.getChildAt(j).getLayoutParams()).item;
        }
        this.removeAllViewsInLayout();
        int count = this.adapter.getCount();
        final HashSet<Integer> set = new HashSet<Integer>();
        for (int k = 0; k < count; ++k) {
            final int itemId = this.adapter.getItemId(k);
            // Subtracting one maps the position-plus-one result back to an index, giving -1 when
            // the id is absent.
            final int index = this.findIndexById(childCount, array, itemId) - 1;
            ToolBarItem item;
            if (index >= 0 && index < childCount) {
                final ToolBarItem itemObject2 = array[index];
                final View view = itemObject2.view;
                // An item that kept its position keeps its old view on screen through a snapshot.
                if (k == index) {
                    this.itemSnapshots.put(k, new ItemSnapshot(itemObject2));
                }
                item = this.adapter.createItem(k, this);
                item.key = this.adapter.getItemKey(k);
                // Moved toward the front: its old slot is remembered so that slot later shows an
                // appearing item instead of a replace or a disappear.
                if (index > k) {
                    set.add(index);
                }
                else if (index < k) {
                    final ArrayList<PendingAnimation> pendingAnimations = this.pendingAnimations;
                    final int indexByViewIndex = this.findIndexByViewIndex(pendingAnimations, index);
                    if (indexByViewIndex != -1) {
                        final PendingAnimation pendingAnimation = pendingAnimations.get(indexByViewIndex);
                        if (pendingAnimation.type == 2) {
                            pendingAnimation.type = 0;
                            pendingAnimation.fromView = null;
                        }
                        else {
                            if (pendingAnimation.type == 1) {
                                pendingAnimations.remove(pendingAnimation);
                            }
                        }
                    }
                }
                // the old view has been laid out when it has a non-empty horizontal and vertical extent
                final boolean laidOut = !(view.getLeft() == 0 && view.getRight() == 0 || view.getTop() == 0 && view.getBottom() == 0);
                final IdentityData itemIdentity = this.adapter.getIdentity(k);
                // The item counts as changed when its stored identity differs from the adapter's,
                // or when a previous identity is set and differs; equal identities with no
                // previous one count as unchanged.
                final boolean equals = itemObject2.identity.equals(itemIdentity);
                final boolean b6 = itemObject2.previousIdentity != null && !itemObject2.previousIdentity.equals(itemIdentity);
                final boolean b = !equals || b6;
                final View view2 = item.view;
                // A laid-out old view gets a move entry (5 if changed, 3 if not) starting at its
                // old top-left; toPoint starts as a copy and onLayout overwrites it with the new
                // view's position. A view never laid out gets a replace only when the item
                // changed.
                if (laidOut) {
                    final PendingAnimation pendingAnimation2 = new PendingAnimation();
                    if (b) {
                        pendingAnimation2.type = 5;
                    }
                    else {
                        pendingAnimation2.type = 3;
                    }
                    pendingAnimation2.index = k;
                    pendingAnimation2.view = view2;
                    pendingAnimation2.fromView = view;
                    final int left = view.getLeft();
                    final int top = view.getTop();
                    pendingAnimation2.fromPoint = new Point(left, top);
                    pendingAnimation2.toPoint = new Point(left, top);
                    this.pendingAnimations.add(pendingAnimation2);
                }
                else if (b) {
                    final PendingAnimation pendingAnimation2 = new PendingAnimation();
                    pendingAnimation2.type = 2;
                    pendingAnimation2.index = k;
                    pendingAnimation2.view = view2;
                    pendingAnimation2.fromView = view;
                    final int left2 = view.getLeft();
                    final int top2 = view.getTop();
                    pendingAnimation2.fromPoint = new Point(left2, top2);
                    pendingAnimation2.toPoint = new Point(left2, top2);
                    this.pendingAnimations.add(pendingAnimation2);
                }
                // New views stay hidden while the transition runs; showHiddenViews, called from
                // clearItems, restores them.
                if (this.isAnimationEnabled()) {
                    view2.setVisibility(INVISIBLE);
                    this.hiddenViews.add(view2);
                }
                // When the item came from another slot, the old item that occupied slot k is
                // snapshotted and queued to disappear.
                if (k != index && k < childCount) {
                    final ToolBarItem newObj = array[k];
                    this.itemSnapshots.put(k, new ItemSnapshot(newObj));
                    final PendingAnimation pendingAnimation3 = new PendingAnimation();
                    pendingAnimation3.type = 1;
                    pendingAnimation3.index = k;
                    pendingAnimation3.view = newObj.view;
                    this.pendingAnimations.add(pendingAnimation3);
                }
            } else if (k < childCount) {
                final ToolBarItem newObj2 = array[k];
                final View view4 = newObj2.view;
                item = this.adapter.createItem(k, this);
                item.key = this.adapter.getItemKey(k);
                this.itemSnapshots.put(k, new ItemSnapshot(newObj2));
                final boolean removed = set.remove(k);
                final View view5 = item.view;
                // Slot k was freed by an item that moved to the front, so the new item simply
                // appears; otherwise a laid-out old view is replaced.
                if (removed) {
                    final PendingAnimation pendingAnimation5 = new PendingAnimation();
                    pendingAnimation5.type = 0;
                    pendingAnimation5.index = k;
                    pendingAnimation5.view = view5;
                    this.pendingAnimations.add(pendingAnimation5);
                }
                else if ((view4.getLeft() != 0 || view4.getRight() != 0) && (view4.getTop() != 0 || view4.getBottom() != 0)) {
                    final PendingAnimation pendingAnimation5 = new PendingAnimation();
                    pendingAnimation5.type = 2;
                    pendingAnimation5.index = k;
                    pendingAnimation5.view = view5;
                    pendingAnimation5.fromView = view4;
                    final int left = view4.getLeft();
                    final int top = view4.getTop();
                    pendingAnimation5.fromPoint = new Point(left, top);
                    pendingAnimation5.toPoint = new Point(left, top);
                    this.pendingAnimations.add(pendingAnimation5);
                }
                if (this.isAnimationEnabled()) {
                    view5.setVisibility(INVISIBLE);
                    this.hiddenViews.add(view5);
                }
            } else {
                item = this.adapter.createItem(k, this);
                item.key = this.adapter.getItemKey(k);
                final PendingAnimation pendingAnimation4 = new PendingAnimation();
                pendingAnimation4.type = 0;
                pendingAnimation4.index = k;
                final View view3 = item.view;
                pendingAnimation4.view = view3;
                if (this.isAnimationEnabled()) {
                    view3.setVisibility(INVISIBLE);
                    this.hiddenViews.add(view3);
                }
                this.pendingAnimations.add(pendingAnimation4);
            }
            // Each new item is attached at its position before the snapshots are appended, so new
            // views occupy indexes 0 to count - 1.
            this.attachItem(item, k);
            this.bindItemListeners(item, k);
        }
        // Old slots past the new count are snapshotted and queued to disappear unless their item
        // moved to an earlier position; count is reused as the loop variable.
        for (; count < childCount; ++count) {
            final ToolBarItem toolBarItem = array[count];
            this.itemSnapshots.put(count, new ItemSnapshot(toolBarItem));
            if (!set.remove(count)) {
                final PendingAnimation pendingAnimation6 = new PendingAnimation();
                pendingAnimation6.type = 1;
                pendingAnimation6.index = count;
                pendingAnimation6.view = toolBarItem.view;
                this.pendingAnimations.add(pendingAnimation6);
            }
        }
        // Snapshot views are appended after the new children in ascending key order of the
        // SparseArray, so they stay attached and drawn until clearItems removes them.
        final int childCount2 = this.getChildCount();
        for (int size = this.itemSnapshots.size(), n5 = 0; n5 < size; ++n5) {
            final ToolBarItem item2 = this.itemSnapshots.valueAt(n5).item;
            this.attachItem(item2, n5 + childCount2);
        }
    }

    // returns the position plus one, or 0 when no item has the id
    private int findIndexById(final int n, final ToolBarItem[] array, final int n2) {
        for (int i = 0; i < n; ++i) {
            if (array[i].getId() == n2) {
                return i + 1;
            }
        }
        return 0;
    }

    /**
     * Returns the list position of the first entry queued at index n, or -1; the caller only
     * revises that first entry.
     */
    private int findIndexByViewIndex(final ArrayList<PendingAnimation> list, final int n) {
        final int size = list.size();
        for (int i = 0; i < size; ++i) {
            if (list.get(i).index == n) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Rebuilds the children without animation, reusing old items whose key matches an adapter key.
     * A reused item gets the adapter's current identity and is rebound; each match is removed from
     * the list, so two positions with the same key reuse two different old items in order. Old
     * items left unmatched are not re-attached.
     */
    public final void refreshItems() {
        final int childCount = this.getChildCount();
        final LinkedList<ToolBarItem> list = new LinkedList<>();
        for (int i = 0; i < childCount; ++i) {
            list.add(((LayoutParams)this.getChildAt(i).getLayoutParams()).item);
        }
        this.removeAllViewsInLayout();
        for (int count = this.adapter.getCount(), j = 0; j < count; ++j) {
            final int itemKey = this.adapter.getItemKey(j);
            final int index = this.findIndexByKey(itemKey, list);
            ToolBarItem obj;
            if (index > -1) {
                obj = list.remove(index);
                obj.identity = this.adapter.getIdentity(j);
                obj.rebind();
            }
            else {
                obj = this.adapter.createItem(j, this);
                obj.key = this.adapter.getItemKey(j);
            }
            this.attachItem(obj, j);
            this.bindItemListeners(obj, j);
        }
    }

    /**
     * Linear search by key; -1 when no item has it.
     */
    private int findIndexByKey(final int n, final List<ToolBarItem> list) {
        final int size = list.size();
        for (int i = 0; i < size; ++i) {
            if (n == list.get(i).key) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the first child item with the given id, or null. During an animated rebuild the
     * appended snapshot items are children too, so they are searched after the new ones.
     */
    public final ToolBarItem findItemById(final int n) {
        final int childCount = this.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            final ToolBarItem item = ((LayoutParams)this.getChildAt(i).getLayoutParams()).item;
            if (item.getId() == n) {
                return item;
            }
        }
        return null;
    }

    @Override
    public final ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(-2, -2);
    }

    /**
     * getChildAt gives null for an index outside the children, and that null is passed on.
     */
    public final ToolBarItem getItemAt(final int n) {
        final View child = this.getChildAt(n);
        if (child == null) {
            return null;
        }
        return ((LayoutParams)child.getLayoutParams()).item;
    }

    public final ToolBarAdapter getAdapter() {
        return adapter;
    }

    /**
     * Counts adapter entries, not children: while snapshots are attached the child count can be
     * larger.
     */
    public final int getItemCount() {
        return this.adapter.getCount();
    }

    public final ToolBarListener getListenerField() {
        return listener;
    }

    /**
     * The listener hears onHideStart before either path. With animation the pop-down animation is
     * loaded once and reused; fill-after keeps its final frame until onAnimationEnd hides the
     * view. Without animation any running animation is cleared and the view is hidden at once.
     */
    public final void hide(final boolean b) {
        if (this.listener != null) {
            this.listener.onHideStart();
        }
        if (b) {
            if (this.popDownAnimation == null) {
                this.popDownAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.toolbar_popdown);
                this.popDownAnimation.setFillAfter(true);
                this.popDownAnimation.setAnimationListener(this);
            }
            this.startAnimation(this.popDownAnimation);
        }
        else {
            this.clearAnimation();
            this.setVisibility(INVISIBLE);
        }
    }

    /**
     * Hides the outgoing view of queued animations that moved, so the old view is not drawn
     * underneath the animated copy.
     */
    public final void hideAnimatingViews() {
        // moved is only set by onLayout, so before the first layout after rebuild this hides
        // nothing.
        final ArrayList<PendingAnimation> pendingList = this.pendingAnimations;
        if (!pendingList.isEmpty()) {
            for (final PendingAnimation pendingAnimation : pendingList) {
                if (!pendingAnimation.moved) {
                    continue;
                }
                pendingAnimation.fromView.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    public final void measureChild(final View view, final int n, final int n2) {
        super.measureChild(view, n, n2);
    }

    @Override
    public final void measureChildWithMargins(final View view, final int n, final int n2, final int n3, final int n4) {
        super.measureChildWithMargins(view, n, n2, n3, n4);
    }

    @Override
    public final void measureChildren(final int n, final int n2) {
        super.measureChildren(n, n2);
    }

    /**
     * Animations need both an animator and the flag; without an animator rebuild takes the plain
     * path.
     */
    public final boolean isAnimationEnabled() {
        return this.animator != null && this.animationsEnabled;
    }

    /**
     * While an animation is attached the answer is whether it is the pop-up one, so a tool bar in
     * mid pop-down already counts as not showing.
     */
    public final boolean isShowing() {
        if (this.getAnimation() != null) {
            return this.getAnimation() == this.popUpAnimation;
        }
        return this.getVisibility() == VISIBLE;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        // Clearing first removes the filled-after transform before the final visibility is set.
        this.clearAnimation();
        if (animation == null) {
            return;
        }
        if (animation == this.popDownAnimation) {
            this.setVisibility(INVISIBLE);
        }
        else if (animation == this.popUpAnimation) {
            this.setVisibility(VISIBLE);
            if (this.listener != null) {
                this.listener.onShown();
            }
        }
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
        // Making the view visible at the start lets the pop-up be seen; a pop-down leaves
        // visibility alone until its end.
        if (animation != null && animation == this.popUpAnimation) {
            this.setVisibility(VISIBLE);
        }
    }

    /**
     * A highlight animation still running when the view is attached is cancelled, and its progress
     * and alpha are reset to 0 and 0.52 with a redraw after each.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        final HighlightDrawer highlight = this.highlight;
        if (highlight != null) {
            final AnimatorSet animatorSet = highlight.animatorSet;
            if (animatorSet != null && animatorSet.isRunning()) {
                animatorSet.cancel();
                highlight.progress = 0.0f;
                highlight.view.invalidate();
                highlight.alpha = 0.52f;
                highlight.view.invalidate();
            }
        }
    }

    @Override
    public final void onLayout(final boolean b, final int n, final int n2, final int n3, final int n4) {
        // The helper places the current children; snapshot views are then put back at the bounds
        // they had before rebuild, overriding where the helper put them.
        this.layoutHelper.layout(n, n2, n3, n4);
        int i = 0;
        for (int size = this.itemSnapshots.size(); i < size; ++i) {
            final ItemSnapshot itemSnapshot = this.itemSnapshots.valueAt(i);
            itemSnapshot.item.view.layout(itemSnapshot.left, itemSnapshot.top, itemSnapshot.right, itemSnapshot.bottom);
        }
        if (!this.isAnimationEnabled()) {
            return;
        }
        // Only after layout is it known where each new view landed.
        final ArrayList<PendingAnimation> pendingList = this.pendingAnimations;
        if (pendingList.isEmpty()) {
            return;
        }
        for (final PendingAnimation pendingAnimation : pendingList) {
            switch (pendingAnimation.type) {
                case 2:
                case 3:
                case 5: {
                    final View view = pendingAnimation.view;
                    final int left = view.getLeft();
                    final int top = view.getTop();
                    // For replace and move entries the target becomes the new view's laid-out
                    // top-left. A move counts as moved when that point differs from the old one or
                    // the width changed; an item that stayed at (120, 0) but grew from 80 to 96
                    // pixels wide is still moved.
                    pendingAnimation.toPoint.set(left, top);
                    if (pendingAnimation.type == 3 || pendingAnimation.type == 5) {
                        pendingAnimation.moved = (!pendingAnimation.fromPoint.equals(pendingAnimation.toPoint) || pendingAnimation.fromView.getWidth() != pendingAnimation.view.getWidth());
                        break;
                    }
                    break;
                }
            }
            // Every entry, whatever its type, is marked as laid out; applyAnimationProgress waits
            // on this for type 5.
            pendingAnimation.laidOut = true;
        }
    }

    @Override
    public final void onMeasure(final int n, final int n2) {
        // Measuring is delegated to the helper, so setLayoutHelper must run before the first
        // measure pass.
        this.layoutHelper.measure(n, n2);
    }

    /**
     * Each child item refreshes itself, the highlight drawable is reloaded from the theme and the
     * background is reapplied from backgroundKey. The highlight's width and height are only
     * updated when the drawable resolves, so a missing drawable keeps the previous size.
     */
    public final void updateTheme() {
        for (int childCount = this.getChildCount(), i = 0; i < childCount; ++i) {
            ((LayoutParams)this.getChildAt(i).getLayoutParams()).item.refresh();
        }
        if (this.highlight != null) {
            final HighlightDrawer highlight = this.highlight;
            final String resolve = theme.ThemeResolver.resolve("toobar_highlight");
            highlight.drawable = theme.ColorResolver.getDrawable(resolve);
            final Drawable drawable = highlight.drawable;
            if (drawable != null) {
                highlight.width = drawable.getIntrinsicWidth();
                highlight.height = highlight.drawable.getIntrinsicHeight();
            }
        }
        if (this.backgroundKey != null) {
            this.setBackgroundDrawable(theme.ColorResolver.getDrawable(this.backgroundKey));
        }
        else {
            this.setBackgroundDrawable(null);
        }
    }

    /**
     * Ends an animated rebuild: new views become visible, snapshot views are removed from the
     * children, all per-run state is emptied and a redraw is requested. removeViewInLayout avoids
     * a new layout request.
     */
    public final void clearItems() {
        this.showHiddenViews();
        for (int i = this.itemSnapshots.size() - 1; i >= 0; --i) {
            final View view = this.itemSnapshots.valueAt(i).item.view;
            this.removeViewInLayout(view);
        }
        this.itemSnapshots.clear();
        this.pendingAnimations.clear();
        this.hiddenViews.clear();
        this.invalidate();
    }

    /**
     * The adapter gets a back reference to this tool bar before the first rebuild; setAnimator
     * must already have run for that rebuild to be animated.
     */
    public final void setAdapter(final AnimatorHost adapter) {
        this.adapter = adapter;
        adapter.host = this;
        this.rebuild();
    }

    /**
     * A repeated value returns early; otherwise only the field changes.
     */
    public final void setEnabledFlag(final boolean enabledFlag) {
        if (enabledFlag == this.enabledFlag) {
            return;
        }
        this.enabledFlag = enabledFlag;
    }

    /**
     * The position n is captured at bind time, so a click reports the position the item had when
     * bound, along with its id and current identity. A long click with no listener returns false,
     * leaving the event unconsumed.
     */
    public final void bindItemListeners(final ToolBarItem toolBarItem, final int n) {
        final View view = toolBarItem.view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (ToolBar.getListener(ToolBar.this) != null) {
                    final ToolBarListener listener = ToolBar.getListener(ToolBar.this);
                    final int id = toolBarItem.getId();
                    final Object identity = toolBarItem.identity;
                    listener.onItemClick(n, id, identity);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(final View view) {
                if (ToolBar.getListener(ToolBar.this) != null) {
                    return ToolBar.getListener(ToolBar.this).onItemLongClick(toolBarItem.getId());
                }
                return false;
            }
        });
    }

    public final void setAnimator(final AnimatorFactory animator) {
        this.animator = animator;
    }

    /**
     * The helper gets a back reference to this tool bar; it must be set before measure or layout,
     * which call it without a null check.
     */
    public final void setLayoutHelper(final ToolBarLayoutHelper layoutHelper) {
        this.layoutHelper = layoutHelper;
        this.layoutHelper.host = this;
    }

    public final void setListener(final ToolBarListener listener) {
        this.listener = listener;
    }

    /**
     * Sets each queued view's properties for progress n, where 0 is the start and 1 the end of the
     * transition. It returns at once unless animations are enabled and animationActive is set. The
     * first call after needsStart is set posts one AnimationStarter and clears the flag so later
     * calls do not post again.
     */
    public final void applyAnimationProgress(final float n) {
        if (!this.isAnimationEnabled()) {
            return;
        }
        if (!this.animationActive) {
            return;
        }
        if (this.needsStart) {
            this.needsStart = false;
            this.post(new AnimationStarter(this));
        }
        for (final PendingAnimation pendingAnimation : this.pendingAnimations) {
            switch (pendingAnimation.type) {
                default: {
                    continue;
                }
                // Type 5 waits for onLayout, since until then moved and toPoint are not known.
                case 5: {
                    if (!pendingAnimation.laidOut) {
                        continue;
                    }
                    if (pendingAnimation.moved) {
                        this.animator.applyMove(pendingAnimation.fromView, pendingAnimation.view, n, pendingAnimation.fromPoint, pendingAnimation.toPoint);
                        continue;
                    }
                    this.animator.applyProgress(pendingAnimation.fromView, pendingAnimation.view, n);
                    continue;
                }
                // Disappear runs appear backwards: at n = 0.25 scale and alpha are 0.75.
                case 1: {
                    final View view = pendingAnimation.view;
                    final float remaining = 1.0F - n;
                    view.setScaleX(remaining);
                    view.setScaleY(remaining);
                    view.setAlpha(remaining);
                    continue;
                }
                case 0: {
                    final View view = pendingAnimation.view;
                    view.setScaleX(n);
                    view.setScaleY(n);
                    view.setAlpha(n);
                    continue;
                }
                case 3: {
                    if (pendingAnimation.moved) {
                        this.animator.applyMove(pendingAnimation.fromView, pendingAnimation.view, n, pendingAnimation.fromPoint, pendingAnimation.toPoint);
                        continue;
                    }
                    continue;
                }
                case 2: {
                    this.animator.applyProgress(pendingAnimation.fromView, pendingAnimation.view, n);
                    continue;
                }
                // The outgoing view shrinks from 1 to 0.8 and fades out while the incoming one
                // grows from 0.8 to 1 and fades in; at n = 0.5 both have scale 0.9 and alpha 0.5.
                // Either view may be null.
                case 4: {
                    final View fromView = pendingAnimation.fromView;
                    final View view = pendingAnimation.view;
                    final float scaleDelta = 0.19999999F * n;
                    if (fromView != null) {
                        fromView.setAlpha(1.0F - n);
                        final float scale = 1.0F - scaleDelta;
                        fromView.setScaleX(scale);
                        fromView.setScaleY(scale);
                    }
                    if (view != null) {
                        view.setAlpha(n);
                        final float scale = scaleDelta + 0.8F;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                    continue;
                }
            }
        }
    }

    /**
     * Changing the key reloads the background at once; null removes it.
     */
    public final void setBackgroundKey(final String backgroundKey) {
        this.backgroundKey = backgroundKey;
        if (this.backgroundKey != null) {
            this.setBackgroundDrawable(theme.ColorResolver.getDrawable(this.backgroundKey));
        }
        else {
            this.setBackgroundDrawable(null);
        }
    }

    /**
     * A running pop-down is cancelled and cleared first so it cannot reach its end after this call
     * and hide the tool bar. The animated path calls onShown from onAnimationEnd; the immediate
     * path makes the view visible and calls onShown at once.
     */
    public final void show(final boolean b) {
        if (this.getAnimation() != null && this.popDownAnimation != null && this.getAnimation() == this.popDownAnimation) {
            this.popDownAnimation.cancel();
            this.clearAnimation();
        }
        if (b) {
            if (this.popUpAnimation == null) {
                this.popUpAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.toolbar_popup);
                this.popUpAnimation.setFillAfter(true);
                this.popUpAnimation.setAnimationListener(this);
            }
            this.startAnimation(this.popUpAnimation);
        }
        else {
            this.clearAnimation();
            this.setVisibility(VISIBLE);
            if (this.listener != null) {
                this.listener.onShown();
            }
        }
    }

    /**
     * Callbacks for item clicks and for show and hide; onItemClick gets the position bound to the
     * item, its id and its identity.
     */
    public interface ToolBarListener
    {
        <T> void onItemClick(final int p0, final int p1, final T p2);

        boolean onItemLongClick(final int p0);

        void onHideStart();

        void onShown();
    }

    /**
     * Each child's params hold the ToolBarItem that owns the view, set by attachItem and read by
     * every lookup that maps a child to its item.
     */
    public static class LayoutParams extends MarginLayoutParams
    {
        ToolBarItem item;

        public LayoutParams(final int n, final int n2) {
            super(n, n2);
        }

        public LayoutParams(final Context context, final AttributeSet set) {
            super(context, set);
        }
    }

    /**
     * Keeps an old item with the bounds its view had when captured, so onLayout can hold the view
     * in place while the new children are laid out.
     */
    public static final class ItemSnapshot
    {
        ToolBarItem item;
        public final int left;
        public final int top;
        public final int right;
        public final int bottom;

        public ItemSnapshot(final ToolBarItem item) {
            this.item = item;
            this.left = item.view.getLeft();
            final View view = item.view;
            this.top = view.getTop();
            this.right = view.getRight();
            this.bottom = view.getBottom();
        }
    }

    // type: 0 appear, 1 disappear, 2 replace, 3 move, 4 replace where either view may be absent,
    // 5 move when the position changed, otherwise replace
    public static final class PendingAnimation
    {
        public int type;
        /**
         * Position in the new list the entry belongs to; findIndexByViewIndex searches by it.
         */
        public int index;
        public View view;
        public View fromView;
        /**
         * Old top-left of fromView; toPoint starts equal and is set to the new view's position in
         * onLayout.
         */
        public Point fromPoint;
        public Point toPoint;
        /**
         * Set by onLayout for types 3 and 5 only, while laidOut is set there for every entry.
         */
        public boolean moved;
        public boolean laidOut;
    }
}
