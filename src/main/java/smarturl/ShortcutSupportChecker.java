package smarturl;

import android.view.View;

import com.uc.browser.business.search.suggestion.SmartUrlWordGroupView;

import searchdata.SearchItem;

/**
 * A tap on a cell of the suggestion grid: hands the cell's entry to the grid's owner.
 */
public class ShortcutSupportChecker implements View.OnClickListener {
    private final SmartUrlWordGroupView group;
    private final SearchItem item;
    private final int index;

    public ShortcutSupportChecker(SmartUrlWordGroupView group, SearchItem item, int index) {
        this.group = group;
        this.item = item;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        SuggestionData data = SmartUrlWordGroupView.getSuggestionData(group);
        if (data != null) {
            data.onItemClick(item, index);
        }
    }
}
