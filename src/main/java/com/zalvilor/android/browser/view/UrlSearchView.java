/*
 * Implements the full-screen URL and search entry view: an EditText with a filtered suggestion
 * list, a search history page, an engine icon that opens SelectEnginePopWindow, a clipboard popup
 * and a row of site-input keys shown above the soft keyboard. Each text change updates which of
 * those panels and buttons are visible. afterTextChanged then schedules a filter pass that is
 * posted from the activity's background looper back to the main thread to refilter UrlSortAdapter.
 * Searches from the Enter key, the search button, history and suggestions all go through
 * performSearch to the OnSearchUrl listener. The context must be a BrowserActivity, and
 * setSearchListener must be called before any search is submitted.
 */
package com.zalvilor.android.browser.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zalvilor.android.browser.BaseUi;
import com.zalvilor.android.browser.Browser;
import com.zalvilor.android.browser.BrowserActivity;
import com.zalvilor.android.browser.Controller;
import com.zalvilor.android.browser.PRChannel;
import com.zalvilor.android.browser.R;
import com.zalvilor.android.browser.UrlUtils;
import com.zalvilor.android.browser.ViewPageController;
import com.zalvilor.android.browser.adapter.UrlSortAdapter;
import com.zalvilor.android.browser.siteinput.KeyboardListener;
import com.zalvilor.android.browser.siteinput.SiteInputPopview;
import com.zalvilor.android.browser.util.DisplayUtil;
import com.zalvilor.android.browser.util.PlfUtils;
import com.zalvilor.android.browser.util.SearchEngineIconUtils;

public class UrlSearchView extends FrameLayout implements TextWatcher,
        View.OnClickListener, BaseUi.SelectSearchEngineListener {

    private static final int ACTION_CLEAR_HIDDEN = 0;
    private static final int ACTION_CLEAR_VISIBLE = 1;
    /**
     * Passed to historyPage.refresh when the view is shown.
     */
    private static final int NO_INDEX = -1;
    private static final int MAX_SUGGESTIONS = 10;
    private static final int LONG_PRESS_MS = 500;

    private ListView urlList;
    private EditText searchEditText;
    private ImageView clearButton;
    private Handler workHandler;
    private Handler mainHandler;
    private OnSearchUrl searchListener;
    private UrlSortAdapter sortAdapter;
    private boolean incognito = false;
    private LinearLayout infoLayout;
    private RelativeLayout engineLayout;
    private FrameLayout historyContainer;
    private FrameLayout candidateLayout;
    private ImageView engineIcon;
    private ImageView searchButton;
    private LinearLayout cancelLayout;
    private ImageView backButton;
    /**
     * Set by onShown and consumed by the next onTextChanged, which then takes the one-off branch
     * that hides the candidate panel.
     */
    private boolean resetPending = false;
    private int inputIndex;
    private SearchHistoryPage historyPage;
    private SelectEnginePopWindow enginePopWindow;
    private ClipboardPopWindow clipboardPopWindow;
    private BaseUi.SelectSearchEngineListener engineListener;
    private ViewPageController pageController;

    private long touchDownTime;
    private SiteInputPopview siteInputPopView;

    /**
     * Receiver for what the user submits: openUrl for typed or history queries, openSuggestion for
     * non-header suggestion rows.
     */
    public interface OnSearchUrl {
        void openUrl(String url, boolean isSmartShow, String type);
        void openSuggestion(String url, boolean remove);
    }

    public UrlSearchView(Context context) {
        super(context);
        initViews();
    }

    public UrlSearchView(Context context, BaseUi.SelectSearchEngineListener listener, ViewPageController viewPageController) {
        super(context);
        this.engineListener = listener;
        this.pageController = viewPageController;
        initViews();
    }

    public void clearText() {
        searchEditText.setText("");
    }

    /**
     * Runs from the constructors, before setIncognito can be called. incognito is still false
     * here, so the history page is always built.
     */
    private void initViews() {
        View contentView = View.inflate(getContext(), R.layout.view_url_search, this);
        searchEditText = (EditText) findViewById(R.id.et_view_url_search);
        searchEditText.setInputType(192);
        urlList = (ListView) findViewById(R.id.view_url_list);
        clearButton = (ImageView) findViewById(R.id.iv_view_url_txt_clear);
        infoLayout = (LinearLayout) contentView.findViewById(R.id.browser_info);
        engineLayout = (RelativeLayout) contentView.findViewById(R.id.rl_search_engine);
        historyContainer = (FrameLayout) contentView.findViewById(R.id.browser_record);
        candidateLayout = (FrameLayout) contentView.findViewById(R.id.url_search_candidate);
        backButton = (ImageView) contentView.findViewById(R.id.back_home_cancel);
        backButton.setOnClickListener(this);
        if(!incognito){
            historyPage = new SearchHistoryPage(getContext());
            historyPage.setOnItemButtonClickListener(new SearchHistoryPage.OnItemButtonClickListener() {
                @Override
                public void onItemButtonClick(String keyword) {
                    if(searchEditText != null && !TextUtils.isEmpty(keyword)){
                        searchEditText.setText(keyword);
                        searchEditText.setSelection(keyword.length());
                    }
                }
            });
            historyPage.setOnItemClickListener(new SearchHistoryPage.OnItemClickListener() {
                @Override
                public void onItemClick(String url) {
                    if (!TextUtils.isEmpty(url)) {
                        if (searchEditText != null) {
                            searchEditText.setText(url);
                            searchEditText.setSelection(url.length());
                        }
                        performSearch(url);
                    }
                }
            });
            // The history page's view lives inside historyContainer, which onTextChanged shows
            // only when the text is empty and the view is not incognito.
            historyContainer.addView(historyPage.getView());
        }
        engineIcon = (ImageView) contentView.findViewById(R.id.select_search_engine_icon);
        searchButton = (ImageView) contentView.findViewById(R.id.perform_search_url);
        cancelLayout = (LinearLayout) contentView.findViewById(R.id.ll_view_url_cancel);
        cancelLayout.setOnClickListener(this);
        infoLayout.setVisibility(View.GONE);
        searchButton.setVisibility(View.GONE);
        // Gives the clear button its first tag. bindListeners runs after this, and
        // clearClickListener unboxes that tag, so a missing tag would make a click throw.
        setClearVisibility(ACTION_CLEAR_HIDDEN);

        sortAdapter = new UrlSortAdapter(getContext(), null, this);
        urlList.setAdapter(sortAdapter);
        siteInputPopView = new SiteInputPopview();
        bindListeners();
        Context context = getContext();

        if(context instanceof BrowserActivity){
            BrowserActivity mainActivity = (BrowserActivity)context;
            // Filter passes are scheduled on the activity's background looper. Any other context
            // type fails construction with the RuntimeException below.
            workHandler = new Handler(mainActivity.getBackgroundThread().getLooper());
        }else{
            throw new  RuntimeException("Context is not MainActivity!");
        }

        SearchEngineIconUtils.setSearchEngineIcon(context, engineIcon);
        clipboardPopWindow = new ClipboardPopWindow(getContext(), searchEditText);

        // Bound to the looper of the constructing thread; filterTask uses it to touch the list and
        // adapter from the UI side.
        mainHandler = new Handler();
    }

    public EditText getSearchEditText() {
        return searchEditText;
    }

    private void bindListeners() {
        urlList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tag is the UrlSortAdapter.ViewHolder set by the adapter; disabled rows
                // ignore clicks.
                UrlSortAdapter.ViewHolder holder = (UrlSortAdapter.ViewHolder) view.getTag();
                if (!holder.disabled) {
                    if (searchListener != null) {
                        String textToSearch = holder.item.getDisplayname();
                        // A header row with a name is run as a full search. Every other row, even
                        // one whose name is empty, goes to openSuggestion with remove = false.
                        if (holder.item.isHeader() && !TextUtils.isEmpty(textToSearch)) {
                            performSearch(textToSearch);
                            return;
                        } else {
                            searchListener.openSuggestion(textToSearch, false);
                            return;
                        }

                    }
                }
            }
        });
        clearButton.setOnClickListener(clearClickListener);
        engineIcon.setOnClickListener(this);

        searchEditText.addTextChangedListener(this);

        searchEditText.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-up is handled. Enter is always consumed on key-up, even when the text
                // is empty or no listener is set; every other key falls through to normal
                // handling.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_ENTER:
                            if (searchListener != null) {
                                String text = searchEditText.getText().toString();
                                if (!TextUtils.isEmpty(text)) {
                                    performSearch(text);
                                    return true;
                                }
                            }
                            return true;
                    }
                }
                return false;
            }
        });

        searchEditText.getViewTreeObserver().addOnGlobalLayoutListener(
                new KeyboardListener(searchEditText) {
                    @Override
                    public void onKeyboardStateChanged(boolean keyboardOpen,
                                                           @Nullable KeyboardInfo keyboardInfo) {
                        // The site-input key row appears only in portrait, sized from the keyboard
                        // height, and is told whether the field is empty so it can pick its key
                        // labels.
                        if (keyboardOpen) {
                            if (!DisplayUtil.isLandscape(getContext())) {
                                int lineHeight = (int) keyboardInfo.height;
                                siteInputPopView.show(getContext(), (int) keyboardInfo.height,
                                        TextUtils.isEmpty(searchEditText.getText()));
                            }
                        }else {
                            if(siteInputPopView != null) {
                                siteInputPopView.hide();
                            }
                        }
                    }
                });

        siteInputPopView.setOnKeyClickListener(new SiteInputPopview.OnKeyClickListener() {
            @Override
            public void onKeyClick(View view, String key) {
                if (!TextUtils.isEmpty(key)) {
                    try {
                        // The key is appended to the end, and the cursor is moved to the new end,
                        // whatever the current selection was.
                        String text = searchEditText.getText() + key;
                        searchEditText.setText(searchEditText.getText() + key);
                        searchEditText.setSelection(text.length());
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        });
    }

    public void reset() {
        // Hides the site-input key row and returns inputIndex to 0.
        if (siteInputPopView != null) {
            siteInputPopView.hide();
        }
        inputIndex = 0;
    }

    private void performSearch(String query) {
        if(query.startsWith("market://")){
            if (pageController.c() != null
                    && ((Controller) pageController.c()).handleMarketUrl(query)) {
                return;
            }
        }

        if (UrlUtils.isValidUrl(query)) {
            String host = UrlUtils.getHost(query);
            if (host != null) {

            }
        }

        // searchListener is dereferenced without a check, so setSearchListener must run first. The
        // query is passed both as the URL and as the type argument, and isSmartShow is true only
        // outside incognito.
        searchListener.openUrl(query, !incognito,query);

    }

    public void setSearchListener(OnSearchUrl listener) {
        this.searchListener = listener;
        // Also hands the listener to the history page, which must exist; it always does, since
        // initViews builds it.
        historyPage.setSearchListener(searchListener);
    }


    private OnClickListener clearClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag is kept in step with visibility by setClearVisibility, so a tap counts only
            // while the button is in the visible state.
            switch ((Integer) v.getTag()) {
                case ACTION_CLEAR_VISIBLE:
                    searchEditText.setText("");
                    setClearVisibility(ACTION_CLEAR_HIDDEN);
                    break;
            }
        }
    };

    private void setClearVisibility(int visible) {
        switch (visible) {
            case ACTION_CLEAR_HIDDEN:
                clearButton.setVisibility(View.INVISIBLE);
                clearButton.setTag(ACTION_CLEAR_HIDDEN);
                break;
            case ACTION_CLEAR_VISIBLE:
                clearButton.setVisibility(View.VISIBLE);
                clearButton.setTag(ACTION_CLEAR_VISIBLE);
                break;
        }
    }



    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The search button's listener is rebuilt on every change; it re-reads the field when
        // clicked, so it always submits the current text.
        searchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = searchEditText.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    performSearch(text);
                }
            }
        });
        if(TextUtils.isEmpty(searchEditText.getText())){
            siteInputPopView.updateKeyLabels(true);
        }else {
            siteInputPopView.updateKeyLabels(false);
        }
        // First edit after onShown when pageController.I() is true: hide the candidate panel, show
        // the clear and search buttons and close the engine popup. The flag is then cleared so
        // that later edits take the normal branch.
        if (resetPending && pageController.I()) {
            candidateLayout.setVisibility(GONE);
            clearButton.setVisibility(VISIBLE);
            searchButton.setVisibility(VISIBLE);
            backButton.setVisibility(GONE);
            dismissEnginePopup();
            resetPending = false;
        } else {
            clipboardPopWindow.dismiss();
            candidateLayout.setVisibility(VISIBLE);
            String currentText = searchEditText.getText().toString().trim();
            // The check uses the trimmed text, so a field holding only spaces shows the history
            // panel, not the info panel.
            if (TextUtils.isEmpty(currentText)) {
                infoLayout.setVisibility(GONE);
                historyContainer.setVisibility(incognito ? GONE : VISIBLE);
                // afterTextChanged runs after this method and calls setClearVisibility, so the
                // clear button's final visibility and tag come from there, based on the untrimmed
                // text.
                clearButton.setVisibility(GONE);
                backButton.setVisibility(VISIBLE);
                searchButton.setVisibility(GONE);
            } else {
                infoLayout.setVisibility(incognito ? GONE : VISIBLE);
                historyContainer.setVisibility(GONE);
                clearButton.setVisibility(VISIBLE);
                searchButton.setVisibility(VISIBLE);
                backButton.setVisibility(GONE);

            }
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Debounce: any pending pass is removed before a new one is queued 10 ms out, so a burst
        // of edits produces one filter run.
        workHandler.removeCallbacks(filterTask);
        workHandler.postDelayed(filterTask, 10);
        String url = "";
        try {
            url = searchEditText.getText().toString();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        setClearVisibility(TextUtils.isEmpty(url) ? ACTION_CLEAR_HIDDEN : ACTION_CLEAR_VISIBLE);
    }

    private Runnable filterTask = new Runnable() {
        @Override
        public void run() {
            // The background thread only posts work here. Both runnables run on the main thread in
            // post order, so the list stays disabled from just before sortAdapter.filter until the
            // second runnable re-enables it.
            synchronized (searchEditText) {
                try {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            urlList.setEnabled(false);
                            String text = searchEditText.getText().toString();
                            sortAdapter.filter(text);
                        }
                    });
                } catch (IndexOutOfBoundsException exception) {
                    exception.printStackTrace();
                } finally {
                    mainHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            urlList.setEnabled(true);
                        }
                    });
                }

            }
        }
    };

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.select_search_engine_icon:
                PRChannel prChannel = PRChannel.getInstance(Browser.getInstance());
                // The engine picker opens only when the channel is neither restricted nor custom
                // and the "def_browser_searchEngine_display" flag is true; otherwise the tap does
                // nothing.
                if(!prChannel.isRestrictedChannel() && !prChannel.isCustomChannel() && PlfUtils.getBoolean(getContext(), "def_browser_searchEngine_display") ){
                    if (enginePopWindow == null) {
                        // Built lazily on first tap and reused. It gets engineListener rather than
                        // this view as its listener.
                        enginePopWindow = new SelectEnginePopWindow(getContext(), engineListener);
                    }

                    // The clipboard popup is closed first, so the two popups are never shown
                    // together from this path.
                    if (clipboardPopWindow != null && clipboardPopWindow.isShown()) {
                        clipboardPopWindow.dismiss();
                    }
                    enginePopWindow.showAtAnchor(engineLayout, false);
                }
                break;
            case R.id.back_home_cancel:
                pageController.o();
                break;
        }
    }

    @Override
    public void onSearchEngineSelected() {
        // Reloads the icon from the current engine setting, which SelectEnginePopWindow has
        // already written before it calls its listener.
        SearchEngineIconUtils.setSearchEngineIcon(getContext(), engineIcon);
    }

    public void refreshEngineIcon() {
        SearchEngineIconUtils.setSearchEngineIcon(getContext(), engineIcon);
    }

    /**
     * Called each time the view is presented: it refreshes history, arms resetPending for the next
     * edit, syncs the engine icon and hides the site-input row.
     */
    public void onShown() {
        if (!incognito) {
            historyPage.refresh(NO_INDEX);
        }
        resetPending = true;
        refreshEngineIcon();
        if(siteInputPopView!=null) {
            siteInputPopView.hide();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (siteInputPopView != null) {
            siteInputPopView.hide();
        }
        // In portrait, with focus granted, the soft keyboard is hidden and then shown again so
        // that it comes back under the new configuration.
        if (null != searchEditText && searchEditText.requestFocus() && !DisplayUtil.isLandscape(getContext())) {
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.
                    INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(),0);
            inputMethodManager.showSoftInput(searchEditText,0);
        }
    }

    public void setIncognito(boolean incognito) {
        // Only affects later reads of the flag, such as panel visibility and onShown; the history
        // page built at construction stays.
        this.incognito = incognito;
    }

    public void dismissPopups() {
        if (enginePopWindow != null) {
            // hide() notifies the engine listener even when the popup is not showing, unlike
            // dismissEnginePopup, which checks isShowing first.
            enginePopWindow.hide();
        }
        if (clipboardPopWindow != null) {
            clipboardPopWindow.dismiss();
        }
    }

    private void setupTouchListener(){
        searchEditText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()){
                    case MotionEvent.ACTION_DOWN :
                        // The event time of the press is stored so that ACTION_UP can measure how
                        // long the finger was down.
                        touchDownTime = motionEvent.getEventTime();
                        break;
                    case MotionEvent.ACTION_UP :
                        long tiemoutTime = motionEvent.getEventTime() - touchDownTime;
                        // A press held longer than 500 ms selects from 0 to the trimmed text
                        // length, so "abc  " selects "abc". It also consumes the up event.
                        if(tiemoutTime > LONG_PRESS_MS){
                            searchEditText.setSelection(0, searchEditText.getText().toString().trim().length());
                            if (clipboardPopWindow != null) {
                                dismissEnginePopup();
                            }
                            return true;
                        }
                        break;
                }
                return false;
            }
        });
    }

    private void dismissEnginePopup(){
        if(enginePopWindow != null && enginePopWindow.isShowing()){
            enginePopWindow.hide();
        }
    }
}
