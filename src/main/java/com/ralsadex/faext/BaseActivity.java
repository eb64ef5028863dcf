/*
 * Base activity for the policy pages. It fills in a title bar and paints a fixed blue strip behind
 * a translucent status bar. setupTitleBar needs a content view that holds tv_title, iv_back and
 * ll_title, and it ends by calling setupStatusBarTint.
 */
package com.ralsadex.faext;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BaseActivity extends Activity {

    public void setupStatusBarTint() {
        Window window = getWindow();
        // The translucent flag lets the window draw under the status bar, so a separate view added
        // at the top of the decor view supplies that strip's colour.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        View tintView = new View(window.getContext());
        // The strip is exactly the status bar height, or zero high when the platform dimension
        // cannot be found.
        int height = getStatusBarHeight(window.getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        params.gravity = Gravity.TOP;
        tintView.setLayoutParams(params);
        tintView.setBackgroundColor(Color.parseColor("#4FA2FE"));
        decorView.addView(tintView);
    }

    /**
     * The title bar of the policy pages: its title, a back button that closes the page, and the
     * colour of the "color" extra when the caller passed one.
     */
    protected void setupTitleBar(CharSequence title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Without the extra the layout's own background stays; the 0 default is never used because
        // hasExtra was checked first.
        if (getIntent().hasExtra("color")) {
            findViewById(R.id.ll_title).setBackgroundColor(getIntent().getIntExtra("color", 0));
        }
        setupStatusBarTint();
    }

    private static int getStatusBarHeight(Context context) {
        int result = 0;
        Resources res = context.getResources();
        // Looks up the platform's status_bar_height dimension by name; an id of 0 means no such
        // resource exists.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
