package gs;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mini.browser.R;

import java.util.ArrayList;

import hs.ShortcutItem;
import theme.ColorResolver;

/**
 * The cells of the shortcut folder's grid: the site's icon, or a tile in its colour with the
 * first letter of its title, over the title.
 */
public class ShortcutAdapter extends BaseAdapter {
    public ArrayList items;
    public LayoutInflater inflater;

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.shortcut_folder_item, parent, false);
        ShortcutItem item = (ShortcutItem) items.get(position);
        ImageView icon = view.findViewById(R.id.shortcut_item_icon);
        TextView letter = view.findViewById(R.id.shortcut_item_letter);
        ((TextView) view.findViewById(R.id.shortcut_item_title)).setText(item.title);
        if (item.iconDrawable != null) {
            icon.setImageDrawable(item.iconDrawable);
            letter.setText("");
        } else {
            GradientDrawable tile = new GradientDrawable();
            tile.setCornerRadius(ColorResolver.getDimension(R.dimen.shortcut_icon_corner));
            tile.setColor(item.iconColor != 0 ? item.iconColor : ColorResolver.getColor("shortcut_icon_black"));
            icon.setImageDrawable(tile);
            letter.setText(item.title == null || item.title.isEmpty() ? "" : item.title.substring(0, 1).toUpperCase());
        }
        return view;
    }
}
