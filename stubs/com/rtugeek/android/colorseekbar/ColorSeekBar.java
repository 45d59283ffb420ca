// Stand-in for ColorSeekBar (not served): a horizontal bar of colour stops with a thumb. Touching the
// bar or setting the thumb position (0 to 100) picks the colour between the stops under the thumb;
// with the alpha bar shown, the lower half of the view sets its opacity. Each pick is reported to
// the listener, and so is the colour under the thumb once, when the bar is first laid out.
package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import picker.ColorPickerListener;

public class ColorSeekBar extends View {
    private int[] seeds = {Color.BLACK, Color.RED, Color.GREEN, Color.BLUE, Color.WHITE};
    private boolean showAlphaBar;
    private float thumbHeight = 20;
    private int position;
    private int alpha = 255;
    private boolean laidOut;
    private ColorPickerListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColorSeeds(int[] colors) {
        seeds = colors;
        invalidate();
    }

    public void setShowAlphaBar(boolean show) {
        showAlphaBar = show;
        invalidate();
    }

    public void setThumbHeight(float height) {
        thumbHeight = height;
        invalidate();
    }

    public void setColorBarPosition(int value) {
        position = Math.max(0, Math.min(100, value));
        report();
    }

    public void setOnColorChangeListener(ColorPickerListener listener) {
        this.listener = listener;
    }

    /** The colour under the thumb, with the alpha bar's opacity. */
    public int getColor() {
        float at = position / 100f * (seeds.length - 1);
        int i = Math.min((int) at, seeds.length - 2);
        float f = at - i;
        int a = seeds[i], b = seeds[i + 1];
        return Color.argb(alpha, mix(Color.red(a), Color.red(b), f), mix(Color.green(a), Color.green(b), f),
                mix(Color.blue(a), Color.blue(b), f));
    }

    private static int mix(int from, int to, float f) {
        return Math.round(from + (to - from) * f);
    }

    private void report() {
        invalidate();
        if (listener != null) {
            listener.onColorChanged(getColor());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float share = Math.max(0f, Math.min(1f, event.getX() / Math.max(1, getWidth())));
        if (showAlphaBar && event.getY() > getHeight() / 2f) {
            alpha = Math.round(255 * share);
            report();
        } else {
            setColorBarPosition(Math.round(share * 100));
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (!laidOut) {
            laidOut = true;
            report();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (thumbHeight * (showAlphaBar ? 2.5f : 1.5f));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float bar = showAlphaBar ? getHeight() / 2f : getHeight();
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, seeds, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, bar / 4, getWidth(), bar * 3 / 4, paint);
        int color = getColor();
        if (showAlphaBar) {
            paint.setShader(new LinearGradient(0, 0, getWidth(), 0, color & 0x00ffffff, color | 0xff000000,
                    Shader.TileMode.CLAMP));
            canvas.drawRect(0, bar * 5 / 4, getWidth(), bar * 7 / 4, paint);
        }
        paint.setShader(null);
        paint.setColor(color | 0xff000000);
        canvas.drawCircle(position / 100f * getWidth(), bar / 2, bar / 3, paint);
    }
}
