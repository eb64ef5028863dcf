/*
 * Carries one channel's settings as a mutable bean whose defaults are style "default" and pull
 * refresh, load-more and database cache all on. equals and hashCode cover the same nine fields, so
 * configs that compare equal also hash alike. clone copies field by field without super.clone, so
 * the lists and the decoration object stay shared between copy and source.
 */
package com.uc.ark.sdk.config;

import java.util.List;

/**
 * channel配置
 */
public class ChannelConfig {

    private long id;//频道id
    private List<Long> channels;//频道组
    private String style = "default";//样式
    private List<String> matcher;//channel id或者channel id组
    private String api;//接口地址
    private boolean pull_enable = true;//是否允许下拉刷新
    private boolean load_more_enable = true;//是否允许加载更多
    private ItemDecorationConfig item_decoration;//item 装饰配置
    private boolean db_cache_enable = true;//是否开启数据库缓存

    public long getId() {
        return id;
    }

    /**
     * The int argument widens into the long field, so ids beyond int range cannot be set here,
     * although getId returns a long.
     */
    public void setId(int id) {
        this.id = id;
    }

    public List<Long> getChannels() {
        return channels;
    }

    public void setChannels(List<Long> channels) {
        this.channels = channels;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public List<String> getMatcher() {
        return matcher;
    }

    public void setMatcher(List<String> matcher) {
        this.matcher = matcher;
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public boolean getPull_enable() {
        return pull_enable;
    }

    public void setPull_enable(boolean pull_enable) {
        this.pull_enable = pull_enable;
    }

    public boolean getLoad_more_enable() {
        return load_more_enable;
    }

    public void setLoad_more_enable(boolean load_more_enable) {
        this.load_more_enable = load_more_enable;
    }

    public ItemDecorationConfig getItem_decoration() {
        return item_decoration;
    }

    public void setItem_decoration(ItemDecorationConfig item_decoration) {
        this.item_decoration = item_decoration;
    }

    public boolean isDb_cache_enable() {
        return db_cache_enable;
    }

    public void setDb_cache_enable(boolean db_cache_enable) {
        this.db_cache_enable = db_cache_enable;
    }

    @Override
    public String toString() {
        // Null fields print as null, style and api are wrapped in single quotes, and
        // item_decoration prints through ItemDecorationConfig.toString.
        return "ChannelConfig{" +
                "id=" + id +
                ", channels=" + channels +
                ", style='" + style + '\'' +
                ", matcher=" + matcher +
                ", api='" + api + '\'' +
                ", pull_enable=" + pull_enable +
                ", load_more_enable=" + load_more_enable +
                ", item_decoration=" + item_decoration +
                ", db_cache_enable=" + db_cache_enable +
                '}';
    }

    /**
     * No Cloneable or super.clone is involved, so this never throws CloneNotSupportedException,
     * and the covariant return type spares callers a cast.
     */
    @Override
    public ChannelConfig clone() {
        ChannelConfig config = new ChannelConfig();
        config.id = this.id;
        // Shallow copy: channels, matcher and item_decoration are the same objects as in the
        // source, so mutating them through one config changes the other.
        config.channels = this.channels;
        config.style = this.style;
        config.matcher = this.matcher;
        config.api = this.api;
        config.pull_enable = this.pull_enable;
        config.load_more_enable = this.load_more_enable;
        config.item_decoration = this.item_decoration;
        config.db_cache_enable = this.db_cache_enable;
        return config;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // ChannelConfig, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        ChannelConfig config = (ChannelConfig) o;

        if (id != config.id) return false;
        if (pull_enable != config.pull_enable) return false;
        if (load_more_enable != config.load_more_enable) return false;
        if (db_cache_enable != config.db_cache_enable) return false;
        // Null-safe comparison: two null lists count as equal, but a null list and a non-null list
        // do not.
        if (channels != null ? !channels.equals(config.channels) : config.channels != null)
            return false;
        if (style != null ? !style.equals(config.style) : config.style != null) return false;
        if (matcher != null ? !matcher.equals(config.matcher) : config.matcher != null)
            return false;
        if (api != null ? !api.equals(config.api) : config.api != null) return false;
        // ItemDecorationConfig does not override equals, so this falls back to identity. Two
        // configs holding separate decoration objects with the same values compare unequal.
        return item_decoration != null ? item_decoration.equals(config.item_decoration) : config.item_decoration == null;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR of its upper and lower halves. Id 5 gives 5, and
        // id 4294967296 (2^32) gives 1.
        int result = (int) (id ^ (id >>> 32));
        // Each further field is mixed in with the multiplier 31. Null fields add 0 and booleans
        // add 1 or 0, covering exactly the fields that equals compares.
        result = 31 * result + (channels != null ? channels.hashCode() : 0);
        result = 31 * result + (style != null ? style.hashCode() : 0);
        result = 31 * result + (matcher != null ? matcher.hashCode() : 0);
        result = 31 * result + (api != null ? api.hashCode() : 0);
        result = 31 * result + (pull_enable ? 1 : 0);
        result = 31 * result + (load_more_enable ? 1 : 0);
        result = 31 * result + (item_decoration != null ? item_decoration.hashCode() : 0);
        result = 31 * result + (db_cache_enable ? 1 : 0);
        return result;
    }
}
