package touch;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import java.util.ArrayList;

/**
 * Several touch delegates of one view: a touch goes to the first delegate that takes it.
 */
public final class TouchDelegateGroup extends TouchDelegate {
    public final ArrayList<TouchDelegate> delegates = new ArrayList<>();

    public TouchDelegateGroup(View owner) {
        super(new Rect(), owner);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        for (TouchDelegate delegate : delegates) {
            if (delegate.onTouchEvent(event)) {
                return true;
            }
        }
        return false;
    }
}
