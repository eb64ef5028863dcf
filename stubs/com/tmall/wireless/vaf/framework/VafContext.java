/*
 * Stand-in for the vendor's virtual-view library (com.tmall.wireless.vaf), which is not
 * published: holds the node builders and templates the app registers, and builds containers.
 */
package com.tmall.wireless.vaf.framework;

import android.content.Context;

import com.tmall.wireless.vaf.virtualview.core.ViewBase;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * The virtual-view engine of one context. A template is JSON: {"type": name, "width": dp,
 * "height": dp, "children": [...]} plus the node's own attributes; "VLayout" and "HLayout" are
 * layouts, any other type is built by the builder registered for it, else the default builder.
 */
public class VafContext {
    private final Context mContext;
    private final HashMap<String, ViewBase.IBuilder> mBuilders = new HashMap<>();
    private final HashMap<String, JSONObject> mTemplates = new HashMap<>();
    private final ContainerService mContainerService = new ContainerService(this);
    private ViewBase.IBuilder mDefaultBuilder;

    public VafContext(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public ContainerService getContainerService() {
        return mContainerService;
    }

    public void registerViewBuilder(String type, ViewBase.IBuilder builder) {
        mBuilders.put(type, builder);
    }

    /** The builder of types that have none of their own. */
    public void setDefaultBuilder(ViewBase.IBuilder builder) {
        mDefaultBuilder = builder;
    }

    public ViewBase.IBuilder getViewBuilder(String type) {
        ViewBase.IBuilder builder = mBuilders.get(type);
        return builder != null ? builder : mDefaultBuilder;
    }

    public void registerTemplate(String name, JSONObject template) {
        mTemplates.put(name, template);
    }

    public JSONObject getTemplate(String name) {
        return name != null ? mTemplates.get(name) : null;
    }
}
