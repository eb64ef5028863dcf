package com.zalvilor.android.browser.menu;

import android.content.Context;
import android.graphics.Color;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvilor.android.browser.BrowserSettings;
import com.zalvilor.android.browser.Controller;
import com.zalvilor.android.browser.R;
import com.zalvilor.android.browser.Tab;
import com.zalvilor.android.browser.UiController;
import com.zalvilor.android.browser.util.log.Logger;
import com.zalvilor.android.browser.view.ViewPageIndicator;

import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;

public class CommonMenu extends RelativeLayout implements View.OnClickListener{

    /**
     * In milliseconds, and used only for the shadow fades; the panel's own slide timing comes from
     * the anim resources.
     */
    public static final int ANIMATION_DURATION = 200;

    private RelativeLayout menuParent;
    private View shadow;

    private ViewPageIndicator sliderIndicator;
    private ViewPager pager;
    /**
     * Insertion order in initViews sets the pager order: left menu at position 0, right menu at
     * position 1.
     */
    private ArrayList<LinearLayout> menuLayouts = new ArrayList<LinearLayout>();
    private MenuViewPagerAdapter adapter;
    private LinearLayout leftMenu;
    private LinearLayout rightMenu;

    private RelativeLayout addBookmarkButton;//书签
    private RelativeLayout incognitoButton;//隐身
    private RelativeLayout shareButton;//分享
    private RelativeLayout historyButton;//历史
    private RelativeLayout downloadButton;//下载
    private RelativeLayout noImageButton;//无图
    private RelativeLayout fullScreenButton;//全屏
    private RelativeLayout fontSizeButton;//字体
    private RelativeLayout searchButton;//查询
    private RelativeLayout saveButton;//保存
    private RelativeLayout settingButton;//设置
    private RelativeLayout quitButton;//退出

    private ImageView addBookmarkIcon;
    private ImageView saveIcon;
    private ImageView shareIcon;
    private ImageView incognitoIcon;
    private TextView incognitoText;
    private ImageView noImageIcon;
    private TextView addBookmarkText;
    private TextView saveText;
    private TextView shareText;
    private ImageView fullScreenIcon;
    private TextView fullScreenText;
    private ImageView searchIcon;
    private TextView searchText;
    private ImageView fontSizeIcon;
    private TextView fontSizeText;
    private ImageView historyIcon;
    private TextView historyText;
    private ImageView downloadIcon;
    private ImageView settingIcon;
    private ImageView quitIcon;
    private TextView downloadText;
    private TextView noImageText;
    private TextView settingText;
    private TextView quitText;

    /**
     * True from show() (through setVisibility) until the hide animation ends, so it stays true
     * while the panel is sliding out.
     */
    private boolean showing;
    /**
     * Set when a hide animation actually starts and cleared at its end or by show(); hide()
     * returns early while it is set, so repeated taps don't restart the slide-out.
     */
    private boolean hiding;

    private UiController uiController;

    public CommonMenu(Context context) {
        super(context);
    }

    /**
     * The two-argument constructor is the one used when the view is inflated from XML, and all
     * view fields stay null until onFinishInflate runs.
     */
    public CommonMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Children exist only after inflation finishes, so findViewById works here; a view built in
     * code with the one-argument constructor never gets this call and never runs initViews.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * Finds every child view, makes this view the click listener for all twelve buttons and the
     * shadow, and sets up the two-page pager with its indicator.
     */
    private void initViews() {

        menuParent = (RelativeLayout) findViewById(R.id.commen_menu_parent);

        shadow = findViewById(R.id.commen_menu_shadow);
        leftMenu = (LinearLayout) findViewById(R.id.left_common_menu_id);
        rightMenu = (LinearLayout) findViewById(R.id.right_common_menu_id);

        settingButton = (RelativeLayout) findViewById(R.id.setting_button_id);
        quitButton = (RelativeLayout) findViewById(R.id.quit_button_id);

        addBookmarkButton = (RelativeLayout) findViewById(R.id.add_bookmark_button_id);
        incognitoButton = (RelativeLayout) findViewById(R.id.incognito_button_id);
        shareButton = (RelativeLayout) findViewById(R.id.share_button_id);
        historyButton = (RelativeLayout) findViewById(R.id.history_button_id);
        downloadButton = (RelativeLayout) findViewById(R.id.download_button_id);
        noImageButton = (RelativeLayout) findViewById(R.id.noImage_button_id);
        fullScreenButton = (RelativeLayout) findViewById(R.id.fullScreen_button_id);
        fontSizeButton = (RelativeLayout) findViewById(R.id.font_size_button_id);
        searchButton = (RelativeLayout) findViewById(R.id.search_button_id);
        saveButton = (RelativeLayout) findViewById(R.id.save_button_id);

        addBookmarkIcon = (ImageView) findViewById(R.id.add_bookmark_common_menu_id);
        saveIcon = (ImageView) findViewById(R.id.save_common_menu_id);
        shareIcon = (ImageView) findViewById(R.id.share_common_menu_id);
        incognitoIcon = (ImageView) findViewById(R.id.incognito_common_menu_id);
        incognitoText = (TextView) findViewById(R.id.incognito_common_menu);
        noImageIcon = (ImageView) findViewById(R.id.noImage_common_menu_id);
        addBookmarkText = (TextView) findViewById(R.id.add_bookmark_common_menu);
        saveText = (TextView) findViewById(R.id.save_common_menu);
        shareText = (TextView) findViewById(R.id.share_common_menu);
        fullScreenIcon = (ImageView) findViewById(R.id.fullScreen_common_menu_id);
        fullScreenText = (TextView) findViewById(R.id.fullScreen_common_menu);
        searchIcon = (ImageView) findViewById(R.id.search_common_menu_id);
        searchText = (TextView) findViewById(R.id.search_common_menu);
        fontSizeIcon = (ImageView) findViewById(R.id.font_size_common_menu_id);
        fontSizeText = (TextView) findViewById(R.id.font_size_common_menu);
        historyIcon = (ImageView) findViewById(R.id.history_common_menu_id);
        historyText = (TextView) findViewById(R.id.history_common_menu);
        downloadIcon = (ImageView) findViewById(R.id.download_common_menu_id);
        settingIcon = (ImageView) findViewById(R.id.setting_common_menu_id);
        quitIcon = (ImageView) findViewById(R.id.quit_common_menu_id);
        downloadText = (TextView) findViewById(R.id.download_common_menu);
        noImageText = (TextView) findViewById(R.id.noImage_common_menu);
        settingText = (TextView) findViewById(R.id.setting_common_menu);
        quitText = (TextView) findViewById(R.id.quit_common_menu);

        addBookmarkButton.setOnClickListener(this);
        incognitoButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        historyButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        noImageButton.setOnClickListener(this);
        fullScreenButton.setOnClickListener(this);
        fontSizeButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        // The shadow is clickable too, so a tap outside the panel goes to onMenuItemClick with the
        // shadow as the clicked view.
        shadow.setOnClickListener(this);
        quitButton.setOnClickListener(this);

        menuLayouts.add(leftMenu);
        menuLayouts.add(rightMenu);

        sliderIndicator = (ViewPageIndicator) findViewById(R.id.slider_common_menu_id);

        pager = (ViewPager) findViewById(R.id.pager_common_menu_id);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // keeps the page indicator in step with the current page
            @Override
            public void onPageSelected(int position) {
                // Reads the current tab's incognito flag on every page change, so a controller
                // with a current tab must be set before the user can swipe.
                sliderIndicator.setSelectedPage(position, uiController.getCurrentTab()
                        .isIncognito());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Built after both layouts are in menuLayouts, so the adapter sees both pages.
        adapter = new MenuViewPagerAdapter(getContext(), menuLayouts);
        pager.setAdapter(adapter);
    }

    /**
     * A null argument is ignored and keeps the previous controller; otherwise the indicator is
     * styled for the current tab's incognito state right away.
     */
    public void setUiController(UiController uiController) {
        if (uiController != null) {
            this.uiController = uiController;
            sliderIndicator.setIsIncognito(uiController.getCurrentTab()
                    .isIncognito());
        }
    }

    /**
     * Which item was tapped is decided by the controller from the View passed in; taps that arrive
     * before setUiController are dropped.
     */
    @Override
    public void onClick(View view) {
        if (uiController != null) {
            uiController.onMenuItemClick(view);
        }
    }

    /**
     * Sets the activity window's alpha back to 1, fully opaque, through a copy of its layout
     * params that is applied again with setAttributes.
     */
    public void resetWindowAlpha() {
        WindowManager.LayoutParams lp = uiController.getActivity().getWindow()
                .getAttributes();
        lp.alpha = 1;
        uiController.getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Slides the panel out, fades the shadow from 1 to 0 over ANIMATION_DURATION, then syncs the
     * indicator with the current page.
     */
    public void hide() {
        if(hiding) {
            return;
        }

        Animation animation = AnimationUtils.loadAnimation(getContext(),
                R.anim.bottom_menu_hidden);
        // Fill-after keeps the panel at its end position until setVisibility(GONE) runs in
        // onAnimationEnd.
        animation.setFillAfter(true);

        menuParent.setAnimation(animation);
        menuParent.startAnimation(animation);

        // startAnimation only schedules the animation and its callbacks fire as the view draws, so
        // a listener attached after the start call still gets onAnimationStart.
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                hiding = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Goes through the override below, which also clears showing.
                setVisibility(GONE);
                hiding = false;
                showing = false;
            }
        });

        AlphaAnimation shadowAnimtion = new AlphaAnimation(1f, 0f);
        shadowAnimtion.setDuration(ANIMATION_DURATION);
        // The shadow keeps alpha 0 after the fade until the next show() starts a new animation on
        // it.
        shadowAnimtion.setFillAfter(true);

        shadow.setAnimation(shadowAnimtion);
        shadow.startAnimation(shadowAnimtion);

        // The animations above still run with no controller or tab; only the indicator update is
        // skipped.
        if (uiController == null || uiController.getCurrentTab() == null) {
            return;
        }

        sliderIndicator.setSelectedPage(pager.getCurrentItem(),
                uiController.getCurrentTab().isIncognito());
    }

    /**
     * Makes the panel visible, slides it in and fades the shadow from 0 to 1, then syncs the
     * indicator.
     */
    public void show() {
        // Clearing hiding here lets a later hide() run even if an earlier slide-out never reached
        // onAnimationEnd.
        hiding = false;
        // Visibility is set before the animation starts, and through the override it sets showing
        // to true at once, before onAnimationStart.
        setVisibility(VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getContext(),
                R.anim.bottom_menu_show);
        menuParent.setAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                showing = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });

        menuParent.startAnimation(animation);

        AlphaAnimation shadowAnimtion = new AlphaAnimation(0f, 1f);
        // No fill-after is needed here, since the fade ends at full opacity, the shadow's normal
        // state.
        shadowAnimtion.setDuration(ANIMATION_DURATION);

        shadow.setAnimation(shadowAnimtion);
        shadow.startAnimation(shadowAnimtion);
        if (uiController == null || uiController.getCurrentTab() == null) {
            return;
        }

        sliderIndicator.setSelectedPage(pager.getCurrentItem(),
                uiController.getCurrentTab().isIncognito());
    }

    /**
     * Reports the flag, not the on-screen state, so it is still true while a hide animation is
     * running.
     */
    public boolean isShowing() {
        return showing;
    }

    /**
     * Every visibility change, including ones made from outside, updates showing: VISIBLE gives
     * true, INVISIBLE or GONE gives false.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        showing = visibility == View.VISIBLE;
    }

    /**
     * Restyles every item for the given tab; a null tab returns at once and leaves the menu as it
     * was.
     */
    public void updateForTab(Tab tab) {
        if (null == tab) {
            return;
        }

        boolean isLoading = tab.isLoading();
        boolean isIncognito = tab.isIncognito();

        int disableTextColor;
        int normalTextColor;
        int bgColor;
        int buttonBg;
        // Normal mode takes its text colours from resources on a white background; incognito uses
        // gray for disabled text, white for normal text and a resource background colour.
        if (!isIncognito) {
            disableTextColor = getContext().getResources().getColor(
                    R.color.bottom_menu_disabled_text_color);
            normalTextColor = getContext().getResources().getColor(R.color.bottom_menu_text_color);
            bgColor = Color.WHITE;
            buttonBg = R.drawable.browser_common_menu_item_bg;
        } else {
            disableTextColor = Color.GRAY;
            bgColor = getContext().getResources().getColor(R.color.common_menu_bg_incognito);
            normalTextColor = Color.WHITE;
            buttonBg = R.drawable.browser_common_menu_item_bg_incognito;
        }

        menuParent.setBackgroundColor(bgColor);
        leftMenu.setBackgroundColor(bgColor);
        rightMenu.setBackgroundColor(bgColor);

        // Check if it is a local file or an image
        boolean isFile = false;
        boolean isImage = false;

        // With no WebView or an empty URL, isFile and isImage both stay false, so only loading
        // decides the enabled states below.
        if (tab.getWebView() != null
                && !TextUtils.isEmpty(tab.getWebView().getUrl())) {
            String url = tab.getWebView().getUrl();
            isFile = url.startsWith("file://");

            String mimeType = "";
            try {
                // The whole URL is encoded first, so separators such as / and : become percent
                // escapes; an encoding failure is logged and mimeType stays empty.
                mimeType = URLConnection.guessContentTypeFromName(
                        URLEncoder.encode(url, "UTF-8"));
            } catch (Exception e) {
                Logger.e("Browser", "can't get mimetype from:" + url);
            }

            // guessContentTypeFromName can return null when it knows no type, and isEmpty treats
            // that like an empty string; a result such as "image/png" makes isImage true.
            if (!TextUtils.isEmpty(mimeType) && mimeType.startsWith("image")) {
                isImage = true;
            }
        }

        // Setup enabled/disabled states
        // special case "save" when it is an image
        saveButton.setEnabled(!isLoading && !isImage);
        shareButton.setEnabled(!isLoading && !isFile);

        // The icons take the same enabled state as their buttons.
        saveIcon.setEnabled(!isLoading && !isImage);
        shareIcon.setEnabled(!isLoading && !isFile);

        searchIcon.setEnabled(!isLoading);
        searchButton.setEnabled(!isLoading);

        fontSizeIcon.setEnabled(!isLoading);
        fontSizeButton.setEnabled(!isLoading);

        // While loading, all five dependent labels are greyed; once loaded, only the save label
        // stays grey, and only for an image.
        if (isLoading) {
            addBookmarkText.setTextColor(disableTextColor);
            saveText.setTextColor(disableTextColor);
            shareText.setTextColor(disableTextColor);
            fontSizeText.setTextColor(disableTextColor);
            searchText.setTextColor(disableTextColor);
        } else {
            addBookmarkText.setTextColor(normalTextColor);
            if (isImage) {
                saveText.setTextColor(disableTextColor);
            } else {
                saveText.setTextColor(normalTextColor);
            }
            shareText.setTextColor(normalTextColor);
            fontSizeText.setTextColor(normalTextColor);
            searchText.setTextColor(normalTextColor);
        }

        if(isIncognito) {
            fontSizeIcon.setImageResource(R.drawable.browser_fontsize_bg_incognito);
            searchIcon.setImageResource(R.drawable.browser_searchpage_bg_incognito);
            shareIcon.setImageResource(R.drawable.browser_share_bg_incognito);
        } else {
            fontSizeIcon.setImageResource(R.drawable.browser_fontsize_bg);
            searchIcon.setImageResource(R.drawable.browser_searchpage_bg);
            shareIcon.setImageResource(R.drawable.browser_share_bg);
        }

        // bookmark is not allowed for local file
        if (isFile) {
            // Comes after the loading branch on purpose: for a local file the bookmark item is
            // disabled even when loaded, and its label colour set above is replaced with the
            // disabled colour.
            addBookmarkButton.setEnabled(false);
            addBookmarkIcon.setEnabled(false);
            addBookmarkText.setTextColor(disableTextColor);
        } else {
            addBookmarkButton.setEnabled(!isLoading);
            addBookmarkIcon.setEnabled(!isLoading);
        }

        // The checked bookmark icon needs a finished load, a bookmarked page and a non-file URL;
        // the cast requires the controller to be a Controller.
        if (!tab.isLoading() && ((Controller) uiController).isCurrentPageBookmarked() && !isFile) {
            addBookmarkIcon.setImageResource(R.drawable.ic_browser_checked_bookmark);
        } else {
            if(isIncognito) {
                addBookmarkIcon.setImageResource(R.drawable.browser_bookmark_bg_incognito);
            } else {
                addBookmarkIcon.setImageResource(R.drawable.browser_bookmark_bg);
            }
        }

        // Follows the global no-image setting; the checked drawable is the same in both modes, and
        // the label never greys.
        if (!BrowserSettings.getInstance().isNoImageMode()) {
            if (isIncognito) {
                noImageIcon.setImageResource(R.drawable.ic_browser_no_image_incognito);
            } else {
                noImageIcon.setImageResource(R.drawable.ic_browser_no_image);
            }
        } else {
            noImageIcon.setImageResource(R.drawable.ic_browser_checked_no_image);

        }
        noImageText.setTextColor(normalTextColor);

        // The incognito item works as a toggle, so both its icon and its label switch between
        // entering and closing incognito.
        if(tab.isIncognito()) {
            incognitoIcon.setImageResource(R.drawable.ic_browser_checked_incognito);
            incognitoText.setText(R.string.menu_browser_close_incognito);
        } else {
            incognitoIcon.setImageResource(R.drawable.ic_browser_incognito);
            incognitoText.setText(R.string.menu_browser_incognito);
        }

        // When full screen is on, the pressed drawable is used in both modes; otherwise the mode
        // decides the icon.
        if(BrowserSettings.getInstance().isFullScreen()) {
            fullScreenIcon.setImageResource(R.drawable.ic_browser_full_screen_press);
        } else {
            if(isIncognito) {
                fullScreenIcon.setImageResource(R.drawable.ic_browser_full_screen_incognito);
            } else {
                fullScreenIcon.setImageResource(R.drawable.ic_browser_full_screen);
            }
        }
        fullScreenText.setTextColor(normalTextColor);

        // The checked save icon needs only a finished load and a saved page; the image check above
        // affects enabled state and colour but not this icon.
        if (!tab.isLoading() && ((Controller) uiController).isCurrentPageSaved()) {
            saveIcon.setImageResource(R.drawable.ic_browser_checked_save);
        } else {
            if(isIncognito) {
                saveIcon.setImageResource(R.drawable.browser_save_bg_incognito);
            } else {
                saveIcon.setImageResource(R.drawable.browser_save_bg);
            }
        }

        // These four items are never disabled here, so only the mode changes their icons and their
        // labels always use the normal colour.
        if(isIncognito) {
            historyIcon.setImageResource(R.drawable.ic_browser_bookmark_history_incognito);
            downloadIcon.setImageResource(R.drawable.ic_browser_downloads_incognito);
            settingIcon.setImageResource(R.drawable.ic_browser_settings_incognito);
            quitIcon.setImageResource(R.drawable.ic_browser_quit_incognito);
        } else {
            historyIcon.setImageResource(R.drawable.ic_browser_bookmark_history);
            downloadIcon.setImageResource(R.drawable.ic_browser_downloads);
            settingIcon.setImageResource(R.drawable.ic_browser_settings);
            quitIcon.setImageResource(R.drawable.ic_browser_quit);
        }

        historyText.setTextColor(normalTextColor);
        downloadText.setTextColor(normalTextColor);
        settingText.setTextColor(normalTextColor);
        quitText.setTextColor(normalTextColor);

        incognitoText.setTextColor(normalTextColor);

        // Every button gets the same background for the current mode, so switching between a
        // normal and an incognito tab swaps all twelve backgrounds.
        addBookmarkButton.setBackgroundResource(buttonBg);
        incognitoButton.setBackgroundResource(buttonBg);
        shareButton.setBackgroundResource(buttonBg);
        downloadButton.setBackgroundResource(buttonBg);
        noImageButton.setBackgroundResource(buttonBg);
        fullScreenButton.setBackgroundResource(buttonBg);
        fontSizeButton.setBackgroundResource(buttonBg);
        searchButton.setBackgroundResource(buttonBg);
        saveButton.setBackgroundResource(buttonBg);
        historyButton.setBackgroundResource(buttonBg);
        settingButton.setBackgroundResource(buttonBg);
        quitButton.setBackgroundResource(buttonBg);
    }
}
