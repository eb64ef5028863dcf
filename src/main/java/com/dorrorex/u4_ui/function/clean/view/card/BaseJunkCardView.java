/*
 * Base class for the home-screen junk cards: a subclass's inflated layout supplies the child views
 * that onFinishInflate looks up, and bindItem then fills them from a JunkTitles item. bindItem
 * runs a fixed sequence. It stores the item, calls the onItemBound hook, sets the title,
 * description and action text, and applies the skin colours. Each step is an overridable method,
 * so subclasses change single steps while keeping the order. A tap on the card reaches the
 * abstract onCardClick. Subclasses can open the detail screen with openDetail, which passes the
 * card's junk and card types to JunkDetailActivity.
 */
package com.dorrorex.u4_ui.function.clean.view.card;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mini.browser.R;
import com.dorrorex.u4_ui.function.clean.view.activity.JunkDetailActivity;
import com.dorrorex.u4_ui.home.ui.view.ColorFilterView;

import t9.JunkTitles;

import ta.AppInfo;

import oa.SkinManager;

/**
 * 首页垃圾卡片基类.
 */
public abstract class BaseJunkCardView extends RelativeLayout implements View.OnClickListener {
    /**
     * 标题.
     */
    public TextView titleView;

    /**
     * 描述.
     */
    public TextView descView;

    /**
     * 操作文案.
     */
    public TextView actionView;

    /**
     * 向右箭头.
     */
    public ColorFilterView arrowView;

    /**
     * 点击事件响应区域.
     */
    public View actionArea;

    /**
     * 分割线.
     */
    public View lineView;

    /**
     * 卡片数据.
     */
    public JunkTitles junkItem;

    public BaseJunkCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 绑定卡片数据.
     */
    public final void bindItem(final JunkTitles item) {
        // Stored first because the hooks and subclass overrides called below read junkItem, not
        // only their argument.
        junkItem = item;
        onItemBound(junkItem);
        if (arrowView != null) {
            arrowView.setVisibility(VISIBLE);
        }
        // The listener is set before bindActionText runs, so a subclass that clears it there
        // leaves the card with no click handler for that item.
        setOnClickListener(this);
        String titleText = junkItem.title;
        if (titleView != null) {
            titleView.setText(titleText);
        }
        bindDesc(junkItem.desc);
        bindActionText(junkItem);
        // Theming runs last, so colours and any text a subclass's applyTheme sets win over what
        // the earlier bind steps wrote.
        applyTheme();
    }

    /**
     * 当卡片数据绑定时.
     * @param item 卡片数据.
     */
    public void onItemBound(JunkTitles item) {
    }

    /**
     * 设置描述.
     * @param desc 描述文案.
     */
    public void bindDesc(String desc) {
        if (descView != null) {
            descView.setText(desc);
        }
    }

    /**
     * 查找子view.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // A missing id leaves its field null. The bind methods check most fields, but applyTheme
        // uses the title, action, arrow and line views without a check, so layouts for these cards
        // must provide them.
        titleView = findViewById(R.id.title);
        descView = findViewById(R.id.desc);
        actionView = findViewById(R.id.action_btn);
        arrowView = findViewById(R.id.action_arrow);
        actionArea = findViewById(R.id.action_btn_area);
        lineView = findViewById(R.id.line_gray);
    }

    @Override
    public void onClick(View v) {
        // Taps on the card body and on the action area both lead to onCardClick; taps from any
        // other view are ignored.
        if (v == actionArea || v == this) {
            onCardClick();
        }
    }

    /**
     * 卡片被点击.
     */
    public abstract void onCardClick();

    /**
     * 设置操作文案.
     * @param item 卡片对象.
     */
    public void bindActionText(JunkTitles item) {
        if (actionView != null) {
            actionView.setText(item.actionText);
        }
    }

    /**
     * 页面进入详情.
     * @param item: 卡片对象.
     */
    public final void openDetail(JunkTitles item) {
        Context context = getContext();
        Intent intent = new Intent(context, JunkDetailActivity.class);
        // The hosting Activity's launch extras are copied first, so the junk_type and card_type
        // put afterwards replace any keys with the same names.
        if (context instanceof Activity) {
            Intent origin = ((Activity) context).getIntent();
            if (origin != null && origin.getExtras() != null) {
                intent.putExtras(origin.getExtras());
            }
        }
        intent.putExtra("junk_type", item.junkType);
        intent.putExtra("card_type", item.cardType);
        context.startActivity(intent);
    }

    /**
     * 调整颜色.
    */
    public void applyTheme() {
        final SkinManager skinManager = SkinManager.SkinManagerHolder.instance;
        // A new 8dp rounded drawable is built on each call, so re-theming picks up the current
        // skin colour.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(skinManager.getColor("background_gray"));
        gradientDrawable.setCornerRadius(AppInfo.dpToPx(8.0F));
        setBackgroundDrawable(gradientDrawable);

        titleView.setTextColor(skinManager.getColor("darkgray"));
        if (descView != null) {
            descView.setTextColor(skinManager.getColor("gray25"));
        }
        actionView.setTextColor(skinManager.getColor("orange"));
        arrowView.filterColor = skinManager.getColor("orange");
        arrowView.applyColorFilter();
        arrowView.invalidate();
        lineView.setBackgroundColor(skinManager.getColor("gray10"));
    }
}
