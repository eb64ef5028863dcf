/*
 * Holds a master URL and its backup list. @Keep stops code shrinking from removing or renaming the
 * class and fields.
 */
package com.uc.ark.model.network.framework;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class UrlConfigItem {
    @Keep
    public String master;
    @Keep
    public List<String> backup;

    @Override
    public String toString() {
        return "UrlConfigItem{" +
                "master='" + master + '\'' +
                ", backup=" + backup +
                '}';
    }
}
