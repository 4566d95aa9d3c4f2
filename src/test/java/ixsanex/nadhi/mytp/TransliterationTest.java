/*
 * Drives the picture screen's transliteration: it picks a language in the spinner, types Latin
 * letters one key at a time into the edit box and compares the preview, which the tests expect
 * padded with a space on each side. Every test waits for the language tables to load before
 * touching the spinner.
 */
package ixsanex.nadhi.mytp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TransliterationTest {

    /** Launches the picture screen and waits for the tables, which load in the background. */
    private static WalkingActivity launch(Intent intent) throws InterruptedException {
        WalkingActivity activity = WalkingActivityTest.launch(intent);
        CountDownLatch loaded = new CountDownLatch(1);
        // The serial executor runs its tasks one after another, so this countdown runs only after
        // every task queued on it earlier has finished; the 20-second cap turns a hang into a
        // failure.
        AsyncTask.SERIAL_EXECUTOR.execute(loaded::countDown);
        assertTrue(loaded.await(20, TimeUnit.SECONDS));
        return activity;
    }

    private static void choose(WalkingActivity activity, String language) {
        Spinner languages = (Spinner) activity.findViewById(R.id.spinner);
        for (int i = 0; i < languages.getCount(); i++) {
            // A name not in the list leaves the selection as it was; if a name appeared twice, the
            // later position would win.
            if (languages.getItemAtPosition(i).equals(language)) {
                languages.setSelection(i);
            }
        }
        // Idling lets the posted selection callback apply the language before any typing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the Latin text into an empty edit box, key by key, and reads the preview. */
    private static String type(WalkingActivity activity, String latin) {
        EditText box = (EditText) activity.findViewById(R.id.edit_message);
        box.setText("");
        for (char key : latin.toCharArray()) {
            // Inserting at the cursor one character at a time makes each key a separate edit, as a
            // keyboard would.
            box.getText().insert(box.getSelectionEnd(), String.valueOf(key));
        }
        return ((TextView) activity.findViewById(R.id.a)).getText().toString();
    }

    @Test
    public void hindiKeysGiveDevanagari() throws Exception {
        WalkingActivity activity = launch(WalkingActivityTest.launcher());
        choose(activity, "Hindi");
        // A consonant alone carries a virama, adding 'a' gives the bare consonant, 'aa' gives the
        // long vowel sign, and 'aa' at the start of a word gives the independent vowel.
        String[][] cases = {{"k", "क्"}, {"kh", "ख्"}, {"ka", "क"}, {"kaa", "का"}, {"ki", "कि"},
                {"kaM", "कं"}, {"aa", "आ"}, {"namaste", "नमस्ते"}};
        for (String[] c : cases) {
            // The Latin input is the failure message, so a failing case names itself.
            assertEquals(c[0], " " + c[1] + " ", type(activity, c[0]));
        }
    }

    @Test
    public void otherScriptsEnglishAndBorrowedTables() throws Exception {
        WalkingActivity activity = launch(WalkingActivityTest.launcher());
        choose(activity, "Telugu");
        assertEquals(" తెలుగు ", type(activity, "telugu"));
        choose(activity, "Kannada");
        assertEquals(" ಕನ್ನಡ ", type(activity, "kannaDa"));
        choose(activity, "English");
        assertEquals(" Hello World ", type(activity, "Hello World"));
        choose(activity, "Marathi");
        // Marathi gives the same Devanagari as Hindi for the same keys.
        assertEquals(" नमस्ते ", type(activity, "namaste"));
        choose(activity, "Assamese");
        assertEquals(" আমি ", type(activity, "aami"));
    }

    @Test
    public void doneMovesTheTransliteratedTextOntoTheOverlay() throws Exception {
        WalkingActivity activity = launch(WalkingActivityTest.launcher());
        choose(activity, "Hindi");
        type(activity, "namaste");
        WalkingActivityTest.click(activity, R.id.done_option);
        assertEquals(" नमस्ते ", ((TextView) activity.findViewById(R.id.text_option)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.edit_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llMotion).getVisibility());
    }

    @Test
    public void editingOpenedTextWithMarathiChosen() throws Exception {
        WalkingActivity activity = launch(WalkingActivityTest.viewing(
                new File(Environment.getExternalStorageDirectory(), "word.txt"), "ram"));
        choose(activity, "Marathi");
        EditText box = (EditText) activity.findViewById(R.id.edit_message);
        box.setSelection(box.length());
        // The box holds "ram" from the file, so appending 'a' makes "rama", and the preview shows
        // the whole box transliterated as रम.
        box.getText().insert(box.length(), "a");
        assertEquals(" रम ", ((TextView) activity.findViewById(R.id.a)).getText().toString());
    }

    @Test
    public void fontListOffersAryaAndSetsItOnThePreview() throws Exception {
        WalkingActivity activity = launch(WalkingActivityTest.launcher());
        Spinner fonts = (Spinner) activity.findViewById(R.id.spinner01);
        assertEquals(1, fonts.getCount());
        assertEquals("Arya", fonts.getItemAtPosition(0));
        assertNotNull(activity.tf);
        // The very same Typeface object, not just an equal one, must be set on the preview.
        assertSame(activity.tf, ((TextView) activity.findViewById(R.id.a)).getTypeface());
    }
}
