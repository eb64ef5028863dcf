package captureapi;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

/**
 * What the scanner screen hands on to the scanning logic: its lifecycle, keys, touches and clicks.
 */
public interface CaptureController {
    void onContentViewCreated();

    void onResume();

    void onPause();

    void onDestroy();

    /** True when the key was used. */
    boolean handleKeyDown(int keyCode);

    /** True when the touch was used up. */
    boolean dispatchTouchEvent(MotionEvent event);

    void onClick(View view);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
