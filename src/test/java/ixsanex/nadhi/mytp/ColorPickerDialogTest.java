/*
 * Checks the colour dialog as opened from the picture screen: what its panels show, how a touch or
 * typed hex changes the new panel, and that only the new panel passes the colour on to the three
 * text views. Each test launches a fresh activity through WalkingActivityTest and reads the dialog
 * back from ShadowDialog.
 */
package ixsanex.nadhi.mytp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerDialogTest {

    private static Dialog openColours(Activity activity) {
        WalkingActivityTest.click(activity, R.id.color_option);
        // This works because the dialog just opened is the latest one shown.
        return ShadowDialog.getLatestDialog();
    }

    private static int panel(Dialog dialog, int id) {
        // The panels get their colour through setBackgroundColor, so the background read here is a
        // ColorDrawable.
        return ((ColorDrawable) dialog.findViewById(id).getBackground()).getColor();
    }

    private static void assertTextColour(Activity activity, int colour) {
        for (int id : new int[]{R.id.text_option, R.id.a, R.id.edit_message}) {
            assertEquals(colour, ((TextView) activity.findViewById(id)).getCurrentTextColor());
        }
    }

    @Test
    public void aTouchOnThePickerThenTheNewPanelColoursTheText() {
        WalkingActivity activity = WalkingActivityTest.launch(WalkingActivityTest.launcher());
        Dialog dialog = openColours(activity);
        assertTrue(dialog instanceof ColorPickerDialog);
        // The activity opens the dialog with red, and setColor in the constructor fires the
        // listener, so both panels start red.
        assertEquals(Color.RED, panel(dialog, R.id.old_color_panel));
        assertEquals(Color.RED, panel(dialog, R.id.new_color_panel));

        View picker = dialog.findViewById(R.id.color_picker_view);
        float x = picker.getWidth() * 0.4f;
        float y = picker.getHeight() * 0.4f;
        // A finger-down and a finger-up at the same point make one pick; the test only asserts
        // that it is no longer red.
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        int picked = panel(dialog, R.id.new_color_panel);
        assertNotEquals(Color.RED, picked);

        dialog.findViewById(R.id.new_color_panel).performClick();
        assertFalse(dialog.isShowing());
        assertTextColour(activity, picked);
    }

    @Test
    public void aTypedHexColourIsTakenExactlyAndNonsenseIsIgnored() {
        WalkingActivity activity = WalkingActivityTest.launch(WalkingActivityTest.launcher());
        Dialog dialog = openColours(activity);
        EditText hex = (EditText) dialog.findViewById(R.id.hex_val);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.text_hex_wrapper).getVisibility());
        // Eight digits in the box show that the activity turned the alpha bar on, and the FF alpha
        // leads.
        assertEquals("#FFFF0000", hex.getText().toString());

        // Typed without '#' and in lower case; the dialog adds the '#' and keeps the 80 alpha.
        hex.setText("80ff8000");
        hex.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(0x80FF8000, panel(dialog, R.id.new_color_panel));
        hex.setText("orange-ish");
        hex.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(0x80FF8000, panel(dialog, R.id.new_color_panel));
        // The rejected text has been replaced by the current colour in upper case.
        assertEquals("#80FF8000", hex.getText().toString());
        dialog.findViewById(R.id.new_color_panel).performClick();
        assertTextColour(activity, 0x80FF8000);

        dialog = openColours(activity);
        // Reopening starts from the colour last applied, alpha included.
        assertEquals(0x80FF8000, panel(dialog, R.id.old_color_panel));
        ((EditText) dialog.findViewById(R.id.hex_val)).setText("0000FF");
        ((EditText) dialog.findViewById(R.id.hex_val)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The old panel closes the dialog without passing on the blue typed just before.
        dialog.findViewById(R.id.old_color_panel).performClick();
        // Runs any work that the click queued on the main thread before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTextColour(activity, 0x80FF8000);
    }
}
