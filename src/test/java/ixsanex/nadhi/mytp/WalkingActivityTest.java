/*
 * Tests the picture screen end to end, with native graphics so that bitmaps and drawing are real.
 * The tests cover the text overlay panel, pictures from the gallery and the camera, saving and
 * sharing, the round trip to the keyboard screen, touch dragging and rotation, and opening text
 * files. The static helpers launcher, launch, click and viewing are shared with the other screen
 * tests; launch and click both idle the main looper, so posted work has run before a test looks at
 * the screen.
 */
package ixsanex.nadhi.mytp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalkingActivityTest {

    /** The intent that the manifest declares for the launcher. */
    static Intent launcher() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    static WalkingActivity launch(Intent intent) {
        WalkingActivity activity = Robolectric.buildActivity(WalkingActivity.class, intent).setup().get();
        // Idling runs work posted during start-up before any check.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    private static Bitmap shownImage(Activity activity) {
        // Fails with ClassCastException if the image view holds any other kind of drawable.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.main_image)).getDrawable()).getBitmap();
    }

    @Test
    public void launchesWithOverlayPanelSizesAndBlinkingHelp() {
        WalkingActivity activity = launch(launcher());
        assertEquals(View.VISIBLE, shown(activity, R.id.llMotion));
        assertEquals(View.VISIBLE, shown(activity, R.id.edit_layout));
        assertEquals("35", ((Spinner) activity.findViewById(R.id.size_option)).getSelectedItem());
        // getTextSize is in pixels, so the preview uses exactly the 35 chosen in the size spinner.
        assertEquals(35f, ((TextView) activity.findViewById(R.id.a)).getTextSize(), 0.01f);
        // An attached animation counts as the blinking of the help button.
        assertNotNull(activity.findViewById(R.id.help_option).getAnimation());

        click(activity, R.id.help_option);
        AlertDialog help = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        assertNotNull(help.findViewById(R.id.hHelp));
    }

    @Test
    public void galleryCutsLargePicturesAndFitsOthersToTheScreen() throws Exception {
        WalkingActivity activity = launch(launcher());
        shadowOf(activity).clickMenuItem(R.id.gallery_menu);
        IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // A 3000 by 2400 picture comes back 2048 wide and 2400 × 2048 / 3000 = 1638.4, truncated
        // to 1638, high, so the ratio is kept.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, picture(3000, 2400));
        assertEquals(2048, shownImage(activity).getWidth());
        assertEquals(1638, shownImage(activity).getHeight());

        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // A 3000 by 1000 picture instead fits the screen width, with a third of that as its
        // height.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, picture(3000, 1000));
        assertEquals(screenWidth, shownImage(activity).getWidth());
        assertEquals(screenWidth / 3, shownImage(activity).getHeight());
    }

    private static Intent picture(int width, int height) throws Exception {
        // The PNG goes to external storage, and the returned intent carries only its file URI, as
        // a gallery result would.
        File file = new File(Environment.getExternalStorageDirectory(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent().setData(Uri.fromFile(file));
    }

    @Test
    public void cameraShowsTheReturnedPicture() {
        WalkingActivity activity = launch(launcher());
        shadowOf(activity).clickMenuItem(R.id.camera_photo);
        IntentForResult shoot = shadowOf(activity).getNextStartedActivityForResult();
        // A camera hands back a small bitmap in the "data" extra; this 200 by 100 one is shown at
        // screen width and half of that high.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        shadowOf(activity).receiveResult(shoot.intent, Activity.RESULT_OK, photo);
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(screenWidth, shownImage(activity).getWidth());
        assertEquals(screenWidth / 2, shownImage(activity).getHeight());
    }

    @Test
    public void saveWritesAJpegAndTellsWhere() {
        WalkingActivity activity = launch(launcher());
        shadowOf(activity).clickMenuItem(R.id.save_menu);
        String toast = ShadowToast.getTextOfLatestToast();
        // The toast gives the path under "storage/", while the file itself sits under the external
        // storage directory.
        assertTrue(toast, toast.matches("Image saved to path \"storage/MyanmarTextOnPicture/Image-\\d+\\.jpg\""));
        // The name sits between the last '/' and the closing quote.
        String name = toast.substring(toast.lastIndexOf('/') + 1, toast.length() - 1);
        File saved = new File(Environment.getExternalStorageDirectory(), "MyanmarTextOnPicture/" + name);
        assertTrue(saved.length() > 0);
    }

    @Test
    public void shareWritesTheScreenshotAndOpensAChooser() {
        WalkingActivity activity = launch(launcher());
        shadowOf(activity).clickMenuItem(R.id.share_menu);
        File shot = new File(Environment.getExternalStorageDirectory(), "MyanmarTextOnPicture/screenshot.png");
        assertTrue(shot.length() > 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(shot), share.getParcelableExtra(Intent.EXTRA_STREAM));
        // Sharing leaves the edit panel open.
        assertEquals(View.VISIBLE, shown(activity, R.id.edit_layout));
    }

    @Test
    public void textFromTheKeyboardScreenLandsOnTheOverlay() {
        WalkingActivity activity = launch(launcher());
        shadowOf(activity).clickMenuItem(R.id.edit_menu);
        // The edit menu opens the keyboard screen for a result.
        assertEquals(WViewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        click(activity, R.id.edit_option);
        // The edit button hides the overlay while the keyboard screen is open.
        assertEquals(View.GONE, shown(activity, R.id.llMotion));
        IntentForResult keyboard = shadowOf(activity).getNextStartedActivityForResult();
        WViewActivity web = WViewActivityTest.open(keyboard.intent);
        // Sends percent-encoded UTF-8 text as the page would; the keyboard screen answers by
        // finishing with that text as its result.
        WViewActivityTest.follow(web, "http://keyboard/page?text=%E1%80%99%E1%80%84%E1%80%BA");
        assertTrue(web.isFinishing());

        // Hands the keyboard screen's result back to this screen, as the system would on return.
        shadowOf(activity).receiveResult(keyboard.intent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        // The decoded text lands on the overlay as the same characters.
        assertEquals("\u1019\u1004\u103A", ((TextView) activity.findViewById(R.id.text_option)).getText().toString());
        assertEquals(View.VISIBLE, shown(activity, R.id.llMotion));
        assertEquals(View.VISIBLE, shown(activity, R.id.edit_layout));
    }

    @Test
    public void closeSizeShadowAndEmptyDone() {
        WalkingActivity activity = launch(launcher());
        TextView overlay = (TextView) activity.findViewById(R.id.text_option);
        Spinner sizes = (Spinner) activity.findViewById(R.id.size_option);
        // Position 4 of the size list is 50, and the preview and the overlay both take it.
        sizes.setSelection(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(50f, ((TextView) activity.findViewById(R.id.a)).getTextSize(), 0.01f);
        assertEquals(50f, overlay.getTextSize(), 0.01f);

        // Shadow toggles: the first click gives a radius of 15, the second takes it away.
        click(activity, R.id.shadow_option);
        assertEquals(15f, overlay.getShadowRadius(), 0.01f);
        click(activity, R.id.shadow_option);
        assertEquals(0f, overlay.getShadowRadius(), 0.01f);

        // Done with nothing typed hides the overlay as well as the edit panel.
        click(activity, R.id.done_option);
        assertEquals(View.GONE, shown(activity, R.id.edit_layout));
        assertEquals(View.GONE, shown(activity, R.id.llMotion));

        // A fresh screen is needed because the overlay is already hidden.
        activity = launch(launcher());
        click(activity, R.id.close_option);
        assertEquals(View.GONE, shown(activity, R.id.llMotion));
    }

    @Test
    public void oneFingerDragsTheOverlayAndTwoRotateIt() {
        WalkingActivity activity = launch(launcher());
        View overlay = activity.findViewById(R.id.llMotion);
        RelativeLayout.LayoutParams start = (RelativeLayout.LayoutParams) overlay.getLayoutParams();
        int left = start.leftMargin;
        int top = start.topMargin;
        // One finger moving from (100, 200) to (130, 250) shifts the overlay's margins by 30 and
        // 50.
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
        activity.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 130, 250, 0));
        activity.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 130, 250, 0));
        RelativeLayout.LayoutParams moved = (RelativeLayout.LayoutParams) overlay.getLayoutParams();
        assertEquals(left + 30, moved.leftMargin);
        assertEquals(top + 50, moved.topMargin);

        activity.onTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // The second finger goes down at (200, 100), level with the first at (100, 100), so the
        // line between them starts at 0 degrees; pointer index 1 is packed into the action.
        activity.onTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200, 100));
        // Moving the second finger to (100, 200) turns that line to point straight down, 90
        // degrees, and the overlay must turn by the same amount; % 360 allows for extra whole
        // turns.
        activity.onTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 100, 200));
        assertEquals(90f, overlay.getRotation() % 360f, 0.01f);
    }

    /** The first finger stays at (100, 100); the second is at (x, y). */
    private static MotionEvent twoFingers(int action, float x, float y) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
        }
        coords[0].x = 100;
        coords[0].y = 100;
        coords[1].x = x;
        coords[1].y = y;
        // Two pointers, no meta or button state, precision 1 on both axes, and zero for the
        // device, edge flags, source and flags.
        return MotionEvent.obtain(0, 40, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Writes the text to the file and returns the VIEW intent that opens it. */
    static Intent viewing(File file, String text) throws Exception {
        try (FileWriter out = new FileWriter(file)) {
            // FileWriter uses the platform's default charset.
            out.write(text);
        }
        return new Intent(Intent.ACTION_VIEW, Uri.fromFile(file));
    }

    @Test
    public void viewingATextFileFillsTheEditBoxButNotFromAppData() throws Exception {
        WalkingActivity activity = launch(viewing(new File(Environment.getExternalStorageDirectory(), "note.txt"), "null namaste\nji"));
        // The contents, including the word "null" and the line break, come through unchanged.
        assertEquals("null namaste\nji", ((TextView) activity.findViewById(R.id.edit_message)).getText().toString());
        activity = launch(viewing(new File(Environment.getExternalStorageDirectory(), "empty.txt"), ""));
        // An empty file gives an empty box.
        assertEquals("", ((TextView) activity.findViewById(R.id.edit_message)).getText().toString());

        activity = launch(viewing(new File(RuntimeEnvironment.getApplication().getFilesDir(), "own.txt"), "private"));
        // A file in the app's own data folder is refused with a toast, and the box stays empty.
        assertEquals("Unable to open a file", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) activity.findViewById(R.id.edit_message)).getText().toString());
    }

    @Test
    public void upAndBackFinish() {
        WalkingActivity activity = launch(launcher());
        // The Up button in the action bar finishes the screen, and so does Back.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());

        activity = launch(launcher());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
