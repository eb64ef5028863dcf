/*
 * Runs a search screen over local files. initContent reads page, tab, file type and entry source
 * from the launching intent and builds the result list, the search box and two bottom bars in
 * initViews. It then registers with FileSelectionManager and ConfigManager so that selection and
 * connection changes arrive here, and onRelease removes both registrations. Typing, focus,
 * scrolling and bottom-bar actions go to listener objects that are each given this activity.
 * Connection state chooses the bottom bar: the file-select bar with a send button while connected,
 * the file-manager bar otherwise. A back press is consumed in turn by the select bar, then an open
 * SearchFragment, then select mode, before the screen closes.
 */
package com.dorrorex.u4_ui.home.ui.search;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import fragments.SearchFragment;

import com.mini.browser.R;
import com.dorrorex.bean.FileBean;
import com.dorrorex.bean.RecordBean;
import com.dorrorex.u4_ui.home.ui.SessionActivity;
import com.dorrorex.u4_ui.home.ui.view.AbstractSwofActivity;
import com.dorrorex.u4_ui.home.ui.view.FileSelectView;
import com.dorrorex.u4_ui.view.FileManagerBottomView;
import com.dorrorex.wa.WaEvent;

import qrcode.IntentUtils;

import bz.AppContext;

import searchui.BottomItemListener;
import searchui.BottomViewListener;
import searchui.FileSelectListener;
import searchui.FocusChangeListener;
import searchui.PreDrawListener;
import searchui.ScrollListener;
import searchui.SearchParams;
import searchui.SearchResultAdapter;
import searchui.SearchTextWatcher;

import h9.SearchListener;
import h9.SessionListener;

import config.ConfigManager;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import searchapi.SearchCallback;

import selection.FileSelectionManager;

import resource.ColorResolver;

import o9.ViewHelper;

import oa.ThemeViewUtil;
import oa.SkinManager;

import de.TextStyler;

import compat.ContextHelper;

import util.SizeFormatter;

import stats.StatEvent;
import stats.StatsReporter;

// com.dorrorex.u4_ui.home.ui.search.SearchActivity，搜索页
public class SearchActivity extends AbstractSwofActivity implements SearchListener, View.OnClickListener, SessionListener,
        SearchCallback {
    /** The file type that a search covers when the caller names none: all files. */
    public static final int DEFAULT_FILE_TYPE = 6;
    public TextView noResultText;
    public EditText searchEditText;
    public String keyword;
    public String page = "";
    public String tab = "";
    /**
     * Holds the searched type; an incoming 6 is stored as 4, and initViews maps the stored value
     * to the adapter's own type code.
     */
    public int fileType = 6;
    public ListView resultListView;
    public final List<Integer> fileTypes = Arrays.asList();
    public View noResultView;
    public View loadingView;
    public TextView cancelButton;
    public FileManagerBottomView bottomView;
    public FileSelectView fileSelectView;
    public SearchResultAdapter resultAdapter;
    public SearchParams searchParams;
    public TextView searchingText;
    /**
     * 1 while the file-select bar is shown (connected), 0 while the file-manager bar is shown;
     * getSelectMode exposes it to the interfaces this activity implements.
     */
    public int selectMode;
    public long lastTime = 0L;
    /**
     * Only the value 1 makes openTransferPage start SessionActivity directly; any other value,
     * including the default 2, uses ViewHelper.openPage.
     */
    public int entrySource = 2;
    public volatile boolean running = false;
    /**
     * Keeps the type exactly as received, before the 6 to 4 substitution, and is sent as "ex_type"
     * to the transfer page.
     */
    public int entryFileType;
    public boolean searchOne = false;

    /**
     * Sends one event per selected file, each with the whole selection size as count and that
     * file's formatted size as detail. For example, three selected files give three events, each
     * with count "3". Every selected element must be a RecordBean, or the cast fails.
     */
    public static void reportSearchRecords(SearchActivity activity, String str) {
        ArrayList selectedList = FileSelectionManager.getInstance().getSelectedFiles();
        Iterator iterator = selectedList.iterator();
        while (iterator.hasNext()) {
            FileBean bean = (RecordBean) iterator.next();
            WaEvent.WaEventBuilder event = new WaEvent.WaEventBuilder();
            event.category = "";
            event.module = "search";
            event.page = "search";
            event.section = "";
            event.count = String.valueOf(selectedList.size());
            event.action = str;
            event.addParam("ac_type", "1");
            event.detail = "" + SizeFormatter.formatSize(bean.size);
            event.send();
        }
    }

    @Override
    public final void initContent(Bundle bundle) {
        this.page = getIntent().getStringExtra("key_page");
        tab = getIntent().getStringExtra("key_tab");
        searchOne = getIntent().getBooleanExtra("key_search_one", false);
        setContentView(R.layout.activity_search);
        noResultText = findViewById(R.id.tv_can_not_find);
        noResultText.setText(AppContext.context.getResources().getString(R.string.swof_couldnt_find_anything));
        Intent intent = getIntent();
        // Worked case: with no "key_file_type" extra, the value is 6, entryFileType becomes 6,
        // fileType becomes 4, and initViews then gives the adapter type 1.
        fileType = intent.getIntExtra("key_file_type", 6);
        entryFileType = fileType;
        if (fileType == 6) {
            fileType = 4;
        }
        entrySource = intent.getIntExtra("entry_source", 2);
        // Each entry starts with a fresh parameter map, so no earlier search parameters carry
        // over.
        searchParams = new SearchParams();
        searchParams.params = new HashMap<>();
        initViews();
        // Registration comes after initViews, so callbacks such as onConnected find bottomView and
        // fileSelectView already built; both are removed again in onRelease.
        FileSelectionManager.getInstance().addListener(this);
        ConfigManager.getInstance().listeners.add(this);
        String page = this.page;
        StatEvent.StatEventBuilder statEvent = new StatEvent.StatEventBuilder();
        statEvent.category = "f_search";
        statEvent.action = "entry";
        statEvent.put("page", page);
        statEvent.send();
        StatsReporter.reportPage("33");
    }

    @Override
    public final void onRelease() {
        FileSelectionManager.getInstance().removeListener(this);
        ConfigManager.getInstance().listeners.remove(this);
        // The selection survives only while a connection exists; otherwise it is cleared when this
        // screen is released.
        if (!ConfigManager.getInstance().connected) {
            FileSelectionManager.getInstance().clearSelection();
        }
    }

    @Override
    public final void onReturn() {
        // Re-applies skin colours and resets the file-manager bar whenever the user comes back to
        // this screen.
        applyTheme();
        bottomView.reset();
    }

    /**
     * Reads every colour from the current skin. The search icon is replaced only when
     * ColorResolver returns a drawable, so on null the layout's own icon stays.
     */
    public final void applyTheme() {
        SkinManager skinManager = SkinManager.SkinManagerHolder.instance;
        int textColor = skinManager.getColor("gray");
        int hintColor = skinManager.getColor("gray50");
        searchEditText.setTextColor(textColor);
        searchEditText.setHintTextColor(hintColor);
        cancelButton.setTextColor(textColor);
        cancelButton.setBackgroundDrawable(ViewHelper.backButtonBackground());
        findViewById(R.id.line_gray).setBackgroundColor(skinManager.getColor("gray10"));
        searchingText.setTextColor(hintColor);
        ((ImageView) findViewById(R.id.icon_empty)).setImageDrawable(skinManager.getDrawable("swof_icon_empty_page"));
        ThemeViewUtil.applyTheme(findViewById(R.id.icon_searching));
        noResultText.setTextColor(hintColor);
        Drawable searchDrawable = ColorResolver.getDrawable("my_video_search" + ".svg");
        if (searchDrawable != null) {
            ((ImageView) findViewById(R.id.search_img)).setImageDrawable(searchDrawable);
        }
    }

    /**
     * true shows the file-manager bar and false shows the file-select bar, so exactly one of them
     * is visible; selectMode is left untouched.
     */
    public final void switchBottomView(boolean needShow) {
        if (!needShow) {
            bottomView.setVisibility(View.GONE);
            fileSelectView.setVisibility(View.VISIBLE);
        } else {
            bottomView.setVisibility(View.VISIBLE);
            fileSelectView.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same visibility rule as switchBottomView, with the connection deciding which bar
     * shows, and also records the matching selectMode.
     */
    public final void updateSelectMode() {
        if (ConfigManager.getInstance().connected) {
            bottomView.setVisibility(View.GONE);
            fileSelectView.setVisibility(View.VISIBLE);
            selectMode = 1;
            return;
        }
        bottomView.setVisibility(View.VISIBLE);
        fileSelectView.setVisibility(View.GONE);
        selectMode = 0;
    }

    public final void initViews() {
        cancelButton = (TextView) findViewById(R.id.cancle_search_btn);
        noResultView = findViewById(R.id.no_result_view);
        loadingView = findViewById(R.id.loading_view);
        cancelButton.setOnClickListener(this);
        resultListView = (ListView) findViewById(R.id.search_result_lv);
        // Adds an empty, non-selectable footer of swof_view_footer_height, with -1 meaning match
        // parent width, so the list always ends with blank space.
        View inflate = LayoutInflater.from(AppContext.context).inflate(R.layout.swof_footer_empty, null, false);
        int dimension = (int) AppContext.context.getResources().getDimension(R.dimen.swof_view_footer_height);
        ListView.LayoutParams layoutParams = new ListView.LayoutParams(-1, dimension);
        inflate.setLayoutParams(layoutParams);
        resultListView.addFooterView(inflate, null, false);
        ListView listView = resultListView;
        // 把文件类型映射为列表适配器使用的类型
        int fileType = 0;
        // Maps the search type to the adapter type: 2→6, 3→2, 4→1, 5→5, 8→14, 9→15, 11→16, and
        // anything else to 0. For example, the default entry type 6, already stored as 4, yields
        // 1.
        int i = this.fileType;
        if (i != 2) {
            if (i != 3) {
                if (i != 4) {
                    if (i != 5) {
                        if (i != 8) {
                            if (i != 9) {
                                if (i == 11) {
                                    fileType = 16;
                                }
                            } else {
                                fileType = 15;
                            }
                        } else {
                            fileType = 14;
                        }
                    } else {
                        fileType = 5;
                    }
                } else {
                    fileType = 1;
                }
            } else {
                fileType = 2;
            }
        } else {
            fileType = 6;
        }
        SearchResultAdapter adapter = new SearchResultAdapter();
        adapter.dataList = new ArrayList<>();
        adapter.stateMap = new HashMap<>();
        adapter.fileType = 0;
        adapter.extraList = new ArrayList<>();
        // The adapter reports back to this activity through the SearchCallback interface.
        adapter.callback = this;
        adapter.fileType = fileType;
        resultAdapter = adapter;
        listView.setAdapter(adapter);
        resultListView.setOnScrollListener(new ScrollListener(this));
        searchEditText = findViewById(R.id.search_tv);
        searchingText = (TextView) findViewById(R.id.tv_searching);
        TextStyler.setText(AppContext.context, R.string.swof_searching, searchingText);
        searchEditText.setHint(AppContext.context.getResources().getString(R.string.swof_search_files));
        // Limits the query to 100 characters; longer input is cut off by the filter.
        searchEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        searchEditText.setOnFocusChangeListener(new FocusChangeListener(this));
        searchEditText.requestFocus();
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        searchEditText.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this));
        bottomView = (FileManagerBottomView) findViewById(R.id.file_manger_bottom_view);
        bottomView.setup();
        FileManagerBottomView bottomView2 = bottomView;
        BottomItemListener bottomItemListener = new BottomItemListener(this);
        bottomView2.itemListeners.add(bottomItemListener);
        bottomView.viewListener = new BottomViewListener(this);
        fileSelectView = (FileSelectView) findViewById(R.id.file_view_select);
        fileSelectView.inSearchMode = true;
        // Enables send only when something is already selected, the same rule updateEmptyView
        // applies later.
        if (FileSelectionManager.getInstance().getSelectedFiles().size() == 0) {
            fileSelectView.disableSendButton();
        } else {
            fileSelectView.enableSendButton();
        }
        fileSelectView.listener = new FileSelectListener(this);
        // The bar choice is made before the config refresh and theming, and applyTheme runs last
        // because it needs every view found above.
        updateSelectMode();
        ConfigManager.getInstance().refresh();
        applyTheme();
    }

    /**
     * Hides the empty and loading views, shows the list, and re-enables whichever file-manager
     * buttons exist, in the skin's gray.
     */
    public final void showResultView() {
        noResultView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        resultListView.setVisibility(View.VISIBLE);
        FileManagerBottomView view = bottomView;
        if (view.primaryButton != null) {
            view.primaryButton.setEnabled(true);
            view.primaryButton.setTextColor(SkinManager.SkinManagerHolder.instance.getColor("gray"));
        }
        if (view.secondaryButton != null) {
            view.secondaryButton.setEnabled(true);
            view.secondaryButton.setTextColor(SkinManager.SkinManagerHolder.instance.getColor("gray"));
        }
    }

    public final void openTransferPage() {
        // From entry source 1 it opens the sending tab of SessionActivity with the original entry
        // type and a slide-in animation; other sources go through ViewHelper.openPage.
        if (entrySource == 1) {
            int tab = entryFileType;
            Intent intent = new Intent(AppContext.context, SessionActivity.class);
            intent.addFlags(872415232);
            intent.setAction("action_open_transferring");
            intent.putExtra("isSendTab", true);
            intent.putExtra("userBrowse", false);
            intent.putExtra("isbackSwof", true);
            intent.putExtra("ex_type", tab);
            ActivityOptions options = ActivityOptions.makeCustomAnimation(AppContext.context,
                    R.anim.u4_slide_in_from_right, R.anim.u4_window_zoom_out);
            ContextHelper.ActivityStarter.startActivity(AppContext.context, intent, options.toBundle());
        } else {
            ViewHelper.openPage(false, true);
        }
    }

    @Override
    public final void onConnected(boolean b, String keyword, AbstractMap map) {
        updateSelectMode();
        if (FileSelectionManager.getInstance().pendingSend) {
            FileSelectionManager.getInstance().clearPendingSend();
            openTransferPage();
            finish();
        }
    }

    public void showKeyBoard(View editText) {
        InputMethodManager inputmanger = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputmanger != null) {
            inputmanger.showSoftInput(editText, 0);
        }
    }

    @Override
    public final int getFileMode() {
        return 0;
    }

    @Override
    public final void onSessionProgress(int progress) {
    }

    /**
     * Recomputes the send button from the current selection count and redraws the list so
     * selection marks match the manager.
     */
    @Override
    public final void updateEmptyView(boolean empty) {
        if (FileSelectionManager.getInstance().getSelectedFiles().size() > 0) {
            fileSelectView.enableSendButton();
        } else {
            fileSelectView.disableSendButton();
        }
        resultAdapter.notifyDataSetChanged();
    }

    @Override
    public final int getSelectMode() {
        return selectMode;
    }

    @Override
    public final void onSessionSwitched(boolean isShowUnread) {
    }

    @Override
    public final void onDisconnected(String keyword) {
    }

    @Override
    public final void onSessionInfo(HashMap hashMap) {
    }

    @Override
    public final void onFileProgress(String str, int i, boolean z) {
    }

    @Override
    public final void onSessionStart(int i, int i2, int i3, String str) {
    }

    @Override
    public final void onSessionError(int i, String str) {
    }

    @Override
    public final void onTransferProgress(int i, int i2) {
    }

    /**
     * A failed connection only re-evaluates which bottom bar shows.
     */
    @Override
    public final void onConnectFailed(String str, boolean z, boolean z2, boolean z3) {
        updateSelectMode();
    }

    @Override
    public final void onSessionClosed() {
    }

    public final void onSearchCleared() {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 12, the QR content from the result is handed to the SearchFragment if
        // one is attached; otherwise it is dropped.
        if (requestCode == 12) {
            String str = IntentUtils.getQrContent(data);
            SearchFragment fragment = (SearchFragment) getSupportFragmentManager()
                    .findFragmentByTag(SearchFragment.class.getSimpleName());
            if (fragment != null) {
                fragment.onPathSelected(str);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // The select bar gets the first chance to consume the back press.
        if (fileSelectView.handleBack()) {
            return;
        }
        SearchFragment fragment = (SearchFragment) getSupportFragmentManager()
                .findFragmentByTag(SearchFragment.class.getSimpleName());
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // commitAllowingStateLoss lets the removal proceed even after the activity state has
            // been saved, instead of throwing; a "back" event is sent afterwards.
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
            WaEvent.WaEventBuilder event = new WaEvent.WaEventBuilder();
            event.category = "";
            event.module = "link";
            event.section = fragment.source;
            event.addParam("", fragment.statValue);
            event.page = fragment.getPageName();
            event.action = "back";
            event.send();
        } else {
            int decorHeight = getWindow().getDecorView().getHeight();
            Rect rect = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            // Worked case: with a decor height of 1920, the threshold is 1280, so a visible frame
            // ending at 1100 means the lower part is covered and the keyboard is hidden.
            if (((decorHeight * 2) / 3) > rect.bottom) {
                hidekeyBoard(searchEditText);
            }
            // When connected, or not in select mode, the screen closes, clearing the selection
            // only if not connected. Not connected in select mode instead drops back to mode 0 and
            // stays open.
            if (ConfigManager.getInstance().connected || selectMode != 1) {
                if (!ConfigManager.getInstance().connected) {
                    FileSelectionManager.getInstance().clearSelection();
                }
                super.onBackPressed();
                return;
            }
            selectMode = 0;
            FileSelectionManager.getInstance().clearSelection();
            FileManagerBottomView view = bottomView;
            // selectMode was just set to 0, so this switches edit mode off before the list redraws
            // and the file-manager bar returns.
            view.setEditMode(selectMode == 1);
            resultAdapter.notifyDataSetChanged();
            switchBottomView(true);
        }
    }

    @Override
    public void onClick(View view) {
        // The cancel button behaves exactly like a back press.
        if (view.getId() == R.id.cancle_search_btn) {
            onBackPressed();
        }
    }

    public void hidekeyBoard(View editText) {
        InputMethodManager inputmanger = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputmanger != null) {
            inputmanger.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    @Override
    public final void onSelectionChanged(boolean hasSelected) {

    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The check compares against the stored type, which holds 4 after an entry of 6. So a new
        // intent with 4 is ignored, while one with 6 rebuilds and ends at 4 again.
        int type = intent.getIntExtra("key_file_type", -1);
        if (type == -1) {
            return;
        }
        if (type == fileType) {
            return;
        }
        fileType = intent.getIntExtra("key_file_type", 6);
        entryFileType = fileType;
        if (fileType == 6) {
            fileType = 4;
        }
        entrySource = intent.getIntExtra("entry_source", 2);
        searchParams = new SearchParams();
        searchParams.params = new HashMap<>();
        // Rebuilds the layout and every view with new listeners. The registrations with the
        // managers made in initContent stay as they are, and page and tab are not read again.
        setContentView(R.layout.activity_search);
        noResultText = findViewById(R.id.tv_can_not_find);
        noResultText.setText(AppContext.context.getResources().getString(R.string.swof_couldnt_find_anything));
        initViews();
    }
}
