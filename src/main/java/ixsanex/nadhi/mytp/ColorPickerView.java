/*
 * Turns touches into a colour, kept with its alpha in mColor and mirrored as hue, saturation and
 * value in mHsv for drawing and dragging. onSizeChanged and setAlphaSliderVisible lay out the
 * touch areas, onTouchEvent grabs one area on a finger-down and updates it from every later event,
 * and each change goes through changed(), which tells the listener and redraws.
 */
package ixsanex.nadhi.mytp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A saturation/value square with a hue bar on its right and, once shown, an alpha bar below.
 * Touching an area and moving within it picks the colour.
 */
public class ColorPickerView extends View {

    private final float mDensity = getResources().getDisplayMetrics().density;
    private final float mPadding = 8 * mDensity;
    private final float mBarSize = 28 * mDensity;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mSatValRect = new RectF();
    private final RectF mHueRect = new RectF();
    private final RectF mAlphaRect = new RectF();
    /**
     * Hue in degrees from 0 to 360, then saturation and value from 0 to 1.
     */
    private final float[] mHsv = new float[3];
    private int mColor = Color.WHITE;
    private boolean mShowAlpha = false;
    /**
     * The area grabbed by the last finger-down, or null; later moves stay with it even when the
     * finger leaves it.
     */
    private RectF mTouched;
    private ColorPickerDialog.OnColorChangedListener mListener;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorChangedListener(ColorPickerDialog.OnColorChangedListener listener) {
        mListener = listener;
    }

    public int getColor() {
        // With the alpha bar hidden the colour is forced opaque, so 0x80FF8000 is reported as
        // 0xFFFF8000.
        return mShowAlpha ? mColor : mColor | 0xFF000000;
    }

    /** Keeps the colour exactly as given; the HSV values only place the markers. */
    public void setColor(int color) {
        mColor = color;
        Color.colorToHSV(color, mHsv);
        changed();
    }

    public boolean isAlphaSliderVisible() {
        return mShowAlpha;
    }

    public void setAlphaSliderVisible(boolean visible) {
        mShowAlpha = visible;
        // Laid out again at the current size so the square and the hue bar make room for the alpha
        // bar or take its space back.
        layoutAreas(getWidth(), getHeight());
        changed();
    }

    private void changed() {
        if (mListener != null) {
            mListener.onColorChanged(getColor());
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        layoutAreas(w, h);
    }

    private void layoutAreas(int w, int h) {
        // At density 1 in a 400 by 300 view, bottom is 292 without the alpha bar or 256 with it;
        // the hue bar then spans x 364 to 392 and the square x 8 to 356.
        float bottom = h - mPadding - (mShowAlpha ? mBarSize + mPadding : 0);
        mHueRect.set(w - mPadding - mBarSize, mPadding, w - mPadding, bottom);
        mSatValRect.set(mPadding, mPadding, mHueRect.left - mPadding, bottom);
        mAlphaRect.set(mPadding, h - mPadding - mBarSize, w - mPadding, h - mPadding);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int hue = Color.HSVToColor(new float[]{mHsv[0], 1f, 1f});
        RectF sv = mSatValRect;
        // Two layers: white to the pure hue across, then transparent to black downwards, so the
        // top right corner is the hue itself and the bottom row is black.
        mPaint.setShader(new LinearGradient(sv.left, 0, sv.right, 0, Color.WHITE, hue, Shader.TileMode.CLAMP));
        canvas.drawRect(sv, mPaint);
        mPaint.setShader(new LinearGradient(0, sv.top, 0, sv.bottom, 0, Color.BLACK, Shader.TileMode.CLAMP));
        canvas.drawRect(sv, mPaint);
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            // Stops run from 360 down to 0 in 60-degree steps, so the bar runs top to bottom in
            // the same direction as the touch mapping hue = 360 × (1 − fy).
            hues[i] = Color.HSVToColor(new float[]{360f - 60f * i, 1f, 1f});
        }
        mPaint.setShader(new LinearGradient(0, mHueRect.top, 0, mHueRect.bottom, hues, null, Shader.TileMode.CLAMP));
        canvas.drawRect(mHueRect, mPaint);
        if (mShowAlpha) {
            mPaint.setShader(new LinearGradient(mAlphaRect.left, 0, mAlphaRect.right, 0,
                    getColor() & 0xFFFFFF, getColor() | 0xFF000000, Shader.TileMode.CLAMP));
            canvas.drawRect(mAlphaRect, mPaint);
        }
        mPaint.setShader(null);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * mDensity);
        mPaint.setColor(mHsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(sv.left + mHsv[1] * sv.width(), sv.top + (1f - mHsv[2]) * sv.height(), 6 * mDensity, mPaint);
        mPaint.setColor(Color.BLACK);
        // Hue 90 puts the line three quarters of the way down the bar.
        float hueY = mHueRect.top + (1f - mHsv[0] / 360f) * mHueRect.height();
        canvas.drawLine(mHueRect.left, hueY, mHueRect.right, hueY, mPaint);
        if (mShowAlpha) {
            float alphaX = mAlphaRect.left + Color.alpha(mColor) / 255f * mAlphaRect.width();
            canvas.drawLine(alphaX, mAlphaRect.top, alphaX, mAlphaRect.bottom, mPaint);
        }
        // The paint is shared, so its style goes back to fill for the gradient rectangles of the
        // next draw.
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The square wins over the hue bar and the hue bar over the alpha bar; a finger-down
            // outside all of them sets null.
            mTouched = mSatValRect.contains(x, y) ? mSatValRect : mHueRect.contains(x, y) ? mHueRect
                    : mShowAlpha && mAlphaRect.contains(x, y) ? mAlphaRect : null;
        }
        if (mTouched == null) {
            // Returning false on a finger-down declines the gesture, so none of its later events
            // arrive here.
            return false;
        }
        // Clamped to 0..1, so dragging past an edge pins the value there instead of going negative
        // or past the end.
        float fx = Math.max(0f, Math.min(1f, (x - mTouched.left) / mTouched.width()));
        float fy = Math.max(0f, Math.min(1f, (y - mTouched.top) / mTouched.height()));
        int alpha = Color.alpha(mColor);
        if (mTouched == mSatValRect) {
            mHsv[1] = fx;
            mHsv[2] = 1f - fy;
        } else if (mTouched == mHueRect) {
            mHsv[0] = 360f * (1f - fy);
        } else {
            // Halfway along, for example, gives round(127.5) = 128; the square and the hue bar
            // keep the current alpha.
            alpha = Math.round(255 * fx);
        }
        mColor = Color.HSVToColor(alpha, mHsv);
        changed();
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Cleared only after the finger-up point is applied, so that last position still
            // counts.
            mTouched = null;
        }
        return true;
    }
}
