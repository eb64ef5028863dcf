/*
 * A ViewSwitcher widget that shows a card's comments as pages and rotates through them every four
 * seconds with a slide-up animation. onBind builds the page list and renders the first page into
 * the current child. The list comes from CommentPageData already stored in the article's extras,
 * or else from grouping the article's comment_infos into video, image, single-text or two-row text
 * pages. Rotation begins when the list item is selected: cached pages start after a one-second
 * delay; otherwise a UI event asks the host for more pages, and rotation resumes when
 * COMMAND_GET_COMMENT_DATA_FINISH delivers them. switchRunnable advances dataIndex and calls
 * showNext, and onAnimationEnd renders the following page into the hidden child, so rotation stops
 * at the last page. Renderers are reused per page type through stylePool, and events go either to
 * the wrapped UI handler or, in immerse mode, to the notification center.
 */
package com.uc.ark.base.ui.virtualview.widget

import android.content.Context
import android.text.TextUtils
import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ViewSwitcher
import com.tmall.wireless.vaf.virtualview.core.ViewBase
import com.uc.ark.base.ui.virtualview.IWidget
import com.uc.ark.data.biz.ContentEntity
import com.uc.ark.sdk.components.card.model.Article
import com.uc.ark.sdk.components.card.model.CommentInfo
import com.uc.ark.sdk.components.card.service.uczone.switchcomment.data.CardCommentData
import com.uc.ark.sdk.components.card.service.uczone.switchcomment.data.CommentExtra
import com.uc.ark.sdk.components.card.service.uczone.switchcomment.data.CommentPageData
import com.uc.ark.sdk.components.card.service.uczone.switchcomment.data.VideoInfo
import gj.BindArgs
import gj.UiEventHandler
import h30.DimenUtils
import collection.ListUtils
import org.json.JSONException
import org.json.JSONObject
import tj.ContentKeys
import vf.CommentStyle
import vf.ImageCommentStyle
import vf.MultiRowCommentStyle
import vf.RowBuilder
import vf.SingleCommentStyle
import vf.TextCommentStyle
import vf.VideoCommentStyle
import notification.Notification2
import notification.NotificationCenter
import notification.NotificationType
import wj.EventParams

/**
 * Listens only to its own in-animation, set in initAnim, so each finished slide triggers rendering
 * of the page after it.
 */
class CommentSwitchVV(context: Context) : ViewSwitcher(context),
    IWidget, Animation.AnimationListener {

    /**
     * Delay between page switches: 4 * 1000 ms = 4 s, also used when the tick is rescheduled after
     * fetched data arrives.
     */
    private val switchInternalMillis = 4 * 1000L
    /**
     * Wait after the item becomes selected before starting rotation or requesting data.
     */
    private val fetchDataDelay = 1000L

    /**
     * Set by setUIHandler as a wrapper that intercepts data-finish events; lateinit, so renderItem
     * or non-immerse sendEvent throws if called before the host sets it.
     */
    private lateinit var mUiHandler: UiEventHandler
    /**
     * One renderer per page type, reused only while its view is detached; otherwise getRenderStyle
     * builds a new one and replaces the pool entry.
     */
    private val stylePool = SparseArray<CommentStyle>()
    /**
     * Pages in display order; index 0 is the head page rendered at bind time, and later entries
     * may be replaced when fetched data arrives.
     */
    private val switchData = mutableListOf<CommentPageData>()

    /**
     * Visibility recorded at bind and by the window check in onVisibilityChanged; startSwitch
     * rotates only while it is VISIBLE.
     */
    private var currentVisibility = VISIBLE
    /**
     * Read from the immerse_mode JSON flag; passed to every renderer and decides whether events go
     * through NotificationCenter.
     */
    private var isImmerseMode = false
    /**
     * Index in switchData of the page on screen; -1 when nothing is bound, 0 after onBind finds
     * pages.
     */
    private var dataIndex = -1
    private var article: Article? = null
    private var contentEntity: ContentEntity? = null
    /**
     * True while rotation is scheduled or running; cleared on bind and when the window becomes
     * invisible.
     */
    private var switching = false

    /**
     * Advances one page per tick and reposts itself, so it runs until removed; the page at the new
     * index must already have been rendered into nextView by startSwitch or onAnimationEnd.
     */
    private val switchRunnable: Runnable = object : Runnable {
        override fun run() {
            switching = true
            dataIndex += 1
            showNext()
            postDelayed(this, switchInternalMillis)
        }
    }

    /**
     * Asks the host for more pages; the answer comes back through processCommand as
     * COMMAND_GET_COMMENT_DATA_FINISH.
     */
    private val fetchDataRunnable: Runnable = Runnable { sendUiEvent(UI_EVENT_GET_COMMENT_DATA) }

    private val startSwitchRunnable: Runnable = Runnable { startSwitch() }

    init {
        // The factory set in initView creates the two FrameLayout children that currentView and
        // nextView refer to.
        initView()
        initAnim()
    }

    /**
     * Copies one CommentInfo into a CardCommentData. data_type 1 is treated as video: only the
     * first image url becomes the poster, or null when there are no images. Any other type keeps
     * the whole image list as images_v2.
     */
    private fun createHeadCommentPageData(card: CommentInfo): CardCommentData {
        val commentPageData = CardCommentData()
        commentPageData.user_name = card.cp_info.name
        commentPageData.item_id = card.article_id
        commentPageData.comment_id = card.comment_id
        commentPageData.comment_ref_id = card.comment_ref_id
        commentPageData.user_image = card.cp_info.head_url
        val extra = CommentExtra()
        if (card.data_type == 1) {
            val videoInfo = VideoInfo()
            videoInfo.poster = if (ListUtils.isEmpty(card.images)) null else card.images[0].url
            extra.videos = arrayListOf(videoInfo)
        } else {
            extra.images_v2 = card.images
        }
        commentPageData.parsedExtra = extra
        commentPageData.like = card.like
        commentPageData.already_like = card.already_like
        commentPageData.best = card.best
        commentPageData.message = card.content
        return commentPageData
    }

    /**
     * A renderer whose view is still attached to the other switcher child cannot be shared, so a
     * new one is built and stored in its place. Example: the current child shows a TYPE_TEXT
     * renderer and the next page is also TYPE_TEXT, so a second TextCommentStyle is created.
     */
    private fun getRenderStyle(data: CommentPageData): CommentStyle {
        val viewFromPool = stylePool[data.pageType]
        if (viewFromPool != null && viewFromPool.getView().parent == null) {
            return viewFromPool
        }
        val style = when (data.pageType) {
            TYPE_TEXT -> TextCommentStyle(
                context, isImmerseMode
            )
            TYPE_IMAGE -> ImageCommentStyle(
                context,
                isImmerseMode,
                RowBuilder(context)
            )
            TYPE_VIDEO -> VideoCommentStyle(
                context, isImmerseMode,
                RowBuilder(context)
            )
            // Two rows stacked vertically, both starting GONE; the second row sits 14 dp below the
            // first.
            TYPE_MULTI_ROW -> MultiRowCommentStyle(
                context, isImmerseMode,
                RowBuilder(context)
            ).apply {
                rootView = LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                }
                val rowView0 = rowBuilder().config(rowConfig).applyDefaults().build()
                rowView0.container().visibility = View.GONE
                val rowView1 = rowBuilder().config(rowConfig).applyDefaults().build()
                rowView1.container().visibility = View.GONE
                commentRows = arrayOf(rowView0, rowView1)
                rootView.addView(rowView0.view())
                rootView.addView(rowView1.view())
                val layoutParam =
                    commentRows[1].view().layoutParams as LinearLayout.LayoutParams
                layoutParam.topMargin = DimenUtils.dp(14f)
            }
            else -> SingleCommentStyle(context, isImmerseMode)
        }
        stylePool.put(data.pageType, style)
        return style
    }

    /**
     * Groups comments into pages in input order. A comment with media always gets its own page. An
     * unpaired plain comment that is not last opens a page, and the next plain comment fills its
     * second slot. Example: [text, text, text, image] gives MULTI_ROW(0,1), TEXT(2), IMAGE(3).
     */
    private fun getSortedCardCommentSwitchPageData(comments: List<CommentInfo>?): List<CommentPageData> {
        if (comments == null) {
            return emptyList()
        }
        val allCommentData = comments.map { createHeadCommentPageData(it) }
        val data = mutableListOf<CommentPageData>()
        var noImageVideoTempData: CommentPageData? = null
        for (i in allCommentData.indices) {
            val item = allCommentData[i]
            when {
                // Video is checked before image, so a comment with both becomes a video page; any
                // media page also drops a pending pairing.
                item.hasCommentVideo() -> {
                    noImageVideoTempData = null
                    data.add(
                        CommentPageData().apply {
                            pageType = TYPE_VIDEO
                            firstCommentData = item
                        }
                    )
                }
                item.hasCommentImage() -> {
                    noImageVideoTempData = null
                    data.add(
                        CommentPageData().apply {
                            pageType = TYPE_IMAGE
                            firstCommentData = item
                        }
                    )
                }
                // The type is decided by peeking only at the next comment: TYPE_TEXT if it has
                // media, since it cannot pair, else TYPE_MULTI_ROW.
                i < allCommentData.size - 1 && noImageVideoTempData == null -> {
                    noImageVideoTempData = CommentPageData().apply {
                        firstCommentData = item
                    }
                    data.add(noImageVideoTempData)
                    noImageVideoTempData.pageType = if (allCommentData[i + 1].hasCommentImage() || allCommentData[i + 1].hasCommentVideo()) {
                        TYPE_TEXT
                    } else {
                        TYPE_MULTI_ROW
                    }
                }
                // Reached only for the last comment when no page is pending, e.g. a single plain
                // comment.
                noImageVideoTempData == null -> {
                    noImageVideoTempData = null
                    data.add(
                        CommentPageData().apply {
                            pageType = TYPE_TEXT
                            firstCommentData = item
                        }
                    )
                }
                else -> {
                    noImageVideoTempData.secondCommentData = item
                    noImageVideoTempData = null
                }
            }
        }
        return data
    }

    /**
     * True when extras is a non-empty list whose first element is a CommentPageData, such as the
     * list written back in processCommand; only the first element is checked.
     */
    private fun hasSwitchPageData(article: Article): Boolean {
        (article.extras as? List<*>)?.let {
            if (it.isNotEmpty() && it[0] is CommentPageData) {
                return true
            }
        }
        return false
    }

    /**
     * The incoming child slides up from one own height below into place, while the outgoing one
     * slides up by its own height, both over 400 ms. Only the in-animation has the listener, so
     * onAnimationEnd fires once per switch.
     */
    private fun initAnim() {
        //移入动画
        val inAnim = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            1f,
            Animation.RELATIVE_TO_SELF,
            0f
        )
        inAnim.duration = 400
        inAnim.interpolator = DecelerateInterpolator()
        inAnim.setAnimationListener(this)
        inAnimation = inAnim
        //移出动画
        val outAnim = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            -1f
        )
        outAnim.duration = 400
        outAnim.interpolator = DecelerateInterpolator()
        outAnimation = outAnim
    }

    /**
     * Starts hidden until onBind finds pages. Each factory child is a FrameLayout 172 dp tall with
     * 15 dp side and 10 dp top padding; renderItem and startSwitch cast the children to
     * FrameLayout.
     */
    private fun initView() {
        visibility = GONE
        setFactory {
            FrameLayout(context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, DimenUtils.dp(172f)
                ).apply {
                    gravity = Gravity.CENTER
                }
                val horiPadding: Int = DimenUtils.dp(15f)
                setPadding(horiPadding, DimenUtils.dp(10f), horiPadding, 0)
            }
        }
    }

    /**
     * Returns true to consume the event. The data-finish event is always consumed here; while
     * rotating, the pending tick is restarted so the current page stays a full interval after the
     * result arrives.
     */
    private fun interruptUiEvent(eventId: Int): Boolean {
        if (eventId == UI_EVENT_GET_COMMENT_DATA_FINISH) {
            //只有在轮播过程中收到的结果才需要处理，其他情况直接拦截
            if (switching) {
                removeCallbacks(switchRunnable)
                postDelayed(switchRunnable, switchInternalMillis)
            }
            return true
        }
        return false
    }

    /**
     * With no cached pages and no comment_infos, selection sends only the start event. Deselection
     * cancels all three runnables before sending the stop event.
     */
    private fun onListItemSelectChanged(isSelect: Boolean) {
        if (isSelect) {
            sendUiEvent(UI_EVENT_SWITCH_COMMENT_START)
            if (hasSwitchPageData(article!!)) {
                postDelayed(startSwitchRunnable, fetchDataDelay)
            } else if (article?.comment_infos?.size ?: 0 > 0) {
                postDelayed(fetchDataRunnable, fetchDataDelay)
            }
        } else {
            removeCallbacks(startSwitchRunnable)
            removeCallbacks(fetchDataRunnable)
            removeCallbacks(switchRunnable)
            sendUiEvent(UI_EVENT_SWITCH_COMMENT_STOP)
        }
    }

    /**
     * The renderer is kept as the frame's tag so statExposeItem and onThemeChanged can find it;
     * contentEntity must be set by onBind first.
     */
    private fun renderItem(data: CommentPageData, layout: FrameLayout) {
        layout.removeAllViews()
        val renderStyle = getRenderStyle(data)
        layout.addView(
            renderStyle.getView(),
            FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_VERTICAL
            })
        renderStyle.bind(contentEntity!!, data, mUiHandler)
        layout.tag = renderStyle
    }

    /**
     * In immerse mode the event id is added to params and a copy is posted as an IMMERSE_UI_EVENT
     * notification; otherwise mUiHandler receives it, passing it through interruptUiEvent first.
     */
    private fun sendEvent(eventId: Int, params: EventParams) {
        if (isImmerseMode) {
            params.put(ContentKeys.KEY_UI_EVENT_ID, eventId)
            val p = EventParams.obtain()
            p.putAll(params)
            NotificationCenter.getInstance()
                .post(Notification2(NotificationType.IMMERSE_UI_EVENT, p))
        } else {
            mUiHandler.handleEvent(eventId, params, null)
        }
    }

    /**
     * Params always carry this widget and the article. For a data request with more than one page,
     * a copy of pages 1 to the end is attached, leaving out the head; with 3 pages, pages 1 and 2
     * are sent.
     */
    private fun sendUiEvent(eventId: Int) {
        val params = EventParams.obtain().apply {
            put(ContentKeys.KEY_WIDGET_VIEW, this@CommentSwitchVV)
            put(ContentKeys.KEY_ARTICLE, article)
            if (UI_EVENT_GET_COMMENT_DATA == eventId && switchData.size > 1) {
                // 附带首条之外的轮播数据
                val latestData = mutableListOf<CommentPageData>()
                latestData.addAll(switchData.subList(1, switchData.size))
                put(ContentKeys.KEY_SWITCH_PAGE_DATA, latestData)
            }
        }
        sendEvent(eventId, params)
    }

    /**
     * Renders the page after dataIndex into the hidden child and schedules the first tick. Does
     * nothing with fewer than two pages or when not visible; at the last page it only cancels
     * ticks. Example: 3 pages, dataIndex 0: page 1 goes into nextView and the tick fires in 4 s.
     */
    private fun startSwitch() {
        if (switchData.size > 1 && currentVisibility == VISIBLE) {
            if (dataIndex >= switchData.size - 1) {
                removeCallbacks(switchRunnable)
                return
            }
            renderItem(switchData[dataIndex + 1], nextView as FrameLayout)
            switching = true
            removeCallbacks(switchRunnable)
            postDelayed(switchRunnable, switchInternalMillis)
        }
    }

    /**
     * Reports an exposure for the page on screen, using the renderer stored in the frame tag;
     * skipped when nothing is bound. In immerse mode a handler with the same interception is built
     * and routes through sendEvent.
     */
    private fun statExposeItem() {
        val style = currentView?.tag as? CommentStyle
        val boundData = style?.boundData()
        val article = this.article
        if (style != null && boundData != null && article != null) {
            val uiHandler = if (isImmerseMode) {
                UiEventHandler { eventId, params, data ->
                    if (interruptUiEvent(eventId)) {
                        return@UiEventHandler true
                    }
                    val sendParams = params ?: EventParams.obtain()
                    sendEvent(eventId, sendParams)
                    false
                }
            } else mUiHandler
            style.exposeStat(boundData, article, uiHandler)
        }
    }

    /**
     * Cancels in-flight slide animations as well as the next tick; switching keeps its value here.
     */
    private fun stopSwitch() {
        currentView.clearAnimation()
        nextView.clearAnimation()
        removeCallbacks(switchRunnable)
    }

    /**
     * Child views and frame tags are left as they are; onUnbind clears the tags.
     */
    fun clear() {
        stylePool.clear()
        switchData.clear()
        dataIndex = -1
    }

    override fun onAnimationStart(animation: Animation?) {

    }

    /**
     * At the last page rotation is cancelled, so with 3 pages the cycle stops after showing index
     * 2 and does not wrap. Otherwise the following page is rendered into the now hidden child,
     * ready for the next tick, and the newly shown page is reported.
     */
    override fun onAnimationEnd(animation: Animation?) {
        if (switchData.isEmpty()) {
            return
        }
        if (dataIndex >= switchData.size - 1) {
            removeCallbacks(switchRunnable)
            return
        }
        renderItem(switchData[dataIndex + 1], nextView as FrameLayout)
        statExposeItem()
    }

    override fun onAnimationRepeat(animation: Animation?) {

    }

    /**
     * Cached pages from extras take precedence over comment_infos. The head page is rendered at
     * once, and with no pages the widget is hidden. Rotation is not started here; selection starts
     * it.
     */
    override fun onBind(data: ContentEntity, viewHolder: BindArgs, viewBase: ViewBase) {
        contentEntity = data
        article = data.bizData as Article
        switchData.clear()
        switching = false
        if (hasSwitchPageData(article!!)) {
            dataIndex = 0
            // Keeps only CommentPageData entries, although hasSwitchPageData checked just the
            // first.
            switchData.addAll(((article!!.extras) as List<*>).filterIsInstance(
                CommentPageData::class.java
            ))
            renderItem(switchData[0], currentView as FrameLayout)
            visibility = VISIBLE
        } else {
            article?.comment_infos?.let {
                if (it.size > 0) {
                    val list = getSortedCardCommentSwitchPageData(it)
                    switchData.addAll(list)
                    dataIndex = 0
                    renderItem(list[0], currentView as FrameLayout)
                    visibility = VISIBLE
                } else {
                    visibility = GONE
                }
            } ?: run {
                visibility = GONE
            }
        }
        // Recorded so startSwitch rotates only if bind left the widget visible.
        currentVisibility = visibility
    }

    /**
     * The flag keeps its previous value when value is empty or not valid JSON.
     */
    override fun onParseValueFinished(value: String?) {
        try {
            if (!TextUtils.isEmpty(value)) {
                isImmerseMode = JSONObject(value).optBoolean("immerse_mode", false)
            }
        } catch (e: JSONException) {
        }
    }

    /**
     * Both children may hold a renderer in their tag, so both are updated.
     */
    override fun onThemeChanged() {
        (currentView?.tag as? CommentStyle)?.onThemeChanged()
        (nextView?.tag as? CommentStyle)?.onThemeChanged()
    }

    override fun onUnbind() {
        clear()
        currentView?.tag = null
        nextView?.tag = null
    }

    override fun onViewAttachedToWindow() {
        statExposeItem()
    }

    /**
     * Notifies the host, then halts animations and the next tick.
     */
    override fun onViewDetachedFromWindow() {
        sendUiEvent(UI_EVENT_SWITCH_COMMENT_STOP)
        stopSwitch()
    }

    /**
     * Reacts only when the changed view's class name equals the one in the check. Showing resumes
     * rotation from the current page only if it was paused and more pages remain.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (changedView.javaClass.name == "com.uc.browser.webwindow.WebWindow") {
            currentVisibility = visibility
            if (visibility != VISIBLE && switching) {
                // 切走不可见，暂停轮播
                switching = false
                stopSwitch()
            } else if (visibility == VISIBLE && switchData.size > 1 && !switching) {
                // 切到可见
                if (dataIndex >= switchData.size - 1) {
                    return
                }
                startSwitch()
            }
        }
    }

    override fun processCommand(command: Int, params: EventParams?, data: EventParams?): Boolean {
        when (command) {
            COMMAND_LIST_ITEM_SELECT_CHANGED -> {
                // The value is cast to a non-null Boolean, so params must carry KEY_IS_SELECTED.
                val selected = params?.get(ContentKeys.KEY_IS_SELECTED) as Boolean
                onListItemSelectChanged(selected)
            }
            COMMAND_LIST_ITEM_STATE_CHANGED -> {
                val itemState = params?.get(ContentKeys.KEY_ITEM_STATE) as? Int
                // 状态 3 视为选中，0 视为取消选中，其余忽略
                if (itemState == 3 || itemState == 0) {
                    onListItemSelectChanged(itemState == 3)
                }
            }
            // New pages replace everything after the head, which is kept, and the list is written
            // back to article.extras so a rebind takes the cached path. Example: pages [A,B,C] and
            // result [D,E] give [A,D,E]. An empty or non-list result changes nothing.
            COMMAND_GET_COMMENT_DATA_FINISH -> {
                val requestData = params?.get<Any>(ContentKeys.KEY_COMMENT_PAGE_DATA)
                val list = if (requestData is List<*>)
                    requestData.filterIsInstance(CommentPageData::class.java) else
                    emptyList()
                if (list.isNotEmpty()) {
                    if (switchData.size > 1) {
                        val head = switchData[0]
                        switchData.clear()
                        switchData.add(head)
                    }
                    switchData.addAll(list)
                    article!!.extras = mutableListOf<CommentPageData>().apply {
                        addAll(switchData)
                    }
                    startSwitch()
                }
            }
            // Cancels only future ticks; switching and any pending start or fetch runnables are
            // left alone.
            COMMAND_STOP_SWITCH -> {
                removeCallbacks(switchRunnable)
            }
            else -> {
            }
        }
        // Returns false for every command.
        return false
    }

    /**
     * Wraps the host handler so data-finish events are consumed by interruptUiEvent before
     * reaching it.
     */
    override fun setUIHandler(uiHandler: UiEventHandler) {
        mUiHandler = UiEventHandler { eventId, params, data ->
            if (interruptUiEvent(eventId)) {
                return@UiEventHandler true
            }
            uiHandler.handleEvent(eventId, params, data)
        }
    }

    companion object {
        /**
         * Page layout types stored in CommentPageData.pageType and used as stylePool keys.
         */
        private const val TYPE_IMAGE = 1
        private const val TYPE_VIDEO = 2
        private const val TYPE_MULTI_ROW = 3
        private const val TYPE_TEXT = 4

        /**
         * Event ids sent to the host; the finish id only arrives back through the handler and is
         * consumed there.
         */
        private const val UI_EVENT_SWITCH_COMMENT_STOP = 357
        private const val UI_EVENT_GET_COMMENT_DATA = 358
        private const val UI_EVENT_GET_COMMENT_DATA_FINISH = 359
        private const val UI_EVENT_SWITCH_COMMENT_START = 360

        /**
         * Command ids handled in processCommand.
         */
        private const val COMMAND_LIST_ITEM_STATE_CHANGED = 4
        private const val COMMAND_LIST_ITEM_SELECT_CHANGED = 7
        private const val COMMAND_STOP_SWITCH = 8
        private const val COMMAND_GET_COMMENT_DATA_FINISH = 9
    }
}
