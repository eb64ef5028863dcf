/*
 * A draggable image button that floats over the page and keeps its own bounds in left, top, right
 * and bottom, which it forces into place by overriding layout(). Touches inside those bounds drag
 * it, clamped to EDGE_MARGIN inside the screen. On release, a 500 ms ValueAnimator keeps
 * requesting layout, and each pass slides the button toward the nearest edge chosen by
 * getDirection. A tap turns fullscreen off through the parent FloatBtnFrameLayout and sets the
 * pending flag in BrowserSettings. The parent then calls toggleFullScreen on the next touch to
 * turn fullscreen back on, and touching the button itself clears the flag.
 */
package com.zalvilor.android.browser.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.zalvilor.android.browser.BrowserSettings;
import com.zalvilor.android.browser.R;
import com.zalvilor.android.browser.util.DisplayUtil;

/**
 * 描述：快捷全屏浮点按钮
 */
public class FloatButton extends ImageView {

    /**
     * 短按最大距离
     */
    public static final int TAP_SLOP = 15;

    /**
     * 短按最大时长
     */
    public static final int TAP_TIMEOUT = 300;
    /**
     * 最小margin
     */
    public static final int EDGE_MARGIN = 8;

    /**
     * Right and bottom limits for the button: the screen size minus EDGE_MARGIN.
     */
    private int maxX;
    private int maxY;
    private int buttonWidth;
    private int buttonHeight;

    private Context context;
    private IFloatViewClickListener clickListener;
    private FloatBtnFrameLayout parentLayout;
    /**
     * Raw position of the previous drag event, used to turn each move into a small delta.
     */
    private float lastTouchX, lastTouchY;

    /**
     * Position and time of ACTION_DOWN, compared on ACTION_UP to tell a tap from a drag.
     */
    private int downX,downY;
    private long downTime;
    /**
     * Keeps events flowing to the drag after the finger slides off the button's bounds during a
     * fast move.
     */
    private boolean touching;

    private int left,right,top,bottom;
    private Bitmap icon;
    /**
     * Stays null until the first release, so onDraw and layout skip snapping before any drag.
     */
    private Direction direction = null;
    // 动画执行的时间
    private long animationTime = -1;
    /**
     * Created once and reused for every later release.
     */
    private ValueAnimator animator;

    enum Direction {
        LEFT, RIGHT, UP, DOWN
    }

    public interface IFloatViewClickListener {
        void onFloatClick(boolean isFullScreen);
    }

    /**
     * Each snap step moves the remaining distance times the elapsed play time divided by this,
     * e.g. 200 px left at 100 ms moves 40 px.
     */
    private static final float SLIDE_FACTOR = 500.0f;

    public FloatButton(Context context) {
        super(context);
        init();
    }

    public FloatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        context = getContext();
        // A view has no parent while it is being constructed, so the click handler and
        // toggleFullScreen look the parent up again while it is still null.
        parentLayout = (FloatBtnFrameLayout) getParent();
        maxX = DisplayUtil.getScreenWidth(context) - EDGE_MARGIN;
        maxY = DisplayUtil.getScreenHeight(context) - EDGE_MARGIN;

        icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_browser_float_btn);
        // The button's size comes from the decoded drawable bitmap, not from measuring.
        buttonWidth = icon.getWidth();
        buttonHeight = icon.getHeight();
        left = maxX - buttonWidth;
        right = maxX;
        // The start position is against the right limit at two thirds of maxY, e.g. maxY 1912
        // gives top 1274.
        top = (int) (maxY / 3.0f * 2.0f);
        bottom = top + buttonHeight;

        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click leaves fullscreen and hides the button. It also marks fullscreen as
                // pending so the next touch on the parent layout turns fullscreen back on.
                BrowserSettings.getInstance().setFullscreenPending(true);
                if (parentLayout == null){
                    parentLayout = (FloatBtnFrameLayout) getParent();
                }
                if (parentLayout != null){
                    parentLayout.setFloatButtonVisible(false);
                    parentLayout.setFullScreen(false);
                }
                if (clickListener != null){
                    clickListener.onFloatClick(false);
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!BrowserSettings.getInstance().isFloatButtonEnabled()){
            // When the button is disabled in settings, touches are not consumed and fall through
            // to the page.
            return false;
        }
        RectF rectButton = new RectF(left,top,right,bottom);
        int y = (int) event.getRawY();
        int x = (int) event.getRawX();
        // Raw coordinates are shifted into the button's own coordinate space. A y below the screen
        // height drops the screen and status bar heights. An x just past the width with a visible
        // navigation bar drops the bar width. Any other x past the width drops the width plus the
        // divider dimension.
        if (y > DisplayUtil.getScreenHeight(context)) {
            y = y - DisplayUtil.getScreenHeight(context) - DisplayUtil.getStatusBarHeight(context);
        } else if (DisplayUtil.isNavigationBarVisible(context)
            && x > DisplayUtil.getScreenWidth(context)
            && (x - DisplayUtil.getNavigationBarWidth(context) < DisplayUtil.getScreenWidth(context))) {
            x = x - DisplayUtil.getNavigationBarWidth(context);
        } else if (x > DisplayUtil.getScreenWidth(context)) {
            x = x - DisplayUtil.getScreenWidth(context) - (int) context.getResources().getDimension(R.dimen.splitscreen_divider_width);
        }
        // The hit test uses the stored bounds; touching lets a drag already in progress continue
        // outside them.
        if (rectButton.contains(x,y)||touching){
            // Touching the button cancels a pending fullscreen request so that this touch is not
            // taken by the parent.
            BrowserSettings.getInstance().setFullscreenPending(false);
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    // A new press stops any running snap so the drag starts from the current
                    // bounds.
                    animationTime = -1;
                    if (animator!=null){
                        animator.cancel();
                    }
                    lastTouchX = (int) event.getRawX();
                    lastTouchY = (int) event.getRawY();
                    downX = (int)lastTouchX;
                    downY = (int)lastTouchY;
                    downTime = System.currentTimeMillis();
                    touching = true;
                    break;
                case MotionEvent.ACTION_UP:
                    if (MotionEvent.ACTION_UP == event.getAction()){
                        // A snap starts on every release, taps included.
                        startSnapAnimation();
                    }
                    touching = false;
                    getDirection();
                    // A tap means at most 15 px of travel on both axes within 300 ms. Only a tap
                    // reaches super.onTouchEvent, which fires the click listener; a drag returns
                    // true here, so no click fires.
                    if (Math.abs((int)event.getRawX()-downX)<= TAP_SLOP
                        && Math.abs((int)event.getRawY()-downY)<=TAP_SLOP
                        && Math.abs(System.currentTimeMillis()-downTime)<=TAP_TIMEOUT){
                    }else{
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float deltaX = event.getRawX() - lastTouchX;
                    float deltaY = event.getRawY() - lastTouchY;
                    lastTouchX = event.getRawX();
                    lastTouchY = event.getRawY();
                    // Each delta is measured from the previous move event, not from the press, so
                    // only the new motion is added.
                    moveBy(deltaX,deltaY);
                    break;
            }
            // Requesting layout makes the overridden layout apply the new bounds.
            requestLayout();
            return super.onTouchEvent(event);
        }else{
            return false;
        }
    }

    public boolean toggleFullScreen(){
        // The parent calls this for every touch. It returns true only when a request is pending
        // and the button is enabled, and it clears the flag so that just one touch enters
        // fullscreen.
        boolean toggle = false;
        if (BrowserSettings.getInstance().isFullscreenPending() && BrowserSettings.getInstance().isFloatButtonEnabled()){
            BrowserSettings.getInstance().setFullscreenPending(false);
            if (parentLayout == null){
                parentLayout = (FloatBtnFrameLayout) getParent();
            }
            if (parentLayout != null){
                parentLayout.setFullScreen(true);
            }
            toggle = true;
        }
        return toggle;
    }

    /**
     * 移动
     *
     * @param deltaX 水平移动
     * @param deltaY 垂直移动
     */
    private void moveBy(float deltaX, float deltaY){
        // The bounds move by whole pixels and are then clamped, e.g. left 10 with deltaX -5 gives
        // 5, which is raised to EDGE_MARGIN 8.
        left += (int)deltaX;
        top += (int)deltaY;
        right = left + buttonWidth;
        bottom = top + buttonHeight;

        if (left < EDGE_MARGIN){
            left = EDGE_MARGIN;
            right = left + buttonWidth;
        }
        if (right > maxX){
            right = maxX;
            left = right - buttonWidth;
        }
        if (top < EDGE_MARGIN){
            top = EDGE_MARGIN;
            bottom = top + buttonHeight;
        }
        if (bottom > maxY){
            bottom = maxY;
            top = bottom - buttonHeight;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing also advances the snap, so a frame that runs both layout and draw takes two
        // steps.
        if (-1 != animationTime && null != direction) {
            animateToEdge(animationTime);
        }
        super.onDraw(canvas);
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        // The bounds passed in are ignored in favour of the stored ones. While the button is
        // disabled or fullscreen is pending, layout is skipped and the previous position stays.
        if (BrowserSettings.getInstance().isFloatButtonEnabled()&&!BrowserSettings.getInstance().isFullscreenPending()) {
            if (-1 != animationTime && null != direction) {
                animateToEdge(animationTime);
            }
            super.layout(left, top, left + buttonWidth, top + buttonHeight);
        }
    }

    public void setFloatClickListener(IFloatViewClickListener listener){
        clickListener = listener;
    }

    /**
     * 计算移动方向
     */
    private void getDirection(){
        // distance to the left or right horizontal edge
        int distanceToTorL
            = (left + buttonWidth / 2) < (maxX / 2) ? left : maxX - buttonWidth - left;
        // distance to the top or bottom vertical edge
        int distanceToTorB
            = (top + buttonHeight / 2) < (maxY / 2) ? top : maxY - buttonHeight - top;
        // to decide which distance is shorter
        if (distanceToTorL < distanceToTorB && distanceToTorL == left) {
            // Each axis measures the distance to its nearer edge, and the shorter axis wins. E.g.
            // maxX 1072, width 100, left 100 gives a horizontal distance of 100; top 800 with maxY
            // 1912 gives a vertical distance of 800; so the button snaps LEFT. Equal distances
            // match no branch and leave direction as it was.
            direction = Direction.LEFT;
        } else if (distanceToTorL < distanceToTorB && distanceToTorL != left) {
            direction = Direction.RIGHT;
        } else if (distanceToTorL > distanceToTorB && distanceToTorB == top) {
            direction = Direction.UP;
        } else if (distanceToTorL > distanceToTorB && distanceToTorB != top) {
            direction = Direction.DOWN;
        }
    }

    private void animateToEdge(long currTime) {
        switch (direction) {
            case LEFT:
                // The step grows with elapsed play time, and the float result is narrowed back
                // into the int field.
                left -= (left) / SLIDE_FACTOR * currTime;
                if (left < EDGE_MARGIN) {
                    left = EDGE_MARGIN;
                }
                right = left + buttonWidth;
                break;
            case RIGHT:
                right += (maxX - right) / SLIDE_FACTOR * currTime;
                left = right - buttonWidth;
                if (right > maxX) {
                    right = maxX;
                }
                break;
            case UP:
                top -= (top) / SLIDE_FACTOR * currTime;
                bottom = top + buttonHeight;
                if (top < EDGE_MARGIN) {
                    top = EDGE_MARGIN;
                }
                break;
            case DOWN:
                bottom += (maxY - bottom) / SLIDE_FACTOR * currTime;
                top = bottom - buttonHeight;
                if (bottom > maxY) {
                    bottom = maxY;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 动画移动边界
     */
    private void startSnapAnimation() {
        if (null != animator) {
            animator.start();
        } else {
            // The animated 0 to 1 value is not read; only the current play time drives the steps.
            animator = ValueAnimator.ofFloat(0.0f, 1.0f);
            animator.setDuration(500);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    animationTime = animation.getCurrentPlayTime();
                    // Each animator frame requests layout, which runs animateToEdge with the new
                    // elapsed time.
                    requestLayout();
                }
            });
            animator.start();
        }
    }

    /**
     * 配置变化
     *@param configuration
     */
    @Override
    public void onConfigurationChanged(Configuration configuration){
        // The limits are recomputed for the new screen size. A non-null configuration puts the
        // button back at its default spot, while null clamps the current position inside the new
        // limits.
        maxX = DisplayUtil.getScreenWidth(context) - EDGE_MARGIN;
        maxY = DisplayUtil.getScreenHeight(context) - EDGE_MARGIN;
        if (configuration != null){//旋转
            left = maxX - buttonWidth;
            right = maxX;
            top = (int) (maxY / 3.0f * 2.0f);
            bottom = top + buttonHeight;
        }else{
            if (left < EDGE_MARGIN){
                left = EDGE_MARGIN;
            }else if (left > maxX-buttonWidth){
                left = maxX-buttonWidth;
            }
            right = left + buttonWidth;

            if (top < EDGE_MARGIN){
                top = EDGE_MARGIN;
            }else if (top > maxY - buttonHeight){
                top = maxY - buttonHeight;
            }
            bottom = top + buttonHeight;
        }

        // Clearing the elapsed time stops snap steps until the next animator update sets it again.
        animationTime = -1;
    }
}
