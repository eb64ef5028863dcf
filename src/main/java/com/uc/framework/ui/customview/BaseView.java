/*
 * A lightweight drawable element that keeps its own position, size, padding and state-indexed
 * background and foreground layers, and turns touch and key events into click and long-click
 * callbacks. Invalidation, layout requests and posted runnables climb the mParent chain to the
 * root, which hands them to its adapter callback. A touch goes translateTouchEvent, then
 * analyzeTouchEvent, then the subclass's parallel delegate, whose handleTouch drives setState and
 * restoreState and schedules the long-click message. Moving into the focused state can start a
 * FadeAnimator, whose alpha drawBackground uses to blend the focused background over the backed-up
 * state's background.
 */
package com.uc.framework.ui.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;

import adapter.AdapterParent;
import com.uc.base.image.BitmapCreator;
import handler.NamedHandler;

public class BaseView extends BaseAnimation {
  /**
   * Pixels the pointer may drift from the down point on either axis before the press is treated as
   * outside and the click and long click are dropped.
   */
  protected static final int CLICK_SPOT = 15;
  private static final boolean DEBUG = false;
  /**
   * Only VISIBLE (0) passes isVisible, so GONE and INVISIBLE both stop key and touch handling
   * here.
   */
  public static final byte GONE = 8;
  public static final byte INVISIBLE = 4;
  private static final int LONG_CLICK_TIME = 700;
  private static final int MSG_LONGCLICK_TICK = 4097;
  /**
   * State values double as indexes into the three-slot background, colour and foreground arrays.
   */
  public static final byte STATE_DEFAULT = 0;
  public static final byte STATE_FOCUSED = 1;
  public static final byte STATE_SELECTED = 2;
  public static final byte VISIBLE = 0;
  protected BaseView.AdapterCallback mAdapterCallback;
  private AdapterParent mAdapterParent;
  /**
   * Indexed by state and checked before mBackgroundDrawables, so when set the drawables are never
   * drawn.
   */
  protected int[] mBackgroundColors;
  protected Drawable[] mBackgroundDrawables;
  /**
   * Last default or selected state, returned to when a press ends; the focused state is never
   * stored here.
   */
  private byte mBackupState = 0;
  private TouchEventDelegate mClickEventDelegate;
  protected BaseView.ClickListener mClickListener;
  protected boolean mClickable = false;
  private boolean mClipDrawRect = false;
  protected boolean mEnable = true;
  private BaseView.FadeAnimator mFadeAnimator;
  protected Drawable[] mForegroundDrawables;
  protected int mHeight;
  protected BaseView.LongClickListener mLongClickListener;
  // Fires the long click once the press has been held for the long click time.
  private Handler mLongClickHandler = new NamedHandler(this.getClass().getName().concat("349")) {
     @Override
     public final void handleMessage(Message message) {
        if(message.what == MSG_LONGCLICK_TICK) {
           BaseView view = BaseView.this;
           // A true result sets mLongClickDone, so the following ACTION_UP does not also click and
           // later moves are swallowed.
           if(view.mLongClickable && !view.mOutsideClick && view.onLongClick(view.mTouchDownX, view.mTouchDownY)) {
              BaseView.this.mLongClickDone = true;
           }
        }

     }
  };
  protected boolean mLongClickDone = false;
  protected boolean mLongClickable = true;
  private boolean mLayoutInvisible = false;
  private boolean mLockLayout = false;
  /**
   * -1 means no custom time, so getLongClickTime falls back to 700 ms.
   */
  private int mLongClickTime = -1;
  protected boolean mOutsideClick = false;
  protected BaseView mParent;
  protected int mPaddingBottom;
  protected int mPaddingLeft;
  protected int mPaddingRight;
  protected int mPaddingTop;
  private byte mState = 0;
  /**
   * Stays -1 until the first ACTION_DOWN; the move threshold in the delegate measures from this
   * point.
   */
  protected int mTouchDownX = -1;
  protected int mTouchDownY = -1;
  protected byte mVisibility = VISIBLE;
  protected int mWidth;
  private int mViewId = -1;
  protected int mX;
  protected int mY;

  /**
   * Selected then focused records 2, so restoreState returns to selected; focused then default
   * records nothing, since 1 is filtered out.
   */
  private void backupState(byte state) {
    if(state == STATE_DEFAULT || state == STATE_SELECTED) {
      this.mBackupState = state;
    }
  }

  private void clipDrawRect(Canvas canvas) {
    if(this.mClipDrawRect) {
      canvas.clipRect(0, 0, this.mWidth, this.mHeight);
    }

  }

  private void debugDrawing(Canvas canvas) {
    Paint paint = new Paint();
    paint.setStyle(Paint.Style.STROKE);
    canvas.drawRect(0.0F, 0.0F, (float)this.mWidth, (float)this.mHeight, paint);
  }

  /**
   * The clip is not undone here; it lasts until the canvas.restore in draw.
   */
  private void drawBackground(Canvas canvas, Drawable drawable) {
    if(drawable != null) {
      canvas.clipRect(0, 0, this.mWidth, this.mHeight);
      drawable.setBounds(0, 0, this.mWidth, this.mHeight);
      drawable.draw(canvas);
    }
  }

  /**
   * Static accessor through which the inner delegate schedules and removes the long-click tick.
   */
  public static Handler getLongClickHandler(BaseView view) {
    return view.mLongClickHandler;
  }

  /**
   * Only the set's direct children get the update listener, so each frame of a child ValueAnimator
   * triggers callInvalidate.
   */
  private void startAnimatorSet(AnimatorSet set) {
    if(set != null) {
      this.registerAnimationStateListener(set);
      for(Animator animator : set.getChildAnimations()) {
        if(animator instanceof ValueAnimator) {
          ((ValueAnimator)animator).addUpdateListener(this);
        }
      }

      set.start();
      this.callInvalidate();
    }
  }

  /**
   * The down point is stored before the delegate runs so its move checks have a reference. The
   * delegate's result is discarded; the return value comes from onTouch alone. A non-null delegate
   * must be a ClickEventDelegate or the cast throws.
   */
  public boolean analyzeTouchEvent(MotionEvent event) {
    if(event.getAction() == MotionEvent.ACTION_DOWN) {
      this.mTouchDownX = (int)event.getX();
      this.mTouchDownY = (int)event.getY();
    }

    TouchEventDelegate delegate = this.parallelTouchDelegate();
    if(delegate != null) {
      ((BaseView.ClickEventDelegate)delegate).handleTouch(event);
    }

    return this.onTouch(event);
  }

  /**
   * Walks up to the root; a root with no adapter callback drops the request.
   */
  public void callInvalidate() {
    if(this.mParent != null) {
      this.mParent.callInvalidate();
    } else if(this.mAdapterCallback != null) {
      ((AdapterParent.AdapterCallbacks)this.mAdapterCallback).invalidate();
    }

  }

  /**
   * Created once on first use and reused for every later gesture.
   */
  public TouchEventDelegate clickEventDelegate() {
    if(this.mClickEventDelegate == null) {
      this.mClickEventDelegate = new BaseView.ClickEventDelegate();
    }

    return this.mClickEventDelegate;
  }

  /**
   * Returns null without drawing when BitmapCreator yields no bitmap; otherwise the bitmap is
   * mWidth by mHeight with this view drawn at its origin.
   */
  public Bitmap createBitmap(Bitmap.Config config) {
    Bitmap bitmap = BitmapCreator.createBitmap(this.mWidth, this.mHeight, config);
    if(bitmap != null) {
      this.draw(new Canvas(bitmap));
    }

    return bitmap;
  }

  /**
   * save and restore keep this view's clip and animation transforms from leaking into whatever the
   * caller draws next.
   */
  public void draw(Canvas canvas) {
    canvas.save();
    this.clipDrawRect(canvas);
    this.applyAnimationProperty(canvas);
    this.drawBackground(canvas, this.mState);
    this.onDraw(canvas);
    this.drawForeground(canvas, this.mState);
    canvas.restore();
  }

  /**
   * The colour branch tests the alpha byte with a signed shift: 0x80FF0000 >> 24 is -128,
   * non-zero, so it draws, while 0x00FF0000 gives 0 and is skipped.
   */
  public void drawBackground(Canvas canvas, int state) {
    if(this.mBackgroundColors != null) {
      if(this.mBackgroundColors[state] >> 24 != 0) {
        canvas.clipRect(0, 0, this.mWidth, this.mHeight);
        canvas.drawColor(this.mBackgroundColors[state]);
      }
    } else if(this.mBackgroundDrawables != null) {
      if(this.mFadeAnimator != null) {
        if(this.mFadeAnimator.animator != null) {
          // Cross-fade the focused background over the backed-up state's background.
          int alpha = this.mFadeAnimator.alpha;
          if(alpha != 255) {
            this.drawBackground(canvas, this.mBackgroundDrawables[this.mBackupState]);
          }

          // Alpha is put back to 255 after drawing because one drawable may sit in several slots,
          // as setBackgroundDrawable(Drawable) does for slots 0 and 1.
          if(this.mBackgroundDrawables[1] != null) {
            this.mBackgroundDrawables[1].setAlpha(alpha);
            this.drawBackground(canvas, this.mBackgroundDrawables[1]);
            this.mBackgroundDrawables[1].setAlpha(255);
          }
        } else {
          // With fading enabled but idle, a focused view still draws the backed-up state's
          // background beneath slot 1.
          if(state == 1) {
            this.drawBackground(canvas, this.mBackgroundDrawables[this.mBackupState]);
          }

          this.drawBackground(canvas, this.mBackgroundDrawables[state]);
        }
      } else {
        this.drawBackground(canvas, this.mBackgroundDrawables[state]);
      }
    }

  }

  /**
   * An empty slot for the current state falls back to slot 0; a selected view with slot 2 null
   * draws slot 0.
   */
  public void drawForeground(Canvas canvas, int state) {
    if(this.mForegroundDrawables != null) {
      Drawable stateDrawable = this.mForegroundDrawables[state];
      Drawable drawable = stateDrawable;
      if(stateDrawable == null) {
        drawable = this.mForegroundDrawables[0];
      }

      if(drawable != null) {
        drawable.setBounds(0, 0, this.mWidth, this.mHeight);
        drawable.draw(canvas);
      }
    }

  }

  public void enableClipDrawRect(boolean enabled) {
    this.mClipDrawRect = enabled;
  }

  public void enableFadeBackground() {
    if(this.mFadeAnimator == null) {
      this.mFadeAnimator = new BaseView.FadeAnimator();
    }

  }

  public void enableLayoutInvisible(boolean enabled) {
    this.mLayoutInvisible = enabled;
  }

  public BaseView findViewById(int id) {
    return null;
  }

  public Drawable[] getBackgroundDrawable() {
    return this.mBackgroundDrawables;
  }

  public BaseView.ClickListener getClickListener() {
    return this.mClickListener;
  }

  public int getHeight() {
    return this.mHeight;
  }

  /**
   * Not clamped, so padding larger than the height gives a negative result.
   */
  public int getInnerHeight() {
    return this.mHeight - this.mPaddingTop - this.mPaddingBottom;
  }

  public int getInnerWidth() {
    return this.mWidth - this.mPaddingLeft - this.mPaddingRight;
  }

  /**
   * Setting -1 through setLongClickTime brings back the 700 ms default.
   */
  public int getLongClickTime() {
    int time;
    if(this.mLongClickTime != -1) {
      time = this.mLongClickTime;
    } else {
      time = 700;
    }

    return time;
  }

  public int getPaddingBottom() {
    return this.mPaddingBottom;
  }

  public int getPaddingLeft() {
    return this.mPaddingLeft;
  }

  public int getPaddingRight() {
    return this.mPaddingRight;
  }

  public int getPaddingTop() {
    return this.mPaddingTop;
  }

  public BaseView getParent() {
    return this.mParent;
  }

  /**
   * A new two-element array each call, so changing it does not move the view.
   */
  public int[] getPosition() {
    return new int[]{this.mX, this.mY};
  }

  public byte getState() {
    return this.mState;
  }

  public int getViewID() {
    return this.mViewId;
  }

  public byte getVisibility() {
    return this.mVisibility;
  }

  public int getWidth() {
    return this.mWidth;
  }

  public int getX() {
    return this.mX;
  }

  public int getY() {
    return this.mY;
  }

  public boolean handleAnimation(Canvas canvas) {
    return false;
  }

  public boolean isClickable() {
    return this.mClickable;
  }

  public boolean isEnable() {
    return this.mEnable;
  }

  public boolean isLayoutInvisible() {
    return this.mLayoutInvisible;
  }

  public boolean isSelected() {
    boolean selected;
    if(this.mState == 2) {
      selected = true;
    } else {
      selected = false;
    }

    return selected;
  }

  public boolean isVisible() {
    boolean visible = true;
    if(this.mVisibility != 0) {
      visible = false;
    }

    return visible;
  }

  /**
   * While locked, measureAndLayout and so reLayout do nothing.
   */
  public void lockLayout() {
    this.mLockLayout = true;
  }

  /**
   * Sizes must stay below 2^30: 300 becomes 300 + 2^30, whose top two bits onMeasure reads as the
   * mode and whose low 30 bits as the size.
   */
  public void measureAndLayout(int width, int height) {
    if(!this.mLockLayout) {
      // Pass the sizes as exactly-sized measure specs.
      this.onMeasure(width + 1073741824, height + 1073741824);
      this.onLayout();
    }

  }

  @Override
  public void onAnimationUpdate(ValueAnimator animator) {
    this.callInvalidate();
  }

  public void onAttachedToParent() {}

  public boolean onClick(int x, int y) {
    if(this.mClickListener != null) {
      this.mClickListener.onClick2(this);
      return true;
    } else {
      return false;
    }
  }

  public void onDraw(Canvas canvas) {}

  /**
   * Clicks only on the key-up of DPAD_CENTER or ENTER while focused and clickable, passing 0,0 as
   * the point.
   */
  public boolean onKey(KeyEvent event) {
    int keyCode = event.getKeyCode();
    if(keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER || this.mState != STATE_FOCUSED || !this.mClickable || event.getAction() != KeyEvent.ACTION_UP) {
      return false;
    }

    return this.onClick(0, 0);
  }

  public void onLayout() {}

  public boolean onLongClick(int x, int y) {
    return false;
  }

  /**
   * Only when both specs carry mode bits 01 in the top two bits is the size applied: 0x4000012C
   * gives width 300 and returns true, while a spec with mode 0 leaves the size untouched and
   * returns false.
   */
  public boolean onMeasure(int widthSpec, int heightSpec) {
    int width = widthSpec & 1073741823;
    int height = heightSpec & 1073741823;
    boolean measured = false;
    if((widthSpec & -1073741824) == 1073741824 && (-1073741824 & heightSpec) == 1073741824) {
      this.setSize(width, height);
      measured = true;
    }

    return measured;
  }

  public void onSizeChange() {}

  public boolean onTouch(MotionEvent event) {
    return false;
  }

  public TouchEventDelegate parallelTouchDelegate() {
    return null;
  }

  /**
   * Unlike onClick, this also invalidates after the listener runs.
   */
  public boolean performClick() {
    if(this.mClickListener != null) {
      this.mClickListener.onClick2(this);
      this.callInvalidate();
      return true;
    } else {
      return false;
    }
  }

  public boolean performLongClick() {
    return false;
  }

  /**
   * Runs on whatever the root's adapter callback posts to; with no root callback the runnable is
   * dropped.
   */
  public void post(Runnable runnable) {
    if(this.mParent != null) {
      this.mParent.post(runnable);
    } else if(this.mAdapterCallback != null) {
      ((AdapterParent.AdapterCallbacks)this.mAdapterCallback).post(runnable);
    }

  }

  /**
   * Skipped until a positive width and height exist, since there is nothing to measure against.
   */
  public void reLayout() {
    if(this.mWidth > 0 && this.mHeight > 0) {
      this.measureAndLayout(this.mWidth, this.mHeight);
    }

  }

  public void requestLayout() {
    if(this.mParent != null) {
      this.mParent.requestLayout();
    } else if(this.mAdapterCallback != null) {
      ((AdapterParent.AdapterCallbacks)this.mAdapterCallback).requestLayout();
    }

  }

  /**
   * Returns the view to its initial values for reuse. The fade animator field is cleared before
   * cancel, so its end callback fails the identity check and changes nothing. Colours, long-click
   * settings, layout lock and backup state are left as they are.
   */
  public void reset() {
    this.mParent = null;
    this.mX = 0;
    this.mY = 0;
    this.mWidth = 0;
    this.mHeight = 0;
    this.mPaddingLeft = 0;
    this.mPaddingRight = 0;
    this.mPaddingTop = 0;
    this.mPaddingBottom = 0;
    this.mBackgroundDrawables = null;
    this.mForegroundDrawables = null;
    this.mViewId = -1;
    this.mEnable = true;
    this.resetToDefaultState();
    if(this.mFadeAnimator != null) {
      ValueAnimator animator = this.mFadeAnimator.animator;
      if(animator != null) {
        this.mFadeAnimator.animator = null;
        animator.cancel();
      }

      this.mFadeAnimator.alpha = 0;
    }

    this.mClickable = false;
    this.mTouchDownX = -1;
    this.mTouchDownY = -1;
    this.mOutsideClick = false;
    this.mLongClickDone = false;
    this.mVisibility = VISIBLE;
    this.mClickListener = null;
    this.mAdapterCallback = null;
  }

  /**
   * Sets the state directly: no backup, no fade and no invalidation.
   */
  public void resetToDefaultState() {
    this.mState = STATE_DEFAULT;
  }

  /**
   * Leaving the focused state with fading on starts a 220 ms fade down to 0, from 255 if idle or
   * from the current alpha if mid-fade; a press cut at alpha 120 fades 120 to 0. The state
   * switches at once, so drawBackground blends while the fade runs.
   */
  public void restoreState() {
    if(this.mState != this.mBackupState) {
      if(this.mFadeAnimator != null && this.mState == 1) {
        if(this.mFadeAnimator.animator == null) {
          this.mFadeAnimator.animateAlpha(255, 0);
        } else {
          if(this.mFadeAnimator.animator != null) {
            ValueAnimator animator = this.mFadeAnimator.animator;
            this.mFadeAnimator.animator = null;
            animator.cancel();
          }

          this.mFadeAnimator.animateAlpha(this.mFadeAnimator.alpha, 0);
        }
      }

      this.mState = this.mBackupState;
      this.callInvalidate();
    }

  }

  public void setAdapterCallback(BaseView.AdapterCallback adapterCallback) {
    this.mAdapterCallback = adapterCallback;
  }

  public void setAdapterParent(AdapterParent adapterParent) {
    this.mAdapterParent = adapterParent;
  }

  /**
   * Default and focused get the colour; the selected slot is 0, whose alpha byte is zero, so
   * drawBackground skips it.
   */
  public void setBackgroundColor(int color) {
    if(this.mBackgroundColors == null) {
      this.mBackgroundColors = new int[3];
    }

    this.mBackgroundColors[0] = color;
    this.mBackgroundColors[1] = color;
    this.mBackgroundColors[2] = 0;
  }

  /**
   * Needs at least three entries, as drawBackground indexes it by states 0 to 2.
   */
  public void setBackgroundColor(int[] colors) {
    this.mBackgroundColors = colors;
  }

  /**
   * Fills default and focused only; on a fresh array the selected slot stays null.
   */
  public void setBackgroundDrawable(Drawable drawable) {
    if(this.mBackgroundDrawables == null) {
      this.mBackgroundDrawables = new Drawable[3];
    }

    this.mBackgroundDrawables[0] = drawable;
    this.mBackgroundDrawables[1] = drawable;
  }

  public void setBackgroundDrawable(Drawable[] drawables) {
    this.mBackgroundDrawables = drawables;
  }

  /**
   * Setting a listener also makes the view clickable.
   */
  public void setClickListener(BaseView.ClickListener listener) {
    this.mClickListener = listener;
    this.mClickable = true;
  }

  public void setClikable(boolean clickable) {
    this.mClickable = clickable;
  }

  public void setEnable(boolean enable) {
    this.mEnable = enable;
  }

  public void setForegroundDrawables(Drawable drawable) {
    if(this.mForegroundDrawables == null) {
      this.mForegroundDrawables = new Drawable[3];
    }

    this.mForegroundDrawables[0] = drawable;
    this.mForegroundDrawables[1] = drawable;
  }

  public void setForegroundDrawables(Drawable[] drawables) {
    this.mForegroundDrawables = drawables;
  }

  public void setLongClickListener(BaseView.LongClickListener listener) {}

  public void setLongClickTime(int longClickTime) {
    this.mLongClickTime = longClickTime;
  }

  public void setLongClickable(boolean longClickable) {
    this.mLongClickable = longClickable;
  }

  public void setPadding(int left, int top, int right, int bottom) {
    this.mPaddingLeft = left;
    this.mPaddingTop = top;
    this.mPaddingRight = right;
    this.mPaddingBottom = bottom;
  }

  public void setPaddingBottom(int bottom) {
    this.mPaddingBottom = bottom;
  }

  public void setPaddingLeft(int left) {
    this.mPaddingLeft = left;
  }

  public void setPaddingRight(int right) {
    this.mPaddingRight = right;
  }

  public void setPaddingTop(int top) {
    this.mPaddingTop = top;
  }

  public void setParent(BaseView parent) {
    this.mParent = parent;
    this.onAttachedToParent();
  }

  public void setPosition(int x, int y) {
    this.mX = x;
    this.mY = y;
  }

  /**
   * Deselecting goes through resetToDefaultState, so it neither invalidates nor updates the backup
   * state.
   */
  public void setSelect(boolean selected) {
    if(selected) {
      this.setState((byte)2);
    } else {
      this.resetToDefaultState();
    }

  }

  public void setSize(int width, int height) {
    this.mWidth = width;
    this.mHeight = height;
    this.onSizeChange();
  }

  /**
   * On entering focused with fading on, any running fade is cancelled and a new one runs from the
   * current alpha up to 255. backupState must read the old mState before it is overwritten, or
   * restoreState would return to the wrong state.
   */
  public void setState(byte state) {
    if(this.mState != state) {
      if(this.mFadeAnimator != null && state == 1) {
        if(this.mFadeAnimator.animator != null && this.mFadeAnimator.animator != null) {
          ValueAnimator animator = this.mFadeAnimator.animator;
          this.mFadeAnimator.animator = null;
          animator.cancel();
        }

        if(this.mFadeAnimator.animator == null) {
          this.mFadeAnimator.animateAlpha(this.mFadeAnimator.alpha, 255);
        }
      }

      this.backupState(this.mState);
      this.mState = state;
      this.callInvalidate();
    }

  }

  public void setViewID(int viewId) {
    this.mViewId = viewId;
  }

  public void setVisibility(byte visibility) {
    this.mVisibility = visibility;
  }

  public void setX(int x) {
    this.mX = x;
  }

  public void setY(int y) {
    this.mY = y;
  }

  /**
   * A set goes through startAnimatorSet; a single ValueAnimator gets this view as its update
   * listener so each frame invalidates.
   */
  public void startAnimator(Animator animator) {
    if(animator instanceof AnimatorSet) {
      this.startAnimatorSet((AnimatorSet)animator);
    } else if(animator != null) {
      this.registerAnimationStateListener(animator);
      if(animator instanceof ValueAnimator) {
        ((ValueAnimator)animator).addUpdateListener(this);
      }

      animator.start();
      this.callInvalidate();
    }

  }

  /**
   * Disabled or non-visible views report every key as unhandled.
   */
  public boolean translateKeyEvent(KeyEvent event) {
    boolean handled;
    if(this.mEnable && this.isVisible()) {
      handled = this.onKey(event);
    } else {
      handled = false;
    }

    return handled;
  }

  /**
   * Disabled or non-visible views ignore touches, so no press, focus or long click starts.
   */
  public boolean translateTouchEvent(MotionEvent event) {
    boolean handled;
    if(this.mEnable && this.isVisible()) {
      handled = this.analyzeTouchEvent(event);
    } else {
      handled = false;
    }

    return handled;
  }

  public void unLockLayout() {
    this.mLockLayout = false;
  }

  /**
   * Maps the named corner to pixel coordinates; a 200 by 100 view gives 100,50 for Center, and
   * LeftTop or any unlisted value gives 0,0.
   */
  @Override
  public void updatePivotPoint(BaseAnimation.PivotPoint pivotPoint) {
    int x;
    int y;
    switch(pivotPoint) {
      case Center:
        x = this.mWidth / 2;
        y = this.mHeight / 2;
        break;
      case RightTop:
        x = this.mWidth;
        y = 0;
        break;
      case LeftBottom:
        x = 0;
        y = this.mHeight;
        break;
      case RightBottom:
        x = this.mWidth;
        y = this.mHeight;
        break;
      default:
        x = 0;
        y = 0;
    }

    this.setPivotPointXY(x, y);
  }

  public interface AdapterCallback {}

  public interface ClickListener {
    void onClick2(BaseView view);
  }

  /**
   * pressed marks a gesture that began with ACTION_DOWN on this delegate; handled is cleared at
   * the start of each event and set by the branch that consumes it.
   */
  public final class ClickEventDelegate implements TouchEventDelegate {
    public boolean pressed;
    public boolean handled;

    public ClickEventDelegate() {
      this.pressed = false;
      this.handled = false;
    }

    public final boolean handleTouch(MotionEvent event) {
      this.handled = false;
      int x = (int)event.getX();
      int y = (int)event.getY();
      switch (event.getAction()) {
        // Schedules the long-click tick, then focuses the view, which backs up its prior state for
        // the release.
        case MotionEvent.ACTION_DOWN:
          BaseView.this.mOutsideClick = false;
          BaseView.this.mLongClickDone = false;
          if (BaseView.this.mLongClickable) {
            Handler longClickHandler = BaseView.getLongClickHandler(BaseView.this);
            longClickHandler.sendMessageDelayed(longClickHandler.obtainMessage(MSG_LONGCLICK_TICK), (long)
                    BaseView.this.getLongClickTime());
          }

          this.pressed = true;
          this.handled = true;
          BaseView.this.setState(STATE_FOCUSED);
          BaseView.this.callInvalidate();
          break;
        // After a long click every move reports handled. Otherwise a down at x 100 and a move to
        // 116 differs by 16, over 15, so the tick is cancelled, the press goes outside and the
        // state is restored, with handled left false.
        case MotionEvent.ACTION_MOVE:
          if (BaseView.this.mLongClickDone) {
            return true;
          }

          boolean movedX;
          if (Math.abs(x - BaseView.this.mTouchDownX) > CLICK_SPOT) {
            movedX = true;
          } else {
            movedX = false;
          }

          boolean movedY;
          if (Math.abs(y - BaseView.this.mTouchDownY) > CLICK_SPOT) {
            movedY = true;
          } else {
            movedY = false;
          }

          if (movedX || movedY) {
            BaseView.getLongClickHandler(BaseView.this).removeMessages(MSG_LONGCLICK_TICK);
            BaseView.this.mOutsideClick = true;
            BaseView.this.restoreState();
            BaseView.this.callInvalidate();
            break;
          }

          this.handled = true;
          break;
        // The tick is always removed; a click needs clickable, no long click, no outside drift and
        // a prior down. The state is restored either way, but handled is true only when a click
        // ran.
        case MotionEvent.ACTION_UP:
          BaseView.getLongClickHandler(BaseView.this).removeMessages(MSG_LONGCLICK_TICK);
          if (BaseView.this.mClickable && !BaseView.this.mLongClickDone && !BaseView.this.mOutsideClick && this.pressed) {
            BaseView.this.onClick(x, y);
            this.handled = true;
          }

          BaseView.this.restoreState();
          this.pressed = false;
          BaseView.this.callInvalidate();
          break;
        case MotionEvent.ACTION_CANCEL:
          // The pending tick is removed and the press is marked as outside, so no long click fires.
          BaseView.getLongClickHandler(BaseView.this).removeMessages(MSG_LONGCLICK_TICK);
          BaseView.this.mOutsideClick = true;
          BaseView.this.restoreState();
          BaseView.this.callInvalidate();
      }

      return this.handled;
    }
  }

  public interface LongClickListener {
  }

  /**
   * alpha runs from 0 to 255 and is read by drawBackground; a null animator means no fade is
   * running.
   */
  public final class FadeAnimator extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
    public int alpha = 0;
    public ValueAnimator animator;
    public final LinearInterpolator interpolator = new LinearInterpolator();

    /**
     * Replaces the animator field without touching the old one, so callers cancel first, as
     * setState and restoreState do. Each step invalidates through onAnimationUpdate.
     */
    public final void animateAlpha(int from, int to) {
      this.animator = ValueAnimator.ofInt(new int[]{from, to});
      this.animator.setInterpolator(this.interpolator);
      this.animator.setDuration(220L);
      this.animator.addListener(this);
      this.animator.addUpdateListener(this);
      this.animator.start();
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
      // The identity check keeps a cancelled animator's late end callback from clearing a newer
      // fade.
      if(animator == this.animator) {
        this.animator = null;
      }

    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
      // Updates from an animator that has been replaced are ignored, so only the current fade
      // moves alpha.
      if(animator == this.animator) {
        this.alpha = ((Integer)this.animator.getAnimatedValue()).intValue();
        BaseView.this.callInvalidate();
      }

    }
  }
}
