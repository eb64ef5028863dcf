/*
 * Shows a full-screen image gallery for an Article inside a ViewPager. The bottom bar carries the
 * image title and source, and the top bar shows the page count. Optional tail pages can follow the
 * images. bindData must run after construction: it creates the adapter and attaches it to the
 * pager. From then on, page callbacks update the indicator, track the furthest image read, report
 * it through statTracker, and hide or restore the bars around the tail. Letting the pager come to
 * rest on the last picture after a drag can open comments through commentCtrl.
 */
package com.uc.ark.extend.gallery;

import android.graphics.Canvas;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.work.w_2;

import com.mini.browser.R;
import com.uc.ark.annotation.Stat;
import com.uc.ark.base.ui.widget.TouchInterceptViewPager;
import com.uc.ark.extend.gallery.ctrl.picview.PicViewCtrl;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.IflowItemImage;

import e40.ContentWindow;
import e40.QuickAccessLayout;
import e40.WindowContext;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

import jh.StatCallbacks;

import mo.PageInfo;

import org.json.JSONException;
import org.json.JSONObject;

import te.BaseWindow;
import te.WindowCallback;

import ue.CommentCallback;
import ue.PicItem;
import ue.PicPagerAdapter;
import ue.TopBar;
import ue.TouchEventDelegate;

import ve.TailHelper;

import ui.ArticleImageHelper;

import tj.ContentKeys;

import fc.CommonConstants;

import ij.ResUtils;
import ij.StatEventFactory;

import le.ContentEntry;

import gj.UiEventHandler;

import q30.StringUtils2;

import stat.StatModule;

import wj.EventParams;

/**
 * iflow图集界面
 */
public class InfoFlowGalleryWindow extends BaseWindow implements ViewPager.OnPageChangeListener,
        PicViewCtrl.Listener, StatCallbacks.Callback {
    /**
     * Holds a 1-based count, clamped to the adapter's picture count in onPageSelected.
     */
    public int maxReadIndex = 0;    // 大图看图器最大读过到几张
    /**
     * Set the first time an extra page is selected, so that branch runs once per window.
     */
    public boolean hasReportedRead = false;
    public boolean destroyed = false;
    /**
     * Holds the previous ViewPager scroll state (0 idle, 1 dragging, 2 settling). It lets a drag
     * that ended without settling be told apart from a normal page change.
     */
    public int lastScrollState = 0;
    /**
     * Starts at -1 so that the first onPageSelected always counts as a page change.
     */
    public int currentIndex = -1;
    public boolean hasTail = false;
    /**
     * Remembers the bottom bar's visibility before the tail page hides it, so leaving the tail can
     * restore it.
     */
    public int savedBarVisibility = View.VISIBLE;
    public boolean commentStatEnabled = false;
    public TouchInterceptViewPager pager;
    public final boolean showExtra;
    private CommentCallback commentCtrl;

    /**
     * 底部标题栏
     */
    private TouchEventDelegate bottomBar;
    private PicPagerAdapter adapter;
    private TailHelper tailHelper;
    private Article article;
    private UiEventHandler statTracker;
    /**
     * This is an exponential ease-out curve. For example, t = 0.5 gives 1.001 × (1 − 2^−5) ≈
     * 0.970, and t = 1 returns exactly 1.
     */
    public final Interpolator interpolator = new Interpolator() {
        @Override
        public final float getInterpolation(float t) {
            // 指数减速曲线
            return (float) (t != 1.0 ? 1.001 * (-Math.pow(2.0, t * -10.0F) + 1.0) : 1.0);
        }
    };

    /**
     * Builds the pager and bars right away, but the adapter only exists after bindData. uiCallback
     * doubles as the statistics tracker, and the window id set from hashCode is what later reports
     * send as WINDOW_ID.
     */
    public InfoFlowGalleryWindow(ContextThemeWrapper context, WindowContext uiContext,
                                 WindowCallback uiCallback, WindowCallback callback,
                                 WindowCallback commentCtrl, boolean showExtra, boolean slideEnabled,
                                 ContentEntry contentEntry, boolean needAni) {
        super(context, callback, uiContext, uiCallback, showExtra, slideEnabled, contentEntry, needAni);
        this.showExtra = showExtra;
        this.commentCtrl = commentCtrl;
        this.statTracker = uiCallback;

        initLayout();
        setId(hashCode());
    }

    /**
     * 页面内容容器
     */
    @Stat
    private void initLayout() {
        // The pager is added to contentLayer before the bottom bar, so the bar is drawn above the
        // images.
        pager = new TouchInterceptViewPager(getContext());
        pager.addOnPageChangeListener(this);
        contentLayer.addView(pager, ContentWindow.matchParentParams());
        initBars();
        // The same color is also stored in the inherited bgColor field.
        int mPageBgColor = bgColor = ResUtils.getColor("pic_bg_color", null);
        pager.setBackgroundColor(mPageBgColor);

        bottomBar = new TouchEventDelegate(getContext(), this, showExtra);
        QuickAccessLayout.LayoutParams layoutParams = new QuickAccessLayout.LayoutParams(-1);
        // 为底部工具栏留出空间
        if (!(contentEntry == null || contentEntry.getConfig() == null)) {
            if (!contentEntry.getConfig().hideToolbar) {
                layoutParams.bottomMargin = (int) ResUtils.getDimension(R.dimen.toolbar_height);
            }
        }
        layoutParams.type = 0;
        contentLayer.addView(bottomBar, layoutParams);
        // Each layout build sends one event with action "2".
        StatModule.StatEvent event = StatEventFactory.create("e8c21a5efbce8e19501293e92a693749");
        event.putString("action", "2");
        event.send();
    }


    // 统计读过到第几张图
    public final void reportReadPic(int i) {
        // Reports the read rate as i divided by the picture count, formatted to four decimals; for
        // example, i 3 of 8 pictures gives "0.3750". The adapter must already be bound. The pooled
        // EventParams is recycled only after handleEvent returns.
        final EventParams eventParams = EventParams.obtain();
        float rate = (i * 1.0f / adapter.getPicCount());
        // Forcing '.' keeps the rate readable when the locale uses a comma as its decimal
        // separator.
        DecimalFormatSymbols symbol = DecimalFormatSymbols.getInstance();
        symbol.setDecimalSeparator('.');
        DecimalFormat readRate = new DecimalFormat("0.0000", symbol);
        eventParams.put(ContentKeys.READ_RATE, readRate.format(rate));
        final JSONObject message = new JSONObject();
        try {
            message.put("read_pic", String.valueOf(i));
            message.put("total_pic", String.valueOf(adapter.getPicCount()));
        } catch (JSONException e) {
            // A JSON failure is ignored, and the message is sent with whatever fields were already
            // put.
            int ignored = CommonConstants.debugLevel;
        }
        eventParams.put(ContentKeys.READ_INFO, message);
        eventParams.put(ContentKeys.WINDOW_ID, getId());
        statTracker.handleEvent(179, eventParams, null);
        eventParams.recycle();
    }

    /**
     * 获取当前页的地址
     *
     * @return 地址
     */
    public final String getCurrentImageUrl() {
        // Returns null before bindData, after destroy, on an extra page, or when the adapter has
        // no item at that position.
        String mPicUrl = null;
        if (adapter != null && pager != null && !adapter.isExtraPage(pager.getCurrentItem())) {
            PicItem item = adapter.getItem(pager.getCurrentItem());
            if (item != null) {
                mPicUrl = item.url;
            }
        }
        return mPicUrl;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        if (state == 0) {
            // Only the change from dragging (1) to idle (0) passes; settling to idle does not. So
            // the check fires when a drag ends without turning the page, as when the user pulls
            // past the end.
            if ((lastScrollState != state) && (2 != lastScrollState) && commentStatEnabled) {
                // Compares against the picture count minus one, so tail or extra pages after the
                // images never trigger it.
                boolean isLast = ((pager.getCurrentItem()) == (adapter.getPicCount() - 1));
                if (isLast) {
                    // 只有最后一张图才能触发滑动操作
                    boolean canComment = article != null
                            && ((WindowCallback) commentCtrl).commentMode != 1
                            && article.comment_stat == 1
                            && StringUtils2.isNotBlank(article.comment_url);
                    if (canComment) {
                        long curTime = System.currentTimeMillis();
                        // A trigger within 500 ms of the previous one is dropped. The timestamp is
                        // updated even when dropped, so a rapid series keeps being suppressed.
                        boolean isDouble = ((curTime) - (((WindowCallback) commentCtrl).lastCommentTime) < 500);
                        ((WindowCallback) commentCtrl).lastCommentTime = curTime;
                        if (!isDouble) {
                            // 触发右滑评论
                            ((WindowCallback) commentCtrl).openComment(3);
                        }
                    }
                }
            }
        }
        lastScrollState = state;
    }

    @Override
    public final void onPageSelected(final int i) {
        boolean pageChange = ((currentIndex) != (i));

        if (pageChange && ((adapter) != null)) {
            ((WindowCallback) commentCtrl).currentPicIndex = i + 1;
            // For example, with 5 pictures, selecting tail position 5 gives currentPicIndex 6, and
            // the min then clamps maxReadIndex to 5.
            maxReadIndex = Math.max(((WindowCallback) commentCtrl).currentPicIndex, maxReadIndex);
            maxReadIndex = Math.min(adapter.getPicCount(), maxReadIndex);
            // 报读到过最大张数
            if (((!hasReportedRead) && (adapter.isExtraPage(i)))) {
                adapter.getLastItem();
                hasReportedRead = true;
            }

            // 图集读过第几张图
            if (null != statTracker) {
                // Only forward moves are reported: going from 1 to 3 reports, while going from 3
                // to 2 reports nothing.
                if (i > currentIndex) {
                    // 只统计往前翻
                    reportReadPic(maxReadIndex);
                }
            }
            // The indicator is updated before currentIndex changes.
            updateIndicator(i);
            currentIndex = i;

            // 尾页时隐藏底栏和顶栏图标，离开尾页时恢复
            if (hasTail) {
                // The tail starts at count − tailCount. For example, with count 7 and tailCount 2,
                // position 5 enters the tail and position 4 restores the bars.
                if (adapter.tailCount > 0) {
                    int count = adapter.getCount();
                    if (i == count - adapter.tailCount) {
                        // The current visibility is saved before hiding, so the branch below can
                        // restore exactly what the user had.
                        savedBarVisibility = bottomBar.getVisibility();
                        bottomBar.setVisibility(View.GONE);
                        // On the tail, the top bar is forced visible while its side icons are
                        // hidden.
                        if (getBarVisibility() != View.VISIBLE) {
                            showBars();
                        }
                        if (getTopBar() != null) {
                            TopBar topBar = getTopBar();
                            ImageView startIcon = topBar.startIcon;
                            if (startIcon != null) {
                                startIcon.setVisibility(View.INVISIBLE);
                            }
                            ImageView endIcon = topBar.endIcon;
                            if (endIcon != null) {
                                endIcon.setVisibility(View.INVISIBLE);
                            }
                        }
                        adapter.onTailShown();
                    } else if (i == adapter.getCount() - adapter.tailCount - 1) {
                        bottomBar.setVisibility(savedBarVisibility);
                        if (savedBarVisibility == View.VISIBLE) {
                            showBars();
                        } else {
                            hideBars();
                        }
                        if (getTopBar() != null) {
                            TopBar topBar = getTopBar();
                            ImageView startIcon = topBar.startIcon;
                            if (startIcon != null) {
                                startIcon.setVisibility(View.VISIBLE);
                            }
                            ImageView endIcon = topBar.endIcon;
                            if (endIcon != null) {
                                endIcon.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        }
    }

    // 更新标题和页码
    public final void updateIndicator(int position) {
        // Returns early for a missing adapter, an extra page or a missing item, so tail pages keep
        // the previous title and page text.
        if (adapter == null) {
            return;
        }
        if (adapter.isExtraPage(position)) {
            return;
        }
        PicItem picItem = adapter.getItem(position);
        if (picItem == null) {
            return;
        }
        // 设置图片的标题
        if (article != null) {
            // The title comes from the image at the same position, falling back to the article
            // title when that image's title is blank. It is set only when showExtra is true.
            List<IflowItemImage> list = article.images;
            if (list != null && list.size() > position) {
                IflowItemImage image = list.get(position);
                if (image != null && showExtra) {
                    if (StringUtils2.isNotBlank(image.title)) {
                        TextView titleView = bottomBar.titleView;
                        if (titleView != null) {
                            titleView.setText(image.title);
                        }
                    } else {
                        TextView titleView = bottomBar.titleView;
                        if (titleView != null) {
                            titleView.setText(article.title);
                        }
                    }
                }
            }
        }
        // 设置当前第几张图
        TopBar toolbar = getTopBar();
        // For example, position 2 of 8 pictures shows "3/8"; tail pages are not included in the
        // total.
        bottomBar.setPageIndex(position + 1, adapter.getPicCount());
        String pageTitle = (position + 1) + "/" + adapter.getPicCount();
        TextView pageIndexView = toolbar.pageIndexView;
        if (pageIndexView != null) {
            pageIndexView.setText(pageTitle);
        }
    }

    /**
     * Does nothing until bindData has run or after destroy. notifyDataSetChanged makes the pages
     * pick up the new filter.
     */
    public final void applyFilter(String color) {
        if ((pager != null) && ((adapter) != null)) {
            adapter.setFilter(color);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 切换标题栏和底栏显示状态
     */
    public final void toggleToolbar() {
        // The top bar and bottom toolbar flip together based on getBarVisibility. The separate
        // bottomBar flips based on its own visibility. savedBarVisibility then records the result,
        // so a later exit from the tail restores the latest user choice.
        Animation outTop = null;
        Animation outBottom = null;
        Animation inTop = null;
        Animation inBottom = null;
        if (getBarVisibility() == View.VISIBLE) {
            hideBars();
            outBottom = loadBarAnimation(R.anim.slide_out_to_bottom, false);
            getBottomToolbar().startAnimation(outBottom);
            outTop = loadBarAnimation(R.anim.slide_out_to_top, false);
            getTopBar().startAnimation(outTop);
        } else {
            showBars();
            inBottom = loadBarAnimation(R.anim.slide_in_from_bottom, true);
            getBottomToolbar().startAnimation(inBottom);
            inTop = loadBarAnimation(R.anim.slide_in_from_top, true);
            getTopBar().startAnimation(inTop);
        }
        if (bottomBar.getVisibility() == View.VISIBLE) {
            hideBottomBar(true);
        } else {
            showBottomBar(true);
        }
        savedBarVisibility = bottomBar.getVisibility();
    }

    /**
     * Clears any extras left from earlier calls, then fills the shared pageInfo with fixed page
     * identifiers and returns that same object.
     */
    public final PageInfo initPageStat() {
        this.pageInfo.extras.clear();
        pageInfo.pageName = "page_ucbrowser_iflow_pic";
        pageInfo.spm = "a2s16";
        pageInfo.pageTag = "iflow_pic";
        return pageInfo;
    }

    /*隐藏底部工具栏*/
    public final void hideBottomBar(boolean y) {
        // Visibility changes at once; the optional slide-out animation plays on the already hidden
        // view.
        bottomBar.setVisibility(View.GONE);
        if (y) {
            Animation out = loadBarAnimation(R.anim.slide_out_to_bottom, false);
            bottomBar.startAnimation(out);
        }
    }

    /**
     * 显示底部工具栏
     */
    public final void showBottomBar(boolean y) {
        bottomBar.setVisibility(View.VISIBLE);
        if (y) {
            Animation in = loadBarAnimation(R.anim.slide_in_from_bottom, true);
            bottomBar.startAnimation(in);
        }
    }

    /**
     * 读取bar的动画
     */
    public final Animation loadBarAnimation(int id, boolean t) {
        // The 400 ms duration overrides whatever the resource declares. The custom interpolator is
        // applied only when t is true, which the callers here pass for slide-in animations.
        Animation animation = AnimationUtils.loadAnimation(getContext(), id);
        animation.setDuration(400L);
        if (t) {
            animation.setInterpolator(interpolator);
        }
        return animation;
    }

    /**
     * Detaching the adapter and clearing pager makes getCurrentImageUrl return null and
     * applyFilter do nothing afterwards.
     */
    public final void destroy() {
        if (!destroyed) {
            destroyed = true;
        }
        if (null != pager) {
            pager.setAdapter(null);
            pager = null;
        }
        super.release();
    }

    /**
     * 绑定数据
     */
    public final void bindData(ArrayList data, Article article,
                               int startIndex, boolean mHasTail, boolean commentEnabled, long mPublishTime) {
        // Each call starts a fresh adapter and resets read progress.
        maxReadIndex = 0;
        this.article = article;
        adapter = new PicPagerAdapter(getContext(), this);
        commentStatEnabled = commentEnabled;
        // Tail pages are set up only when comments are disabled, and hasTail becomes true only
        // when the caller asks for a tail and the helper reports it is available.
        if (!commentEnabled) {
            tailHelper = new TailHelper();
            tailHelper.init(getContext(), mPublishTime, this.article, mHasTail);
            if (mHasTail && tailHelper.isAvailable()) {
                tailHelper.setListener(InfoFlowGalleryWindow.this);
                adapter.setTailHelper(tailHelper);
                hasTail = true;
            }
        }
        adapter.setData(data, hasTail);
        if (pager != null) {
            pager.setAdapter(adapter);
            // Jumps to the start page without animation.
            pager.setCurrentItem(startIndex, false);
        }
        // Sets the title and page number for the start page directly.
        updateIndicator(startIndex);

        StringUtils2.isEqual(this.article.id, this.article.id);
        // The source line is shown only in showExtra mode.
        if (this.showExtra) {
            bottomBar.setSource(ArticleImageHelper.getDefaultOrigin(article), this.article.seed_icon_url);
        }
    }


    /**
     * 事件通知
     */
    @Override
    public final void onEvent(byte eventId) {
        // The base class handles the event first.
        super.onEvent(eventId);
        switch (eventId) {
            case 13:
                // The window is torn down before its id is reported to statTracker.
                destroy();
                if (null != statTracker) {
                    EventParams argList2 = EventParams.obtain();
                    argList2.put(ContentKeys.WINDOW_ID, getId());
                    statTracker.handleEvent(178, argList2, null);
                    argList2.recycle();
                }
                break;
            case 12:
                if (null != statTracker) {
                    EventParams argList3 = EventParams.obtain();
                    argList3.put(ContentKeys.WINDOW_ID, getId());
                    statTracker.handleEvent(177, argList3, null);
                    argList3.recycle();

                    // This case requires bindData to have run. It resets read progress to the
                    // first picture when there is at least one, then reports it.
                    if (adapter.getPicCount() > 0) {
                        maxReadIndex = 1;
                    }
                    reportReadPic(maxReadIndex);

                }
                break;
        }
    }


    // draw end
    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Only the first draw that finds the flag k on w_2 unset posts the callback, and it sets
        // the flag straight away. postAtFrontOfQueue runs the statTracker event before other
        // pending handler messages.
        super.dispatchDraw(canvas);
        if (!(w_2.k)) {
            w_2.k = true;
            getHandler().postAtFrontOfQueue(new Runnable() {
                @Override
                public final void run() {
                    if (statTracker != null) {
                        statTracker.handleEvent(50, null, null);
                    }
                }
            });
        }
    }

    @Override
    public final void onThemeChange() {
        // Reapplies the text color and the source so they pick up resources from the new theme.
        super.onThemeChange();
        if (bottomBar != null) {
            TextView titleView = bottomBar.titleView;
            if (titleView != null) {
                titleView.setTextColor(ResUtils.getColor("default_white", null));
            }
            if (bottomBar.sourceShown) {
                bottomBar.setSource(bottomBar.sourceName, bottomBar.sourceIconUrl);
            }
        }
    }

    /**
     * Left empty; scroll offsets are not used, but the page-change listener interface requires the
     * method.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

}
