package ta;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The views of a list row, found once: the row keeps its holder under the layout's id.
 */
public class ViewHolder {
    public final View root;
    private final SparseArray<View> views = new SparseArray<>();

    private ViewHolder(View root) {
        this.root = root;
    }

    /** The holder of a recycled row of the layout, or a new row. */
    public static ViewHolder inflate(Context context, View convertView, ViewGroup parent, int layout) {
        if (convertView != null && convertView.getTag(layout) instanceof ViewHolder) {
            return (ViewHolder) convertView.getTag(layout);
        }
        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
        holder.root.setTag(layout, holder);
        return holder;
    }

    public View findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = root.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public void setText(int id, CharSequence text) {
        ((TextView) findView(id)).setText(text);
    }
}
