/*
 * Turns a grid into an editor for picking and ordering items, where the SelectionAdapter sorts
 * positions into selected, unselected and fixed groups. Clicks and long-held drags go through the
 * adapter's select, unselect and move calls, then report to the ActionCallbackImpl. Each change
 * adds a one-shot pre-draw listener, which waits for the new layout and then animates the affected
 * views from their old slots, using AnimatorFactory and playAll. The drag state (dragItemId,
 * dragRect, dragDrawable, otherIds) lives in fields shared by onTouchEvent, dispatchDraw and
 * getChildDrawingOrder. The animating and shifting flags feed updateEnabled, which blocks touch
 * input while they are set.
 */
package com.uc.ark.base.ui.widget.dragview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.LinkedList;

import com.uc.base.image.BitmapCreator;

import td.ActionCallback;
import td.AnimatorFactory;
import td.DropAnimatorListener;
import td.ItemType;
import td.MoveEndListener;
import td.SelectionAdapter;
import td.ShiftEndListener;
import td.ShiftUpdateListener;
import td.UnselectUpdateListener;

import wi.ActionCallbackImpl;
import wi.SelectionIndicator;

public class SelectionsManageView extends GridView {

    public final boolean reorderable = true;
    /**
     * Set by animation listeners outside this class; updateEnabled reads it together with
     * shifting.
     */
    public boolean animating;
    private IndicatorHost indicator;

    /**
     * columns mirrors setNumColumns, and the position arithmetic throughout divides by it, so it
     * must be set before items scroll or animate. rowHeight and secondRowHeight record the heights
     * of the first row and of the row at getSelectedEnd, since those rows can differ from the
     * regular item height.
     */
    public int columns, rowHeight, secondRowHeight, scrollOffset;

    /**
     * Adapter id of the item being dragged or last clicked; ids are used instead of positions so
     * the view can be found again after the adapter reorders.
     */
    public long dragItemId;
    /**
     * originRect is the item's bounds when the drag began; dragRect is that rectangle moved by the
     * finger's offset from the down point.
     */
    public Rect originRect, dragRect;
    public BitmapDrawable dragDrawable;
    public View dragView;
    public boolean dragging,
            shifting;
    /**
     * downX and downY are kept even when the view is disabled, because the drag start uses
     * pointToPosition on the down point, not on the current point.
     */
    public int downX, downY, moveX, moveY;

    public final int dragScrollStep;

    /**
     * Raw list holding Long ids of the visible items other than the dragged one; these are the
     * candidate drop targets.
     */
    public final ArrayList otherIds = new ArrayList();
    public RelativeLayout headerView;
    public FrameLayout footerView;

    public final float scaleFactor = 1f;
    /**
     * Vertical offset added to the footer's draw position; it is a float so shift animations can
     * move the footer smoothly between rows.
     */
    public float selectedOffset;

    private ActionCallback actionCallback;
    private TouchEventDelegate defaultDelegate = new DefaultDelegate();
    private TouchEventDelegate editDelegate = new EditDelegate();
    /**
     * Starts in the default delegate; setEditMode swaps it, and isEditMode checks its type.
     */
    private TouchEventDelegate delegate = defaultDelegate;

    public SelectionsManageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Lets getChildDrawingOrder put the dragged item's child on top of its neighbours.
        setChildrenDrawingOrderEnabled(true);
        setVerticalScrollBarEnabled(false);
        final float density = context.getResources().getDisplayMetrics().density;
        // Converts 4dp to pixels with rounding, e.g. a density of 2.0 gives 8 px and a density of
        // 1.5 gives 6.5, truncated to 6 px; this is the auto-scroll step per move event.
        dragScrollStep = (int) (4 * density + 0.5f);

        // Installed through super because this class overrides setOnItemClickListener as a no-op,
        // so nothing else can replace this listener.
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ItemType type = ((SelectionAdapter) getAdapter()).getType(position);
                switch (type) {
                    case SELECTED:
                        // The id is stored before the adapter changes, so later lookups still find
                        // the same item after it moves.
                        dragItemId = getItemIdAt(position);
                        delegate.handleClick(position);
                        break;
                    case UNSELECTED:
                        dragItemId = getItemIdAt(position);
                        ((SelectionAdapter) getAdapter()).unselect(position);

                        if (null != actionCallback) {
                            ((ActionCallbackImpl) actionCallback).onOrderChanged();
                        }

                        // The animation cannot run until the grid has laid out the new order, so
                        // it waits for the next pre-draw.
                        getViewTreeObserver().addOnPreDrawListener(new UnselectHelper().new UnselectPreDraw(position));

                        break;
                    // A fixed item only reports a click, with its position counted from after the
                    // header positions, and it does not change any selection.
                    case FIXED:
                        if (null != actionCallback) {
                            ((ActionCallbackImpl) actionCallback).onFixedItemClick(position - ((SelectionAdapter) getAdapter()).getHeaderCount());
                        }
                    default:
                        break;
                }
            }
        });

        setOnScrollListener(new OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                View c = getChildAt(0);

                if (null == c) {
                    return;
                }

                // Builds the pixel distance scrolled from the top by adding rows of different
                // heights. Example: columns 4, rowHeight 200, item height 100, firstVisibleItem 8
                // below getSelectedEnd gives 200 + (8/4 - 1)*100 = 300.
                if (firstVisibleItem == 0) {
                    scrollOffset = 0;
                    rowHeight = getChildAt(0).getHeight();
                } else if (firstVisibleItem < ((SelectionAdapter) getAdapter()).getSelectedEnd()) {
                    getItemHeight();
                    scrollOffset = rowHeight + (firstVisibleItem / columns - 1) * getItemHeight();
                } else if (firstVisibleItem == ((SelectionAdapter) getAdapter())
                        .getSelectedEnd()) {
                    // The first row at getSelectedEnd is measured once it scrolls to the top, so
                    // later rows can add its height.
                    secondRowHeight = getChildAt(0).getHeight();
                    scrollOffset = rowHeight + (firstVisibleItem / columns - 1) * getItemHeight();
                } else {
                    // Past that row, both special rows are counted and the remaining rows, two
                    // fewer, use the regular item height.
                    scrollOffset = rowHeight + secondRowHeight + (firstVisibleItem / columns - 2) * getItemHeight();
                }

                if (null != indicator) {
                    // The indicator is moved by the top edge of the first child minus the computed
                    // scroll, so it tracks the content.
                    int offset = c.getTop() - scrollOffset;
                    int row = firstVisibleItem / columns;
                    ((SelectionIndicator) indicator).offsetY = offset;
                }
            }
        });
    }

    public static void updateEnabled(SelectionsManageView view) {
        // Touch is turned off while any reorder animation or shift runs, so a new gesture cannot
        // start during it.
        view.setEnabled(!view.animating && !view.shifting);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // The dragged snapshot is drawn after the children, so it floats above the grid.
        if (dragDrawable != null)
            dragDrawable.draw(canvas);

        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        // The header is not a child view; it is measured and drawn by hand at the first child's
        // top, and only while position 0 is on screen, so it scrolls with the first row.
        if (null != headerView && headerView.getVisibility() == View.VISIBLE && getFirstVisiblePosition() == 0) {
            View firstItem = getChildAt(0);
            headerView.measure(widthMeasureSpec, heightMeasureSpec);
            headerView.layout(getLeft(), 0, getRight(), getBottom());

            canvas.save();
            canvas.translate(0, firstItem != null ? firstItem.getTop() : 0);

            headerView.draw(canvas);
            canvas.restore();
        }

        if (null != footerView && footerView.getVisibility() == View.VISIBLE) {

            // The footer is anchored to the row just above the first unselected position, e.g.
            // with getUnselectedStart 12 and 4 columns, to position 8's top plus selectedOffset.
            int pos = ((SelectionAdapter) getAdapter()).getUnselectedStart() - columns;

            if (pos >= getFirstVisiblePosition() && pos <= getLastVisiblePosition()) {

                int dragItemTop = getChildAt(pos - getFirstVisiblePosition()).getTop();

                float top = dragItemTop + selectedOffset;
                canvas.save();
                canvas.translate(0, top);
                footerView.measure(widthMeasureSpec, heightMeasureSpec);
                footerView.layout(getLeft(), getTop(), getRight(), getBottom());

                footerView.draw(canvas);
                canvas.restore();
            }
        }
    }

    // Draws the child of the dragged item last.
    @Override
    public final int getChildDrawingOrder(int childCount, int i) {
        // Finds the visible index of the dragged item. If it is on screen, that index is returned
        // for the last slot and every later index moves up by one. Example: 5 children with
        // dragIndex 1 give the order 0, 2, 3, 4, 1.
        View dragItem = findViewForItemId(dragItemId);
        int dragIndex = (dragItem == null ? -1 : getPositionForView(dragItem)) - getFirstVisiblePosition();
        if (dragIndex >= 0) {
            if (i == childCount - 1) {
                return dragIndex;
            }
            return dragIndex <= i ? i + 1 : i;
        }
        return super.getChildDrawingOrder(childCount, i);
    }

    public final boolean isEditMode() {
        return delegate instanceof EditDelegate;
    }

    public void setEditMode(boolean editMode) {
        delegate = editMode ? editDelegate : defaultDelegate;
    }

    public final void setIndicator(SelectionIndicator indicator) {
        this.indicator = indicator;
    }

    public final void setActionCallback(ActionCallbackImpl actionCallback) {
        this.actionCallback = actionCallback;
    }

    @Override
    @Deprecated
    public final void setOnItemClickListener(OnItemClickListener l) {
    }

    @Override
    public final void setAdapter(ListAdapter adapter) {
        ((SelectionAdapter) adapter).attach(this);
        super.setAdapter(adapter);
    }

    @Override
    public final void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        columns = numColumns;
    }

    @Override
    public final int getHorizontalSpacing() {
        return 0;
    }

    @Override
    public final int getVerticalSpacing() {
        return 0;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // Down records the start point. Move may begin a drag or carry one on. Up or cancel ends
        // the drag and animates the item back into its slot.
        int action = ev.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();

                if (!isEnabled()) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = (int) ev.getX();
                moveY = (int) ev.getY();

                // Moves within 150 ms of the down event are ignored, so quick taps and flicks do
                // not start a drag.
                if (ev.getEventTime() - ev.getDownTime() < 150) {
                    break;
                }

                // A drag starts only in edit mode, while enabled and not already dragging, and
                // only on a selected item under the down point.
                if (!dragging && delegate instanceof EditDelegate && isEnabled()) {
                    int deltaX = Math.abs(moveX - downX);
                    int deltaY = Math.abs(moveY - downY);
                    int distance = deltaX + deltaY;

                    if (distance > 0) {
                        int pos = pointToPosition(downX, downY);

                        ItemType type = ((SelectionAdapter) getAdapter()).getType(pos);

                        if (type == ItemType.SELECTED) {
                            dragView = getChildAt(pos - getFirstVisiblePosition());
                            dragItemId = getItemIdAt(pos);

                            View item = dragView;
                            int w = item.getWidth();
                            int h = item.getHeight();
                            int top = item.getTop();
                            int left = item.getLeft();
                            // Snapshots the item into a bitmap and then hides the real view, so
                            // the user drags the picture while the grid keeps the slot.
                            Bitmap b = BitmapCreator.createBitmap(item.getWidth(), item.getHeight(), Bitmap.Config.ARGB_8888);
                            Canvas c = new Canvas(b);
                            item.draw(c);
                            BitmapDrawable drawable = new BitmapDrawable(getResources(), b);

                            originRect = new Rect(left, top, left + (int) (w * scaleFactor), top + (int) (h * scaleFactor));
                            dragRect = new Rect(originRect);
                            drawable.setBounds(dragRect);
                            this.dragDrawable = drawable;

                            dragView.setVisibility(View.INVISIBLE);

                            dragging = true;

                            // The dragged id is left out of the drop candidates, so the item is
                            // never dropped on itself.
                            collectOtherIds(dragItemId);
                        }
                    }

                }

                if (dragging) {
                    // Moves the snapshot by the finger's total offset from the down point, keeping
                    // the grab point under the finger.
                    dragRect.offsetTo(originRect.left + moveX - downX, originRect.top
                            + moveY - downY);

                    dragDrawable.setBounds(dragRect);
                    invalidate();

                    // Looked up again on each move, because an earlier reorder may have rebound
                    // the item to a different child view.
                    dragView = findViewForItemId(dragItemId);

                    View dropView = null;
                    for (Long otherId : (ArrayList<Long>) otherIds) {
                        View aim = findViewForItemId(otherId);

                        if (aim == null)
                            continue;

                        // The first candidate whose bounds contain the snapshot's center, and
                        // whose position is still a selected one, becomes the drop target.
                        if (dragRect.centerX() < aim.getLeft() || dragRect.centerY() < aim.getTop() || dragRect.centerX() > aim
                                .getRight() || dragRect.centerY() > aim.getBottom()) {
                            continue;
                        }

                        View target = findViewForItemId(otherId);
                        if (((SelectionAdapter) this.getAdapter()).getType(target == null ? -1 : this.getPositionForView(target)) !=
                                ItemType.SELECTED) {
                            continue;
                        }

                        dropView = aim;

                        break;
                    }

                    // Moves the item in the adapter, refreshes the candidate ids for the new
                    // layout, and animates the shifted items on the next pre-draw.
                    if (dropView != null && dropView != dragView) {
                        int dragPos = getPositionForView(dragView);
                        int dropPos = this.getPositionForView(dropView);

                        ((SelectionAdapter) getAdapter()).move(dragPos, dropPos);

                        if (null != actionCallback) {
                            ((ActionCallbackImpl) actionCallback).onOrderChanged();
                        }

                        collectOtherIds(dragItemId);

                        getViewTreeObserver().addOnPreDrawListener(new DragHelper().new DragPreDraw(dragPos, dropPos));
                    }

                    //auto scroll
                    Rect dragRect = this.dragRect;

                    int offset = computeVerticalScrollOffset();
                    int height = getHeight();
                    int extent = computeVerticalScrollExtent();
                    int range = computeVerticalScrollRange();
                    int hoverViewTop = dragRect.top;
                    int hoverHeight = dragRect.height();

                    int prl = dragScrollStep;

                    // Scrolls by one step up when the snapshot touches the top edge and content
                    // lies above, or down when it reaches the bottom edge and content lies below.
                    if (hoverViewTop <= 0 && offset > 0) {
                        smoothScrollBy(-prl, 0);
                    } else if (hoverViewTop + hoverHeight >= height && (offset + extent) < range) {
                        smoothScrollBy(prl, 0);
                    }

                    // Returning without calling super keeps the grid from handling the move as its
                    // own scroll or selection.
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // The grid gets a cancel instead of the up event, so it does not fire a click.
                    ev.setAction(MotionEvent.ACTION_CANCEL);

                    // The snapshot bitmap belongs to this view alone, so it is recycled here and
                    // the reference is cleared to stop dispatchDraw from using it.
                    if (null != dragDrawable && null != dragDrawable.getBitmap()) {
                        dragDrawable.getBitmap().recycle();
                    }
                    dragDrawable = null;

                    otherIds.clear();

                    final View item = findViewForItemId(dragItemId);
                    // If the item scrolled off screen, only the last known view is shown again and
                    // there is no settle animation.
                    if (item == null) {
                        if (dragView != null)
                            dragView.setVisibility(View.VISIBLE);
                        break;
                    }
                    item.setVisibility(View.VISIBLE);

                    AnimatorSet animatorSet = new AnimatorSet();
                    final ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(item, "scaleX", scaleFactor,
                            1f);
                    final ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(item, "scaleY", scaleFactor,
                            1f);
                    // dx and dy are the distance from the snapshot's center to the item's slot
                    // center, so the item starts at the spot where it was dropped and moves home
                    // over 300 ms.
                    int dx = dragRect.centerX()
                            - (item.getLeft() + item.getRight()) / 2;
                    int dy = dragRect.centerY()
                            - (item.getTop() + item.getBottom()) / 2;
                    AnimatorSet translationAnimator = AnimatorFactory.create(item, dx, 0, dy, 0);

                    animatorSet.playTogether(scaleXAnimator, scaleYAnimator, translationAnimator);
                    animatorSet.setDuration(300);
                    animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                    animatorSet.addListener(new DropAnimatorListener(this));

                    animatorSet.start();
                }
                break;
            default:
                break;
        }

        return super.onTouchEvent(ev);
    }

    /**
     * Returns the item's translation animator from AnimatorFactory, with offsets pointing to the
     * slot one position later. Example with 4 columns: position 3 is in the last column, so its
     * offsets are -3 item widths and +1 item height, pointing to the start of the next row; other
     * positions get one item width to the right.
     */
    public final AnimatorSet createSlideAnimator(final int position) {
        long itemId = getItemIdAt(position);
        View item = findViewForItemId(itemId);

        int dx, dy;

        if ((position + 1) % columns == 0) {
            dx = -getItemWidth() * (columns - 1);
            dy = getItemHeight();
        } else {
            dx = getItemWidth();
            dy = 0;
        }

        return AnimatorFactory.create(item, dx, 0, dy, 0);
    }

    /**
     * Works like createSlideAnimator, but adds extraOffset to the vertical start and passes dx as
     * both horizontal values. For a last-column item the second vertical value becomes one item
     * height, and otherwise 0. A MoveEndListener for the position is attached.
     */
    public final AnimatorSet createMoveAnimator(final int position, int extraOffset) {
        long itemId = getItemIdAt(position);
        View item = findViewForItemId(itemId);

        int dx, dy;

        if ((position + 1) % columns == 0) {
            dx = -getItemWidth() * (columns - 1);
            dy = extraOffset + getItemHeight();
            extraOffset = getItemHeight();
        } else {
            dx = getItemWidth();
            dy = extraOffset;
            extraOffset = 0;
        }

        AnimatorSet animator = AnimatorFactory.create(item, dx, dx, dy, extraOffset);
        animator.addListener(new MoveEndListener(this, position));

        return animator;
    }

    /**
     * Every animation for one change runs together for 300 ms, and ShiftEndListener is told when
     * the whole set ends.
     */
    public final void playAll(LinkedList<Animator> animatorList) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorList);
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.addListener(new ShiftEndListener(this));
        animatorSet.start();
    }

    /**
     * Fills otherIds with the id of each visible position except the one now holding bypassedId;
     * it is called again after each move, because positions change.
     */
    public final void collectOtherIds(long bypassedId) {
        otherIds.clear();

        View v = findViewForItemId(bypassedId);
        int bypassedIdPos = v == null ? -1 : getPositionForView(v);

        for (int i = getFirstVisiblePosition(); i <= getLastVisiblePosition(); ++i) {
            if (bypassedIdPos == i)
                continue;

            otherIds.add(getItemIdAt(i));
        }
    }

    public final long getItemIdAt(int position) {
        return getAdapter().getItemId(position);
    }

    public final int getItemWidth() {
        View ref = getReferenceView();
        if (null == ref) {
            return 0;
        }
        return ref.getWidth();
    }

    /**
     * Width and height come from one on-screen item, so they are 0 when none of the reference
     * positions is visible.
     */
    public final int getItemHeight() {
        View ref = getReferenceView();
        if (null == ref) {
            return 0;
        }
        return ref.getHeight();
    }

    /**
     * Tries the first position after the headers, then getSelectedOffset, then getUnselectedStart,
     * and returns the first of these whose view is on screen, or null.
     */
    public final View getReferenceView() {
        long id = getItemIdAt(((SelectionAdapter) getAdapter()).getHeaderCount());
        View ref = findViewForItemId(id);

        if (ref == null) {
            id = getItemIdAt(((SelectionAdapter) getAdapter()).getSelectedOffset());
            ref = findViewForItemId(id);
        }

        if (ref == null) {
            id = getItemIdAt(((SelectionAdapter) getAdapter()).getUnselectedStart());
            ref = findViewForItemId(id);
        }

        return ref;
    }

    /**
     * Compares child index i with the adapter id at getFirstVisiblePosition() + i and returns the
     * child at the first matching index, or null when there is no match.
     */
    public final View findViewForItemId(long itemId) {
        ListAdapter adapter = getAdapter();

        for (int i = 0; i < getCount(); i++) {
            View v = getChildAt(i);

            long id = adapter.getItemId(getFirstVisiblePosition() + i);
            if (id == itemId) {
                return v;
            }
        }

        return null;
    }

    /**
     * Animates the items around an item that was just unselected, once the next layout pass is ready.
     */
    public final class UnselectHelper {

        public final class UnselectPreDraw implements ViewTreeObserver.OnPreDrawListener {

            public final int position;

            public UnselectPreDraw(int position) {
                this.position = position;
            }

            @Override
            public final boolean onPreDraw() {
                // Removes itself so the animation runs once, and returns true so this frame still
                // draws.
                getViewTreeObserver().removeOnPreDrawListener(this);

                int start = position;
                int end = ((SelectionAdapter) getAdapter()).getSelectedEnd();
                int lastSelected = ((SelectionAdapter) getAdapter()).getLastSelected();

                LinkedList<Animator> result = new LinkedList<Animator>();

                // The item that left the selected group now sits at lastSelected. Example with 4
                // columns: start 5 and lastSelected 10 give dx = -(2-1)*w = -w and dy = -(2-1+1)*h
                // = -2h, plus the height of the view at getSelectedEnd.
                if (lastSelected >= getFirstVisiblePosition() && lastSelected <= getLastVisiblePosition()) {
                    View toPop = findViewForItemId(getItemIdAt(lastSelected));
                    int dx = -(lastSelected % columns - start % columns)
                            * getItemWidth();
                    int dy = -(lastSelected / columns - start / columns + 1)
                            * getItemHeight();

                    View lastSelectedView = findViewForItemId(getItemIdAt(end));

                    result.add(AnimatorFactory.create(toPop, dx, 0,
                            (lastSelectedView == null ? 0 : lastSelectedView.getHeight()) + dy, 0));
                }

                int offset = 0;

                // When lastSelected falls in the first column, the selected block has lost a row,
                // so the visible unselected items are offset by one item height upward; those
                // before start + columns get a plain translation, and the rest get
                // createMoveAnimator.
                if (lastSelected % columns == 0) {
                    for (int i = Math.max(((SelectionAdapter) getAdapter()).getUnselectedStart(), getFirstVisiblePosition()); i <= getLastVisiblePosition(); ++i) {
                        View aim = findViewForItemId(getItemIdAt(i));
                        offset = -getItemHeight();
                        if (i < start + columns) {
                            result.add(AnimatorFactory.create(aim, 0, 0, offset, 0));
                        } else {
                            result.add(createMoveAnimator(i, offset));
                        }
                    }
                } else {
                    // Otherwise each visible item from start onward moves with createMoveAnimator
                    // and no extra vertical offset.
                    for (int i = Math.max(start, getFirstVisiblePosition()); i <= getLastVisiblePosition(); ++i) {
                        result.add(createMoveAnimator(i, 0));
                    }
                }

                if (offset != 0) {
                    // Runs from 1 to 0 alongside the others, so UnselectUpdateListener can scale
                    // the row offset down to zero during the shift.
                    ValueAnimator shiftAnimator = ValueAnimator.ofFloat(1, 0);
                    shiftAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    shiftAnimator.addUpdateListener(new UnselectUpdateListener(SelectionsManageView.this, offset));

                    result.add(shiftAnimator);
                }

                playAll(result);

                return true;
            }
        }
    }

    /**
     * Animates the items around an item that was just selected, once the next layout pass is ready.
     */
    public final class SelectHelper {

        public final class SelectPreDraw implements ViewTreeObserver.OnPreDrawListener {

            public final int position;

            public SelectPreDraw(int position) {
                this.position = position;
            }

            @Override
            public final boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);

                // Mirrors the unselect case: the newly selected item is now at lastUnselected, and
                // the offsets for its view are built the same way, subtracting the height of the
                // view at getSelectedEnd.
                int start = position;
                int end = ((SelectionAdapter) getAdapter()).getSelectedEnd();
                int lastUnselected = ((SelectionAdapter) getAdapter()).getLastUnselected();

                LinkedList<Animator> result = new LinkedList<Animator>();
                if (lastUnselected >= getFirstVisiblePosition() && lastUnselected <= getLastVisiblePosition()) {
                    View toPop = findViewForItemId(getItemIdAt(lastUnselected));
                    int dx = -(lastUnselected % columns - start % columns)
                            * getItemWidth();
                    int dy = -(lastUnselected / columns - start / columns - 1)
                            * getItemHeight();

                    View lastSelectedView = findViewForItemId(getItemIdAt(end));

                    result.add(AnimatorFactory.create(toPop, dx, 0, dy
                            - (lastSelectedView == null ? 0 : lastSelectedView.getHeight()), 0));
                }

                // Selected items from the clicked position through the last selected one, counting
                // only visible positions, slide back from one slot later.
                for (int i = Math.max(start, getFirstVisiblePosition()); i <= Math.min(((SelectionAdapter) getAdapter())
                        .getLastSelected(), getLastVisiblePosition()); ++i) {
                    result.add(createSlideAnimator(i));
                }

                int offset = 0;

                for (int i = Math.max(((SelectionAdapter) getAdapter()).getUnselectedStart(), getFirstVisiblePosition()); i <= getLastVisiblePosition(); ++i) {
                    // When the last selected position ends a row, the selected block has gained a
                    // row, so each visible unselected item starts one item height lower.
                    if ((((SelectionAdapter) getAdapter()).getLastSelected() + 1) % columns == 0) {
                        View aim = findViewForItemId(getItemIdAt(i));
                        offset = getItemHeight();
                        result.add(AnimatorFactory.create(aim, 0, 0, offset, 0));
                    }
                }

                if (offset != 0) {
                    ValueAnimator shiftAnimator = ValueAnimator.ofFloat(1, 0);
                    shiftAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    shiftAnimator.addUpdateListener(new ShiftUpdateListener(SelectionsManageView.this, offset));

                    result.add(shiftAnimator);
                }

                playAll(result);

                return true;
            }
        }

    }

    /**
     * Animates the items between the drag and drop positions after a reorder.
     */
    public final class DragHelper {

        public final class DragPreDraw implements ViewTreeObserver.OnPreDrawListener {

            public final int fromPosition;
            public final int toPosition;

            public DragPreDraw(int fromPosition, int toPosition) {
                this.fromPosition = fromPosition;
                this.toPosition = toPosition;
            }

            @Override
            public final boolean onPreDraw() {
                // Runs once per reorder; fromPosition is the dragged item's old position and
                // toPosition is its drop position.
                getViewTreeObserver().removeOnPreDrawListener(this);

                int drop = fromPosition;
                int drag = toPosition;
                boolean forward = drag > drop;
                LinkedList<Animator> result = new LinkedList<Animator>();
                // A forward move slides each visible position in [from, to) in from one slot
                // later.
                if (forward) {
                    for (int i = Math.max(Math.min(drop, drag), getFirstVisiblePosition()); i < Math.min(Math.max(drop, drag), getLastVisiblePosition()); ++i) {
                        result.add(createSlideAnimator(i));
                    }
                } else {
                    // A backward move walks down from the higher position and gives each item
                    // offsets pointing to one slot earlier; for a first-column item, with
                    // i%columns equal to 0, that means columns-1 widths to the right and one row
                    // up.
                    for (int i = Math.min(Math.max(drop, drag), getLastVisiblePosition()); i > Math.max(Math.min(drop, drag), getFirstVisiblePosition()); --i) {
                        long itemId = getItemIdAt(i);
                        View item = findViewForItemId(itemId);
                        int dx, dy;

                        if ((i + columns) % columns == 0) {
                            dx = getItemWidth() * (columns - 1);
                            dy = -getItemHeight();
                        } else {
                            dx = -getItemWidth();
                            dy = 0;
                        }

                        result.add(AnimatorFactory.create(item, dx, 0, dy, 0));
                    }
                }
                playAll(result);

                // The grid may have rebound the dragged item to another child during layout, so
                // that child is hidden again while the drag continues.
                if (dragging) {
                    View item = findViewForItemId(dragItemId);
                    if (item != null)
                        item.setVisibility(View.INVISIBLE);
                }

                return true;
            }
        }
    }

    public static final int DEFAULT_VALUE = 0;

    public interface IndicatorHost {
    }

    public interface TouchEventDelegate {
        void handleClick(int position);
    }

    public final class DefaultDelegate implements TouchEventDelegate {

        @Override
        public final void handleClick(int position) {
            if (null != actionCallback) {
                ((ActionCallbackImpl) actionCallback).onSelectedItemClick(position - ((SelectionAdapter) getAdapter()).getSelectedOffset());
            }
        }
    }

    public final class EditDelegate implements TouchEventDelegate {

        @Override
        public final void handleClick(int position) {
            ((SelectionAdapter) getAdapter()).select(position);

            if (null != actionCallback) {
                ((ActionCallbackImpl) actionCallback).onOrderChanged();
            }

            getViewTreeObserver().addOnPreDrawListener(new SelectHelper().new SelectPreDraw(position));
        }
    }
}
