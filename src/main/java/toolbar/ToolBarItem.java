package toolbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.mini.browser.R;

import itemdata.IdentityData;
import theme.ColorResolver;

/**
 * One item of the toolbar: its view (icon over text) shows its identity. key is the adapter's key
 * for reuse; previousIdentity is what the view showed before the last change, if any.
 */
public class ToolBarItem {
    public final View view;
    public int key;
    public IdentityData identity;
    public IdentityData previousIdentity;

    public ToolBarItem(Context context, IdentityData identity) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ColorResolver.getDimension(R.dimen.toolbar_item_text_size));
        textView.setClickable(true);
        this.view = textView;
        this.identity = identity;
        bindIdentity();
        refresh();
    }

    public int getId() {
        return identity.id;
    }

    /** Shows the identity the adapter gave the item anew. */
    public void rebind() {
        bindIdentity();
        refresh();
    }

    private void bindIdentity() {
        ((TextView) view).setText(identity.text);
    }

    /** Takes the current theme's colours and icon. */
    public void refresh() {
        TextView textView = (TextView) view;
        textView.setTextColor(ColorResolver.getColor("toolbar_item_text_color"));
        Drawable icon = identity.iconName != null ? ColorResolver.getDrawable(identity.iconName) : null;
        textView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
    }
}
