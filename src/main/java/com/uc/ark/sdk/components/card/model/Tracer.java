/*
 * Groups the click_urls and imp_urls lists of TracerUrl pairs with a track type.
 */
package com.uc.ark.sdk.components.card.model;

import java.util.List;

public class Tracer {
    public List<TracerUrl> click_urls;
    public List<TracerUrl> imp_urls;
    public String track_type;
}
