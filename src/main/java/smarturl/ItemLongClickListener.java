package smarturl;

import android.view.View;

import com.uc.browser.business.search.suggestion.SmartUrlWordGroupView;

import searchdata.SearchItem;

/**
 * A long press on a cell of the suggestion grid: hands the cell's entry to the grid's owner.
 */
public class ItemLongClickListener implements View.OnLongClickListener {
    private final SmartUrlWordGroupView group;
    private final SearchItem item;
    private final int index;

    public ItemLongClickListener(SmartUrlWordGroupView group, SearchItem item, int index) {
        this.group = group;
        this.item = item;
        this.index = index;
    }

    @Override
    public boolean onLongClick(View view) {
        SuggestionData data = SmartUrlWordGroupView.getSuggestionData(group);
        return data != null && data.onItemLongClick(item, index);
    }
}
