/*
 * Shows an article's text as parsed rich text, trimmed to a set number of lines with a "see all"
 * label, inside a virtual-view card. onParseValueFinished reads style JSON into line count, size,
 * color and read-status fields. bindData later uses those fields when it parses and colors the
 * content passed in through onBind. onTouchEvent routes touches: a tap on a clickable span runs
 * that span, and other taps reach the click listener, which sends event 28 with the bound entity
 * to the handler set through setUIHandler.
 */
package com.uc.ark.base.ui.virtualview.widget

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import com.mini.browser.R
import com.tmall.wireless.vaf.virtualview.core.ViewBase
import com.uc.ark.base.ui.richtext.ReadMoreTextView
import com.uc.ark.base.ui.richtext.parser.RichParserManager
import com.uc.ark.base.ui.richtext.parser.RichTextCache
import com.uc.ark.base.ui.richtext.parser.RichTextCacheHolder
import com.uc.ark.base.ui.virtualview.IWidget
import com.uc.ark.data.biz.ContentEntity
import com.uc.ark.sdk.components.card.model.Article
import gj.BindArgs
import gj.UiEventHandler
import ij.ResUtils
import h30.DimenUtils
import readmore.ReadMoreParser
import org.json.JSONException
import org.json.JSONObject
import tj.ContentKeys
import wj.EventParams
import q30.StringUtils2
import androidx.fragment.app.a_2
import androidx.fragment.app.d_2
import com.airbnb.lottie.BuiltinParams

class ReadMoreRichTextVV @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ReadMoreTextView(context, attrs), IWidget {
    private val TAG = "ReadMoreRichTextVV"
    /**
     * Set only by onBind; while it is null the click listener sends no event.
     */
    private var mContentEntity: ContentEntity? = null
    /**
     * Color parsed from the style's text_color; when it is null, the theme's iflow_text_color is
     * used.
     */
    private var mTextColor: Int? = null
    /**
     * When true, read articles are drawn grey and mTextColor is ignored; the style key show_read
     * can turn it off.
     */
    private var mShowReadStatus: Boolean = true
    private var mUiEventHandler: UiEventHandler? = null
    private val mRichParserManager = RichParserManager(true)


    init {
        setTrimMode(0)
        // Default of five visible lines, replaced by the style's max_lines when that is above
        // zero.
        setTrimLines(5)
        BuiltinParams.initTypefaces()
        setTypeface(BuiltinParams.bodyTypeface)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtils.getDimension(R.dimen.infoflow_ugc_card_content_text_size))
        setTextColor(ResUtils.getColor("iflow_text_color", null))
        setTrimCollapsedText(ResUtils.getString("topic_channel_see_all"))
        setShowTrimExpandedText(false)
        // Width in pixels is the screen width less 15dp on each side, e.g. 1080 - 2×45 = 990 at a
        // density of 3.
        mWidth = DimenUtils.getScreenWidth() - DimenUtils.dp(15) * 2
        mRichParserManager.addParser(ReadMoreParser())
        // Whole-view click; the pooled params are recycled right after the handler returns.
        setOnClickListener {
            if (mUiEventHandler != null && mContentEntity != null) {
                val params: EventParams = EventParams.obtain()
                params.put(ContentKeys.CONTENT_ENTITY, mContentEntity)
                mUiEventHandler?.handleEvent(28, params,null)
                params.recycle()
            }
        }
    }

    fun bindData(article: Article): Boolean {
        // When a related article has a non-empty title, the text is built by passing that title,
        // the literal topic tags and the content through the helper calls; otherwise the article
        // content is used as is.
        var content = if (article.rela_article != null && !TextUtils.isEmpty(article.rela_article.title)) {
            d_2.b(a_2.b("<topic>", article.rela_article.title, "</topic>", StringBuilder()), article.content)
        } else {
            article.content
        }
        // Empty content hides the view and returns false, so callers can tell that nothing was
        // shown.
        if (StringUtils2.isEmpty(content)) {
            visibility = View.GONE
            return false
        }
        visibility = View.VISIBLE
        setText(mRichParserManager.parse(context, content, true))
        if (mShowReadStatus) {
            setTextColor(ResUtils.getColor(if (article.hasRead) "iflow_text_grey_color" else "iflow_text_color", null))
        } else {
            setTextColor(mTextColor ?: ResUtils.getColor("iflow_text_color", null))
        }
        return StringUtils2.isNotEmpty(content)
    }

    override fun onBind(contentEntity: ContentEntity?, bindArgs: BindArgs?, viewBase: ViewBase?) {
        if (contentEntity != null && contentEntity.bizData is Article) {
            mContentEntity = contentEntity
            bindData(contentEntity.bizData as Article)
        }
    }

    /**
     * Every key is optional: optInt yields 0 for a missing max_lines or text_size, and only values
     * above zero are applied. text_color is given without the hash, so "FF0000" becomes "#FF0000".
     * A malformed color throws IllegalArgumentException, which is swallowed after the earlier keys
     * have already taken effect.
     */
    override fun onParseValueFinished(styleValue: String?) {
        try {
            if (!TextUtils.isEmpty(styleValue)) {
                val jSONObject = JSONObject(styleValue!!)
                var maxLines = jSONObject.optInt("max_lines")
                if (maxLines > 0) {
                    setTrimLines(maxLines)
                }

                var textSize = jSONObject.optInt("text_size")
                if (textSize > 0) {
                    // Unlike the pixel size set in init, the style size is read in dip.
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize.toFloat())
                }
                mShowReadStatus = jSONObject.optBoolean("show_read", true)
                jSONObject.optString("text_color")?.also {
                    if (!TextUtils.isEmpty(it)) {
                        mTextColor = Color.parseColor("#$it")
                    }
                }
            }
        } catch (e: JSONException) {
        } catch (e: IllegalArgumentException) {
        }
    }

    override fun onThemeChanged() {
        // A new cache replaces the old one only when one already exists; the text is then set
        // again so the spans pick up the new theme colors.
        if (RichTextCacheHolder.cache != null) {
            RichTextCacheHolder.cache = RichTextCache(30720)
        }
        setTextColor(mTextColor ?: ResUtils.getColor("iflow_text_color", null))
        setColorClickableText(ResUtils.getColor("default_orange", null))
        setText()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val text = text
        if (text is Spannable) {
            // The touch point is turned into layout coordinates by removing padding and adding
            // scroll before the layout is asked for a line and offset.
            val action = event!!.action
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
                var x = event.x.toInt()
                var y = event.y.toInt()
                x -= totalPaddingLeft
                y -= totalPaddingTop
                x += scrollX
                y += scrollY
                val layout = layout
                val line = layout.getLineForVertical(y)
                val off = layout.getOffsetForHorizontal(line, x.toFloat())
                val areaXEnd = layout.getLineWidth(line)
                if (action == MotionEvent.ACTION_UP && x > areaXEnd) {//点击在行尾空白区域时，不响应链接，而作为整体点击
                    this.performClick()
                    return true
                }

                // Returning true on ACTION_DOWN over a link keeps the gesture with this view, so
                // the matching ACTION_UP arrives. Only the first span at the offset is run, and
                // only on ACTION_UP.
                val links: Array<ClickableSpan> = text.getSpans(off, off, ClickableSpan::class.java)
                if (links != null && links.isNotEmpty() && action == MotionEvent.ACTION_UP) {
                    links[0].onClick(this)
                }
                if (links != null && links.isNotEmpty()) {
                    return true
                }

            }
        }
        // Touches on plain text, and any text that is not Spannable, fall back to the superclass
        // handling.
        return super.onTouchEvent(event)
    }

    override fun onUnbind() {
        // Calls setReadMore(true) when the view is unbound, before it can be bound again.
        setReadMore(true)

    }

    override fun onViewAttachedToWindow() {
    }

    override fun onViewDetachedFromWindow() {
    }

    override fun processCommand(command: Int, arg1: EventParams?, arg2: EventParams?): Boolean {
        return false
    }

    override fun setUIHandler(uiEventHandler: UiEventHandler?) {
        mUiEventHandler = uiEventHandler
    }
}
