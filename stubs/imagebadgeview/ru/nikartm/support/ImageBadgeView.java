// Stand-in for the ru.nikartm:image-support library (ImageBadgeView), which no registry here
// serves: an image with a count badge in its top end corner, drawn while the count is above zero.
// Written from the app's callers (toolbar message and notification buttons, cart button).
package ru.nikartm.support;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageBadgeView extends AppCompatImageView {

    private static final int MAX_VALUE = 99;

    private int badgeValue;
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ImageBadgeView(Context context) { this(context, null); }

    public ImageBadgeView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public ImageBadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        badgePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public int getBadgeValue() { return badgeValue; }

    public void setBadgeValue(int badgeValue) {
        this.badgeValue = Math.max(badgeValue, 0);
        invalidate();
    }

    public void setBadgeTextFont(Typeface typeface) {
        textPaint.setTypeface(typeface);
        invalidate();
    }

    /** The text the badge shows: the count, or "99+" above that; empty when there is no badge. */
    private String getBadgeText() {
        if (badgeValue <= 0) return "";
        return badgeValue > MAX_VALUE ? MAX_VALUE + "+" : String.valueOf(badgeValue);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badgeValue <= 0) return;
        float radius = Math.min(getWidth(), getHeight()) / 4f;
        float cx = getWidth() - radius;
        textPaint.setTextSize(radius * 1.2f);
        canvas.drawCircle(cx, radius, radius, badgePaint);
        canvas.drawText(getBadgeText(), cx, radius - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
    }
}
