package if0;

import android.view.View;
import android.view.ViewGroup;

import com.welvotro.sdk.ads.AdClickHandler;
import com.welvotro.sdk.ads.AdIconView;
import com.welvotro.sdk.ads.MediaView;
import com.welvotro.sdk.ads.NativeAdAssets;

import config.AdSlotConfig;

/**
 * A native ad of one network: its assets, the views the network draws, and click and
 * impression handling for the host's ad view.
 */
public abstract class NativeAdapter extends AdAdapter {
    protected NativeAdapter(AdSlotConfig info) {
        super(info);
    }

    public abstract NativeAdAssets nativeAdAssets();

    public abstract void onClick();

    public abstract void onImpression();

    public abstract void setClickHandler(AdClickHandler handler);

    public abstract View getAdIconView();

    public abstract View getMediaView();

    public abstract String getMediaViewName();

    public abstract View getAdChoicesView();

    public abstract void registerViewForInteraction(ViewGroup container, MediaView mediaView, AdIconView iconView,
            View... materials);

    public abstract void registerViewForInteraction(ViewGroup container, View... clickViews);

    public abstract void destroyAdIconView(View view);

    public abstract void destroyMediaView(View view);

    public abstract void setNativeAdToAdIconView(View view);

    public abstract void setNativeAdToMediaView(View view);

    public abstract void setNativeAdToChoiceView(View view);

    public abstract void close();
}
