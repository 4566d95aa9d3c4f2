/*
 * Lets the user load a photo, type Latin letters that are transliterated into the chosen
 * language's script through lookup tables, and lay the result over the photo as a text overlay
 * that can be moved, rotated, coloured, shadowed and resized, then saved or shared as a
 * screenshot. onCreate binds the views and listeners and starts LoadLangTableTask, which reads
 * three tables per language from assets into langTables. On every edit the TextWatcher rebuilds
 * the whole output from the start, picking each character's tables by the language recorded for
 * its position in charlang, and writes the result to the preview tv and to toshare. The Done
 * button copies toshare onto overlayText, and onActivityResult fills the image view from a picked
 * or captured photo and the overlay from text returned by WViewActivity. Saving and sharing both
 * capture the content view's drawing cache with the editing controls hidden, and write it as JPEG
 * under external storage.
 */
package ixsanex.nadhi.mytp;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Random;

/**
 * Receives colours from ColorPickerDialog through onColorChanged and rotation angles from
 * RotationGestureDetector through OnRotation. Most of the transliteration state lives in the
 * package-private fields at the end of the class, and the TextWatcher resets it on each pass.
 */
@SuppressLint("NewApi")
public class WalkingActivity extends Activity implements ColorPickerDialog.OnColorChangedListener,
        RotationGestureDetector.OnRotationGestureListener {
    /**
     * onActivityResult switches on this code, SELECT_PHOTO (1) and TEXT_FROM_WEB (100), so the
     * three request codes must stay distinct.
     */
    private static final int CAMERA_REQUEST = 3;
    /**
     * Built from an asset font in the font spinner listener and applied only to the preview tv.
     */
    Typeface tf;
    /**
     * The path part of the VIEW intent's data URI, opened directly as a local file.
     */
    String FilePath;
    /**
     * External storage root as a string; fileSaveLocation is built on it.
     */
    String root;
    /**
     * Created in onCreate if missing. It is the same folder that saveImage and saveBitmap build
     * from app_name, so that folder already exists by the time a share writes into it.
     */
    String fileSaveLocation;
    String show;
    String rootTemp;
    /**
     * deergaTemp, vyanjanaTemp and consonantTemp each hold the first letter of a two-letter key
     * while the watcher chooses which table entry to append.
     */
    String hashTemp, deergaTemp, vyanjanaTemp, consonantTemp;
    /**
     * Language tag given to newly typed characters. The language spinner listener maps names that
     * have no table of their own onto one that does before they are stored here.
     */
    String selLanguage = "Bangla";
    /**
     * Becomes the asset path fonts/<name>.ttf; an empty name falls back to this default.
     */
    String selFont = "Arya";
    private float mX, mY;
    /**
     * Set from the image view's bitmap when sharing.
     */
    private Bitmap originalBitmap;
    /**
     * Fed every activity-level touch together with the overlay and its container; angles come back
     * through OnRotation.
     */
    private RotationGestureDetector mRotationDetector;
    /**
     * Holds overlayText and the close and edit icons. It is rotated as a whole, and hiding it
     * hides the text on the photo.
     */
    private LinearLayout llMotion;
    private RelativeLayout llContainer;
    private float default_y = 0F;
    private Boolean moveable = false;
    /**
     * Last applied rotation in degrees, stored as 360 minus the detector's angle.
     */
    private float angle = 0f;
    /**
     * Editing panel with the input box, language and font spinners, size spinner and the colour,
     * shadow and done buttons.
     */
    private LinearLayout mEditLayout;
    /**
     * Looked up with the same id as et, and updated alongside it for colour and shadow.
     */
    private EditText mEditTextOnPhoto;
    private ImageView mCloseView;
    private ImageView mColorView;
    private ImageView mShadowView;
    private ImageView mDoneView;
    private ImageView mEditView;
    private ImageView mHelpView;
    /**
     * Filled from sizes; the chosen value is applied to both the preview and the overlay.
     */
    private Spinner mTextSizeSpinner;
    /**
     * Request code for WViewActivity, whose result carries the overlay text in the "Myanmarstring"
     * extra.
     */
    private final int TEXT_FROM_WEB = 100;
    /**
     * Toggled by the shadow button; true means the shadow layers are currently applied.
     */
    private Boolean mShadowEnabled = false;
    private float mTextSize = 0;
    /**
     * Full-screen ad loaded in onCreate and shown from onBackPressed.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * One entry, so the font spinner always resolves to fonts/Arya.ttf.
     */
    private String[] fontNames = {"Arya"};
    /**
     * Seventeen spinner entries, of which eleven have tables in LoadLangTableTask. The spinner
     * listener maps Marathi, Nepali, Sanskrit, Konkani and Bhojpuri to Hindi and Assamese to
     * Bangla.
     */
    private String[] languageNames = {"Bangla", "Hindi", "Kannada", "Tamil", "Telugu", "Malayalam", "English",
            "Punjabi", "Odia", "Gujarati", "Sinhala", "Marathi", "Nepali", "Sanskrit", "Konkani",
            "Bhojpuri", "Assamese"};
    /**
     * Property names of the table being read in LoadLangTableTask.
     */
    Enumeration en;
    /**
     * Request code for the gallery picker started from the gallery menu item.
     */
    private final int SELECT_PHOTO = 1;
    private Rect rect;
    int mLeft, mTop, mRight, mBottom;
    /**
     * Shows the loaded photo. It is the only source of the bitmap used when sharing.
     */
    private ImageView mMainImage;
    /**
     * Shows the help layout in a dialog whose OK button cancels it. No other state is touched.
     */
    public void helpText() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.helps, null);
        final TextView showHelp = view.findViewById(R.id.hHelp);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Order matters here: the views are found before the listeners that use them are attached, a
     * file from a VIEW intent is appended to et after the tables task is created but before the
     * spinners are set up, and the TextWatcher is attached last, so the file text is not
     * transliterated while it is appended.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screen size is recorded for resizeImageForOriginalImageView. Below API 14 the older
        // getWidth and getHeight calls are used instead of getSize.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            display.getSize(size);
            mDisplayWidth = size.x;
            mDisplayHeight = size.y;
        }
        else {
            mDisplayWidth = display.getWidth();
            mDisplayHeight = display.getHeight();
        }

        // The ad SDK is set up before the layout that holds the banner is inflated.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);

        setContentView(R.layout.main);
        startAppAd.loadAd();
        setTitle("");
        // Enables the Up arrow, which onOptionsItemSelected handles as android.R.id.home by
        // finishing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        llMotion = findViewById(R.id.llMotion);
        mEditLayout = findViewById(R.id.edit_layout);
        llContainer = findViewById(R.id.container);
        // These three are searched only inside llMotion, so the same ids elsewhere in the layout
        // are not picked up.
        overlayText = llMotion.findViewById(R.id.text_option);
        mCloseView = llMotion.findViewById(R.id.close_option);
        mEditView = llMotion.findViewById(R.id.edit_option);
        mMainImage = findViewById(R.id.main_image);
        spinner = mEditLayout.findViewById(R.id.spinner);
        spinner01 = mEditLayout.findViewById(R.id.spinner01);
        mTextSizeSpinner = mEditLayout.findViewById(R.id.size_option);
        mColorView = mEditLayout.findViewById(R.id.color_option);
        mShadowView = mEditLayout.findViewById(R.id.shadow_option);
        mDoneView = mEditLayout.findViewById(R.id.done_option);
        mEditTextOnPhoto = mEditLayout.findViewById(R.id.edit_message);
        mHelpView = findViewById(R.id.help_option);
        // This activity is the listener, so rotations arrive at OnRotation.
        mRotationDetector = new RotationGestureDetector(WalkingActivity.this);
        // Alpha goes from 1 to 0 over 500 ms and then back, without end, so the help icon fades
        // out and in once a second.
        Animation anim = new AlphaAnimation(1f, 0f);
        anim.setDuration(500); //You can manage the time of the blink with this parameter
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        mHelpView.startAnimation(anim);
        // The overlay text starts red until a colour is picked.
        overlayText.setTextColor(Color.RED);
        mAdView1 = findViewById(R.id.startAppBanner);
        // The banner starts hidden, but takeScreenshot sets it visible afterwards, so it appears
        // after the first save or share.
        mAdView1.setVisibility(View.GONE);
        mColorView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the colour picker, seeded with the overlay's current colour.
                showDialog(null);
            }
        });

        // Flips the shadow state and applies it to all three text views: radius 15, offset (-2, 2)
        // in the text's current colour, or radius 0 to remove it. The preview tv takes its shadow
        // colour from the edit box, not from itself.
        mShadowView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mShadowEnabled) {
                    mShadowEnabled = false;
                } else {
                    mShadowEnabled = true;
                }
                if (mShadowEnabled == true) {
                    overlayText.setShadowLayer(15, -2, 2, overlayText.getCurrentTextColor());
                    mEditTextOnPhoto.setShadowLayer(15, -2, 2,
                            mEditTextOnPhoto.getCurrentTextColor());
                    tv.setShadowLayer(15, -2, 2,
                            mEditTextOnPhoto.getCurrentTextColor());
                } else {
                    overlayText.setShadowLayer(0, 0, 0,
                            overlayText.getCurrentTextColor());
                    mEditTextOnPhoto.setShadowLayer(0, 0, 0,
                            mEditTextOnPhoto.getCurrentTextColor());
                    tv.setShadowLayer(0, 0, 0,
                            mEditTextOnPhoto.getCurrentTextColor());
                }
            }
        });
        // Done has two outcomes. With an empty input it hides the keyboard and closes the panel,
        // and it also hides the overlay if the overlay is empty too. Otherwise it puts the
        // transliterated toshare, not the raw Latin input, on the overlay and shows it.
        mDoneView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Trimming first means input made only of spaces counts as empty.
                if ((mEditTextOnPhoto.getText().toString().trim()).equalsIgnoreCase("")) {
                    InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    IBinder binder = mEditTextOnPhoto.getWindowToken();
                    mgr.hideSoftInputFromWindow(binder, 0);
                    final String displayText = overlayText.getText().toString().trim();
                    if (displayText.equalsIgnoreCase("")) {
                        llMotion.setVisibility(View.GONE);
                    }
                    mEditLayout.setVisibility(View.GONE);
                } else {
                    overlayText.setText(toshare);
                    InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

                    IBinder binder = mEditTextOnPhoto.getWindowToken();
                    mgr.hideSoftInputFromWindow(binder, 0);
                    mEditLayout.setVisibility(View.GONE);
                    llMotion.setVisibility(View.VISIBLE);
                }
            }
        });
        // Only hides the overlay; its text stays, so editing again can show it unchanged.
        mCloseView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                llMotion.setVisibility(View.GONE);
            }
        });
        // Hides the overlay while WViewActivity is open. A RESULT_OK return under TEXT_FROM_WEB
        // shows it again with the new text.
        mEditView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WalkingActivity.this, WViewActivity.class);
                startActivityForResult(intent, TEXT_FROM_WEB);
                llMotion.setVisibility(View.GONE);

            }
        });
        mHelpView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                helpText();
            }
        });
        // Clears the failure flag, the history list and both text views before an incoming file is
        // read.
        openFailFlag = 0;
        prev.clear();
        tv = findViewById(R.id.a);
        tv.setText("");
        prevRemoveFlag = 0;
        et = findViewById(R.id.edit_message);
        et.setText("");

        // Only two actions are handled: DRIVE_OPEN loads nothing, and VIEW reads the file named by
        // the data URI into the edit box. Any other action skips both.
        Intent intent = this.getIntent();
        String action = intent.getAction();

        if (action.equals("com.google.android.apps.drive.DRIVE_OPEN")) {
            // Nothing is loaded for a Drive open action.
        } else if (action.equals("android.intent.action.VIEW")) {
            Uri data = intent.getData();

            /* Filehandling */
            FilePath = data.getPath();

            try {
                // A file that resolves into this app's own data directory is handled like a
                // missing file, which ends in the catch below with a toast and openFailFlag set.
                if (isInsideAppData(new File(FilePath))) {
                    throw new FileNotFoundException(FilePath);
                }
                // Kept in a field so the finally block can close it whether reading succeeded or
                // not.
                bufferedReader = new BufferedReader(new FileReader(
                        FilePath));

                while ((inputLine = bufferedReader.readLine()) != null) {
                    // tempInput starts as null; the lines are joined with the line breaks that
                    // readLine drops, and an empty file leaves the edit box empty.
                    tempInput = tempInput == null ? inputLine : tempInput + "\n" + inputLine;
                }

                if (tempInput == null) {
                    tempInput = "";
                }
                // append triggers no transliteration here, because the TextWatcher is attached
                // later in onCreate.
                et.append(tempInput);

            } catch (IOException e1) {
                Toast.makeText(getApplicationContext(),
                        "Unable to open a file", Toast.LENGTH_LONG).show();
                e1.printStackTrace();
                // Marks the failure so the block below clears all text state.
                openFailFlag = 1;

            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
            }
            // After a failed open, the output buffers, the preview, the input and the history are
            // reset, so no partly read text remains.
            if (openFailFlag == 1) {
                str = "";
                strTemp = "";
                tv.setText(" ");
                et.setText("");
                prev.clear();
            }
        }

        // Sizes are in scaled pixels, the default unit of TextView.setTextSize, and apply to the
        // preview and the overlay together. "35" is first in sizes, so it is the entry shown
        // first.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, sizes);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mTextSizeSpinner.setAdapter(adapter);
        mTextSizeSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                String value = (String) mTextSizeSpinner.getSelectedItem();
                tv.setTextSize(Integer.parseInt(value));
                overlayText.setTextSize(Integer.parseInt(value));
            }

            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing.
            }
        });
        // The tables are filled on a worker thread. The watcher finds them only through
        // langTables, under keys such as "Hindic".
        new LoadLangTableTask().execute();

        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, languageNames);

        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter1);

        // Stores the picked language, mapped onto a language that has tables. For example, picking
        // Nepali stores Hindi, so Nepali text is transliterated with the Hindi tables while the
        // spinner still shows Nepali.
        spinner.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long id) {

                int spinnerid = arg0.getId();
                if (spinnerid == R.id.spinner) {
                    spinner.setSelection(position);
                    selLanguage = (String) spinner.getSelectedItem();
                }
                if (selLanguage.equals("Marathi") || selLanguage.equals("Nepali") || selLanguage.equals("Sanskrit") || selLanguage.equals("Konkani") || selLanguage.equals("Bhojpuri")) {

                    selLanguage = "Hindi";

                } else if (selLanguage.equals("Assamese")) {
                    selLanguage = "Bangla";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // The font list adapter is kept in a field; its only entry is Arya.
        adapter_font = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, fontNames);

        adapter_font.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner01.setAdapter(adapter_font);

        // Loads fonts/<name>.ttf from assets, applies it to the preview only, and shows toshare
        // again in the new face.
        spinner01.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long id) {

                int spinnerid = arg0.getId();
                if (spinnerid == R.id.spinner01) {
                    spinner01.setSelection(position);
                    selFont = (String) spinner01.getSelectedItem();
                }
                if (selFont.equals("")) {
                    selFont = "Arya";
                }
                tempfont = "fonts/" + selFont + ".ttf";
                tf = Typeface.createFromAsset(getAssets(), tempfont);
                tv.setTypeface(tf);
                tv.setText(toshare);

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // The save folder is created under external storage at start; the result of mkdirs is not
        // checked.
        root = Environment.getExternalStorageDirectory().toString();
        fileSaveLocation = root + "/MyanmarTextOnPicture/";

        File dir = new File(fileSaveLocation);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Only afterTextChanged does work. It keeps charlang in step with the edit and then
        // rebuilds the whole transliterated text from the first character.
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Both counters start at zero on each pass; length1 then trails length by one
                // character as the loop grows the prefix.
                keySp = 0;
                length1 = 0;
                String charlangTp = null;
                engText = s.toString();
                // Cursor position after the edit; the character just typed sits at pos - 1.
                int pos = et.getSelectionStart();
                editLength = s.toString().length();
                // Keeps the per-position language tags aligned with the text. A shorter text moves
                // every tag after the cursor one place left; an insertion before the end moves
                // them one place right, the cursor's own included. Each shift is exactly one
                // position.
                if (editLength < editLength1) {
                    // Example: "abc" with tags {0:Hindi, 1:Hindi, 2:Tamil}. Deleting "b" leaves
                    // "ac" with pos 1, and the loop sets tag 1 to Tamil. Tag 2 is left behind but
                    // lies past the new end, so it is not read.
                    for (int i = pos; i < s.toString().length(); i++) {
                        charlang.put(i, charlang.get(i + 1));

                    }
                } else if (pos < s.toString().length()) {

                    for (int i = s.toString().length() - 1; i >= pos; i--)
                        charlang.put(i, charlang.get(i - 1));

                }
                if (editLength >= editLength1) {
                    // Runs for insertions and for same-length replacements, tagging the character
                    // just before the cursor with the current language.
                    charlang.put(pos - 1, selLanguage);
                }
                if (editLength != editLength1) {
                    // Remembers this length so the next call can tell insertion from deletion.
                    editLength1 = editLength;
                }
                String engTemp = s.toString();
                // Cleared here and filled again after the loop with the rebuilt output.
                tv.setText("");
                // Latin characters read so far, rebuilt one by one into the output text
                String typed = "";

                // Each pass handles the prefix of length i + 1. Finished output goes to str, while
                // the mapping of the last single letter is held in strTemp, because the next
                // letter may join it into a two-letter key that replaces it.
                for (int i = 0; i < engTemp.length(); i++) {

                    // A position with no tag, for example text present before any edit was seen,
                    // uses the current spinner language.
                    charlangTp = charlang.get(i);
                    // Characters with no recorded language fall back to selLanguage, which the
                    // spinner listener has already mapped onto a table language.
                    if (charlangTp == null) {
                        charlangTp = selLanguage;
                    }

                    // Each language has three tables in langTables, keyed by the language name plus
                    // "c", "v" or "d"; deergaTableName ("d") is used only through get() and never
                    // for the key lists.
                    String consonantTableName = charlangTp + "c";
                    String vyanjanaTableName = charlangTp + "v";
                    String deergaTableName = charlangTp + "d";
                    // The key lists are rebuilt for every character, because neighbouring
                    // characters may carry different languages.
                    consonantKeys = new ArrayList(langTables.get(consonantTableName).keySet());
                    vyanjanaKeys = new ArrayList(langTables.get(vyanjanaTableName).keySet());
                    deergaKeys = new ArrayList(langTables.get(vyanjanaTableName).keySet());

                    // typed grows by one character per pass, so typed.length() equals i + 1.
                    typed = typed + engTemp.charAt(i);
                    length = typed.length();

                    // Each pass adds one character, so length always exceeds length1 here, and
                    // keySpecial is the character just added.
                    if (length > length1) {
                        if (length > 0 && length != length1)
                            keySpecial = String.valueOf(s.charAt(typed.length() - 1));
                        // Letters go through the tables. Any other character (digit, space,
                        // punctuation) first commits the pending strTemp, is then copied to the
                        // output as is, and sets keySp so that neither table branch below handles
                        // it.
                        if (keySpecial.matches("[a-zA-Z]") || length == length1)
                            keySp = 0;
                        else {
                            if (strTemp != "") {
                                str = str + strTemp;
                                strTemp = "";
                            }
                            str = str + keySpecial;
                            keySp = 1;
                        }

                        // The last two characters form the candidate pair, for example "kh" in
                        // "akh". The first character has no pair.
                        if (length > 1)
                            key = typed.substring(typed.length() - 2, typed.length());
                        else
                            key = "";
                        // Pairs containing "aM" or "aH" always take the pair branch below.
                        if (key.contains("aM") || key.contains("aH")) {
                            twoFlag = 1;
                        }
                        if ((vyanjanaKeys.contains(key) || consonantKeys.contains(key) || deergaKeys.contains(key)) && (twoFlag == 1) && keySp != 1) {
                            twoFlag = 1;
                        }
                        // If the pair is a key in none of the tables and is not a copied
                        // character, the pending letter is final: it is committed, and twoFlag 0
                        // sends the current letter to the single-letter branch.
                        if (vyanjanaKeys.contains(key) || consonantKeys.contains(key) || deergaKeys.contains(key) || keySp == 1)
                            ;
                        else {
                            twoFlag = 0;
                            str = str + strTemp;
                            strTemp = "";
                        }
                        threeFlag = 0;
                        if (key.contains("aM") || key.contains("aH")) {
                            twoFlag = 1;
                        }
                        if (length > 1 && twoFlag == 1 && length > length1 && keySp != 1) {

                            key = typed.substring(typed.length() - 2, typed.length());
                            // keyDeerga is the character before the pair and keyDeerga1 the two
                            // before it. For "khaa": key "aa", keyDeerga "h", keyDeerga1 "kh".
                            if (length > 2)
                                keyDeerga = typed.substring(typed.length() - 3, typed.length() - 2);
                            else
                                keyDeerga = "";

                            if (length > 3)
                                keyDeerga1 = typed.substring(typed.length() - 4, typed.length() - 2);
                            else
                                keyDeerga1 = "";
                            // An "aM" or "aH" pair uses the vyanjana table at the start of the
                            // text or after a non-letter, and the deerga table after a letter. For
                            // example "kaM" has "k" before the pair, so its deerga entry is used.
                            if (deergaKeys.contains(key) && (key.contains("aM") || key.contains("aH"))) {
                                if (typed.length() <= 2)
                                    str = str + langTables.get(vyanjanaTableName).get(key);
                                else if (String.valueOf(typed.charAt(typed.length() - 3)).matches("[a-zA-Z]"))
                                    str = str + langTables.get(deergaTableName).get(key);
                                else
                                    str = str + langTables.get(vyanjanaTableName).get(key);
                            } else if (deergaKeys.contains(key) && consonantKeys.contains(keyDeerga)) {
                                deergaTemp = key.substring(0, key.length() - 1);
                                str = str + langTables.get(deergaTableName).get(key);

                            } else if (deergaKeys.contains(key) && consonantKeys.contains(keyDeerga1)) {
                                deergaTemp = key.substring(0, key.length() - 1);
                                if (!deergaTemp.equals("a"))
                                    str = str.substring(0, str.length() - 1);
                                str = str + langTables.get(deergaTableName).get(key);

                            } else if (consonantKeys.contains(key)) {
                                consonantTemp = key.substring(0, key.length() - 1);
                                if (strTemp.equals("") && consonantKeys.contains(consonantTemp)) {
                                    str = str.substring(0, str.length() - 2);
                                }
                                str = str + langTables.get(consonantTableName).get(key);
                                threeFlag = 1;
                            } else if (vyanjanaKeys.contains(key)) {

                                // Same as the consonant case, but for vowel-table pairs and
                                // removing only one committed character.
                                vyanjanaTemp = key.substring(0, key.length() - 1);
                                if (strTemp.equals("") && vyanjanaKeys.contains(vyanjanaTemp)) {
                                    str = str.substring(0, str.length() - 1);
                                }
                                str = str + langTables.get(vyanjanaTableName).get(key);
                                threeFlag = 1;
                            }

                            // The pair consumed the pending letter, and twoFlag 0 means the next
                            // letter starts fresh in the single-letter branch rather than pairing
                            // with the second letter of this pair.
                            strTemp = "";
                            twoFlag = 0;

                        } else if (twoFlag == 0 && keySp != 1) {
                            key = String.valueOf(s.charAt(typed.length() - 1));//method to create key
                            if (length > 1)
                                keyDeerga = typed.substring(typed.length() - 2, typed.length() - 1);
                            else
                                keyDeerga = "";
                            if (length > 2)
                                keyDeerga1 = typed.substring(typed.length() - 3, typed.length() - 1);
                            else
                                keyDeerga1 = "";
                            // A vowel key after a consonant key removes the last character of the
                            // committed text, or of the pending text if there is any. The vowel's
                            // deerga mapping then becomes the pending text.
                            if (deergaKeys.contains(key) && consonantKeys.contains(keyDeerga)) {
                                if (strTemp.length() == 0)
                                    str = str.substring(0, str.length() - 1);
                                else
                                    strTemp = strTemp.substring(0, strTemp.length() - 1);
                                strTemp = langTables.get(deergaTableName).get(key);
                            } else if (deergaKeys.contains(key) && consonantKeys.contains(keyDeerga1)) {
                                if (strTemp.length() == 0) {
                                    str = str.substring(0, str.length() - 1);
                                } else
                                    strTemp = strTemp.substring(0, strTemp.length() - 1);
                                strTemp = langTables.get(deergaTableName).get(key);
                            } else if (consonantKeys.contains(key)) {
                                strTemp = langTables.get(consonantTableName).get(key);
                            } else if (vyanjanaKeys.contains(key)) {
                                strTemp = langTables.get(vyanjanaTableName).get(key);
                            }

                            // The next letter will try to pair with this one.
                            twoFlag = 1;
                        }
                    }
                    if (length != length1) {
                        // Keeps length1 one behind the next pass's length.
                        length1 = length;
                    }
                }
                // The output is framed by one space on each side, in both the preview and toshare.
                // The buffers are then emptied, because the next edit rebuilds everything from the
                // start.
                tv.setText(" " + str + strTemp + " ");
                toshare = " " + str + strTemp + " ";
                str = "";
                strTemp = "";


            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });
    }

    /**
     * Compares canonical paths, so "..", symbolic links and the like are resolved first. Matching
     * the directory itself or a path under "dataDir/" keeps a sibling such as "<dataDir>2/x" from
     * counting as inside. An IOException from resolving a path reaches the caller's catch.
     */
    private boolean isInsideAppData(File file) throws IOException {
        String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
        String path = file.getCanonicalPath();
        return path.equals(dataDir) || path.startsWith(dataDir + File.separator);
    }

    /**
     * The picker opens on the overlay's current colour with an alpha slider and hex entry. The
     * chosen colour comes back through onColorChanged.
     */
    protected void showDialog(Bundle savedInstanceState) {

        mDialog = new ColorPickerDialog(this, overlayText.getCurrentTextColor());
        mDialog.setOnColorChangedListener(this);
        mDialog.setAlphaSliderVisible(true);
        mDialog.setHexValueEnabled(true);
        mDialog.show();

    }

    /**
     * Needs at least two pointers. Each component is cut to an int before squaring, so pointers at
     * (0,0) and (3.9,4.9) give dx -3, dy -4 and a distance of 5.
     */
    int getDistance(MotionEvent event) {
        int dx = (int) (event.getX(0) - event.getX(1));
        int dy = (int) (event.getY(0) - event.getY(1));
        return (int) (Math.sqrt(dx * dx + dy * dy));
    }

    //Logic to save images in mobile memory starts
    void saveImage(Bitmap bmp) {
        // Writes the bitmap as a new JPEG in the app_name folder on external storage and reports
        // the path in a toast.
        Log.i("JORDAN", " INSIDE SAVE");
        // A null bitmap returns at once with no toast and no file.
        if (bmp == null) return;
        File root = new File(Environment.getExternalStorageDirectory() + "/" + app_name);
        root.mkdirs();
        // Names use a random number from 0 to 9999, drawn again while the name is taken, so no
        // older image is replaced.
        String fname;
        File file;
        do {
            fname = "Image-" + new Random().nextInt(10000) + ".jpg";
            file = new File(root, fname);
        } while (file.exists());

        if (bmp.getConfig() == null) {
            Bitmap.Config config = Bitmap.Config.ARGB_8888;
        }
        try {
            if (file.exists()) file.delete();
            FileOutputStream out = new FileOutputStream(file);
            // Written as JPEG at quality 100. Write errors are logged and told in a toast.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // The toast shows the path relative to storage, built from app_name and the chosen
            // name.
            Toast.makeText(getApplicationContext(),"Image saved to path \"storage/" + app_name + "/" + fname + "\"",Toast.LENGTH_LONG).show();
        } catch (FileNotFoundException e) {
            Log.e("GREC", e.getMessage(), e);
            Toast.makeText(getApplicationContext(), "Unable to save the image", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
            Toast.makeText(getApplicationContext(), "Unable to save the image", Toast.LENGTH_LONG).show();
        }
    }
    //Logic to save images in mobile memory ends

    public Bitmap takeScreenshot() {
        // Hides the edit and close icons, the editing panel if it is open and the banner, then
        // grabs the drawing cache of the content view's first child. The controls are shown again
        // afterwards, the panel only if it was open. The returned bitmap belongs to that view's
        // cache, so callers write it out before turning the cache off.
        boolean edittextcheck = false;
        mEditView.setVisibility(View.GONE);
        mCloseView.setVisibility(View.GONE);
        if (mEditLayout.getVisibility() == View.VISIBLE) {
            mEditLayout.setVisibility(View.GONE);
            edittextcheck = true;
        }
        mAdView1.setVisibility(View.GONE);
        ViewGroup parent = getWindow().getDecorView().findViewById(android.R.id.content);
        // Kept in a field so onOptionsItemSelected can disable the cache once the bitmap has been
        // written.
        mToppest = parent.getChildAt(0);
        mToppest.setDrawingCacheEnabled(true);
        mToppest.buildDrawingCache();
        Bitmap screen = mToppest.getDrawingCache();
        mEditView.setVisibility(View.VISIBLE);
        mCloseView.setVisibility(View.VISIBLE);
        if (edittextcheck) {
            mEditLayout.setVisibility(View.VISIBLE);
        }
        // The banner is made visible whatever its earlier state.
        mAdView1.setVisibility(View.VISIBLE);
        return screen;
    }

    public boolean saveBitmap(Bitmap bitmap) {
        // Every share writes to the same file, replacing the previous screenshot. Despite the .png
        // name the data is JPEG. Returns whether the file was written.
        File imagePath = new File(Environment.getExternalStorageDirectory() + "/" + app_name + "/screenshot.png");
        FileOutputStream fos;
        try {
            // Any earlier screenshot is removed before the new one is written to the same name.
            if (imagePath.exists()) imagePath.delete();
            fos = new FileOutputStream(imagePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            return true;
        } catch (FileNotFoundException e) {
            Log.e("GREC", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
        }
        return false;
    }

    /**
     * Dispatches on the request code: the gallery and camera cases put a resized bitmap in the
     * image view, and TEXT_FROM_WEB puts the returned text on the overlay. Results other than
     * RESULT_OK change nothing.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmapScaled = null;
        switch (requestCode) {
            case SELECT_PHOTO:
                if (resultCode == RESULT_OK) {
                    Uri uri = null;
                    Bitmap bitmap = null;
                    try {
                        uri = data.getData();
                        // The picked image is read through the content resolver, so both content
                        // and file URIs work.
                        InputStream in = getContentResolver().openInputStream(uri);
                        try {
                            bitmap = BitmapFactory.decodeStream(in);
                        } catch (OutOfMemoryError e) {
                            Toast.makeText(getApplicationContext(), "Image is too large to load.  Please use smaller image", Toast.LENGTH_LONG).show();
                            // Returning skips the resize; the image view keeps its previous
                            // picture.
                            return;
                        } finally {
                            try {
                                in.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // Images larger than 2048 x 1536 in either orientation are cut down to
                        // 2048 on the long side; others are fitted to the screen. For example 4000
                        // x 3000 becomes 2048 x 1536, while 3000 x 1000 fails the test because its
                        // short side is only 1000, so it is fitted to the screen.
                        if ((bitmap.getHeight() > 2048 && bitmap.getWidth() > 1536) || (bitmap.getWidth() > 2048 && bitmap.getHeight() > 1536)) {
                            Bitmap scaledBitmap = resizeImageForImageView(bitmap);
                            if (scaledBitmap != null) {
                                mMainImage.setImageBitmap(scaledBitmap);
                            }
                        } else {
                            Bitmap original = resizeImageForOriginalImageView(bitmap);
                            if (original != null) {
                                mMainImage.setImageBitmap(original);
                            }
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case CAMERA_REQUEST:
                if (resultCode == Activity.RESULT_OK) {
                    Bitmap bitmap;
                    try {
                        // Without an output URI the camera returns its picture as a bitmap in the
                        // "data" extra.
                        bitmap = (Bitmap) data.getExtras().get("data");
                    } catch (OutOfMemoryError e) {
                        Toast.makeText(getApplicationContext(), "Image is too large to load.  Please use smaller image", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if ((bitmap.getHeight() > 2048 && bitmap.getWidth() > 1536) || (bitmap.getWidth() > 2048 && bitmap.getHeight() > 1536)) {
                        bitmapScaled = resizeImageForImageView(bitmap);
                        if (bitmapScaled != null) {
                            mMainImage.setImageBitmap(bitmapScaled);
                        }
                    } else {
                        bitmapScaled = resizeImageForOriginalImageView(bitmap);
                        if (bitmapScaled != null) {
                            mMainImage.setImageBitmap(bitmapScaled);
                        }
                    }
                }
                break;
            case TEXT_FROM_WEB:
                if (resultCode == RESULT_OK) {
                    // The returned text is placed on the overlay as is, without transliteration,
                    // and both the panel and the overlay are shown.
                    String fromWebView = data.getStringExtra("Myanmarstring");
                    overlayText.setText(fromWebView);
                    mEditLayout.setVisibility(View.VISIBLE);
                    llMotion.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Scales so the longer side is 2048 pixels and keeps the aspect ratio, rounding the other side
     * down. For example 3000 x 4000 gives ratio 0.75, so 1536 x 2048. A square becomes 2048 x
     * 2048. Filtering is off, and null is returned after a toast if memory runs out.
     */
    public Bitmap resizeImageForImageView(Bitmap bitmap) {

        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();
        int resizedWidth = -1;
        int resizedHeight = -1;

        int scalePixels = 2048;

        if (originalHeight > originalWidth) {
            resizedHeight = scalePixels;
            float ratio = (float) originalWidth / originalHeight;
            resizedWidth = (int) (resizedHeight * ratio);
        } else if (originalWidth > originalHeight) {
            resizedWidth = scalePixels;
            float ratio = (float) originalHeight / originalWidth;
            resizedHeight = (int) (resizedWidth * ratio);
        } else if (originalHeight == originalWidth) {
            resizedHeight = scalePixels;
            resizedWidth = scalePixels;
        }
        try {
            return Bitmap.createScaledBitmap(bitmap, resizedWidth, resizedHeight, false);
        } catch (OutOfMemoryError e) {
            Toast.makeText(getApplicationContext(), "Image is too large to load.  Please use smaller image", Toast.LENGTH_LONG).show();
        }
        return null;
    }

    /**
     * Fits the image to the screen: portraits take the display height plus the action bar height,
     * landscapes take the display width, and squares take the display width for both sides. For
     * example, on a 1080 x 1920 screen with a 168-pixel action bar, a 1000 x 2000 image becomes
     * 1044 x 2088. Small images are scaled up.
     */
    public Bitmap resizeImageForOriginalImageView(Bitmap bitmap) {

        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();
        int resizedWidth = -1;
        int resizedHeight = -1;

        // This local TypedValue hides the TextView field tv within this method.
        TypedValue tv = new TypedValue();
        int actionBarHeight = 0;
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());

        // With no recorded screen size the image's own size is used, so landscape and square
        // images keep their size.
        if (mDisplayWidth == 0 || mDisplayHeight == 0) {
            mDisplayWidth = originalWidth;
            mDisplayHeight = originalHeight;
        }
        if (originalHeight > originalWidth) {
            resizedHeight = mDisplayHeight + actionBarHeight;
            float ratio = (float) originalWidth / originalHeight;
            resizedWidth = (int) (resizedHeight * ratio);
        } else if (originalWidth > originalHeight) {
            resizedWidth = mDisplayWidth;
            float ratio = (float) originalHeight / originalWidth;
            resizedHeight = (int) (resizedWidth * ratio);
        } else if (originalHeight == originalWidth) {
            resizedHeight = mDisplayWidth;
            resizedWidth = mDisplayWidth;
        }
        try {
            return Bitmap.createScaledBitmap(bitmap, resizedWidth, resizedHeight, false);
        } catch (OutOfMemoryError e) {
            Toast.makeText(getApplicationContext(), "Image is too large to load.  Please use smaller image", Toast.LENGTH_LONG).show();
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no child view consumed reach here. The detector's return value is
        // ignored, and the platform default decides the result.
        mRotationDetector.onTouchEvent(event, llMotion, llContainer);
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the gallery and camera pickers, save, share, opening the web text editor, and
        // Up.
        switch (item.getItemId()) {
            case R.id.gallery_menu:
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                photoPickerIntent.setType("image/*");
                startActivityForResult(photoPickerIntent, SELECT_PHOTO);
                return true;
            case R.id.camera_photo:
                Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, CAMERA_REQUEST);
                return true;
            case R.id.save_menu:
                Log.i("JORDAN", "------SAVE THE IMAGE");
                saveImage(takeScreenshot());
                // The screenshot is written while its cache bitmap exists; disabling the cache
                // afterwards releases it.
                if (mToppest != null) {
                    mToppest.setDrawingCacheEnabled(false);
                }
                return true;
            case R.id.share_menu:
                // The cast needs the image view to hold a BitmapDrawable, which setImageBitmap
                // provides.
                BitmapDrawable drawable = (BitmapDrawable) mMainImage.getDrawable();
                originalBitmap = drawable.getBitmap();
                // Same order as saving: the file is written while the cache bitmap still exists,
                // then the cache is released. Nothing is shared when the file could not be written.
                boolean saved = saveBitmap(takeScreenshot());
                if (mToppest != null) {
                    mToppest.setDrawingCacheEnabled(false);
                }
                if (!saved) {
                    Toast.makeText(getApplicationContext(), "Unable to save the picture to share", Toast.LENGTH_LONG).show();
                    return true;
                }
                Intent share = new Intent(Intent.ACTION_SEND);
                // Points at the file saveBitmap just wrote, as a file URI.
                Uri myimageuri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/" + app_name + "/screenshot.png"));
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM, myimageuri);
                startActivity(Intent.createChooser(share, "Share image using"));
                return true;
            case R.id.edit_menu:
                // Same as the overlay's edit icon, except that the overlay stays visible.
                Intent intent = new Intent(WalkingActivity.this, WViewActivity.class);
                startActivityForResult(intent, TEXT_FROM_WEB);
                return true;
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * On API 12 and above, puts a blinking cancel icon at the right of the action bar with a
     * 40-pixel right margin. Tapping it does nothing.
     */
    @SuppressWarnings("ResourceType")
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void setActionBarItems() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            final ActionBar ab = getActionBar();
            ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM, ActionBar.DISPLAY_SHOW_CUSTOM);
            ImageView iv = new ImageView(ab.getThemedContext());
            iv.setScaleType(ImageView.ScaleType.CENTER);
            iv.setImageResource(R.drawable.gtk_cancel);
            ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            layoutParams.rightMargin = 40;
            iv.setLayoutParams(layoutParams);
            ab.setCustomView(iv);
            Animation anim = new AlphaAnimation(1f, 0f);
            anim.setDuration(500); //You can manage the time of the blink with this parameter
            anim.setInterpolator(new LinearInterpolator());
            anim.setRepeatCount(Animation.INFINITE);
            anim.setRepeatMode(Animation.REVERSE);
            iv.startAnimation(anim);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    @Override
    public void onColorChanged(int color) {
        // The picked colour goes to the edit box, the overlay and the preview. Shadow colours keep
        // the value they had when the shadow was last toggled.
        mEditTextOnPhoto.setTextColor(color);
        overlayText.setTextColor(color);
        tv.setTextColor(color);
    }

    @Override
    public void OnRotation(RotationGestureDetector rotationDetector) {
        // The detector's angle is turned into 360 minus that angle before it is applied, so a
        // detector angle of 30 rotates the overlay to 330 degrees.
        angle = rotationDetector.getAngle();
        angle = 360f - angle;
        Log.d("RotationGestureDetector", "Rotation: " + Float.toString(angle));
        llMotion.setRotation(angle);
    }

    /**
     * Started once from onCreate and runs on a worker thread. It fills the eleven language map
     * triples and stores them in langTables; it has no step on the main thread once loading ends.
     */
    public class LoadLangTableTask extends AsyncTask<Void, Void, Void> {
        /**
         * Reads assets/tables/LANGUAGE.properties, whose keys are "c.", "v." or "d." followed by
         * the Latin key, into that language's three tables and puts them into langTables.
         */
        @Override
        protected Void doInBackground(Void... params) {
            // The order here must match the rows of tables below.
            String[] languages = {"Hindi", "Kannada", "Tamil", "Telugu", "Malayalam", "English",
                    "Bangla", "Punjabi", "Odia", "Gujarati", "Sinhala"};
            // Each row is consonants, vyanjana, deergas, in the order of the letters "cvd" that
            // choose a row entry.
            HashMap[][] tables = {{Hindiconsonants, Hindivyanjana, Hindideergas},
                    {Kannadaconsonants, Kannadavyanjana, Kannadadeergas},
                    {Tamilconsonants, Tamilvyanjana, Tamildeergas},
                    {Teluguconsonants, Teluguvyanjana, Telugudeergas},
                    {Malayalamconsonants, Malayalamvyanjana, Malayalamdeergas},
                    {Englishconsonants, Englishvyanjana, Englishdeergas},
                    {Banglaconsonants, Banglavyanjana, Bangladeergas},
                    {Punjabiconsonants, Punjabivyanjana, Punjabideergas},
                    {Odiaconsonants, Odiavyanjana, Odiadeergas},
                    {Gujaraticonsonants, Gujarativyanjana, Gujaratideergas},
                    {Sinhalaconsonants, Sinhalavyanjana, Sinhaladeergas}};
            for (int l = 0; l < languages.length; l++) {
                Properties table = new Properties();
                try {
                    InputStream in = getAssets().open("tables/" + languages[l] + ".properties");
                    table.load(new InputStreamReader(in, "UTF-8"));
                    in.close();
                } catch (IOException e) {
                    Log.e("TPAPP", "No table for " + languages[l], e);
                }
                en = table.propertyNames();
                while (en.hasMoreElements()) {
                    String name = (String) en.nextElement();
                    // The first letter of each name picks the map: "v.ka" gives "cvd".indexOf('v')
                    // = 1, the vyanjana map, under key "ka". substring(2) drops the letter and its
                    // separator, so every name must start with c, v or d.
                    tables[l]["cvd".indexOf(name.charAt(0))].put(name.substring(2), table.getProperty(name));
                }
                // Keys such as "Hindic", "Hindiv" and "Hindid" match the names the watcher builds
                // from a language and a letter.
                langTables.put(languages[l] + "c", tables[l][0]);
                langTables.put(languages[l] + "v", tables[l][1]);
                langTables.put(languages[l] + "d", tables[l][2]);
            }
            return null;
        }

    }

    @Override
    public void onBackPressed() {
        // Shows the full-screen ad and closes the screen without calling the default back
        // handling.
        startAppAd.showAd();
        finish();
    }

    // Transliteration state and language tables
    String keySpecial;
    /**
     * twoFlag 1 means the last letter's mapping is pending and may join the next letter as a pair.
     */
    int i = 0, twoFlag, threeFlag;
    int specialLength;
    /**
     * Current and previous edit-text lengths; comparing them tells insertion from deletion when
     * charlang is shifted.
     */
    int editLength, editLength1;
    BufferedReader bufferedReader = null;
    /**
     * Zero until onCreate reads the screen size; resizeImageForOriginalImageView substitutes the
     * image's size for zero.
     */
    private int mDisplayWidth = 0, mDisplayHeight = 0;
    /**
     * Keyed by language name plus "c", "v" or "d", each pointing to one of the maps below.
     */
    HashMap<String, HashMap<String, String>> langTables = new HashMap<String, HashMap<String, String>>();//master HashMap
    /**
     * Filled by LoadLangTableTask from the assets, keyed by Latin input with script output as
     * values.
     */
    HashMap<String, String> Hindivyanjana = new HashMap<String, String>();//initialize the child hash map
    HashMap<String, String> Hindiconsonants = new HashMap<String, String>();
    HashMap<String, String> Hindideergas = new HashMap<String, String>();
    HashMap<String, String> Kannadavyanjana = new HashMap<String, String>();//initialize the child hash map
    HashMap<String, String> Kannadaconsonants = new HashMap<String, String>();
    HashMap<String, String> Kannadadeergas = new HashMap<String, String>();
    HashMap<String, String> Tamilvyanjana = new HashMap<String, String>();//initialize the child hash map
    HashMap<String, String> Tamilconsonants = new HashMap<String, String>();
    HashMap<String, String> Tamildeergas = new HashMap<String, String>();
    HashMap<String, String> Teluguvyanjana = new HashMap<String, String>();//initialize the child hash map
    HashMap<String, String> Teluguconsonants = new HashMap<String, String>();
    HashMap<String, String> Telugudeergas = new HashMap<String, String>();
    HashMap<String, String> Malayalamvyanjana = new HashMap<String, String>();//initialize the child hash map
    HashMap<String, String> Malayalamconsonants = new HashMap<String, String>();
    HashMap<String, String> Malayalamdeergas = new HashMap<String, String>();
    HashMap<String, String> Englishvyanjana = new HashMap<String, String>();//initialize the child hash map
    HashMap<String, String> Englishconsonants = new HashMap<String, String>();
    HashMap<String, String> Englishdeergas = new HashMap<String, String>();
    HashMap<String, String> Banglavyanjana = new HashMap<String, String>();//initialize the child hash map
    HashMap<String, String> Banglaconsonants = new HashMap<String, String>();
    HashMap<String, String> Bangladeergas = new HashMap<String, String>();
    HashMap<String, String> Punjabivyanjana = new HashMap<String, String>();//initialize the child hash map
    HashMap<String, String> Punjabiconsonants = new HashMap<String, String>();
    HashMap<String, String> Punjabideergas = new HashMap<String, String>();
    HashMap<String, String> Odiavyanjana = new HashMap<String, String>();//initialize the child hash map
    HashMap<String, String> Odiaconsonants = new HashMap<String, String>();
    HashMap<String, String> Odiadeergas = new HashMap<String, String>();
    HashMap<String, String> Gujarativyanjana = new HashMap<String, String>();//initialize the child hash map
    HashMap<String, String> Gujaraticonsonants = new HashMap<String, String>();
    HashMap<String, String> Gujaratideergas = new HashMap<String, String>();
    HashMap<String, String> Sinhalavyanjana = new HashMap<String, String>();//initialize the child hash map
    HashMap<String, String> Sinhalaconsonants = new HashMap<String, String>();
    HashMap<String, String> Sinhaladeergas = new HashMap<String, String>();
    /**
     * Sparse map from text position to the language tag of the character there; positions never
     * tagged read as null.
     */
    Map<Integer, String> charlang = new HashMap<Integer, String>();
    /**
     * Folder name under external storage for saved images and the shared screenshot.
     */
    String app_name = "MyanmarTextOnPicture";
    private Context context;
    private ImageView mFontView;
    /**
     * inputLine is the line just read from an opened file; engText is the full input at the latest
     * edit.
     */
    String inputLine, engText;
    /**
     * The input box, found by the same id as mEditTextOnPhoto.
     */
    EditText et;
    /**
     * Preview of the transliterated text, restyled with the font, size, colour and shadow choices.
     */
    TextView tv;
    /**
     * The text drawn on the photo inside llMotion.
     */
    TextView overlayText;
    /**
     * length is the prefix length on the current watcher pass and length1 the one before it.
     */
    int length1, length;
    String strSub = "";
    String q = "strrrr";
    String previousStr = "", keyReplace = "", previousStrTemp = "";
    /**
     * Cleared when the screen starts and when a file fails to open.
     */
    ArrayList prev = new ArrayList();
    Spinner spinner, spinner01;
    /**
     * Hidden in onCreate and during captures, then shown again after each capture.
     */
    Banner mAdView1;
    /**
     * Committed transliterated output for the current pass.
     */
    String str = "";
    /**
     * Mapping of the last single letter, waiting to see whether the next letter forms a pair.
     */
    String strTemp = "";
    /**
     * tempInput collects the lines of an opened file; toshare holds the last output with its
     * framing spaces, which Done and the font change show.
     */
    String tempInput, toshare;
    /**
     * Current one- or two-letter lookup key.
     */
    String key = "";

    /**
     * Key sets of the current character's consonant, vyanjana and deerga tables, rebuilt for each
     * character.
     */
    ArrayList consonantKeys = new ArrayList();
    ArrayList vyanjanaKeys = new ArrayList();
    ArrayList deergaKeys = new ArrayList();

    private ScaleGestureDetector scaleGestureDetector;
    /**
     * The colour picker from the last showDialog call.
     */
    ColorPickerDialog mDialog;
    /**
     * Root content view captured by takeScreenshot, kept so its cache can be disabled after use.
     */
    private View mToppest = null;
    /**
     * keySp 1 marks the current character as copied as is rather than looked up.
     */
    int keySp, prevRemoveFlag;
    /**
     * keyDeerga and keyDeerga1 are the one and two characters before the current key.
     */
    String keyDeerga, keyDeerga1, keyDel;
    /**
     * Asset path of the current font, for example fonts/Arya.ttf.
     */
    String tempfont;
    /**
     * Set to 1 when an incoming file could not be read, which clears the text state.
     */
    int openFailFlag = 0;
    /**
     * Text sizes offered by the size spinner; each is parsed as an integer when chosen.
     */
    private String[] sizes = {"35", "20", "30", "40", "50", "60", "70", "80", "90", "100"};

    ArrayAdapter<String> adapter_font;

}
