package listview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ListView;

import listitem.ItemPresenter;
import theme.ColorResolver;

/**
 * A settings list: rows divided by thin lines; a tapped row goes to its presenter.
 */
public class ItemListView extends ListView {
    public ItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(new ColorDrawable(ColorResolver.getColor("setting_item_divider_color")));
        setDividerHeight(1);
        setOnItemClickListener((parent, view, position, id) -> ((ItemPresenter) getAdapter()).onItemClick(position));
    }
}
