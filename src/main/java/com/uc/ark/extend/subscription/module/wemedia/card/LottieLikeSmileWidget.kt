/*
 * Draws a like button whose icon and count text are centred together as one block, with a Lottie
 * animation for the liked state and a static image for the unliked state. Children are kept in two
 * lists, an icon group and a counter group, and `reverseOrder` decides which group sits on the
 * left. `onMeasure` stores the combined block width, and `onLayout` uses it to place both groups.
 * `refreshLikeState` chooses which icon is visible and sets the count. It can also start the
 * Lottie playback and a slide-in of a new count view, handing the finished views to
 * `LikeCountSwapTask`.
 */
package com.uc.ark.extend.subscription.module.wemedia.card

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import anim.AnimUtils
import com.airbnb.lottie.LottieAnimationView
import com.appsflyer.internal.LikeCountSwapTask
import com.mini.browser.R
import h30.DimenUtils
import dispatch.EventDispatcher
import format.NumberFormatter
import interpolator.DefaultInterpolator
import ij.ResUtils

open class LottieLikeSmileWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0, private val reverseOrder: Boolean = false) : ViewGroup(context, attrs, defStyle) {

    /**
     * Horizontal gap between the icon group and the counter group, added once to the block width
     * in `onMeasure`.
     */
    var itemPadding = ResUtils.getDimenInt(R.dimen.infoflow_humor_hot_comment_like_space)
    /**
     * Each view is listed in only one of these two lists; `onMeasure` and `onLayout` read them to
     * size and place the left and right groups.
     */
    private val mLeftViews: ArrayList<View> = ArrayList(2)
    private val mRightViews: ArrayList<View> = ArrayList(2)

    private var mTextSize = 14f
    private var mUnLikeImage = "uc_zone_card_like.svg"
    private var mLikeLottiePath = "lottie/smile_like/default"
    private var mIsLike = false
    private var countTextColor: Int? = null

    var enableCountAnim = true

    /**
     * 点赞动画
     */
    private var mAnimatorSet: AnimatorSet? = null
    /**
     * Built in a property initializer that reads `mLikeLottiePath`, so that field must be declared
     * above this one.
     */
    private val mLottieLikeView: LottieAnimationView = LottieAnimationView(context).apply {
        id = R.id.lottie_like_icon_id
        setAnimation("$mLikeLottiePath/data.json")
        imageAssetsFolder = "${mLikeLottiePath}/images"
    }
    @JvmField
    var mCountTextView: TextView = createCountTextView()
    private val mImageUnLikeView = ImageView(context)
    private var mChildrenWidth = 0
    private var mChildrenHeight = 0

    companion object {
        /**
         * Scales each colour channel by the multiplier colour and adds nothing; `onThemeChange`
         * applies it to the Lottie view in night mode only.
         */
        private val NightColorFilter = LightingColorFilter(Color.parseColor("#ff888888"), 0)
    }

    /**
     * The left group's views are left-aligned to the block's left edge and the right group's views
     * are right-aligned to its right edge, each vertically centred. For example, a measured width
     * of 100 with `mChildrenWidth` 58 puts the block from 50−29=21 to 50+29=79.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val mid = measuredHeight / 2
        val center = measuredWidth / 2
        val leftLayoutLeft = center - mChildrenWidth / 2
        val rightViewRight = center + mChildrenWidth / 2
        mLeftViews.forEach { view ->
            if (view.visibility == VISIBLE) {
                val top = mid - view.measuredHeight / 2
                view.layout(
                        leftLayoutLeft,
                        top,
                        leftLayoutLeft + view.measuredWidth,
                        top + view.measuredHeight)
            }
        }
        mRightViews.forEach { view ->
            if (view.visibility == VISIBLE) {
                val top = mid - view.measuredHeight / 2
                view.layout(
                        rightViewRight - view.measuredWidth,
                        top,
                        rightViewRight,
                        top + view.measuredHeight)
            }
        }
    }

    /**
     * The block width is the widest visible left view plus the widest visible right view plus
     * `itemPadding`, so icons 20 and text 30 with padding 8 give 58. The height is the tallest
     * visible child. Gone views add nothing to either.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        var width = 0
        var height = 0
        var leftWidth = 0
        mLeftViews.forEach { view ->
            if (view.visibility == VISIBLE) {
                if (leftWidth < view.measuredWidth) {
                    leftWidth = view.measuredWidth
                }
                if (height < view.measuredHeight) {
                    height = view.measuredHeight
                }
            }
        }
        mRightViews.forEach { view ->
            if (view.visibility == VISIBLE) {
                if (width < view.measuredWidth) {
                    width = view.measuredWidth
                }
                if (height < view.measuredHeight) {
                    height = view.measuredHeight
                }
            }
        }
        width += leftWidth
        width += itemPadding.toInt()
        mChildrenHeight = height
        mChildrenWidth = width
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // Non-exact modes fall back to the content size, so AT_MOST limits are not clamped here.
        val measureWidth = if (widthMode == MeasureSpec.EXACTLY) {
            MeasureSpec.getSize(widthMeasureSpec)
        } else {
            width
        }
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val measureHeight = if (heightMode == MeasureSpec.EXACTLY) {
            MeasureSpec.getSize(heightMeasureSpec)
        } else {
            height
        }
        setMeasuredDimension(measureWidth,measureHeight)
    }

    /**
     * Icons go to the left list normally and to the right list when `reverseOrder` is true;
     * `addCounterView` does the opposite.
     */
    private fun addImageView(view: View) {
        addView(view)
        (if (reverseOrder) mRightViews else mLeftViews).add(view)
    }

    private fun addCounterView(view: View) {
        addView(view)
        (if (reverseOrder) mLeftViews else mRightViews).add(view)
    }

    /**
     * Both icons share the icon group and overlap at the same edge, and only one of them is made
     * visible at a time by `refreshLikeState`.
     */
    init {
        addImageView(mImageUnLikeView)
        mLottieLikeView.visibility = GONE
        addImageView(mLottieLikeView)
        addCounterView(mCountTextView)
    }

    fun applyImmerseWhiteTheme(whiteTheme: Boolean) {
        if (whiteTheme) {
            setUnLikeImage("uc_zone_card_like_white.svg")
            // The colour is only stored here and reaches the text view on the next
            // `onThemeChange`, while the image is applied at once.
            setCountTextColor(ResUtils.getColor(context, "uc_zone_immersed_text_color"))
        } else {
            setUnLikeImage("uc_zone_card_like.svg")
            setCountTextColor(ResUtils.getColor(context, "default_gray"))
        }
    }

    fun onThemeChange() {
        mCountTextView.setTextColor(countTextColor ?: ResUtils.getColor(context, "default_gray"))
        if (ResUtils.isNightMode()) {
            mLottieLikeView.setColorFilter(NightColorFilter)
        } else {
            mLottieLikeView.clearColorFilter()
        }
        mLottieLikeView.invalidate()
        mImageUnLikeView.setImageDrawable(ResUtils.getDrawable(mUnLikeImage, null))
    }

    /**
     * Removes the view from the ViewGroup and from whichever group list holds it. A view in
     * neither list is only removed from the ViewGroup.
     */
    fun removeViewIfExist(view: View) {
        removeView(view)
        if (mLeftViews.contains(view)) {
            mLeftViews.remove(view)
        } else if (mRightViews.contains(view)) {
            mRightViews.remove(view)
        }
    }

    /**
     * 刷新点赞状态
     */
    fun refreshLikeState(isLike: Boolean, likeCount: Long, animate: Boolean = true, showTitleOnEmpty: Boolean = false) {
        mIsLike = isLike
        // A count of zero or less shows either the localized like title or an empty string,
        // depending on `showTitleOnEmpty`.
        val countStr = if (likeCount > 0) {
            NumberFormatter.format(likeCount)
        } else {
            if (showTitleOnEmpty) {
                ResUtils.getString("comment_interact_msg_tab_like")
            } else {
                ""
            }
        }
        // Only a change to liked with animation requested plays the Lottie. Liked without
        // animation jumps to the last frame, and unliked shows the static image.
        if (animate && mIsLike) {
            mLottieLikeView.visibility = VISIBLE
            mImageUnLikeView.visibility = GONE
            startRefreshAnimationIfNeed(countStr)
        } else {
            if (mIsLike) {
                mLottieLikeView.visibility = VISIBLE
                mImageUnLikeView.visibility = GONE
                mCountTextView.text = countStr
                mLottieLikeView.progress = 1f
            } else {
                mLottieLikeView.visibility = GONE
                mImageUnLikeView.visibility = VISIBLE
                mCountTextView.text = countStr
            }
        }
    }

    private fun createCountTextView(): TextView {
        return TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSize)
            setLines(1)
            ellipsize = TextUtils.TruncateAt.END
            minEms = 1
            // With `reverseOrder` the counter sits on the left, so its text is right-aligned
            // toward the icon.
            gravity = if (reverseOrder) Gravity.RIGHT or Gravity.CENTER_VERTICAL
                    else Gravity.CENTER_VERTICAL
        }
    }

    private fun startRefreshAnimationIfNeed(newData: String) {
        // When system animations are off, the count and the final Lottie frame are shown at once.
        if (!AnimUtils.isAnimationEnabled(context)) {
            mCountTextView.text = newData
            mLottieLikeView.progress = 1.0f
            return
        }
        // A running playback is cancelled so each call restarts the animation from its beginning.
        if (mLottieLikeView.isAnimating) {
            mLottieLikeView.cancelAnimation()
        }
        mLottieLikeView.playAnimation()
        if (!enableCountAnim) {
            mCountTextView.text = newData
            return
        }
        // A set already started is cancelled before the new one is built. `Animator.cancel` also
        // calls `onAnimationEnd`, so the previous swap task is still posted.
        mAnimatorSet?.let {
            if (it.isStarted) {
                mAnimatorSet?.cancel()
                mAnimatorSet = null
            }
        }
        val textViewHeight = mCountTextView.height
        val defaultInterpolator = DefaultInterpolator()
        // Slide distance is the current text height plus 4dp, for example 40px + 8px at density 2
        // = 48px. Before the first layout the height is 0 and only the 4dp remains.
        val distance = textViewHeight + DimenUtils.dpToPx(4)
        val newCountTextView = createCountTextView()
        newCountTextView.setTextColor(mCountTextView.textColors)
        newCountTextView.text = newData
        newCountTextView.translationY = -distance.toFloat()
        // The new view joins the counter group, so it lines up at the same edge as the old one. It
        // starts `distance` above and slides down into place while the old view slides down and
        // out.
        addCounterView(newCountTextView)
        val newCountTextViewAnim = ObjectAnimator.ofFloat(newCountTextView, "translationY", -distance.toFloat(), 0f)
        val oldCountTextViewAnim = ObjectAnimator.ofFloat(mCountTextView, "translationY", 0f, distance.toFloat())
        mAnimatorSet = AnimatorSet().apply {
            playTogether(newCountTextViewAnim, oldCountTextViewAnim)
            duration = 500
            interpolator = defaultInterpolator
            // The count slide waits 350 ms after the Lottie starts and then runs for 500 ms.
            startDelay = 350
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    EventDispatcher.post(2, LikeCountSwapTask(1, this@LottieLikeSmileWidget, newCountTextView))
                }
            })
            start()
        }
    }

    /**
     * Changing the path reloads both the animation JSON and its images folder.
     */
    fun setLikeLottiePath(likeLottiePath: String) {
        mLikeLottiePath = likeLottiePath
        mLottieLikeView.setAnimation("$likeLottiePath/data.json")
        mLottieLikeView.imageAssetsFolder = "${mLikeLottiePath}/images"
    }

    /**
     * Stored as well, so count views created later for the slide animation use the same size.
     */
    fun setTextSize(textSize: Float) {
        mTextSize = textSize
        mCountTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
    }

    fun setCountTextColor(countTextColor: Int) {
        this.countTextColor = countTextColor
    }

    fun setUnLikeImage(unLikeImage: String) {
        mUnLikeImage = unLikeImage
        mImageUnLikeView.setImageDrawable(ResUtils.getDrawable(mUnLikeImage, null))
    }

    /**
     * Both icons get the same params object, so they measure to the same size and can swap in the
     * same slot. After `addView`, `layoutParams` is already set, so the default is a fallback.
     */
    fun setLottieViewSize(width: Int, height: Int) {
        val layoutParams = mLottieLikeView.layoutParams ?: generateDefaultLayoutParams()
        layoutParams.width = width
        layoutParams.height = height
        mImageUnLikeView.layoutParams = layoutParams
        mLottieLikeView.layoutParams = layoutParams
    }
}
