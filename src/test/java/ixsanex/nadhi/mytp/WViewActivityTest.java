/*
 * Exercises the keyboard web screen: loading its page online or from cache, and the link commands
 * the page sends, which the tests fire by calling the screen's WebViewClient directly. Commands
 * arrive as query parameters: text hands text back, copy puts it on the clipboard, save writes it
 * to a file, and any other link just loads. Toasts and whether the activity is finishing are the
 * feedback checked.
 */
package ixsanex.nadhi.mytp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WViewActivityTest {

    static WViewActivity open(Intent intent) {
        // setup takes the activity through create, start and resume, so the page load has already
        // been requested by the time it returns.
        return Robolectric.buildActivity(WViewActivity.class, intent).setup().get();
    }

    /** Hands a link that the keyboard page opens to the screen's WebViewClient. */
    static void follow(WViewActivity activity, String url) {
        WebView web = (WebView) activity.findViewById(R.id.wView1);
        // Goes straight to the client that the activity installed, as if the page had navigated to
        // the link.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
    }

    private static String loaded(WViewActivity activity) {
        // Null when nothing was loaded.
        return shadowOf((WebView) activity.findViewById(R.id.wView1)).getLastLoadedUrl();
    }

    private static void offline() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network the screen counts as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void loadsTheKeyboardPageOnlineAndLaterFromCache() {
        WViewActivity activity = open(new Intent());
        // The first load goes to the network page over HTTPS.
        assertTrue(loaded(activity).startsWith("https://"));
        assertTrue(loaded(activity).endsWith("/mytp.html"));
        View progress = activity.findViewById(R.id.progress_layout);
        assertEquals(View.VISIBLE, progress.getVisibility());
        WebView web = (WebView) activity.findViewById(R.id.wView1);
        // Finishing the page hides the progress panel and records in the preferences that the page
        // is cached.
        shadowOf(web).getWebViewClient().onPageFinished(web, loaded(activity));
        assertEquals(View.GONE, progress.getVisibility());
        assertTrue(activity.getSharedPreferences("MyanmarTextonPicture", 0).getBoolean("keyboardcached", false));

        offline();
        // The cached flag lets a second screen load the page even with no network.
        assertTrue(loaded(open(new Intent())).endsWith("/mytp.html"));
    }

    @Test
    public void offlineAndNeverCachedItAsksForANetwork() {
        offline();
        WViewActivity activity = open(new Intent());
        // Nothing was loaded, and the toast asks for a network instead.
        assertNull(loaded(activity));
        assertEquals("Please connect to network and re-launch the app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blankTextIsRefused() {
        WViewActivity activity = open(new Intent());
        // A lone '+' is a space in a query, so the text is only whitespace; the screen refuses it
        // and stays open.
        follow(activity, "http://keyboard/page?text=+");
        assertEquals("Please type some message", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void copyPutsTheTextOnTheClipboard() {
        WViewActivity activity = open(new Intent());
        follow(activity, "http://keyboard/page?copy=abc%20d");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The %20 comes back as a plain space.
        assertEquals("abc d", clipboard.getText().toString());
        assertEquals("Text copied", ShadowToast.getTextOfLatestToast());
        follow(activity, "http://keyboard/page?copy=");
        assertEquals("No text available to copy", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void saveWritesATextFile() throws Exception {
        WViewActivity activity = open(new Intent());
        follow(activity, "http://keyboard/page?save=hello");
        String toast = ShadowToast.getTextOfLatestToast();
        // The toast ends with the path and one closing character, so the name sits between the
        // last '/' and that character.
        String name = toast.substring(toast.lastIndexOf('/') + 1, toast.length() - 1);
        assertTrue(name, name.matches("Text-\\d+\\.txt"));
        File saved = new File(Environment.getExternalStorageDirectory(), "MyanmarTextonPicture/" + name);
        assertEquals("hello", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
        follow(activity, "http://keyboard/page?save=");
        assertEquals("No text available to save", ShadowToast.getTextOfLatestToast());

        // The saved file is deleted first because a folder must be empty to be deleted; a plain
        // file with the folder's name then makes the next write fail.
        File folder = saved.getParentFile();
        saved.delete();
        folder.delete();
        folder.createNewFile();
        follow(activity, "http://keyboard/page?save=hello");
        assertEquals("Unable to save the file", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherLinksLoadInTheWebView() {
        WViewActivity activity = open(new Intent());
        follow(activity, "http://keyboard/help.html");
        assertEquals("http://keyboard/help.html", loaded(activity));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void menuOpensHelpShareAndStore() {
        WViewActivity activity = open(new Intent());
        shadowOf(activity).clickMenuItem(R.id.help_app_menu);
        AlertDialog help = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        assertNotNull(help.findViewById(R.id.hHelp));

        shadowOf(activity).clickMenuItem(R.id.share_app_menu);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // Starting an activity that nothing resolves now throws, so the rate item finds no app and
        // shows its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(activity).clickMenuItem(R.id.rate_menu);
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());

        // Back on this screen finishes it.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
