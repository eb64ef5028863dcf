/*
 * Models one subscription entry whose code acts as its identity. Equality compares codes with
 * TextUtils.equals, so two instances with the same code, or both with a null code, are equal.
 * hashCode agrees by hashing that same code, and checkValid needs id, name and subscribe text all
 * to pass StringUtils2.isNotEmpty.
 */
package com.uc.ark.sdk.components.card.model;

import android.text.TextUtils;

import q30.StringUtils2;

public class SubscriptionInfo {
    public String code;
    public String literal;
    public String subscribe_text;
    public String type;

    public boolean checkValid() {
        return StringUtils2.isNotEmpty(getId()) &&
               StringUtils2.isNotEmpty(getName()) &&
               StringUtils2.isNotEmpty(getSubscribeText());
    }

    public boolean equals(Object obj) {
        // Reference identity short-circuits before the code comparison.
        if (super.equals(obj)) {
            return true;
        }
        if (obj instanceof SubscriptionInfo) {
            return TextUtils.equals(((SubscriptionInfo)obj).getId(), this.code);
        }
        return false;
    }
    public String getId() {
        return this.code;
    }

    public String getName() {
        return this.literal;
    }

    public String getSubscribeText() {
        return this.subscribe_text;
    }

    public String getType() {
        return this.type;
    }

    public int hashCode() {
        // Hashes the code string, so any code, including null, matches equals.
        return this.code == null ? 0 : this.code.hashCode();
    }
}
