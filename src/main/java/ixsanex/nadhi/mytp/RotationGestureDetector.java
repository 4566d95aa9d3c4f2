/*
 * Turns touch events into either a drag or a rotation of a LinearLayout that sits inside a
 * RelativeLayout. With one tracked pointer, moves rewrite the view's margins inside clamped
 * bounds. With two tracked pointers, moves compute the angle between the line through both
 * pointers when the second one went down and the line through them now, then call the listener,
 * which reads the result through getAngle. Pointer ids, drag offsets and the starting coordinates
 * are kept in fields between calls, so ACTION_DOWN must come before moves and ACTION_POINTER_DOWN
 * before a rotation.
 */
package ixsanex.nadhi.mytp;

import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class RotationGestureDetector {
    private static final int INVALID_POINTER_ID = -1;
    ViewGroup _root;
    TextView _view;
    private int _xDelta;
    private int _yDelta;
    private float fX;
    private float fY;
    private float mAngle;
    /**
     * Set by ACTION_UP and ACTION_POINTER_UP and cleared only by ACTION_DOWN, so after a second
     * finger lifts, the finger still down does not drag again until a new gesture starts.
     */
    private boolean mAction_up = false;
    private OnRotationGestureListener mListener;
    private int ptrID1;
    private int ptrID2;
    private Rect rect;
    private float sX;
    private float sY;
    private float mX;
    private float mY;
    int mLeft;
    int mRight;
    int mTop;
    int mBottom;

    public interface OnRotationGestureListener {
        void OnRotation(RotationGestureDetector rotationGestureDetector);
    }

    public RotationGestureDetector(OnRotationGestureListener listener) {
        this.mListener = listener;
        this.ptrID1 = INVALID_POINTER_ID;
        this.ptrID2 = INVALID_POINTER_ID;
    }

    public float getAngle() {
        return this.mAngle;
    }

    public boolean onTouchEvent(MotionEvent event, LinearLayout vw, RelativeLayout lLayout) {
        ViewGroup.MarginLayoutParams layoutParams;
        RelativeLayout.LayoutParams params;
        // Raw screen coordinates do not depend on where the view currently is, so the drag offsets
        // stay valid while the view moves under the finger.
        int x_cord = (int) event.getRawX();
        int y_cord = (int) event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.mAction_up = false;
                try {
                    // If the id lookup throws, the exception is ignored and ptrID1 keeps its
                    // previous value.
                    this.ptrID1 = event.getPointerId(event.getActionIndex());
                } catch (IllegalArgumentException e) {
                }



                // The cast requires vw's layout params to be RelativeLayout.LayoutParams. The
                // offset between the touch point and the current margins is stored so the view
                // keeps its grip point instead of jumping its corner to the finger.
                layoutParams = (RelativeLayout.LayoutParams) vw.getLayoutParams();
                this._xDelta = x_cord - layoutParams.leftMargin;
                this._yDelta = y_cord - layoutParams.topMargin;
                this.rect = new Rect(lLayout.getLeft(), lLayout.getTop(), lLayout.getRight(), lLayout.getBottom());

                break;
            case MotionEvent.ACTION_MOVE:
                // Fewer than two tracked pointers means a drag; two tracked pointers means a
                // rotation.
                if (this.ptrID1 == INVALID_POINTER_ID || this.ptrID2 == INVALID_POINTER_ID) {
                    if (!this.mAction_up) {
                        params = (RelativeLayout.LayoutParams) vw.getLayoutParams();
                        // For example, raw y 400 with _yDelta 100 gives topMargin 300, applied
                        // only if it lies between -150 and the parent height minus the view
                        // height. Otherwise the old margin stays, so the view stops at the edge.
                        if (y_cord - this._yDelta >= -150 && (y_cord - this._yDelta) <= lLayout.getHeight() - vw.getHeight())
                            params.topMargin = y_cord - this._yDelta;
                        // The horizontal bound lets the view slide left to -500 and right until
                        // half of it is past the parent's right edge.
                        if (x_cord - this._xDelta >= -500 && (x_cord - this._xDelta) <= lLayout.getWidth() - vw.getWidth()/2)
                            params.leftMargin = x_cord - this._xDelta;
                        // The right and bottom margins are pinned at -250 on every drag. The four
                        // final margins are copied into the public mLeft..mBottom fields for other
                        // code to read.
                        params.rightMargin = -250;
                        params.bottomMargin = -250;
                        this.mLeft = params.leftMargin;
                        this.mTop = params.topMargin;
                        this.mRight = params.rightMargin;
                        this.mBottom = params.bottomMargin;
                        vw.setLayoutParams(params);
                        break;
                    }
                } else {
                    float nfX = event.getX(event.findPointerIndex(this.ptrID1));
                    float nfY = event.getY(event.findPointerIndex(this.ptrID1));
                    float nsX = event.getX(event.findPointerIndex(this.ptrID2));
                    float nsY = event.getY(event.findPointerIndex(this.ptrID2));
                    // Both the saved pair and the new pair are passed in "pointer 2, then pointer
                    // 1" order, so both lines point from pointer 1 to pointer 2 and the angle is
                    // their change in direction.
                    this.mAngle = angleBetweenLines(this.fX, this.fY, this.sX, this.sY, nsX, nsY, nfX, nfY);
                    if (this.mListener != null)
                        this.mListener.OnRotation(this);
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
                this.mAction_up = true;
                Log.i("TPAPP", "ACTION UP");
                this.ptrID1 = INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_CANCEL:
                Log.i("TPAPP", "ACTION_CANCEL");
                this.ptrID1 = INVALID_POINTER_ID;
                this.ptrID2 = INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                try {
                    this.ptrID2 = event.getPointerId(event.getActionIndex());
                    // The baseline line for the rotation is taken when the second finger lands:
                    // pointer 1 goes into sX/sY and pointer 2 into fX/fY.
                    this.sX = event.getX(event.findPointerIndex(this.ptrID1));
                    this.sY = event.getY(event.findPointerIndex(this.ptrID1));
                    this.fX = event.getX(event.findPointerIndex(this.ptrID2));
                    this.fY = event.getY(event.findPointerIndex(this.ptrID2));
                } catch (IllegalArgumentException e3) {
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                this.mAction_up = true;
                Log.i("TPAPP", "ACTION_POINTER_UP");
                this.ptrID2 = INVALID_POINTER_ID;
                break;
        }
        // Every event is reported as consumed, so the caller keeps receiving the rest of the
        // gesture.
        return true;
    }

    /**
     * Gives the change in direction, in degrees, from the line (sX,sY)->(fX,fY) to the line
     * (nsX,nsY)->(nfX,nfY). If the first line points right (atan2 0) and the second points down on
     * screen (dy > 0, atan2 90 degrees), the result is 0 - 90 = -90. So a clockwise turn on screen
     * comes out negative.
     */
    private float angleBetweenLines(float fX, float fY, float sX, float sY, float nfX, float nfY, float nsX, float nsY) {
        //ANGLE CALCULATION
        float angle1 = (float) Math.atan2(fY - sY, fX - sX);
        float angle2 = (float) Math.atan2(nfY - nsY, nfX - nsX);
        // The subtraction can span almost two turns; % keeps the result in (-360, 360) and the two
        // checks fold it into [-180, 180]. For example, 170 - (-170) = 340 becomes -20.
        float angle = ((float) Math.toDegrees(angle1 - angle2)) % 360.0f;
        if (angle < -180.0f)
            angle += 360.0f;
        if (angle > 180.0f)
            angle -= 360.0f;
        return angle;
    }
}
