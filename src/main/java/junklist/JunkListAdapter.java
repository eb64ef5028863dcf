package junklist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorrorex.u4_ui.function.clean.view.card.BaseJunkCardView;
import com.mini.browser.R;

import java.util.ArrayList;
import java.util.TreeMap;

import t9.JunkTitles;

/**
 * The cards of the cleaner's home: the storage card, the junk cards with icons of what was found,
 * and the invite card.
 */
public class JunkListAdapter extends BaseAdapter {
    public ArrayList<JunkTitles> items;
    public TreeMap<Integer, JunkTitles> itemsByType;

    /** Lists the cards again from itemsByType, in its order. */
    public void rebuild() {
        items = new ArrayList<>(itemsByType.values());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public JunkTitles getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).type;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        int cardType = getItem(position).cardType;
        return cardType == 0 ? 0 : cardType == 2 ? 1 : 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        View view = convertView;
        if (view == null) {
            int layout = viewType == 0 ? R.layout.clean_storage_card : viewType == 1
                    ? R.layout.clean_generic_card : R.layout.clean_icon_card;
            view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        }
        if (view instanceof BaseJunkCardView) {
            ((BaseJunkCardView) view).bindItem(getItem(position));
        }
        return view;
    }
}
