package com.zalvilor.android.browser.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zalvilor.android.browser.UrlUtils;

/**
 * A site's icon on a rounded square. Without an icon it shows the first letter of the site's
 * host on the square.
 */
public class RoundImageView extends ImageView {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint letterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private String letter;

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        letterPaint.setColor(0xFFFFFFFF);
        letterPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** The square's colour. */
    public void setBackgroundBg(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    /** The square's colour behind an icon, usually the icon's own main colour. */
    public void setRoundBg(int color) {
        setBackgroundBg(color);
        letter = null;
    }

    /** No icon: the host's first letter stands for the site. */
    public void setDefaultIconByUrl(String url) {
        setImageBitmap(null);
        String host = UrlUtils.getHost(url);
        if (host != null && host.startsWith("www.")) {
            host = host.substring(4);
        }
        letter = TextUtils.isEmpty(host) ? null : host.substring(0, 1).toUpperCase();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        float radius = Math.min(getWidth(), getHeight()) / 4f;
        canvas.drawRoundRect(bounds, radius, radius, backgroundPaint);
        if (getDrawable() == null && letter != null) {
            letterPaint.setTextSize(getHeight() / 2f);
            float y = getHeight() / 2f - (letterPaint.descent() + letterPaint.ascent()) / 2;
            canvas.drawText(letter, getWidth() / 2f, y, letterPaint);
        }
        super.onDraw(canvas);
    }
}
