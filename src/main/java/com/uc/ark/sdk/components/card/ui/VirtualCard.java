/*
 * A vertical card view that hosts a template-driven virtual view between a header and a footer,
 * with two divider lines below them. onCreate looks up the template for cardType, places its
 * container in contentLayout, and walks the virtual view tree to gather IWidget instances into
 * widgets. onBind hands the entity, the event handler and the entity's JSON data to the virtual
 * view, binds each widget, and for ad cards records statistics and starts an ad load. Unbind,
 * attach, detach, theme, handler and command calls are passed on to the widgets. onBind and
 * onThemeChanged use virtualView directly, so they depend on onCreate having set it first.
 */
package com.uc.ark.sdk.components.card.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import bd.VafManager;

import com.mini.browser.R;
import com.tmall.wireless.vaf.framework.VafContext;
import com.tmall.wireless.vaf.virtualview.core.IContainer;
import com.tmall.wireless.vaf.virtualview.core.Layout;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.uc.ark.base.setting.ArkSettingFlags;
import com.uc.ark.base.ui.virtualview.IWidget;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.adwords.AdwordsHelper;
import com.uc.ark.sdk.components.card.adwords.AdwordsLoader;
import com.uc.ark.sdk.components.card.adwords.ArkAdStat;
import com.uc.ark.sdk.components.card.adwords.ClickCallback;
import com.uc.ark.sdk.components.card.adwords.LoadCallback;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.Tracer;
import com.uc.ark.sdk.components.card.model.TracerUrl;
import com.uc.ark.sdk.core.ICardView;
import com.uc.webview.export.internal.setup.LayoutHelper;

import e40.AppConfig;

import fc.CommonConstants;


import gj.BindArgs;
import gj.CardViewDecorator;
import gj.UiEventHandler;

import ai.TrackRequest;

import ij.ResUtils;

import json.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import qd.CardTemplateRegistry;
import qd.WidgetHolder;

import q30.StringUtils2;

import tj.ContentKeys;

import ug.TaskManager;

import ui.ClickAction;
import ui.DeleteButtonHelper;

import image.ImageHelper;
import wj.EventParams;

public class VirtualCard extends AbstractCard {
    /**
     * A themed line added after the footer; setBottomDividerVisible makes either it or
     * bottomDivider visible, never both.
     */
    public final View topDivider;
    public final View bottomDivider;
    /**
     * Root view of the inflated template, or null when the container service returns none; the
     * card's click listener forwards clicks to it.
     */
    public View container;
    /**
     * Raw list of IWidget objects; the loops below cast it to ArrayList<IWidget>. collectWidgets
     * only appends to it and never clears it.
     */
    public final ArrayList widgets = new ArrayList();
    public ViewBase virtualView;
    public LinearLayout headerLayout;
    public LinearLayout contentLayout;
    public LinearLayout footerLayout;

    /**
     * Key into the template registry; onCreate uses it to pick which template to inflate.
     */
    public final int cardType;

    @Override
    public final int getCardType() {
        return cardType;
    }

    /**
     * Factory that passes the requested card type straight to the constructor, so one class serves
     * every template-backed type.
     */
    public static ICardView.CardFactory CREATOR = new ICardView.CardFactory() {
        @Override
        public ICardView create(Context context, UiEventHandler uIEventHandler, int cardType) {
            return new VirtualCard(context, uIEventHandler, cardType);
        }
    };

    public VirtualCard(@NonNull Context context, UiEventHandler uiEventHandler, int cardType) {
        super(context, uiEventHandler);
        this.cardType = cardType;
        setOrientation(LinearLayout.VERTICAL);

        // The fields are still null here, so all three sections are created; the final child order
        // is header, content, footer, top divider, bottom divider.
        if (headerLayout == null) {
            headerLayout = new LinearLayout(getContext());
            addView(headerLayout, LayoutHelper.createParams(headerLayout, 1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (contentLayout == null) {
            contentLayout = new LinearLayout(getContext());
            addView(contentLayout, LayoutHelper.createParams(contentLayout, 1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (footerLayout == null) {
            footerLayout = new LinearLayout(getContext());
            addView(footerLayout, LayoutHelper.createParams(footerLayout, 1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Only the header and footer get side padding, so the template in contentLayout can span
        // the full card width.
        int paddingLR = (int) ResUtils.getDimension(R.dimen.infoflow_item_padding_lr);
        if (headerLayout != null) {
            headerLayout.setPadding(paddingLR, 0, paddingLR, 0);
        }
        if (footerLayout != null) {
            footerLayout.setPadding(paddingLR, 0, paddingLR, 0);
        }
        topDivider = new View(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ResUtils.getDimension(R.dimen.iflow_card_item_divider_height));
        layoutParams.leftMargin = (int) ResUtils.getDimension(R.dimen.infoflow_item_padding_lr);
        layoutParams.rightMargin = (int) ResUtils.getDimension(R.dimen.infoflow_item_padding_lr);
        addView(topDivider, layoutParams);

        bottomDivider = new View(getContext());
        // The bottom divider is a fixed 1 px high and starts hidden, unlike the top divider, whose
        // height comes from a dimension resource.
        LinearLayout.LayoutParams layoutParamsBottom = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        bottomDivider.setVisibility(View.GONE);
        layoutParamsBottom.leftMargin = (int) ResUtils.getDimension(R.dimen.infoflow_item_padding_lr);
        layoutParamsBottom.rightMargin = (int) ResUtils.getDimension(R.dimen.infoflow_item_padding_lr);
        addView(bottomDivider, layoutParamsBottom);

        AdwordsHelper.getInstance();
    }

    @Override
    public final void onCreate(Context context) {
        CardTemplateRegistry registry = CardTemplateRegistry.Holder.getInstance();
        VafContext vafContext = VafManager.Holder.getInstance().vafContext;
        View containerView = (vafContext != null ? vafContext.getContainerService() : null).getContainer(registry.cardTemplates.get(cardType), true);
        if (containerView != null) {
            // LinearLayout needs LinearLayout params, so a container without params gets full
            // width and wrap-content height.
            if (containerView.getLayoutParams() == null) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                containerView.setLayoutParams(layoutParams);
            }
            contentLayout.addView(containerView);
        }
        // The cast and isClickable below are skipped when containerView is null, leaving
        // virtualView null.
        virtualView = containerView != null ? ((IContainer) containerView).getVirtualView() : null;
        container = containerView;

        // A clickable template root is made unclickable and the card takes over the click, so the
        // press background set in onThemeChanged covers the whole card.
        if (containerView != null && containerView.isClickable()) {
            container.setClickable(false);
            setOnClickListener(new ClickAction() {
                @Override
                public final void run() {
                    VirtualCard card = VirtualCard.this;
                    // The template's own click handling runs first, then ad tracking for ad cards.
                    card.container.performClick();
                    AdwordsHelper adHelper = AdwordsHelper.getInstance();
                    ContentEntity bindData = card.getBindData();
                    if (AdwordsHelper.isAdCard(bindData)) {
                        Article article = (Article) bindData.getBizData();
                        if (article != null) {
                            Tracer tracer = article.tracer;
                            String recoid = article.recoid;
                            if (tracer != null) {
                                List<TracerUrl> clickUrls = tracer.click_urls;
                                if (clickUrls != null) {
                                    for (TracerUrl tracerUrl : clickUrls) {
                                        String key = tracerUrl.key;
                                        String value = tracerUrl.value;
                                        // A URL containing "[timestamp]" has every occurrence
                                        // replaced with the current time in milliseconds before it
                                        // is sent.
                                        if (StringUtils2.isNotEmpty(value) && value.contains("[timestamp]")) {
                                            value = value.replace("[timestamp]",
                                                    String.valueOf(System.currentTimeMillis()));
                                        }
                                        // track_type belongs to the tracer rather than the URL, so
                                        // when it is "2" every click URL is skipped, but the click
                                        // stat and report below still run.
                                        if ("2".equals(tracer.track_type)) {
                                            continue;
                                        }
                                        ArkAdStat.StatParams statParams = AdwordsHelper.getStat(bindData);
                                        // Each URL goes out as its own task, and its ClickCallback
                                        // carries the recoid and the URL's key.
                                        TrackRequest request = new TrackRequest(value,
                                                new ClickCallback(adHelper, statParams, "click", recoid, key));
                                        TaskManager.getInstance().submit(request);
                                    }
                                }
                            }
                            // Runs once per click, whatever the number of URLs sent.
                            ArkAdStat.statClick(AdwordsHelper.getStat(bindData), false);
                            AdwordsHelper.report(bindData);
                        }
                    }
                }
            });
        }
        // The flag is a static Boolean read from settings only once per process. Its default is
        // true in debug builds and false otherwise.
        if (DeleteButtonHelper.enabled == null) {
            if (AppConfig.isDebug) {
                DeleteButtonHelper.enabled = ArkSettingFlags.getBoolean("F21FB4A30684B6703D319EC3A7BB7B22", true);
            } else {
                DeleteButtonHelper.enabled = ArkSettingFlags.getBoolean("F21FB4A30684B6703D319EC3A7BB7B22", false);
            }
        }

        if (DeleteButtonHelper.enabled) {
            // Returning true consumes the long press, so nothing further handles it.
            setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
        }

        // collect widgets
        collectWidgets(virtualView);
        if (widgets != null) {
            for (IWidget widget : (ArrayList<IWidget>) widgets) {
                if (widget == null) {
                    continue;
                }
                widget.setUIHandler(mUiEventHandler);
            }
        }
    }

    @Override
    public void onBind(ContentEntity contentEntity, BindArgs bindArgs) {
        super.onBind(contentEntity, bindArgs);
        // The entity and handler are attached as named tags on the virtual view.
        virtualView.setTag("contentEntity", contentEntity);
        virtualView.setTag("uiEventHandler", mUiEventHandler);
        if (contentEntity.getBizJsonData() != null) {
            JsonObject jsonUtils = contentEntity.getBizJsonData();
            JSONObject json = null;
            // 框架getBizJsonData()数据包装了一层，无法直接获取到原来的数据,通过反射强取
            try {
                Field field = jsonUtils.getClass().getDeclaredField("map");
                field.setAccessible(true);
                Map map = (Map) field.get(jsonUtils);
                json = new JSONObject(map);
            } catch (Exception e) {
                int flagValue = CommonConstants.DEFAULT_VALUE;
                // fallback
                try {
                    json = new JSONObject(jsonUtils);
                } catch (Exception e1) {
                    int fallbackFlagValue = CommonConstants.DEFAULT_VALUE;
                }
            }
            virtualView.setVData(json);
        }
        if (widgets != null && widgets.size() > 0) {
            for (IWidget widget : (ArrayList<IWidget>) widgets) {
                WidgetHolder holder = null;
                // Only widgets that are Views can carry a WidgetHolder tag under
                // vv_widget_wrapper_key; every other widget is bound with a null holder.
                if (widget instanceof View) {
                    View view = (View) widget;
                    Class<?>[] constructorTypes = WidgetHolder.CONSTRUCTOR_TYPES;
                    holder = (WidgetHolder) view.getTag(R.id.vv_widget_wrapper_key);
                }
                widget.onBind(contentEntity, bindArgs, holder);
            }
        }

        AdwordsHelper adHelper = AdwordsHelper.getInstance();
        int flowFlagValue = CommonConstants.DEFAULT_VALUE;
        // Card state drives the ad flow. A card in state 0 gets the insert stat and a report, and
        // report then runs again for every ad card bind.
        if (adHelper.isAdCard(contentEntity)) {
            if (contentEntity.getCardState() == 0 &&
                    AdwordsHelper.isAdCard(contentEntity)) {

                ArkAdStat.statInsert(AdwordsHelper.getStat(contentEntity));
                AdwordsHelper.report(contentEntity);
            }
            Article contentTag = (Article) contentEntity.getBizData();
            AdwordsHelper.report(contentEntity);

            if (adHelper.isAdCard(contentEntity)) {
                // State 2 is left as it is. Any other state becomes 1 and starts an ad load for
                // this card. For example, a new card in state 0 logs the insert stat, moves to 1
                // and loads. A later bind in state 1 skips the insert stat but loads again.
                if (contentEntity.getCardState() == 2) {
                    contentEntity.getId();
                } else {
                    contentEntity.getId();
                    contentEntity.setCardState(1);
                    AdwordsLoader loader = new AdwordsLoader();
                    loader.load(this, new LoadCallback(adHelper, contentEntity));
                }
            }
        }
    }

    @Override
    public final void onUnbind(BindArgs bindArgs) {
        super.onUnbind(bindArgs);
        // Widgets are unbound before images in contentLayout are released.
        if (widgets != null && widgets.size() > 0) {
            for (IWidget widget : (ArrayList<IWidget>) widgets) {
                widget.onUnbind();
            }
        }
        unBindImageView();
    }

    @Override
    public final void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        if (widgets != null && widgets.size() > 0) {
            for (IWidget widget : (ArrayList<IWidget>) widgets) {
                widget.onViewAttachedToWindow();
            }
        }
    }

    @Override
    public final void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        if (widgets != null && widgets.size() > 0) {
            for (IWidget widget : (ArrayList<IWidget>) widgets) {
                widget.onViewDetachedFromWindow();
            }
        }
    }

    @Override
    public final void onThemeChanged() {
        topDivider.setBackgroundColor(ResUtils.getColor(getContext(), "iflow_divider_line"));
        bottomDivider.setBackgroundColor(ResUtils.getColor(getContext(), "iflow_divider_line"));
        // StateListDrawable uses the first entry that matches, so the pressed entry must come
        // before the empty state set, which matches every state.
        StateListDrawable bg = new StateListDrawable();
        ColorDrawable pressDrawable = new ColorDrawable(ResUtils.getColor(getContext(), "infoflow_item_press_bg"));
        ColorDrawable allZeroDrawable = new ColorDrawable(Color.TRANSPARENT);
        bg.addState(new int[]{android.R.attr.state_pressed}, pressDrawable);
        bg.addState(new int[]{}, allZeroDrawable);
        setBackgroundDrawable(bg);

        // The virtual view is re-themed before the widgets.
        virtualView.onThemeChange();
        if (widgets != null && widgets.size() > 0) {
            for (IWidget widget : (ArrayList<IWidget>) widgets) {
                widget.onThemeChanged();
            }
        }
    }

    @Override
    public final void setCardViewDecorator(CardViewDecorator cardViewDecorator) {

    }

    @Override
    public final void setUiEventHandler(UiEventHandler handler) {
        // Widgets receive mUiEventHandler after the superclass call, so they get whatever value
        // the superclass stored.
        super.setUiEventHandler(handler);
        if (widgets != null) {
            for (IWidget widget : (ArrayList<IWidget>) widgets) {
                if (widget == null) {
                    continue;
                }
                widget.setUIHandler(mUiEventHandler);
            }
        }
    }

    public final void setBottomDividerVisible(boolean visible) {
        // Exactly one divider is visible: true shows the top divider and hides the bottom one, and
        // false does the opposite.
        topDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
        bottomDivider.setVisibility(visible ? View.GONE : View.VISIBLE);

    }

    @Override
    public final void unBindImageView() {
        // Only images under contentLayout are unbound; the header and footer are left alone.
        ImageHelper.unbindImages(contentLayout);
    }

    @Override
    public boolean processCommand(int command, EventParams args, EventParams callbackEvent) {
        boolean dispatched = false;
        switch (command) {
            // Command 11 fills callbackEvent with the bound entity, when both exist, and counts as
            // handled even if nothing was put.
            case 11:
                if (callbackEvent != null) {
                    ContentEntity contentEntity = mContentEntity;
                    if (contentEntity != null) {
                        callbackEvent.put(ContentKeys.CONTENT_ENTITY, contentEntity);
                    }
                }
                dispatched = true;
                break;
        }
        if (!dispatched) {
            if (widgets != null) {
                // Every non-null widget gets the command, even after an earlier one has handled
                // it, and the results are ORed together.
                for (IWidget widget : (ArrayList<IWidget>) widgets) {
                    if (widget != null) {
                        dispatched |= widget.processCommand(command, args, callbackEvent);
                    }
                }
            }
        }
        //如果handler已经处理了，就不再走默认流程处理事件
        if (dispatched) {
            return true;
        }

        // Reached only when neither command 11 nor any widget handled the command.
        return super.processCommand(command, args, callbackEvent);
    }

    /**
     * Depth-first walk in child order. A child that is a WidgetHolder adds its widget and its
     * subtree is not visited, while any other child is visited recursively. A root that is a
     * Layout is walked even if it is also a holder, and a null root adds nothing. For example,
     * Layout[HolderA, Layout[HolderB]] yields [A's widget, B's widget].
     */
    public final void collectWidgets(ViewBase vv) {
        if (vv instanceof Layout) {
            List<ViewBase> childs = ((Layout) vv).getSubViews();
            int size = childs.size();
            for (int i = 0; i < size; i++) {
                ViewBase child = childs.get(i);
                if (child instanceof WidgetHolder) {
                    IWidget widget = ((WidgetHolder) child).getWidget();
                    if (widget != null) {
                        widgets.add(widget);
                    }
                } else {
                    collectWidgets(child);
                }
            }
        } else if (vv instanceof WidgetHolder) {
            IWidget widget = ((WidgetHolder) vv).getWidget();
            if (widget != null) {
                widgets.add(widget);
            }
        }
    }
}
