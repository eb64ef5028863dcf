package com.uc.channelsdk.activation.export;

import android.content.Intent;
import android.net.Uri;

import com.uc.channelsdk.activation.business.SchemeRegistry;
import com.uc.channelsdk.base.business.stat.StatDef;
import com.uc.channelsdk.base.util.StringUtils;

/**
 * A link that opened the app. When it names the app it came from (query parameters src_pkg and
 * src_app_nm) and its scheme takes part in the back system, a back button to that app is shown.
 */
public class UCLink {

    public final Uri uri;

    /**
     * 来源应用包名，回退的目标
     */
    public String sourcePackage;

    /**
     * 来源应用名，回退按钮上的内容按它配置
     */
    public String sourceAppName;

    public UCLink(Uri uri) {
        this.uri = uri;
    }

    /**
     * Null when the intent carries no hierarchical data URI.
     */
    public static UCLink parse(Intent intent) {
        return intent == null ? null : parse(intent.getData());
    }

    public static UCLink parse(Uri uri) {
        if (uri == null || uri.isOpaque()) {
            return null;
        }
        UCLink link = new UCLink(uri);
        link.sourcePackage = uri.getQueryParameter(StatDef.Keys.SOURCE_PACKAGE);
        link.sourceAppName = uri.getQueryParameter(StatDef.Keys.SOURCE_APP_NAME);
        return link;
    }

    /**
     * http(s) links and the schemes added with Bridge.addCompatibleSchemes take part in the back
     * system.
     */
    public boolean isShowBack() {
        if (StringUtils.isEmpty(sourcePackage)) {
            return false;
        }
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return true;
        }
        String link = uri.toString();
        for (String compatibleScheme : SchemeRegistry.compatibleSchemes) {
            if (link.startsWith(compatibleScheme)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "UCLink{" + uri + ", sourcePackage=" + sourcePackage + ", sourceAppName=" + sourceAppName + "}";
    }
}
