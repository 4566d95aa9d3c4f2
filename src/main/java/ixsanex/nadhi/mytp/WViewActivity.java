/*
 * Shows a banner ad and a WebView that loads one fixed page, then treats the page's link
 * navigations as commands. A link whose query holds text= returns the decoded text to the calling
 * activity under "Myanmarstring" and closes. A copy= link puts its text on the clipboard, and a
 * save= link writes its text to a new file on external storage. Both keep the page open. Any other
 * URL loads in the same WebView. The page loads only when a network is up or an earlier launch set
 * the "keyboardcached" preference; the options menu offers help, sharing and a store page.
 */
package ixsanex.nadhi.mytp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Random;

public class WViewActivity extends Activity {
    /**
     * editor and readprefs point at the same "MyanmarTextonPicture" preferences file; one writes
     * and the other reads.
     */
    SharedPreferences.Editor editor;
    SharedPreferences readprefs;
    private WebView wView;
    private LinearLayout mProgressLayout;
    private StartAppAd startAppAd = new StartAppAd(this);
    private String m1 = "https://";
    private String m2 = "mytp-";
    private String m3 = "host";
    private String m4 = ".example";
    private String m5 = "/textonpicture/myanmar/mytp.html";
    /**
     * Instance field initializers run in the order they are written, so m1..m5 already hold their
     * values when they are joined here.
     */
    private String mMyanmarUrl = m1 + m2 + m3 + m4 + m5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        setContentView(R.layout.wview);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        wView = findViewById(R.id.wView1);
        wView.setWebViewClient(new MyWebViewClient());
        mProgressLayout = findViewById(R.id.progress_layout);
        editor = getSharedPreferences("MyanmarTextonPicture", MODE_PRIVATE).edit();
        readprefs = getSharedPreferences("MyanmarTextonPicture", MODE_PRIVATE);
        boolean keyboardCached = readprefs.getBoolean("keyboardcached", false);
        // Once the flag is set, later launches load even when offline. They then rely on
        // LOAD_CACHE_ELSE_NETWORK serving the cached copy.
        if (isNetworkAvailable() || keyboardCached) {
            // The progress layout stays visible until onPageFinished hides it.
            mProgressLayout.setVisibility(View.VISIBLE);
            wView.getSettings().setJavaScriptEnabled(true);
            wView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            wView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            wView.getSettings().setDomStorageEnabled(true);
            wView.getSettings().setDatabaseEnabled(true);
            wView.getSettings().setAppCacheEnabled(true);
            wView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            wView.loadUrl(mMyanmarUrl);
            // The flag is written as soon as the load is started, not when the page finishes
            // loading.
            editor.putBoolean("keyboardcached", true);
            editor.commit();
        } else {
            // Offline without the flag, nothing is loaded and the WebView stays empty for this
            // launch.
            Toast.makeText(getApplicationContext(), "Please connect to network and re-launch the app", Toast.LENGTH_LONG).show();
        }
    }

    void saveText(String msgText) {
        File folder = new File(Environment.getExternalStorageDirectory() + "/MyanmarTextonPicture");
        folder.mkdirs();
        String fName;
        File file;
        // Random names run from Text-0.txt to Text-9999.txt. Picking again until the name is
        // unused means an existing file is never overwritten.
        do {
            fName = "Text-" + new Random().nextInt(10000) + ".txt";
            file = new File(folder, fName);
        } while (file.exists());
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(file));
            writer.write(msgText);
            writer.flush();
        } catch (IOException e) {

            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e2) {

                }
            }
            Toast.makeText(getApplicationContext(), "Unable to save the file", Toast.LENGTH_LONG).show();
            return;
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e3) {

                }
            }
        }
        Toast.makeText(getApplicationContext(), "File saved to path \"storage/MyanmarTextonPicture/" + fName + "\"", Toast.LENGTH_LONG).show();
    }

    /**
     * Reads the query after the first '?' in the scheme-specific part and checks its key=value
     * pairs in order, acting on the first text=, copy= or save= key it finds. A text= key returns
     * its decoded value, which may be empty. A copy= or save= key does its work and returns the
     * package name, which the caller treats as "already handled". A missing query or no matching
     * key returns null.
     */
    private String getBodyContent(Uri uri) throws UnsupportedEncodingException {
        if (uri == null) {
            return null;
        }
        String schemeSpecificPart = uri.getSchemeSpecificPart();
        if (schemeSpecificPart.contains("?")) {
            // For example, "x:y?copy=a+b&text=c" puts "a b" on the clipboard (URLDecoder turns '+'
            // into a space) and returns the package name; the later text= pair is never read.
            for (String kv : schemeSpecificPart.substring(schemeSpecificPart.indexOf('?') + 1).split("&")) {
                if (kv.startsWith("text=")) {
                    try {
                        // UTF-8 is a charset every Java platform must support, so the
                        // UnsupportedEncodingException handlers here are not expected to run.
                        return URLDecoder.decode(kv.substring(5), "UTF-8");
                    } catch (UnsupportedEncodingException e) {

                    }
                } else {
                    if (kv.startsWith("copy=")) {
                        try {
                            String textAreaString = URLDecoder.decode(kv.substring(5), "UTF-8");
                            if (textAreaString != null && !textAreaString.equals("")) {
                                ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setText(textAreaString);
                                Toast.makeText(getApplicationContext(), "Text copied", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(), "No text available to copy", Toast.LENGTH_SHORT).show();
                            }
                        } catch (UnsupportedEncodingException e2) {
                            e2.printStackTrace();
                        }
                        return getApplication().getPackageName();
                    } else if (kv.startsWith("save=")) {
                        String textAreaString2 = URLDecoder.decode(kv.substring(5), "UTF-8");
                        if (textAreaString2 != null && !textAreaString2.equals("")) {
                            saveText(textAreaString2);
                        } else {
                            Toast.makeText(getApplicationContext(), "No text available to save", Toast.LENGTH_SHORT).show();
                        }
                        return getApplication().getPackageName();
                    }
                }
            }
        }
        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webmenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.help_app_menu:
                helpText();
                return true;
            case R.id.share_app_menu:
                showLove();
                return true;
            case R.id.rate_menu:
                showLike();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void helpText() {
        View promptsView = LayoutInflater.from(this).inflate(R.layout.helps, null);
        TextView hHelp = promptsView.findViewById(R.id.hHelp);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alertD = alertDialogBuilder.create();
        alertD.show();
    }

    public void showLove() {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        // The shared message carries the store link built from this app's own package name.
        String playStoreLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
        intent.putExtra("android.intent.extra.TEXT", "Now start typing Myanmar text on picture in your phone: " + playStoreLink);
        startActivity(Intent.createChooser(intent, "Share via"));
    }


    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when no network is active, which counts as offline.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    public void showLike() {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
        Intent goToMarket = new Intent("android.intent.action.VIEW", uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishing without setResult leaves the default RESULT_CANCELED, so the caller receives
        // no text.
        finish();
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation is consumed here (true is always returned), so the WebView never
            // follows a link by itself.
            Log.i("TPAPP", "url====" + url);
            String pkg = null;
            try {
                pkg = WViewActivity.this.getBodyContent(Uri.parse(url));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The package-name sentinel means copy or save already ran, so the page stays as it
            // is.
            if (pkg != null && pkg.equals(WViewActivity.this.getApplication().getPackageName())) {
                return true;
            }
            if (pkg != null) {
                // Text made only of whitespace counts as empty: a toast asks for a message and the
                // activity stays open.
                if (pkg != null && !pkg.trim().equals("")) {
                    Intent intent = new Intent();
                    intent.putExtra("Myanmarstring", pkg);
                    WViewActivity.this.setResult(RESULT_OK, intent);
                    WViewActivity.this.finish();
                    return true;
                }
                Toast.makeText(WViewActivity.this.getApplicationContext(), "Please type some message", Toast.LENGTH_LONG).show();
                return true;
            }
            // A URL without a recognised command loads in this same WebView rather than in an
            // external browser.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // This runs for every page that finishes, so the progress layout hides after the first
            // load and stays hidden.
            WViewActivity.this.mProgressLayout.setVisibility(View.GONE);
        }
    }
}
