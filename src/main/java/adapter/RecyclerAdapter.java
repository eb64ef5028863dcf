package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.core.ICardView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import ei.CardFactories;
import exposure.ExposureAware;
import gj.BindArgs;
import gj.UiEventHandler;
import themeadapter.ThemeAdapter;

/**
 * The list adapter of a feed channel: one card per entity of data, made by the card factory for
 * the entity's card type (a type nobody registered shows as an empty row) and bound in its holder.
 */
public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ItemHolder> implements ThemeAdapter {
    protected final Context mContext;
    protected final UiEventHandler mUiEventHandler;
    public List<ContentEntity> data = new ArrayList<>();
    private final Set<ICardView> mCards = Collections.newSetFromMap(new WeakHashMap<ICardView, Boolean>());

    public RecyclerAdapter(Context context, UiEventHandler uiEventHandler) {
        mContext = context;
        mUiEventHandler = uiEventHandler;
    }

    /** The adapter position of the item at index of data; there are no rows before the cards. */
    public int toAdapterPosition(int index) {
        return index;
    }

    /** Readies the adapter for a new list view: the cards of an earlier one are forgotten. */
    public void prepare() {
        mCards.clear();
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getCardType();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ICardView card = CardFactories.get().createCard(mContext, viewType, null, mUiEventHandler);
        if (card == null) {
            View empty = new View(mContext);
            empty.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            return new ItemHolder(empty, null);
        }
        mCards.add(card);
        View view = card.getView();
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new ItemHolder(view, card);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        if (holder.card != null) {
            holder.card.onBind(data.get(position), holder);
        }
    }

    @Override
    public void onViewRecycled(@NonNull ItemHolder holder) {
        if (holder.card != null) {
            holder.card.onUnbind(holder);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ItemHolder holder) {
        if (holder.card != null) {
            holder.card.onViewAttachedToWindow();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ItemHolder holder) {
        if (holder.card != null) {
            holder.card.onViewDetachedFromWindow();
        }
    }

    @Override
    public void onThemeChanged() {
        for (ICardView card : new ArrayList<>(mCards)) {
            if (card instanceof ExposureAware) {
                ((ExposureAware) card).onThemeChanged();
            }
        }
    }

    /** The holder of one card. */
    public static class ItemHolder extends BindArgs {
        final ICardView card;

        public ItemHolder(View itemView, ICardView card) {
            super(itemView);
            this.card = card;
        }

        public ICardView getTarget() {
            return card;
        }
    }
}
