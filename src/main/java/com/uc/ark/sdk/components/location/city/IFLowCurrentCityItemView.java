/*
 * Horizontal, centered row for a city picker that shows a current-city tip with the city name, and
 * a refresh icon beside it. Tapping the icon's container starts the refresh drawable and sends
 * event 248 to the handler given at construction. The caller ends the animation with
 * stopRefreshing. setCurrentCity can be called at any time to update the text.
 */
package com.uc.ark.sdk.components.location.city;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mini.browser.R;

import h30.DimenUtils;
import drawable.RefreshDrawable;

import gj.UiEventHandler;
import ij.ResUtils;
import q30.StringUtils2;
public class IFLowCurrentCityItemView extends LinearLayout implements View.OnClickListener{
    public TextView cityText;
    private UiEventHandler listener;
    public LinearLayout refreshContainer;
    private RefreshDrawable refreshDrawable;
    public ImageView refreshIcon;
    public Context context;
    public long lastClickTime = 0L;

    @Override
    public void onClick(View view) {
        // Taps within 300 ms of the last accepted tap are ignored: with the last tap at 1000 ms, a
        // tap at 1200 is dropped and one at 1301 goes through. The time is taken after handleEvent
        // returns, so a slow handler lengthens the window.
        if (System.currentTimeMillis() - this.lastClickTime > 300L) {
            this.refreshDrawable.start();
            this.listener.handleEvent(248, null, null);
            this.lastClickTime = System.currentTimeMillis();
        }
    }

    public IFLowCurrentCityItemView(Context context2, UiEventHandler eventHandler) {
        super(context2);
        this.context = context2;
        this.listener = eventHandler;
        setBackgroundColor(ResUtils.getColor("city_current_location_item", null));
        int titleHeight = (int) DimenUtils.dpToPx(22.0f);
        this.cityText = new TextView(context2);
        // 17 is Gravity.CENTER.
        this.cityText.setGravity(17);
        this.cityText.setTextColor(ResUtils.getColor("iflow_text_color", null));
        this.cityText.setTextSize(0, ResUtils.getDimension(R.dimen.infoflow_select_city_city_size));
        // -2 is WRAP_CONTENT, so the text is as wide as it needs while its height is fixed at 22
        // dp.
        LinearLayout.LayoutParams positionLayoutParams = new LinearLayout.LayoutParams(-2, titleHeight);
        positionLayoutParams.gravity = Gravity.CENTER;
        addView(this.cityText, positionLayoutParams);
        this.refreshContainer = new LinearLayout(getContext());
        this.refreshContainer.setGravity(Gravity.CENTER);
        this.refreshContainer.setOrientation(LinearLayout.VERTICAL);
        int currentRefreshWidth = (int) ResUtils.getDimension(R.dimen.infoflow_city_container_refresh_width);
        int currentRefreshHeight = (int) ResUtils.getDimension(R.dimen.infoflow_city_container_refresh_height);
        LinearLayout.LayoutParams lpCRC = new LinearLayout.LayoutParams(currentRefreshWidth, currentRefreshHeight);
        lpCRC.gravity = Gravity.CENTER;
        addView(this.refreshContainer, lpCRC);
        this.refreshIcon = new ImageView(getContext());


        int refreshWidth = (int) ResUtils.getDimension(R.dimen.infoflow_city_refresh_width);
        int refreshHeight = (int) ResUtils.getDimension(R.dimen.infoflow_city_refresh_height);
        LinearLayout.LayoutParams params_current_city_refresh = new LinearLayout.LayoutParams(refreshWidth, refreshHeight);
        ImageView imageView = this.refreshIcon;
        if (this.refreshDrawable == null) {
            this.refreshDrawable = new RefreshDrawable(ResUtils.getDrawable("city_refresh_icon.png", "iflow_text_color"));
        }
        imageView.setImageDrawable(this.refreshDrawable);
        params_current_city_refresh.gravity = Gravity.CENTER;
        this.refreshContainer.addView(this.refreshIcon, params_current_city_refresh);
        // Clicks are caught on the container rather than on the icon, so the whole container area
        // is the tap target.
        this.refreshContainer.setOnClickListener(this);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public final void stopRefreshing() {
        // Only a running drawable is stopped, so a second call does nothing.
        if (this.refreshDrawable.isRunning()) {
            this.refreshDrawable.stop();
        }
    }
    public final void setCurrentCity(String cityName) {
        if (this.cityText != null) {
            // Names over 14 characters are cut to their first 14, so a 20-character name shows
            // only 14 characters after the tip and a space.
            if (StringUtils2.isNotEmpty(cityName) && cityName.length() > 14) {
                cityName = cityName.substring(0, 14);
            }
            this.cityText.setText(ResUtils.getString("iflow_current_city_tip") + " " + cityName);
        }
    }


    public IFLowCurrentCityItemView(Context context, AttributeSet attributeSet) {
        // Builds no children and sets no handler, so cityText, listener and refreshDrawable stay
        // null with this constructor.
        super(context, attributeSet);
    }

}
