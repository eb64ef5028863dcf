/*
 * Text-only junk card that reports a category name for the tap and then routes it. Card type 2 is
 * an invite card. It shows an HTML description built from the saved clean size, and a tap opens
 * ShareActivity. Every other type opens the junk detail screen through the base class.
 */
package com.dorrorex.u4_ui.function.clean.view.card;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;

import com.mini.browser.R;
import com.dorrorex.u4_ui.home.ui.ShareActivity;

import oa.SkinManager;

import oa.ThemeViewUtil;

import util.SizeFormatter;

import prefs.Prefs;

import e9.DeleteTypeNames;

import t9.JunkTitles;

/**
 * 首页通用垃圾卡片.
 */
public class GenericJunkCardView extends BaseJunkCardView implements View.OnClickListener {

    public GenericJunkCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        // Type 2 rebuilds the invite text with its spans tinted orange. bindItem calls applyTheme
        // after bindDesc, so this coloured version is the one that stays on screen.
        if (junkItem.cardType == 2 && descView != null) {
            String cleanSize = SizeFormatter.formatSize(Prefs.get("keyJunkCleanSize"));
            Spanned spanned = Html.fromHtml(getResources().getString(R.string.clean_card_item_desc_invite_friends, cleanSize));
            ThemeViewUtil.applySpanColor(spanned, SkinManager.SkinManagerHolder.instance.getColor("orange"));
            descView.setText(spanned);
        }
    }

    @Override
    public final void onCardClick() {
        String type;
        // Maps the card type to the name passed to reportCategory; for example, type 5 reports
        // "l_files". Unknown types report an empty string.
        switch (junkItem.cardType) {
            case 1:
                type = "j_files";
                break;
            case 2:
                type = "invite";
                break;
            case 3:
                type = "apk";
                break;
            case 4:
                type = "dp_files";
                break;
            case 5:
                type = "l_files";
                break;
            case 6:
                type = "unused";
                break;
            case 7:
                type = "dl_files";
                break;
            default:
                type = "";
        }
        DeleteTypeNames.reportCategory(type);
        final JunkTitles item = junkItem;
        // Type 2 opens ShareActivity with entry "3" instead of the detail screen. Every other type
        // goes to JunkDetailActivity through openDetail.
        if (item.cardType == 2) {
            Context context = getContext();
            Intent intent = new Intent(context, ShareActivity.class);
            intent.putExtra("entry", "3");
            context.startActivity(intent);
        } else {
            openDetail(item);
        }
    }

    @Override
    public final void bindDesc(String desc) {
        // For type 2 the incoming desc is ignored, and the text is built from the stored clean
        // size as formatted by SizeFormatter.
        if (junkItem.cardType == 2) {
            if (descView != null) {
                String cleanSize = SizeFormatter.formatSize(Prefs.get("keyJunkCleanSize"));
                descView.setText(Html.fromHtml(getResources().getString(R.string.clean_card_item_desc_invite_friends, cleanSize)));
            }
        } else {
            super.bindDesc(desc);
        }
    }
}
