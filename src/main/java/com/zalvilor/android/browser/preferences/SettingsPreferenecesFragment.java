/*
 * Builds the top-level browser settings screen from an XML resource, removes entries according to
 * channel flags, configuration flags and API level, and sends taps to sub-screens or activities.
 * Search engine, homepage, clear-data, reset and default-browser changes all arrive in
 * onPreferenceChange, which writes through the shared BrowserSettings singleton and returns false,
 * so the framework never stores the new value itself. The homepage picker's value is recomputed
 * from the stored URL by getHomepageChoice, and the custom option opens a dialog whose input is
 * checked against Patterns.WEB_URL. On API levels up to M, onResume refreshes defaultBrowserState
 * from the resolved default browser, and that state later picks which default-browser fragment
 * opens.
 */
package com.zalvilor.android.browser.preferences;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvilor.android.browser.Browser;
import com.zalvilor.android.browser.BrowserSettings;
import com.zalvilor.android.browser.PRChannel;
import com.zalvilor.android.browser.R;
import com.zalvilor.android.browser.UrlUtils;
import com.zalvilor.android.browser.activity.SetDefectBrowserActivity;
import com.zalvilor.android.browser.search.SearchEnginePreference;
import com.zalvilor.android.browser.util.DefaultBrowserSetUtils;
import com.zalvilor.android.browser.util.DisplayUtil;
import com.zalvilor.android.browser.util.InputMethodUtils;
import com.zalvilor.android.browser.util.PlfUtils;
import com.zalvilor.android.browser.util.ToastUtil;
import com.zalvilor.android.browser.widget.BrowserDialog;
import com.zalvilor.android.browser.widget.SetDefaultMainSiteDialog;
import com.ralsadex.faext.PrivacyPolicySDK;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Serves as both the change listener and the click listener for its preferences, and each callback
 * dispatches on the preference key string.
 */
public class SettingsPreferenecesFragment extends BasePreferenceFragment implements
        Preference.OnPreferenceChangeListener,
        Preference.OnPreferenceClickListener {

    /**
     * These constants classify the package that resolves as default browser: "android" (no default
     * chosen), this app, or any other package.
     */
    private static final int DEFAULT_STATE_SYSTEM = 0;
    private static final int DEFAULT_STATE_SELF = 1;
    private static final int DEFAULT_STATE_OTHER = 2;
    /**
     * These are compared against the homepage picker's entry values, and updateHomepageSummary
     * looks up entry labels by them through findIndexOfValue.
     */
    private static final String HOMEPAGE_DEFAULT = "default";
    private static final String HOMEPAGE_OTHER = "other";
    private static final String HOMEPAGE_NATIVE = "native";

    private BrowserListPreference searchEnginePref;
    private BrowserMultiselectListPreference clearDataPref;

    private BrowserSettings browserSettings;

    private int sdkVersion;

    private BrowserDialog homepageDialog;
    private BrowserListPreference homepagePref;
    private BrowserDialogPreference resetPref;

    /**
     * This is written only by updateDefaultBrowserState and read only by
     * showDefaultBrowserFragment.
     */
    private int defaultBrowserState = DEFAULT_STATE_SYSTEM;


    @Override
    public void onCreate(final Bundle icicle) {
        super.onCreate(icicle);
        // Cached because both setupPreferences and onResume branch on it to decide which
        // default-browser preference is live.
        sdkVersion =  Build.VERSION.SDK_INT;
        // Must run before setupPreferences, because every findPreference call there searches the
        // hierarchy inflated here.
        addPreferencesFromResource(R.xml.settings_preferences);
        setupPreferences();
    }

    private void setupPreferences() {
        browserSettings = BrowserSettings.getInstance();

        searchEnginePref = (BrowserListPreference) findPreference("search_engine");
        PRChannel channel = PRChannel.getInstance(Browser.getInstance());
        // A locked or hidden search engine removes the picker entirely, and none of the list setup
        // below runs.
        if(channel.isSearchEngineLocked() || channel.isSearchEngineHidden()) {
            getPreferenceScreen().removePreference(searchEnginePref);
        } else {
            // Not persistent, because onPreferenceChange writes the chosen key into
            // BrowserSettings' preferences under "search_engine" itself.
            searchEnginePref.setPersistent(false);
            String[] keys;
            String type = PlfUtils.getString(getActivity(), "def_browser_searchEngine");
            // Double quotes are stripped so a configured value wrapped in quotes still compares
            // equal to "Latin" below.
            type = type.replaceAll("\"", "");
            if (channel.isChinaChannel()) {
                keys = getActivity().getResources().getStringArray(R.array.search_engines_for_china);
            } else if ("Latin".equals(type)) {
                keys = new String[1];
                keys[0] = "google";
            } else {
                keys = getActivity().getResources().getStringArray(R.array.search_engines);
            }
            // Labels are built from the same keys array, so entry i and entry value i always
            // describe the same engine.
            searchEnginePref.setEntries(getSearchEngineNames(keys));
            searchEnginePref.setEntryValues(keys);
            searchEnginePref.setSummary( SearchEnginePreference.getInstance(getActivity()).getCurrentEngineLabel());
            searchEnginePref.setValue(browserSettings.getSearchEngineName());
            searchEnginePref.setOnPreferenceChangeListener(this);
        }

        // This second check hides the picker whenever the display flag is false, whatever the
        // channel result above.
        boolean visible = PlfUtils.getBoolean(getActivity(), "def_browser_searchEngine_display");
        if (!visible) {
            getPreferenceScreen().removePreference(searchEnginePref);
        }
        clearDataPref = (BrowserMultiselectListPreference) findPreference("privacy_clear_data");
        // Stored options are index strings, so they are translated into this preference's entry
        // values before being shown as checked.
        clearDataPref.setValues(getClearDataSelection());
        clearDataPref.setOnPreferenceChangeListener(this);

        findPreference("privacy_security").setOnPreferenceClickListener(this);
        findPreference("web_browsing").setOnPreferenceClickListener(this);
        findPreference("save_flow").setOnPreferenceClickListener(this);
        findPreference("advanced").setOnPreferenceClickListener(this);

        // Above M, the clickable default_browser_new entry opens an activity. Otherwise the
        // default_browser switch is used. Each branch removes the other preference, so at most one
        // of them appears.
        if(sdkVersion > Build.VERSION_CODES.M) {
            Preference defaultBrowser = findPreference("default_browser_new");
            boolean isShowDefaultBrowser = DefaultBrowserSetUtils.canSetDefaultBrowser(getActivity());
            if(!isShowDefaultBrowser) {
                getPreferenceScreen().removePreference(defaultBrowser);
            } else {
                defaultBrowser.setOnPreferenceClickListener(this);
            }
            defaultBrowser = findPreference("default_browser");
            getPreferenceScreen().removePreference(defaultBrowser);

        } else {
            Preference defaultBrowser = findPreference("default_browser");
            boolean isShowDefaultBrowser = DefaultBrowserSetUtils.canSetDefaultBrowser(getActivity());
            if (!isShowDefaultBrowser) {
                getPreferenceScreen().removePreference(defaultBrowser);
            } else {
                // A change listener is used here because this is a switch. Since
                // onPreferenceChange returns false, the switch does not flip on tap, and its
                // checked state comes only from updateDefaultBrowserState.
                defaultBrowser.setOnPreferenceChangeListener(this);
            }
            defaultBrowser = findPreference("default_browser_new");
            getPreferenceScreen().removePreference(defaultBrowser);
        }

        Preference confirmOnExit = findPreference("confirm_on_exit");
        // The exit confirmation entry stays only when the configuration flag is true.
        if (!PlfUtils.getBoolean(getActivity(), "def_browser_show_exit_dialog")) {
            getPreferenceScreen().removePreference(confirmOnExit);
        }

        findPreference("app_name").setOnPreferenceClickListener(this);
        findPreference("current_version").setOnPreferenceClickListener(this);
        findPreference("feedback").setOnPreferenceClickListener(this);

        resetPref = (BrowserDialogPreference) findPreference("reset_default_preferences");
        resetPref.setOnPreferenceChangeListener(this);

        // homepage preferences
        homepagePref = (BrowserListPreference) findPreference("homepage_picker");
        // Not persistent, because the picker's value is derived from the stored homepage URL and
        // is never saved on its own.
        homepagePref.setPersistent(false);

        // if no default homepage url, remove the default homepage option
        if (TextUtils.isEmpty(BrowserSettings.getDefaultHomePage(getActivity()))) {
            String[] temp = getActivity().getResources().getStringArray(R.array.pref_homepage_values);
            String[] defaultHomepageValues = new String[temp.length - 1];
            for (int i = 1; i < temp.length; ++i) {
                defaultHomepageValues[i - 1] = temp[i];
            }
            homepagePref.setEntryValues(defaultHomepageValues);
            temp = getActivity().getResources().getStringArray(R.array.pref_homepage_choices);
            String[] defaultHomepageChoices = new String[temp.length - 1];
            for (int i = 1; i < temp.length; ++i) {
                defaultHomepageChoices[i - 1] = temp[i];
            }
            homepagePref.setEntries(defaultHomepageChoices);
        }

        // The value must be set before the summary is updated, and both read the current stored
        // homepage.
        homepagePref.setValue(getHomepageChoice());
        updateHomepageSummary(homepagePref);
        homepagePref.setOnPreferenceChangeListener(this);
    }

    /**
     * Resolves which package currently handles browsing and mirrors it in the switch, which is
     * checked only when this app is the default. findPreference returns null here whenever
     * setupPreferences removed the switch, and then nothing is updated.
     */
    private void updateDefaultBrowserState() {
        Activity activity = getActivity();
        BrowserSwitchPreference defaulytBrowser = (BrowserSwitchPreference) findPreference("default_browser");
        if(defaulytBrowser != null) {
            ResolveInfo ri = DefaultBrowserSetUtils.getDefaultBrowserInfo(activity);
            String pn = ri.activityInfo.packageName;
            if ("android".equals(pn)) {
                defaultBrowserState = DEFAULT_STATE_SYSTEM;
                defaulytBrowser.setChecked(false);
            } else if (TextUtils.equals(pn, activity.getPackageName())) {
                defaultBrowserState = DEFAULT_STATE_SELF;
                defaulytBrowser.setChecked(true);
            } else {
                defaultBrowserState = DEFAULT_STATE_OTHER;
                defaulytBrowser.setChecked(false);
            }
        }
    }

    @Override
    public void onPause() {
        // Dismisses every dialog this screen may own so none outlive the paused fragment.
        // homepageDialog exists only after the custom homepage option has been picked once.
        searchEnginePref.dismissDialog();
        homepagePref.dismissDialog();

        if (homepageDialog != null) {
            homepageDialog.dismiss();
        }
        clearDataPref.dismissDialog();
        resetPref.dismissDialog();
        super.onPause();
    }

    /**
     * Returns labels in the same order as keys, so they can be paired index by index with the
     * entry values.
     */
    private String[] getSearchEngineNames(String[] keys) {
        String[] engineNames = new String[keys.length];
        for (int i = 0; i < keys.length; ++i) {
            engineNames[i] = SearchEnginePreference.getEngineLabel(getActivity(), keys[i]);
        }
        return engineNames;
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarTitle(getActivity().getTitle().toString());
        // Only the older switch path needs this refresh. Running it on every resume updates the
        // switch after the user returns from the set or clear default-browser fragment.
        if(sdkVersion <= Build.VERSION_CODES.M) {
            updateDefaultBrowserState();
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        String key = preference.getKey();
        switch (key) {
            case "web_browsing":
                startFragment(new WebBrowsingPreferencesFragment());
                break;
            case "privacy_security":
                startFragment(new PrivacySecurityPreferencesFragment());
                break;
            case "advanced":
                PreferenceFragment pfm = new AdvancedPreferencesFragment();
                startFragment(pfm);
                break;
            case "save_flow":
                startFragment(new SaveFlowFragment());
                break;
            case "default_browser_new":
                Intent intent = new Intent();
                intent.setClass(getActivity(), SetDefectBrowserActivity.class);
                startActivity(intent);
                break;
            case "app_name":
                // The consent page is opened only while the fragment is attached and its activity
                // is not finishing.
                if(getActivity() != null && !getActivity().isFinishing()) {
                    PrivacyPolicySDK.getInstance().openConsentPage(getActivity());
                }
                break;
            case "current_version":
                startFragment(new AboutFragment());
                break;
            case "feedback":
                startFragment(new FeedBackFragment());
                break;
        }
        return false;
    }

    /**
     * When this app or another app is the default, the clear fragment opens with the resolved
     * info. When the system resolver is the default, the set fragment opens.
     */
    private void showDefaultBrowserFragment() {
        Activity activity = getActivity();
        switch (defaultBrowserState) {
            case DEFAULT_STATE_OTHER:
            case DEFAULT_STATE_SELF:
                ResolveInfo ri = DefaultBrowserSetUtils.getDefaultBrowserInfo(activity);
                Fragment defaultFragment = ClearDefaultBrowserFragment.newInstance(ri);
                startFragment(defaultFragment);
                break;
            case DEFAULT_STATE_SYSTEM:
                defaultFragment = SetDefaultBrowserFragment.newInstance();
                startFragment(defaultFragment);
                break;
        }
    }

    @Override
    public boolean onPreferenceChange(final Preference preference, final Object newValue) {
        final String key = preference.getKey();
        switch (key) {
            case "search_engine":
                // The summary shows the label for the new key, but the list's own value is left as
                // it was, because the method returns false.
                preference.setSummary(SearchEnginePreference.getEngineLabel(getActivity(), (String) newValue));
                browserSettings.getPreferences().edit()
                        .putString("search_engine", (String) newValue).apply();
                break;
            case "reset_default_preferences":
                // Night mode is read before the reset, which restores default preferences, so that
                // the pre-reset value can be handed back to the caller.
                final boolean nightMode = browserSettings.isNightMode();
                //reset browser setting
                browserSettings.resetDefaultPreferences();
                //back to Browser
                final Intent intent = new Intent();
                // The key travels as EXTRA_TEXT so the calling activity can tell that the result
                // came from a reset.
                intent.putExtra(Intent.EXTRA_TEXT, preference.getKey());
                intent.putExtra("night_mode", nightMode);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                break;
            case "privacy_clear_data":
                clearPrivacyData(preference, newValue);
                break;
            case "default_browser":
                showDefaultBrowserFragment();
                break;
            case "homepage_picker":
                // The default and native choices store their URL immediately. The other choice
                // stores nothing until the dialog is confirmed.
                if(HOMEPAGE_DEFAULT.equals(newValue)) {
                    browserSettings.setHomePage(BrowserSettings.getDefaultHomePage(getActivity()));
                    updateHomepageSummary((ListPreference) preference);
                } else if(HOMEPAGE_OTHER.equals(newValue)) {
                    showHomepageDialog((ListPreference) preference);
                } else if(HOMEPAGE_NATIVE.equals(newValue)) {
                    browserSettings.setHomePage("hawk-native://homepage");
                    updateHomepageSummary((ListPreference) preference);
                }
                break;
        }
        return false;
    }

    /**
     * Maps stored index strings to entry values. For example, a stored set {"0","2"} becomes
     * {entryValues[0], entryValues[2]}, and an index outside the entries range is skipped. If any
     * option fails to parse, the stored set is returned as is.
     */
    private Set<String> getClearDataSelection() {
        Set<String> clearOptions = browserSettings.getClearDataOptions();
        Set<String> retSet = new HashSet<String>();
        try {
            for (String strInd : clearOptions) {
                int ind = Integer.parseInt(strInd);
                if (ind >= 0 && ind < clearDataPref.getEntries().length) {
                    CharSequence val = clearDataPref.getEntryValues()[ind];
                    retSet.add(val.toString());
                }
            }
        } catch (Exception e) {
            retSet = clearOptions;
        }
        return retSet;
    }

    /**
     * newValue holds the checked entry values. Because onPreferenceChange returns false, the
     * multi-select keeps its earlier selection after the clear.
     */
    private void clearPrivacyData(Preference preference, Object newValue) {
        Set<String> valueArray = (Set<String>) newValue;
        browserSettings.clearData(valueArray);
        CharSequence hint = getActivity().getText(R.string.clear_data_success);
        ToastUtil.show(getActivity(), hint.toString());
    }

    /**
     * Opens a dialog for typing a custom homepage. The field is pre-filled only when the stored
     * homepage is neither the default nor the native URL, and otherwise it starts empty.
     */
    void showHomepageDialog(final ListPreference homepagePreference) {
        String defDomepage = BrowserSettings.getDefaultHomePage(getActivity());
        String settingHomepage = browserSettings.getHomePage();
        final EditText editText = new EditText(getActivity(), null);
        // Both horizontal margins are 16 dp, converted to pixels for the layout params.
        int dialogRside= DisplayUtil.dip2px(getActivity(), 16.0f);
        int dialogLside= DisplayUtil.dip2px(getActivity(), 16.0f);
        editText.setInputType(InputType.TYPE_TEXT_VARIATION_URI | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        final String currentHomepage = !(TextUtils.equals(defDomepage, settingHomepage) || TextUtils.equals(settingHomepage, "hawk-native://homepage"))? browserSettings.getHomePage(): null;
        editText.setText(currentHomepage);
        editText.setSelectAllOnFocus(true);
        editText.setSingleLine(true);
        editText.setFocusable(true);
        editText.requestFocus();
        editText.setHintTextColor(0x4D000000);
        editText.setPadding(editText.getPaddingLeft(), editText.getPaddingTop(),
                editText.getPaddingRight(), DisplayUtil.dip2px(getActivity(), 3));
        editText.setBackgroundResource(R.drawable.dailog_edt_bottom_line);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        editText.setImeActionLabel(null, EditorInfo.IME_ACTION_DONE);
        LinearLayout.LayoutParams params  = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = dialogRside;
        params.leftMargin = dialogLside;
        editText.setLayoutParams(params);
        // Every exit path resets the picker through getHomepageChoice, so after cancelling or
        // confirming, the list reflects the URL actually stored rather than the "other" tap.
        homepageDialog = new SetDefaultMainSiteDialog(getActivity(), null) {
            @Override
            public void onPositiveClick() {
                super.onPositiveClick();
                String newUrl = editText.getText().toString().trim();
                // Confirming empty text writes back the current homepage, which leaves it
                // unchanged.
                if (TextUtils.isEmpty(newUrl)) {
                    browserSettings.setHomePage(browserSettings.getHomePage());
                    updateHomepageSummary(homepagePreference);
                    homepagePreference.setValue(getHomepageChoice());
                } else {
                    // The typed text is normalized before it is stored, so getHomepageChoice and
                    // the summary see the normalized form.
                    final String urlToSave = UrlUtils.normalizeUrl((String) newUrl, false);
                    browserSettings.setHomePage(urlToSave);
                    homepagePreference.setValue(getHomepageChoice());
                    updateHomepageSummary(homepagePreference);
                }
            }
            @Override
            public void onNegativeClick() {
                super.onNegativeClick();
                homepagePreference.setValue(getHomepageChoice());
            }

            // This runs for every dismissal, including the one from onPause, so the picker is
            // resynced even when neither button was pressed.
            @Override
            public void dismiss() {
                homepagePreference.setValue(getHomepageChoice());
                super.dismiss();
            };
        };
        homepageDialog.setBodyView(editText);
        homepageDialog.setDialogTitle(getText(R.string.pref_set_homepage_to).toString())
                .setNegativeText(getText(R.string.cancel).toString())
                .setPositiveText(getText(R.string.ok).toString())
                .show();
        // Listeners are bound after show(), and they reach the dialog's positive button through
        // homepageDialog.
        bindHomepageInputListeners(editText);
        // The soft-input call runs 200 ms later on this executor's own thread, not on the main
        // thread.
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
        executor.schedule(new Runnable() {
            @Override
            public void run() {
                InputMethodUtils.toggleSoftInput3(getActivity());
            }
        }, 200, TimeUnit.MILLISECONDS);
    }

    /**
     * The Done key submits only when the text is empty or matches Patterns.WEB_URL. Done is always
     * consumed, so invalid text keeps the dialog open.
     */
    private void bindHomepageInputListeners(final EditText editText) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String url = editText.getText().toString();
                    if (TextUtils.isEmpty(url) || Patterns.WEB_URL.matcher(url).matches()) {
                        homepageDialog.onPositiveClick();
                    }
                    return true;
                }
                return false;
            }
        });
        // The initial button state checks only for non-empty text. Pattern validation starts with
        // the first edit.
        homepageDialog.getPositiveButton().setEnabled(!TextUtils.isEmpty(editText.getText()));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // have nothing to do;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // have nothing to do;
            }

            @Override
            public void afterTextChanged(Editable s) {
                String url = s.toString();
                if (!TextUtils.isEmpty(url)) {
                    homepageDialog.getPositiveButton().setEnabled(Patterns.WEB_URL.matcher(url).matches());
                } else {
                    homepageDialog.getPositiveButton().setEnabled(false);
                }
            }
        });
    }

    /**
     * The default is checked first, so a stored URL equal to the default counts as default even if
     * it also equals the native URL. Any other value, including null when the default is
     * non-empty, yields the other choice.
     */
    private String getHomepageChoice() {
        String settingHome = browserSettings.getHomePage();
        String defaultHome = BrowserSettings.getDefaultHomePage(getActivity());
        String choice = HOMEPAGE_DEFAULT;
        if (TextUtils.equals(defaultHome, settingHome)) {
            choice = HOMEPAGE_DEFAULT;
        } else if (TextUtils.equals("hawk-native://homepage", settingHome)) {
            choice = HOMEPAGE_NATIVE;
        } else {
            choice = HOMEPAGE_OTHER;
        }
        return choice;
    }

    /**
     * A custom URL is shown as the summary verbatim. The native URL shows the native entry's
     * label. An empty URL, or one equal to the default, shows the default entry's label. If that
     * entry was trimmed away (index -1), the raw URL stays, and an empty URL leaves the old
     * summary untouched.
     */
    private void updateHomepageSummary(ListPreference preference) {
        String currentHome = browserSettings.getHomePage();
        String defaultHome = BrowserSettings.getDefaultHomePage(getActivity());
        final CharSequence[] entries = preference.getEntries();
        if (entries != null && entries.length >= 1) {
            try {
                if (!TextUtils.isEmpty(currentHome) && !TextUtils.equals(defaultHome, currentHome)) {
                    if(TextUtils.equals("hawk-native://homepage", currentHome)){
                        int index = preference.findIndexOfValue(HOMEPAGE_NATIVE);
                        if(index >= 0 && index < entries.length) {
                            currentHome = preference.getEntries()[index].toString();
                        }
                    }
                } else {
                    int index = preference.findIndexOfValue(HOMEPAGE_DEFAULT);
                    if (index >= 0 && index < entries.length) {
                        currentHome = preference.getEntries()[index].toString();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(!TextUtils.isEmpty(currentHome)) {
                preference.setSummary(currentHome);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
