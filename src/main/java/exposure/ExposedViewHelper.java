package exposure;

import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;

/**
 * Tracks how long a view is on screen. Each record has a factor, the share of the view's area
 * that must be visible for it to count as exposed; checkExposure() starts and ends the
 * exposures. An exposure that lasted at least VALID_EXPOSURE_MS is also reported as valid.
 */
public class ExposedViewHelper {
    public static final long VALID_EXPOSURE_MS = 1000;

    public ArrayList records;
    public ExposureListener listener;
    /** Whether the view's window is visible. */
    public boolean visible = true;
    private final Rect mRect = new Rect();

    public void checkExposure() {
        if (records == null) {
            return;
        }
        for (Object item : records) {
            ExposureRecord record = (ExposureRecord) item;
            ExposureListener target = record.listener;
            if (target == null) {
                continue;
            }
            boolean exposed = visible && visibleRatio(target.getView()) >= record.factor;
            long now = System.currentTimeMillis();
            if (exposed && !record.exposed) {
                record.exposed = true;
                record.startTime = now;
                target.onExposureStart(record.factor);
            } else if (!exposed && record.exposed) {
                record.exposed = false;
                long duration = now - record.startTime;
                target.onExposureEnd(record.factor, duration);
                if (duration >= VALID_EXPOSURE_MS) {
                    target.onExposureValid(record.factor, duration);
                }
            }
        }
    }

    private float visibleRatio(View view) {
        if (view == null || !view.isShown() || view.getWidth() == 0 || view.getHeight() == 0
                || !view.getGlobalVisibleRect(mRect)) {
            return 0f;
        }
        return (float) (mRect.width() * mRect.height()) / (view.getWidth() * view.getHeight());
    }

    public interface ExposureListener {
        View getView();

        void onExposureStart(float factor);

        void onExposureEnd(float factor, long duration);

        void onExposureValid(float factor, long duration);
    }

    public class ExposureRecord {
        public final float factor;
        public long startTime;
        public boolean exposed;
        private final ExposureListener listener;

        public ExposureRecord(float factor, ExposureListener listener) {
            this.factor = factor;
            this.listener = listener;
        }

        public static ExposureListener getListener(ExposureRecord record) {
            return record.listener;
        }
    }
}
