package ga;

import android.animation.ValueAnimator;

import com.dorrorex.u4_ui.home.ui.view.HotspotRadarLayout;

/**
 * Pulses an outer ring around the radar while a peer is joining.
 */
public class PulseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final HotspotRadarLayout layout;

    public PulseUpdateListener(HotspotRadarLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (float) animation.getAnimatedValue();
        layout.outerRadius = (int) (layout.radarRadius * (1 + 0.2f * fraction));
        layout.outerPaint.setColor(layout.centerColor);
        layout.outerPaint.setAlpha((int) (layout.ringAlpha * (1 - fraction)));
        layout.invalidate();
    }
}
