/*
 * Shows a grid of emoji images that opens and closes with an indicator button in its top-right
 * corner. When closed, the RecyclerView is 54dp high (the same as one item) and cannot scroll.
 * setExpanded grows it to 246dp, turns the indicator round, moves the indicator to the top edge
 * and lets the grid scroll. It can do this at once or through animateHeight. The nested adapter
 * loads each image over a shared gray placeholder and, if grayed, applies a gray color filter. A
 * click on an image sends that EmojiEntity to the callback set by setCallback. setEmojiData fills
 * the grid.
 */
package com.uc.ark.extend.comment.emotion.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.uc.ark.data.biz.EmojiEntity
import com.uc.ark.sdk.components.stat.CommentStatHelper
import comment.EmojiPanelCallback
import dimen.DimenUtils
import image.ImageRequest
import panel.EmojiSelectCallback
import panel.SpaceItemDecoration
import res.ResUtils
import store.EmojiDataSet
import uc.ImageLoader

class ExpandEmojiPanel : FrameLayout {
    lateinit var mRecyclerView: RecyclerView
    lateinit var mExpandIndicatorView: ImageView
    private lateinit var mAdapter: EmojiAdapter
    @JvmField
    var expanded = false
    private lateinit var mLayoutManager: ScrollControllGridLayoutManager
    /**
     * Typed as EmojiSelectCallback but cast to EmojiPanelCallback on click; setCallback accepts
     * only EmojiPanelCallback, so the cast holds, and before it is called clicks go nowhere.
     */
    private var callback: EmojiSelectCallback? = null
    @JvmField
    val expandedHeight = DimenUtils.dpToPx(246f) // 246dp
    @JvmField
    val collapsedHeight = DimenUtils.dpToPx(54f) // 54dp
    @JvmField
    val indicatorTopMargin = DimenUtils.dpToPx(10f) // 10dp
    @JvmField
    var grayed = false

    class EmojiAdapter(val itemClickListener: View.OnClickListener) : RecyclerView.Adapter<EmojiViewHolder>() {
        val items = ArrayList<EmojiEntity>()
        var grayscale : Boolean = false
        /**
         * One drawable is shared by every item as both the loading placeholder and the error
         * image, sized to a single 54dp cell.
         */
        val placeholderDrawable: GradientDrawable = GradientDrawable()
        val itemSize = DimenUtils.dpToPx(54f) // 54dp

        init {
            placeholderDrawable.setBounds(0, 0, itemSize, itemSize)
            placeholderDrawable.setColor(ResUtils.getColor("default_gray10", null))
        }

        fun setData(newData: List<EmojiEntity>) {
            // Copies the given list into this adapter's own list, so changes the caller makes to
            // it later are not shown, then rebinds everything.
            items.clear()
            items.addAll(newData)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) {
            val item = items[position]
            // The entity is kept as the view tag so the one shared click listener can tell which
            // emoji was tapped.
            holder.imageView.tag = item
            holder.imageView.setOnClickListener(itemClickListener)
            // The filter is set or cleared on every bind because holders are reused; without the
            // reset a recycled view would keep a gray filter from an earlier state.
            if (grayscale) {
                holder.imageView.setColorFilter(ResUtils.grayFilter)
            } else {
                ResUtils.resetColorFilter(holder.imageView)
            }
            val request: ImageRequest = ImageLoader.load(holder.imageView.context, item.url)
            request.placeholder(placeholderDrawable)
            request.error(placeholderDrawable)
            request.into(holder.imageView, null)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiViewHolder {
            val imageView = ImageView(parent.context)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            // Every cell is a fixed 54dp square, whatever the image's own size.
            val layoutParams = RecyclerView.LayoutParams(itemSize, itemSize)
            imageView.layoutParams = layoutParams
            return EmojiViewHolder(imageView)
        }
    }

    class EmojiViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    fun animateHeight(fromHeight: Int, toHeight: Int) {
        // Over 300ms with deceleration, each frame writes the new height into the RecyclerView's
        // layout params and sets them back, which triggers a new layout.
        val animator = ValueAnimator.ofInt(fromHeight, toHeight)
            .setDuration(300)
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener { animation ->
            val layoutParams = mRecyclerView.layoutParams
            layoutParams.height = animation.animatedValue as Int
            mRecyclerView.layoutParams = layoutParams
        }
        animator.start()
    }

    fun hasEmojis(): Boolean {
        return mAdapter.items.size > 0
    }

    fun initViews() {
        mRecyclerView = RecyclerView(context)
        mRecyclerView.isVerticalFadingEdgeEnabled = false
        val spaceSize = DimenUtils.dpToPx(10f) // 10dp
        mRecyclerView.addItemDecoration(SpaceItemDecoration(spaceSize))
        // Five columns, and scrolling stays off until the panel is expanded.
        mLayoutManager = ScrollControllGridLayoutManager(5)
        mLayoutManager.canScroll = false
        mRecyclerView.layoutManager = mLayoutManager
        mAdapter = EmojiAdapter { view ->
            val entity = view.tag as EmojiEntity
            (callback as EmojiPanelCallback?)?.onEmojiClick(entity)
        }
        mRecyclerView.adapter = mAdapter
        mExpandIndicatorView = ImageView(context)
        val padding = DimenUtils.dpToPx(10f) // 10dp
        mExpandIndicatorView.setPadding(DimenUtils.dpToPx(7f) /* 7dp */,
            padding, padding, padding)
        mExpandIndicatorView.setOnClickListener { setExpanded(!expanded, true) }

        // The grid starts at the collapsed height; the 50dp right margin leaves room for the 32dp
        // indicator placed at END.
        var layoutParams = LayoutParams(LayoutParams.MATCH_PARENT,
            collapsedHeight)
        layoutParams.leftMargin = DimenUtils.dpToPx(2f)// 2dp
        layoutParams.bottomMargin = DimenUtils.dpToPx(10f)// 10dp
        layoutParams.rightMargin = DimenUtils.dpToPx(50f)// 50dp
        addView(mRecyclerView, layoutParams)

        // indicator
        val indicatorSize = DimenUtils.dpToPx(32f)// 32dp
        layoutParams = LayoutParams(indicatorSize, indicatorSize)
        layoutParams.gravity = Gravity.END
        layoutParams.topMargin = indicatorTopMargin
        addView(mExpandIndicatorView, layoutParams)
    }

    fun setEmojiData(data: EmojiDataSet) {
        mAdapter.setData(data.images)
    }

    fun setCallback(callback: EmojiPanelCallback) {
        this.callback = callback
    }

    fun setExpanded(expand: Boolean, animate: Boolean) {
        // Calling with the state it already has does nothing, so no animation restarts and the
        // stat is not counted again.
        if (expanded == expand) return
        val layoutParams = mRecyclerView.layoutParams
        val h1 = expandedHeight
        val height1 = collapsedHeight
        if (expand) {
            // Turning the indicator by 180 degrees shows that the panel can now be collapsed.
            mExpandIndicatorView.rotation = 180f
            (mExpandIndicatorView.layoutParams as LayoutParams).topMargin =
                0
            // Setting the same params object back makes the changed top margin take effect.
            mExpandIndicatorView.layoutParams = mExpandIndicatorView.layoutParams
            mLayoutManager.canScroll = true
            if (animate) {
                animateHeight(height1, h1)
            } else {
                layoutParams.height = h1
            }
            // Counted only when the panel opens, never when it closes.
            CommentStatHelper.statQuickCommentMoreEmojiClick()
        } else {
            // Scrolls back to the first row before collapsing, so the single visible row is the
            // top of the list.
            mRecyclerView.scrollToPosition(0)
            mExpandIndicatorView.rotation = 0f
            (mExpandIndicatorView.layoutParams as LayoutParams).topMargin =
                indicatorTopMargin
            mExpandIndicatorView.layoutParams = mExpandIndicatorView.layoutParams
            if (animate) {
                animateHeight(h1, height1)
            } else {
                layoutParams.height = height1
            }
            // Scrolling is turned off only after the collapse has been set up, matching the
            // one-row view.
            mLayoutManager.canScroll = false
        }
        // With animate false this applies the new height directly; with animate true the height is
        // left as it was and the animator's frames change it.
        mRecyclerView.layoutParams = layoutParams
        expanded = expand
    }

    fun setGrayed(gray: Boolean) {
        // Every emoji is rebound because the filter is only applied in onBindViewHolder.
        grayed = gray
        mAdapter.grayscale = grayed
        mAdapter.notifyDataSetChanged()
    }
}
