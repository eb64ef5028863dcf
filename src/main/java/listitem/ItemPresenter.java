package listitem;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mini.browser.R;

import java.util.ArrayList;

import listview.ItemAdapterHelper;
import listview.ItemListBuilder;
import theme.ColorResolver;

/**
 * The rows of a settings list: icon, title, summary and a switch that shows the setting. A tapped
 * row is handed to the listener, and the rows are drawn again.
 */
public class ItemPresenter extends BaseAdapter {
    private final Context context;
    private final ItemListBuilder.Listener settings;
    private ItemAdapterHelper listener;
    private ArrayList<ItemModel> items = new ArrayList<>();

    public ItemPresenter(Context context, ItemListBuilder.Listener settings) {
        this.context = context;
        this.settings = settings;
    }

    public void setListener(ItemAdapterHelper listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    public void setItems(ArrayList items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ItemModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void onItemClick(int position) {
        if (listener != null) {
            listener.onItemClick(getItem(position));
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemModel item = getItem(position);
        int padding = (int) ColorResolver.getDimension(R.dimen.setting_item_padding);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        ImageView icon = new ImageView(context);
        Drawable drawable = ColorResolver.getDrawable(item.icon);
        icon.setImageDrawable(drawable);
        int iconSize = (int) ColorResolver.getDimension(R.dimen.setting_item_icon_size);
        row.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(padding, 0, padding, 0);
        TextView title = new TextView(context);
        title.setText(item.title);
        title.setTextColor(ColorResolver.getColor("setting_item_title_color"));
        texts.addView(title);
        TextView summary = new TextView(context);
        summary.setText(item.summary);
        summary.setTextColor(ColorResolver.getColor("setting_item_summary_color"));
        texts.addView(summary);
        row.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        CheckBox checkBox = new CheckBox(context);
        checkBox.setChecked(item.value instanceof Boolean ? (Boolean) item.value : settings.isChecked(item));
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        row.addView(checkBox);
        return row;
    }
}
