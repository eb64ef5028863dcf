/*
 * Runs the home-screen search widget, where each instance shows URL and search text that a
 * SearchState provides for a chosen language. Its two tap areas send broadcasts back to this
 * provider, which turns them into an activity launch that opens the search or URL bar. A broadcast
 * of type update_uc_widget saves a new language and redraws every instance, and onUpdate reads
 * that saved language back, with a value derived from the device locale as the fallback. All these
 * paths share the searchState field, which onEnabled, onUpdate or the update branch of onReceive
 * creates when it is missing.
 */
package com.uc.application.desktopwidget.model;

import policy.PolicyBuilder;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.widget.RemoteViews;

import intents.PendingIntentHelper;

import com.mini.browser.R;

import settings.ShortcutSupportChecker;

import localization.LocaleProvider;

import java.util.Map;

import search.SearchState;

public class UCWidgetProvider extends AppWidgetProvider {
    public static final int REQUEST_CODE_SEARCHBAR = 101;
    public static final int REQUEST_CODE_SEARCH_URL = 100;
    private SearchState searchState;

    /**
     * Starts the app's own invoke activity in a new task, with the policy flags and a widget
     * source tag. windowType selects which bar opens; callers pass input_url, search or an empty
     * string.
     */
    public static void openSearchWindow(Context context, String windowType) {
        Intent intent = new Intent();
        intent.setAction("com.MelvaLor.intent.action.INVOKE");
        intent.putExtra("tp", "UCM_OPEN_SEARCH_AND_URL_BAR");
        intent.setPackage(context.getPackageName());
        intent.putExtra("windowType", windowType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("policy", PolicyBuilder.build(new String[]{"UCM_SWITCH_EXIST", "UCM_NO_NEED_BACK", "UCM_NEW_WINDOW", "UCM_WEBAPP_FULLSCREEN"}));
        intent.putExtra("pd", "pd_widget");
        context.startActivity(intent);
    }

    /**
     * Expects searchState to be non-null. setLanguage runs before the texts are read so that they
     * match the requested language.
     */
    public final void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId, String language) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.uc_widget_search_and_urlbar_layout);
        searchState.setLanguage(language);
        String urlText = searchState.getSearchItem().urlText;
        String searchText = searchState.getSearchItem().searchText;
        remoteViews.setTextViewText(R.id.inputurl, urlText);
        remoteViews.setTextViewText(R.id.search, searchText);
        String packageName = context.getPackageName();
        Intent intent = new Intent();
        intent.setAction("com.MelvaLor.appwidget");
        intent.setPackage(packageName);
        intent.setClass(context, UCWidgetProvider.class);
        intent.addFlags(32);
        // msg is set to an empty string because onReceive drops any broadcast whose msg or type
        // extra is null.
        intent.putExtra("type", "open_url_window");
        intent.putExtra("msg", "");
        // Each tap area wraps its broadcast with its own view id and its own request code
        // constant.
        remoteViews.setOnClickPendingIntent(R.id.inputurl, PendingIntentHelper.getBroadcast(context, R.id.inputurl, intent, REQUEST_CODE_SEARCH_URL));
        Intent intent2 = new Intent();
        intent2.setAction("com.MelvaLor.appwidget");
        intent2.setPackage(packageName);
        intent2.setClass(context, UCWidgetProvider.class);
        intent2.addFlags(32);
        intent2.putExtra("type", "open_search_window");
        intent2.putExtra("msg", "");
        remoteViews.setOnClickPendingIntent(R.id.searchbar, PendingIntentHelper.getBroadcast(context, R.id.searchbar, intent2, REQUEST_CODE_SEARCHBAR));
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
    }

    @Override
    public final void onDisabled(Context context) {
    }

    @Override
    public final void onEnabled(Context context) {
        searchState = new SearchState(context);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        BaseBundle baseBundle;
        // The superclass call still dispatches the standard widget broadcasts to onUpdate,
        // onEnabled and the other callbacks before the custom action is checked.
        super.onReceive(context, intent);
        String action = intent.getAction();
        if (action != null) {
            String intentPackage = intent.getPackage();
            String ownPackageName = context.getPackageName();
            // Only the widget action that is addressed to this app's own package and carries
            // extras is handled; anything else falls through.
            if (intentPackage != null && ownPackageName != null && "com.MelvaLor.appwidget".equals(action) && ownPackageName.equals(intentPackage) && (baseBundle = intent.getExtras()) != null) {
                String msg = baseBundle.getString("msg");
                String type = baseBundle.getString("type");
                if (msg != null && type != null) {
                    if (type.equals("open_url_window")) {
                        openSearchWindow(context, "input_url");
                    } else if (type.equals("open_search_window")) {
                        openSearchWindow(context, "search");
                    } else if (type.equals("update_uc_widget")) {
                        // For this type msg carries the language. It is stored under the same name
                        // and key that onUpdate reads, and then every instance of this provider is
                        // redrawn with it.
                        String language = msg;
                        if (searchState == null) {
                            searchState = new SearchState(context);
                        }
                        ShortcutSupportChecker.putString(context, "4879B45986BE14B6F6831C4B832B4356", "language", language);
                        AppWidgetManager instance = AppWidgetManager.getInstance(context);
                        for (int i : instance.getAppWidgetIds(new ComponentName(context, UCWidgetProvider.class))) {
                            updateWidget(context, instance, i, language);
                        }
                    } else if (type.equals("open_search_activity")) {
                        openSearchWindow(context, "");
                    }
                }
            }
        }
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        if (searchState == null) {
            searchState = new SearchState(context);
        }
        String language;
        SearchState state = searchState;
        String locale = LocaleProvider.getLocale();
        // Example: locale en with language values fr-fr and en-us gives en-us, since containment
        // is enough. If an empty value comes before any match, the loop stops and the default
        // stays.
        if (!(locale == null || "".equals(locale))) {
            // First entry matching the locale wins; an empty entry ends the search with the default
            language = state.defaultLanguage;
            for (Map.Entry<String, String> entry : state.languages.entrySet()) {
                String value = entry.getValue();
                if (value == null || "".equals(value)) {
                    break;
                }
                if (value.equals(locale) || value.contains(locale)) {
                    language = value;
                    break;
                }
            }
        } else {
            language = state.defaultLanguage;
        }
        // A null or empty match also falls back to the default language.
        String fallbackLanguage = language == null ? searchState.defaultLanguage : "".equals(language) ? searchState.defaultLanguage : language;
        // Reads the language stored by the update_uc_widget branch under the same name and key,
        // passing the locale-derived value as the fallback argument. A null context is replaced by
        // the SearchState's own context.
        String savedLanguage = ShortcutSupportChecker.getString(context == null ? searchState.context : context, "4879B45986BE14B6F6831C4B832B4356", "language", fallbackLanguage);
        // If the result is still null, the default language is set to en-us when it is null or
        // empty, and that default is then used.
        if (savedLanguage == null) {
            SearchState state2 = searchState;
            String defaultLanguage = state2.defaultLanguage;
            if (defaultLanguage == null || "".equals(defaultLanguage)) {
                state2.defaultLanguage = "en-us";
            }
            savedLanguage = searchState.defaultLanguage;
        }
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId, savedLanguage);
        }
    }
}
