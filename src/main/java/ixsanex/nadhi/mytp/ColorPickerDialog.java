/*
 * Lets the user pick a colour on a ColorPickerView or type it as hex, and reports it only when the
 * new-colour panel is tapped. The picker's own listener keeps the new panel and the hex box in
 * step with every change, while mListener, set by the caller, hears only the final choice. Tapping
 * either panel dismisses the dialog, but the old panel never calls the listener.
 */
package ixsanex.nadhi.mytp;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Picks a text colour. The old panel shows the colour the dialog opened with and closes it with
 * nothing changed; the new panel follows the picker and hands its colour to the listener.
 */
public class ColorPickerDialog extends Dialog implements View.OnClickListener {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    private ColorPickerView mColorPicker;
    private View mOldColor;
    private View mNewColor;
    private View mHexWrapper;
    private EditText mHexVal;
    /**
     * Called only from onClick on the new panel, so the picker's live changes never reach it.
     */
    private OnColorChangedListener mListener;

    public ColorPickerDialog(Context context, int initialColor) {
        super(context);
        setContentView(R.layout.dialog_color_picker);
        setTitle("Pick a colour");
        mColorPicker = findViewById(R.id.color_picker_view);
        mOldColor = findViewById(R.id.old_color_panel);
        mNewColor = findViewById(R.id.new_color_panel);
        mHexWrapper = findViewById(R.id.text_hex_wrapper);
        mHexVal = findViewById(R.id.hex_val);
        mOldColor.setBackgroundColor(initialColor);
        mOldColor.setOnClickListener(this);
        mNewColor.setOnClickListener(this);
        // Set before setColor below, because setColor fires this listener; in the other order the
        // new panel and the hex box would stay empty until the first touch.
        mColorPicker.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                mNewColor.setBackgroundColor(color);
                showHex();
            }
        });
        mColorPicker.setColor(initialColor);
        mHexVal.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves every other editor action to its default handling.
                if (actionId != EditorInfo.IME_ACTION_DONE) {
                    return false;
                }
                String hex = v.getText().toString().trim();
                try {
                    // A missing '#' is added, so "80ff8000" becomes "#80ff8000" and parses to
                    // 0x80FF8000; setColor then fires the picker listener, which rewrites the box
                    // in upper case.
                    mColorPicker.setColor(Color.parseColor(hex.startsWith("#") ? hex : "#" + hex));
                } catch (IllegalArgumentException e) {
                    // Unparseable text makes parseColor throw IllegalArgumentException; rewriting
                    // the box with the current colour discards the text and leaves the colour as
                    // it was.
                    showHex();
                }
                return true;
            }
        });
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        mListener = listener;
    }

    public void setAlphaSliderVisible(boolean visible) {
        mColorPicker.setAlphaSliderVisible(visible);
    }

    public void setHexValueEnabled(boolean enable) {
        mHexWrapper.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /** Writes the picked colour into the hex box, with its alpha when the alpha bar is on. */
    private void showHex() {
        int color = mColorPicker.getColor();
        // With alpha shown, 0xFFFF0000 prints as #FFFF0000; without it, masking drops the alpha
        // byte and it prints as #FF0000.
        mHexVal.setText(mColorPicker.isAlphaSliderVisible()
                ? String.format("#%08X", color) : String.format("#%06X", color & 0xFFFFFF));
    }

    @Override
    public void onClick(View v) {
        if (v == mNewColor && mListener != null) {
            mListener.onColorChanged(mColorPicker.getColor());
        }
        dismiss();
    }
}
