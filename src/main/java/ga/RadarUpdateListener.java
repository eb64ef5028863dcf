package ga;

import android.animation.ValueAnimator;

import com.dorrorex.u4_ui.home.ui.view.HotspotRadarLayout;

/**
 * Spreads the radar ring from the centre to the radar radius, fading as it goes.
 */
public class RadarUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final HotspotRadarLayout layout;

    public RadarUpdateListener(HotspotRadarLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (float) animation.getAnimatedValue();
        layout.midRadius = (int) (layout.centerRadius + fraction * (layout.radarRadius - layout.centerRadius));
        layout.ringPaint.setColor(layout.centerColor);
        layout.ringPaint.setAlpha((int) (layout.ringAlpha * (1 - fraction)));
        layout.invalidate();
    }
}
