/*
 * Stand-in for the vendor's virtual-view library (com.tmall.wireless.vaf), which is not
 * published: builds a template into a tree of nodes and wraps its views in a container view.
 */
package com.tmall.wireless.vaf.framework;

import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import com.tmall.wireless.vaf.virtualview.core.IContainer;
import com.tmall.wireless.vaf.virtualview.core.Layout;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContainerService {
    private final VafContext mVafContext;

    ContainerService(VafContext vafContext) {
        mVafContext = vafContext;
    }

    /** A container showing the template of the name; null for an unknown template. */
    public View getContainer(String name, boolean create) {
        JSONObject template = mVafContext.getTemplate(name);
        if (template == null) {
            return null;
        }
        ViewBase root = build(template);
        return root != null ? new Container(root) : null;
    }

    private ViewBase build(JSONObject node) {
        String type = node.optString("type");
        ViewBase view;
        if ("VLayout".equals(type) || "HLayout".equals(type)) {
            Layout layout = new Layout(mVafContext, "HLayout".equals(type));
            JSONArray children = node.optJSONArray("children");
            for (int i = 0; children != null && i < children.length(); i++) {
                ViewBase child = build(children.optJSONObject(i));
                if (child != null) {
                    layout.addView(child);
                }
            }
            view = layout;
        } else {
            ViewBase.IBuilder builder = mVafContext.getViewBuilder(type);
            view = builder != null ? builder.build(mVafContext, node) : null;
        }
        if (view != null) {
            Layout.Params params = view.getComLayoutParams();
            params.mLayoutWidth = size(node.optInt("width", -1));
            params.mLayoutHeight = size(node.optInt("height", -2));
        }
        return view;
    }

    private int size(int dp) {
        return dp < 0 ? dp : (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                mVafContext.getContext().getResources().getDisplayMetrics());
    }

    private final class Container extends FrameLayout implements IContainer {
        private final ViewBase mRoot;

        Container(ViewBase root) {
            super(mVafContext.getContext());
            mRoot = root;
            Layout.Params p = root.getComLayoutParams();
            addView(root.getNativeView(), new FrameLayout.LayoutParams(p.mLayoutWidth, p.mLayoutHeight));
        }

        @Override
        public ViewBase getVirtualView() {
            return mRoot;
        }
    }
}
