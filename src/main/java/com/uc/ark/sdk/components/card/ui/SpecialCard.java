/*
 * Builds a topic card out of other cards: a head widget, one child card per item of the bound
 * TopicCardEntity, and a foot widget when the topic has an entrance, all stacked in one vertical
 * LinearLayout. onCreate must run first, since it makes the container and head that onBind fills.
 * Child cards come from the shared ViewCache when a live entry matches the item's card type and
 * id, and otherwise from the card factory. onUnbind puts every child back into that cache. Taps on
 * child cards and on the foot go to the UI event handler as event 28.
 */
package com.uc.ark.sdk.components.card.ui;

import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.mini.browser.R;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.TopicEntrance;
import com.uc.ark.sdk.components.card.ui.entity.TopicCardEntity;
import com.uc.ark.sdk.components.card.ui.widget.SpecialFootWidget;
import com.uc.ark.sdk.components.card.ui.widget.SpecialHeadWidget;
import com.uc.ark.sdk.core.CardViewProvider;
import com.uc.ark.sdk.core.ICardView;

import ei.CardFactories;
import ei.DefaultCardFactory;

import dispatch.EventDispatcher;

import gj.BindArgs;
import gj.UiEventHandler;


import collection.ListUtils;
import q30.StringUtils2;

import ri.ViewCache;
import ri.ViewCacheHolder;

import tj.ContentKeys;

import viewbuilder.LinearBuilder;
import viewbuilder.ViewBuilder;

import wj.EventParams;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SpecialCard extends BaseCommonCard {
    /**
     * sdk工厂方法的帮助类
     */
    public static ICardView.CardFactory CREATOR = new ICardView.CardFactory() {
        @Override
        public final ICardView create(Context context, UiEventHandler uiEventHandler, int cardType) {
            if (cardType == 1632) {
                return new SpecialCard(context, uiEventHandler);
            }
            return null;
        }
    };
    /**
     * Child cards added by the latest bind, in display order. onThemeChanged and onUnbind walk
     * this list, and onUnbind reads the id and type tags that onBind put on each card.
     */
    public final ArrayList cards = new ArrayList();
    public LinearLayout container;
    private SpecialHeadWidget headWidget;
    private SpecialFootWidget footWidget;
    /**
     * Cast to DefaultCardFactory in onBind to build a child card when the cache has none to reuse.
     */
    private CardViewProvider cardFactory;

    public SpecialCard(@NonNull Context context, UiEventHandler uiEventHandler) {
        super(context, uiEventHandler);
        // The outer card takes no clicks itself; onBind gives child cards and the foot their own
        // listeners.
        setCardClickable(false);
        cardFactory = CardFactories.get();
        cancelPadding();
    }

    @Override
    public final boolean checkValid(ContentEntity contentEntity){
        // Both the payload class and the card type must match; if either fails, onBind throws.
        return contentEntity.getBizData() instanceof TopicCardEntity && contentEntity.getCardType() == 1632;
    }

    @Override
    public final int getCardType() {
        return 1632;
    }

    @Override
    public final void onBind(ContentEntity contentEntity, BindArgs bindArgs) {
        super.onBind(contentEntity, bindArgs);

        if (!checkValid(contentEntity)) {
            throw new RuntimeException(
                    "Invalid card data or article widget is null. DataType:" + contentEntity.getCardType() + " CardType:1632");
        }

        // Old children are detached without a layout request, because new ones are added in the
        // same pass. Cards left from an earlier bind that never got onUnbind are dropped here
        // rather than cached.
        container.removeAllViewsInLayout();
        cards.clear();

        TopicCardEntity cardEntity = (TopicCardEntity) contentEntity.getBizData();
        List enties = new ArrayList();
        enties.addAll(cardEntity.items);

        // Each view set as builder.current is added to the container by flush, in that order, and
        // attach is called once after the foot.
        ViewBuilder builder = new LinearBuilder(container);

        //head
        headWidget.onBind(contentEntity, bindArgs);
        // The head is made once in onCreate, re-bound on every call and always placed first.
        builder.current = headWidget;
        builder.flush();

        int len = enties.size();
        for (int i = 0; i < len; i++) {
            TopicEntrance entrance = cardEntity.topic_card.topic_entrance;
            ContentEntity entity = (ContentEntity) enties.get(i);
            int cardType = entity.getCardType();

            // Only Article payloads give an id; any other item uses an empty id for both the cache
            // lookup and the card tag.
            Object bizData = entity.getBizData();
            String id;
            if (bizData instanceof Article) {
                id = ((Article) bizData).id;
            } else {
                id = "";
            }

            // reuse a cached card of the same type and id if one is still alive
            ViewCache viewCache = ViewCacheHolder.get();
            // The cache's SparseArray and lists have no locking, so each access is checked to be
            // on the main thread.
            EventDispatcher.assertMainThread();
            List<SoftReference<ViewCache.CachedCard>> cachedCards = viewCache.views.get(cardType);
            ICardView view = null;
            if (!ListUtils.isEmpty(cachedCards)) {
                // Entries whose reference or referent has been cleared are removed while scanning.
                Iterator<SoftReference<ViewCache.CachedCard>> iterator = cachedCards.iterator();
                while (iterator.hasNext()) {
                    SoftReference<ViewCache.CachedCard> reference = iterator.next();
                    ViewCache.CachedCard cached;
                    if (reference == null) {
                        cached = null;
                    } else {
                        cached = reference.get();
                    }
                    if (cached == null) {
                        iterator.remove();
                        continue;
                    }
                    // A match leaves the cache and is detached from any old parent, because
                    // Android refuses to add a view that still has a parent.
                    if (StringUtils2.isEqual(cached.cardId, id)) {
                        iterator.remove();
                        View cachedView = cached.card;
                        if (cachedView != null && cachedView.getParent() instanceof ViewGroup) {
                            ((ViewGroup) cachedView.getParent()).removeView(cachedView);
                        }
                        view = (ICardView) cached.card;
                    }
                    // The scan stops at the first match; live entries with other ids stay cached.
                    if (view != null) {
                        break;
                    }
                }
            }
            if (view == null) {
                // On a cache miss a new card of this type is built, with a null third argument and
                // this card's event handler.
                view = ((DefaultCardFactory) cardFactory).createCard(getContext(), cardType, null, mUiEventHandler);
            }

            AbstractCard card = null;
            // A BaseCommonCard is bound with null args and gets a click listener only if it
            // reports itself clickable. onUnbind reads back the id and type tags set here.
            if (view instanceof BaseCommonCard) {
                card = (BaseCommonCard) view;
                ((BaseCommonCard) card).onBind(entity, null);
                ((BaseCommonCard) card).setBottomDividerVisible(false);
                if (((BaseCommonCard) card).isCardClickable()){
                    card.setOnClickListener(new CardClickListener(i, card, entity));
                }
                card.setTag(R.id.tag_id_card_id, id);
                card.setTag(R.id.tag_id_card_type, entity.getCardType());
            } else if (view instanceof VirtualCard) {
                card = (VirtualCard) view;
                ((VirtualCard) card).onBind(entity, null);
                ((VirtualCard) card).setBottomDividerVisible(false);
                card.setTag(R.id.tag_id_card_id, id);
                card.setTag(R.id.tag_id_card_type, entity.getCardType());
                card.setOnClickListener(new CardClickListener(i, card, entity));
            } else if (view instanceof AbstractCard) {
                card = (AbstractCard) view;
                card.setTag(R.id.tag_id_card_id, id);
                card.setTag(R.id.tag_id_card_type, entity.getCardType());
            }

            if (card instanceof BaseCommonCard) {
                ((BaseCommonCard) card).hideAllBottomDivider();
            } else if (card instanceof VirtualCard) {
                ((VirtualCard) card).topDivider.setVisibility(View.GONE);
                ((VirtualCard) card).bottomDivider.setVisibility(View.GONE);
            }

            // A view that is not an AbstractCard leaves card null, so it is neither shown nor kept
            // in cards and never returns to the cache. Each card that is shown is centred
            // horizontally.
            if (card != null) {
                builder.current = card;
                ((LinearLayout.LayoutParams) builder.params()).gravity = Gravity.CENTER_HORIZONTAL;
                builder.flush();
                cards.add(card);
            }

        }

        // A new foot widget is built on each bind whose topic has an entrance; otherwise
        // footWidget keeps whatever it last held.
        if (cardEntity.topic_card.topic_entrance != null) {
            footWidget = new SpecialFootWidget(getContext());
            footWidget.onCreate(getContext());
            footWidget.onThemeChanged();
            footWidget.onBind(contentEntity, bindArgs);
            footWidget.hideAllBottomDivider();
            footWidget.setOnClickListener(new FootClickListener(footWidget, contentEntity));
            builder.current = footWidget;
            builder.flush();
        }

        // Called only after the head, the children and the foot have all been flushed.
        builder.attach();
    }


    @Override
    public final void onCreate(Context context) {
        super.onCreate(context);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        // The container fills the width and wraps its height (-1 and -2 are MATCH_PARENT and
        // WRAP_CONTENT).
        addChildView(container, new ViewGroup.LayoutParams(-1, -2));
        headWidget = new SpecialHeadWidget(getContext(), null);
        headWidget.titleColor = -1;
        headWidget.lastTagStyle = 0;
        headWidget.setBottomDividerVisible(true);
        headWidget.onCreate(getContext());
    }

    @Override
    public final void onThemeChanged() {
        super.onThemeChanged();
        // A theme change passes to each child, to the head and to the foot if one has been built.
        if (!ListUtils.isEmpty(this.cards)) {
            for (AbstractCard card : (ArrayList<AbstractCard>) cards) {
                card.onThemeChanged();
            }
        }
        headWidget.onThemeChanged();
        if (footWidget != null) {
            footWidget.onThemeChanged();
        }
    }

    @Override
    public final void onUnbind(BindArgs bindArgs) {
        super.onUnbind(bindArgs);
        if (!ListUtils.isEmpty(this.cards)) {
            for (AbstractCard card : (ArrayList<AbstractCard>) cards) {
                // Every card in cards was tagged in onBind, so both tags are present; the type tag
                // is unboxed from Integer.
                String id = (String) card.getTag(R.id.tag_id_card_id);
                int type = (Integer) card.getTag(R.id.tag_id_card_type);
                // keep the card for reuse by its type and id
                ViewCache viewCache = ViewCacheHolder.get();
                EventDispatcher.assertMainThread();
                SparseArray<List<SoftReference<ViewCache.CachedCard>>> views = viewCache.views;
                // The list for each type is created on first use.
                List list = views.get(type);
                if (list == null) {
                    list = new ArrayList<>();
                    views.put(type, list);
                }
                ViewCache.CachedCard cached = new ViewCache.CachedCard(viewCache);
                cached.cardId = id;
                cached.card = card;
                // Soft references let the GC reclaim cached cards under memory pressure; onBind
                // prunes the cleared ones.
                list.add(new SoftReference(cached));
                // Detaching the card lets a later bind add it to a new parent.
                if (card.getParent() instanceof ViewGroup) {
                    ((ViewGroup) card.getParent()).removeView(card);
                }
            }
        }
        container.removeAllViews();
        // Because cards is cleared after caching, a later theme change no longer reaches these
        // children.
        cards.clear();
    }

    /**
     * Sends a tap on the foot with a copy of the topic entity whose card type is set to 1605, so
     * the bound entity itself stays unchanged.
     */
    public final class FootClickListener implements View.OnClickListener {
        private ContentEntity entity;
        private AbstractCard card;

        public FootClickListener(AbstractCard card, ContentEntity entity) {
            this.card = card;
            ContentEntity entityTmp = new ContentEntity();
            entityTmp.setBizData(entity.getBizData());
            entityTmp.setCardType(1605);
            this.entity = entityTmp;
        }

        @Override
        public void onClick(View view) {
            // Params come from a pool and are recycled as soon as handleEvent returns.
            EventParams eventParams = EventParams.obtain();
            eventParams.put(ContentKeys.ENTITY, entity);
            eventParams.put(ContentKeys.CARD, card);
            mUiEventHandler.handleEvent(28, eventParams, null);
            eventParams.recycle();
        }
    }

    public final class CardClickListener implements View.OnClickListener {
        /**
         * This is the item's index among the topic items, and it counts items whose view was
         * skipped, so it can differ from the child's place in the container. For example, if item
         * 1 yields no card, item 2 still reports 2 although it is only the second child card.
         */
        public final int position;
        private ContentEntity entity;
        private AbstractCard card;

        public CardClickListener(int position, AbstractCard card, ContentEntity entity) {
            this.position = position;
            this.card = card;
            this.entity = entity;
        }

        @Override
        public void onClick(View view) {
            EventParams eventParams = EventParams.obtain();
            eventParams.put(ContentKeys.ENTITY, entity);
            eventParams.put(ContentKeys.CARD, card);
            eventParams.put(ContentKeys.POSITION, position);
            mUiEventHandler.handleEvent(28, eventParams, null);
            eventParams.recycle();
        }
    }
}
