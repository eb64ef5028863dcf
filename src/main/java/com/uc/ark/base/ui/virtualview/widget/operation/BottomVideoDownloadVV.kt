/*
 * Shows an article's download count on a card and starts a video download when tapped. onBind
 * records the entity, shows the count or an optional start label, captures the video id and url,
 * and subscribes to DOWNLOAD_COUNT_UPDATED; onUnbind unsubscribes. A click prefers a cached local
 * copy whose origin url matches and asks the download service to fetch it. On success it
 * increments the count, refreshes the label and posts CONTENT_ENTITY_UPDATED. Count notifications
 * for the same article id refresh the label too.
 */
package com.uc.ark.base.ui.virtualview.widget.operation

import android.content.Context
import android.view.View
import com.mini.browser.R.id as ViewId
import com.tmall.wireless.vaf.virtualview.core.ViewBase
import com.uc.ark.base.ui.virtualview.IWidget
import com.uc.ark.data.biz.ContentEntity
import com.uc.ark.sdk.components.card.model.Article
import com.uc.ark.sdk.components.card.ui.widget.ActionHelper
import com.uc.ark.sdk.components.card.ui.widget.CardWidget
import checker.ArticleChecker
import gj.BindArgs
import gj.UiEventHandler
import ij.ResUtils
import ui.ArticleImageHelper
import q30.StringUtils2
import download.VideoDownloadService
import format.NumberFormatter
import checker.ArticleCheckerLocator
import service.ServiceLocator
import wj.EventParams
import notification.Notification2
import notification.NotificationCenter
import notification.NotificationListener
import notification.NotificationType
class BottomVideoDownloadVV(context: Context) : CardWidget(context), IWidget {

    private var mContentEntity: ContentEntity? = null
    private var mActionHelper: ActionHelper? = null

    private var mCurrentVideoId: String? = null
    private var mCurrentVideoUrl: String? = null

    init {
        mResName = "uc_zone_card_download.svg"
        id = ViewId.btn_download
    }

    /**
     * Keeps only the video's id and url; onClick treats a null url as not ready.
     */
    private fun prepareForDownload(art: Article) {
        val video = ArticleImageHelper.getVideo(art)
        mCurrentVideoId = video.id
        mCurrentVideoUrl = video.url
    }

    override fun setUIHandler(uiHandler: UiEventHandler) {
        // The helper reads the entity through the callback on each use, so it sees later rebinds.
        mActionHelper = ActionHelper(uiHandler, object : ActionHelper.Callback2() {
            override fun getContentEntity(): ContentEntity? {
                return mContentEntity
            }

            override fun onArticleChanged(article: Article) {
                // do nothing
            }
        })
    }

    override fun processCommand(id: Int, message: EventParams?, feedback: EventParams?): Boolean {
        return false
    }

    override fun onClick(v: View) {
        // Until a url has been captured, a click does nothing, not even the helper's click. After
        // that, the helper click runs whether or not the download was accepted.
        if (mCurrentVideoUrl == null) {
            return
        }

        val checker = ArticleCheckerLocator.get() as ArticleChecker
        val info = checker.getCachedVideo()
        // The cached copy is used only if its origin url equals this video's url and its local url
        // is non-empty.
        val finalDownloadUrl =
            if (info != null && StringUtils2.isEqual(info.originUrl, mCurrentVideoUrl) && StringUtils2.isNotEmpty(info.localUrl)) {
                info.localUrl
            } else {
                mCurrentVideoUrl
            }

        val downloadService = ServiceLocator.get(VideoDownloadService::class.java)
        if (downloadService.downloadVideo(finalDownloadUrl, mCurrentVideoId)) {
            if (mContentEntity?.bizData is Article) {
                increaseDownloadCount()
            }
        }

        mActionHelper?.getClickListener()?.onItemClick(v)
    }

    override fun onThemeChanged() {
        configDrawable()

        mImageView.onThemeChanged()
        val textColor = mTextColor

        // An explicit mTextColor takes precedence; otherwise the theme color iflow_text_color is
        // applied.
        if (textColor != null) {
            mTextView.setTextColor(textColor.toInt())
        } else {
            mTextView.setTextColor(ResUtils.getColor("iflow_text_color", null))
        }
    }

    /**
     * Stores the count on the article, reformats the label and broadcasts the entity so other
     * views can refresh.
     */
    private fun updateDownloadCount(count: Int) {
        val article = this.mContentEntity!!.bizData as Article
        article.dwl_count = count
        mTextView.text = NumberFormatter.format(count.toLong())
        NotificationCenter.getInstance().post(Notification2(NotificationType.CONTENT_ENTITY_UPDATED, this.mContentEntity))
    }

    private fun increaseDownloadCount() {
        val article = this.mContentEntity!!.bizData as Article
        // The pre-increment stores the new value before passing it on: a count of 5 becomes 6, and
        // the label shows the formatted 6.
        updateDownloadCount(++article.dwl_count)
    }

    override fun onBind(data: ContentEntity, viewHolder: BindArgs, viewBase: ViewBase) {
        mContentEntity = data
        val art = data.bizData as? Article
        if (art != null) {
            val count = art.dwl_count
            val text: String?
            text =
                    if (count != 0) NumberFormatter.format(count.toLong()) else if (mShowEmptyText) ResUtils.getString(
                        "infoflow_downloaded_btn_start"
                    ) else ""
            mTextView.text = text

            prepareForDownload(art)
        }

        configDrawable()
        // onUnbind removes this same listener instance, which keeps registration balanced across
        // rebinds.
        NotificationCenter.getInstance().register(NotificationType.DOWNLOAD_COUNT_UPDATED, mArkNotify)
    }

    override fun onUnbind() {
        NotificationCenter.getInstance().unregister(NotificationType.DOWNLOAD_COUNT_UPDATED, mArkNotify)
    }

    override fun onParseValueFinished(str: String?) {
        parseVVAttr(str)
    }

    override fun onViewAttachedToWindow() {
    }

    override fun onViewDetachedFromWindow() {
    }

    private val mArkNotify = NotificationListener { event: Notification2 ->
        val obj = event.data as Article
        // Only notifications whose article id matches the bound entity update the count.
        if (StringUtils2.isEqual(obj.id, mContentEntity!!.articleId)) {
            updateDownloadCount(obj.dwl_count)
        }
    }
}
