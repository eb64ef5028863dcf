/*
 * Guides the user through granting write access to the external storage path passed in the path
 * extra. The set button opens the system folder-tree picker. onActivityResult keeps the chosen
 * tree only if it is a whole non-primary volume: it saves the URI string in default preferences
 * under that path, takes a persistable grant, then finishes. onRelease records whether the path
 * ended up writable, and applyStyle colours the cards and button from the skin on create and on
 * return.
 */
package com.dorrorex.u4_ui.function.clean.view.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mini.browser.R;

import bz.AppContext;

import e9.DeleteTypeNames;

import oa.SkinManager;
import oa.ThemeViewUtil;

import stats.StatsReporter;

import o9.ViewHelper;

import ta.AppInfo;
import util.PathUtil;

@TargetApi(19)
public class ExtSdcardPermissionGuideActivity extends BaseJunkCleanActivity {
    public View headerLine;
    public ViewGroup cardContainer;
    public TextView setButton;
    /**
     * Storage path from the launching intent. It is both the preferences key for the saved tree
     * URI and the target of the writability check in onRelease.
     */
    public String path;

    @Override
    public final void initContent(final Bundle savedInstanceState) {
        setContentView(R.layout.activity_ext_sdcard_permission);
        path = getIntent().getStringExtra("path");
        headerLine = findViewById(R.id.header_line);
        cardContainer = (ViewGroup) findViewById(R.id.card_container);
        setButton = (TextView) findViewById(R.id.set_btn);
        ((TextView) findViewById(R.id.step_desc_1)).setText(Html.fromHtml(getResources().getString(R.string.sdcard_permission_step_1_detail)));
        ((TextView) findViewById(R.id.step_desc_2)).setText(Html.fromHtml(getResources().getString(R.string.sdcard_permission_step_2_detail)));
        ((TextView) findViewById(R.id.step_desc_3)).setText(Html.fromHtml(getResources().getString(R.string.sdcard_permission_step_3_detail)));
        // Records the request, then starts the picker with request code 1, which onActivityResult
        // matches. If no app handles the intent, the exception is swallowed and nothing opens.
        setButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeleteTypeNames.recordPermission(1, "delete");
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                try {
                    startActivityForResult(intent, 1);
                } catch (Exception e) {
                    // no-op
                }
            }
        });

        TextView title = (TextView) findViewById(R.id.title_text);
        title.setOnClickListener(this);
        title.setBackgroundDrawable(ViewHelper.backButtonBackground());
        ViewHelper.styleBackButton(title);

        StatsReporter.reportPage("49");
        applyStyle();
    }

    @Override
    public final void onRelease() {
        // Reports 2 when the path is writable by the time the screen closes, and 0 otherwise.
        if (PathUtil.isWritable(path)) {
            DeleteTypeNames.recordPermission(2, "delete");
        } else {
            DeleteTypeNames.recordPermission(0, "delete");
        }
    }

    @Override
    public final void onReturn() {
        applyStyle();
    }

    public final void applyStyle() {
        headerLine.setBackgroundColor(SkinManager.SkinManagerHolder.instance.getColor("gray10"));
        int childCount = cardContainer.getChildCount();

        SkinManager skinManager = SkinManager.SkinManagerHolder.instance;
        int color = skinManager.getColor("background_gray");
        float radius = AppInfo.dpToPx(8.0F);
        // The cards share one background colour and radius, but each has its own drawable.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius(radius);
        // Each card is expected to hold an icon, a title and a hint as children 0 to 2; otherwise
        // the casts throw.
        for (int i = 0; i < childCount; i++) {
            ViewGroup cardView = (ViewGroup) cardContainer.getChildAt(i);
            cardView.setBackgroundDrawable(gradientDrawable.getConstantState().newDrawable());
            ImageView icon = (ImageView) cardView.getChildAt(0);
            TextView titleText = (TextView) cardView.getChildAt(1);
            TextView hintText = (TextView) cardView.getChildAt(2);
            ThemeViewUtil.applyTheme(icon);
            titleText.setTextColor(SkinManager.SkinManagerHolder.instance.getColor("darkgray"));
            hintText.setTextColor(SkinManager.SkinManagerHolder.instance.getColor("gray25"));
        }

        int colorNew = SkinManager.SkinManagerHolder.instance.getColor("orange");
        // The set button gets its own orange drawable with a 16dp radius, twice the cards' 8dp.
        float radiusNew = AppInfo.dpToPx(16.0F);
        GradientDrawable gradientDrawableNew = new GradientDrawable();
        gradientDrawableNew.setColor(colorNew);
        gradientDrawableNew.setCornerRadius(radiusNew);
        setButton.setBackgroundDrawable(gradientDrawableNew);
        setButton.setTextColor(SkinManager.SkinManagerHolder.instance.getColor("title_white"));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes leave the screen open. Any OK result for code 1
        // finishes it, whether or not the tree was accepted.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String wantedPath = path;
            // Any failure, such as missing result data, is swallowed and the screen still
            // finishes.
            try {
                Uri uri = data.getData();
                // The document id of the picked tree's root is derived from the tree URI. An id
                // such as primary:Download splits into two parts and is rejected, and a bare
                // primary is rejected too; only a single part other than primary passes.
                String selectedDocId = DocumentsContract.getDocumentId(DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri)));
                if (!TextUtils.isEmpty(selectedDocId)) {
                    String[] parts = selectedDocId.split(":");
                    // only the root of a non-primary volume is accepted
                    if (parts.length == 1 && !parts[0].equals("primary")) {
                        PreferenceManager.getDefaultSharedPreferences(AppContext.context).edit().putString(wantedPath, uri == null ? "" : uri.toString()).apply();
                        // Only the read and write grant bits from the picker result are kept. The
                        // persistable grant keeps the saved URI usable after the app restarts.
                        int takeFlags = data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        getContentResolver().takePersistableUriPermission(uri, takeFlags);
                    }
                }
            } catch (Throwable tr) {
                // ignore
            }
            finish();
        }
    }
}
