package qd;

import android.content.Context;
import android.view.View;

import com.mini.browser.R;
import com.tmall.wireless.vaf.framework.VafContext;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.uc.ark.base.ui.virtualview.IWidget;

import org.json.JSONObject;

/**
 * The virtual view node of a native widget. A template node's type names the widget class (a
 * simple name is looked up among the feed's widgets); the widget is made through its constructor
 * of CONSTRUCTOR_TYPES and gets the node's "value" once it is parsed.
 */
public class WidgetHolder extends ViewBase {
    public static final Class<?>[] CONSTRUCTOR_TYPES = {Context.class};
    public static final String WIDGET_PACKAGE = "com.uc.ark.base.ui.virtualview.widget.";

    /** Builds the holder of the widget class a node's type names; null for no such widget. */
    public static final IBuilder BUILDER = new IBuilder() {
        @Override
        public ViewBase build(VafContext context, JSONObject attrs) {
            IWidget widget = newWidget(context.getContext(), attrs.optString("type"));
            if (widget == null) {
                return null;
            }
            WidgetHolder holder = new WidgetHolder(context, widget);
            Object value = attrs.opt("value");
            widget.onParseValueFinished(value != null ? value.toString() : null);
            return holder;
        }
    };

    private final IWidget mWidget;

    public WidgetHolder(VafContext context, IWidget widget) {
        super(context);
        mWidget = widget;
        mNativeView = (View) widget;
        mNativeView.setTag(R.id.vv_widget_wrapper_key, this);
    }

    public IWidget getWidget() {
        return mWidget;
    }

    private static IWidget newWidget(Context context, String type) {
        if (type == null || type.isEmpty()) {
            return null;
        }
        try {
            Class<?> cls = Class.forName(type.indexOf('.') >= 0 ? type : WIDGET_PACKAGE + type);
            Object widget = cls.getConstructor(CONSTRUCTOR_TYPES).newInstance(context);
            return widget instanceof IWidget && widget instanceof View ? (IWidget) widget : null;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
