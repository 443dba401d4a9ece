/*
 * Shows and saves the app's user preferences: the view language (four radio buttons), the
 * text-to-speech rate (three radio buttons) and two on/off switches stored under TTS and VOC. On
 * creation, each stored value is read through MyUtilities and mapped to a numeric code. ViewBy or
 * TextToSpeechRate then turns that code into checked buttons, and any missing or unknown value is
 * replaced by a default that is written back. Each click listener updates the buttons and stores
 * the new string at once, so no separate save step exists. REFRESH is reset to NO on every
 * creation and becomes YES only after a language click, which records whether the language changed
 * during this visit.
 */
package com.welvodor.vehiclespeedalarm;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class Setting extends AppCompatActivity implements View.OnClickListener {
    /**
     * The first four buttons pick the language and the last three pick the speech rate; ViewBy and
     * TextToSpeechRate set every button of a group explicitly, so only one per group stays
     * checked.
     */
    RadioButton rad_Myan, rad_Eng, rad_EngMyan, rad_MyanEng, rad_Normal, rad_Slow, rad_Slower;
    CheckBox cb_TTS, cb_Voc;

    /**
     * All preference reads and writes in this screen go through this instance, which onCreate
     * creates before any listener can run.
     */
    MyUtilities utilities;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);
        utilities = new MyUtilities();

        rad_Eng = (RadioButton) findViewById(R.id.rad_Eng);
        rad_Myan = (RadioButton) findViewById(R.id.rad_Myan);
        rad_EngMyan = (RadioButton) findViewById(R.id.rad_EngMyan);
        rad_MyanEng = (RadioButton) findViewById(R.id.rad_MyanEng);
        cb_TTS = (CheckBox) findViewById(R.id.cb_TTS);
        cb_Voc = (CheckBox) findViewById(R.id.cb_Voc);
        rad_Normal = (RadioButton) findViewById(R.id.rad_Normal);
        rad_Slow = (RadioButton) findViewById(R.id.rad_Slow);
        rad_Slower = (RadioButton) findViewById(R.id.rad_Slower);
        // Written before anything else, so REFRESH reads NO unless a language button is clicked
        // later in this visit.
        utilities.storePreferenceKeyValue(this, "REFRESH", "NO");

        //Start Setting for View Language
        if (TextUtils.equals(utilities.getPreferenceValue(this, "VIEW"), "ENG")) {
            // The stored VIEW strings map to codes as follows: ENG is 1, MM is 2, ENGMM is 3 and
            // MMENG is 4; the listeners below store the same strings.
            ViewBy(1);
        } else if (TextUtils.equals(utilities.getPreferenceValue(this, "VIEW"), "MM")) {
            ViewBy(2);
        } else if (TextUtils.equals(utilities.getPreferenceValue(this, "VIEW"), "ENGMM")) {
            ViewBy(3);
        } else if (TextUtils.equals(utilities.getPreferenceValue(this, "VIEW"), "MMENG")) {
            ViewBy(4);
        } else {
            // A missing or unrecognised VIEW value falls back to MMENG (code 4) and is saved, so
            // later reads match the checked button; TextUtils.equals also handles a null value,
            // which simply reaches this branch.
            ViewBy(4);
            utilities.storePreferenceKeyValue(this, "VIEW", "MMENG");
        }
        // Each language listener checks its button, stores the matching VIEW string and sets
        // REFRESH to YES; the rate and switch listeners below never touch REFRESH.
        rad_Eng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewBy(1);
                utilities.storePreferenceKeyValue(v.getContext(), "VIEW", "ENG");
                utilities.storePreferenceKeyValue(v.getContext(), "REFRESH", "YES");
            }
        });
        rad_Myan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewBy(2);
                utilities.storePreferenceKeyValue(v.getContext(), "VIEW", "MM");
                utilities.storePreferenceKeyValue(v.getContext(), "REFRESH", "YES");
            }
        });
        rad_EngMyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewBy(3);
                utilities.storePreferenceKeyValue(v.getContext(), "VIEW", "ENGMM");
                utilities.storePreferenceKeyValue(v.getContext(), "REFRESH", "YES");
            }
        });
        rad_MyanEng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewBy(4);
                utilities.storePreferenceKeyValue(v.getContext(), "VIEW", "MMENG");
                utilities.storePreferenceKeyValue(v.getContext(), "REFRESH", "YES");
            }
        });

        //TextToSpeech
        if (TextUtils.equals(utilities.getPreferenceValue(this, "RATE"), "Normal")) {
            TextToSpeechRate(1);
        } else if (TextUtils.equals(utilities.getPreferenceValue(this, "RATE"), "Slow")) {
            TextToSpeechRate(2);
        } else if (TextUtils.equals(utilities.getPreferenceValue(this, "RATE"), "Slower")) {
            TextToSpeechRate(3);
        } else {
            // An unknown or absent RATE falls back to Slow (code 2), and that value is written
            // back just as VIEW is.
            TextToSpeechRate(2);
            utilities.storePreferenceKeyValue(this, "RATE", "Slow");
        }

        // The rate listeners mirror the startup mapping: Normal is 1, Slow is 2 and Slower is 3.
        rad_Normal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextToSpeechRate(1);
                utilities.storePreferenceKeyValue(v.getContext(), "RATE", "Normal");
            }
        });
        rad_Slow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextToSpeechRate(2);
                utilities.storePreferenceKeyValue(v.getContext(), "RATE", "Slow");
            }
        });
        rad_Slower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextToSpeechRate(3);
                utilities.storePreferenceKeyValue(v.getContext(), "RATE", "Slower");
            }
        });


        //TTS ON/OFF

        if (TextUtils.equals(utilities.getPreferenceValue(this, "TTS"), "ON")) {
            cb_TTS.setChecked(true);
        } else if (TextUtils.equals(utilities.getPreferenceValue(this, "TTS"), "OFF")) {
            cb_TTS.setChecked(false);
        } else {
            // An absent TTS value counts as on and is stored as ON; VOC below follows the same
            // rule.
            cb_TTS.setChecked(true);
            utilities.storePreferenceKeyValue(this, "TTS", "ON");
        }
        if (TextUtils.equals(utilities.getPreferenceValue(this, "VOC"), "ON")) {
            cb_Voc.setChecked(true);
        } else if (TextUtils.equals(utilities.getPreferenceValue(this, "VOC"), "OFF")) {
            cb_Voc.setChecked(false);
        } else {
            cb_Voc.setChecked(true);
            utilities.storePreferenceKeyValue(this, "VOC", "ON");
        }

        cb_TTS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Is the view now checked?
                boolean checked = cb_TTS.isChecked();
                // By the time the click listener runs, the CheckBox has already toggled, so
                // isChecked gives the new state; the ON and OFF strings are the exact values the
                // startup checks compare against.
                if (checked) {
                    utilities.storePreferenceKeyValue(v.getContext(), "TTS", "ON");
                } else {
                    utilities.storePreferenceKeyValue(v.getContext(), "TTS", "OFF");
                }
            }
        });

        cb_Voc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Is the view now checked?
                boolean checked = cb_Voc.isChecked();
                if (checked) {
                    utilities.storePreferenceKeyValue(v.getContext(), "VOC", "ON");
                } else {
                    utilities.storePreferenceKeyValue(v.getContext(), "VOC", "OFF");
                }
            }
        });

        /*
        Custom Action Bar
        */
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated with no parent, so its size and position come only from the params
        // passed to setCustomView, here wrap_content anchored to the left.
        View v = inflater.inflate(R.layout.action_bar_2, null);

        //set the layout for the actionbar
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.LEFT);

        ((TextView) v.findViewById(R.id.title)).setText("Setting");
        ((TextView) v.findViewById(R.id.title)).setTextColor(Color.BLACK);


        getSupportActionBar().setCustomView(v, params);

        // The default title is hidden so only the custom view's "Setting" text shows; custom
        // display must be enabled, or the view set above stays invisible.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
    }

    @Override
    public void onClick(View v) {
        // The chosen item is matched by its text against items, so renaming "Email us" also
        // requires changing the comparison below; any other index opens the website.
        final CharSequence[] items = {"Email us", "Visit our website"};

        // Creating and Building the Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Make your selection");

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (TextUtils.equals("Email us", items[item])) {
                    // ACTION_SENDTO with mailto data limits the chooser to email apps; subject and
                    // body are passed empty.
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setType("text/plain");
                    String subject = "";
                    String body_text = "";
                    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    intent.putExtra(Intent.EXTRA_TEXT, body_text);
                    intent.setData(Uri.parse("mailto:contact@vendor.example"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example"));
                    startActivity(intent);
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The shared main menu is reused here with the about_us entry hidden.
        getMenuInflater().inflate(R.menu.main, menu);
        menu.findItem(R.id.about_us).setVisible(false);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        // about_us starts this same screen again; any other item without a submenu shows its title
        // as a toast, and items with submenus return false so default handling continues.
        if (item.getItemId() == R.id.about_us) {
            Intent intent = new Intent();
            intent.setClass(this, Setting.class);
            startActivity(intent);
            result = true;

        } else if (!item.hasSubMenu()) {
            Toast.makeText(this, item.getTitle(), Toast.LENGTH_SHORT).show();
            result = true;
        }
        return result;
    }


    /**
     * Codes 1 to 4 check rad_Eng, rad_Myan, rad_EngMyan and rad_MyanEng in that order, and -1 acts
     * like 1; any other value leaves the buttons as they are.
     */
    public void ViewBy(int language) {
        if (language == 1) {
            rad_Eng.setChecked(true);
            rad_Myan.setChecked(false);
            rad_EngMyan.setChecked(false);
            rad_MyanEng.setChecked(false);
        } else if (language == 2) {
            rad_Eng.setChecked(false);
            rad_Myan.setChecked(true);
            rad_EngMyan.setChecked(false);
            rad_MyanEng.setChecked(false);
        } else if (language == 3) {
            rad_Eng.setChecked(false);
            rad_Myan.setChecked(false);
            rad_EngMyan.setChecked(true);
            rad_MyanEng.setChecked(false);
        } else if (language == 4) {
            rad_Eng.setChecked(false);
            rad_Myan.setChecked(false);
            rad_EngMyan.setChecked(false);
            rad_MyanEng.setChecked(true);
        } else if (language == -1) {
            rad_Eng.setChecked(true);
            rad_Myan.setChecked(false);
            rad_EngMyan.setChecked(false);
            rad_MyanEng.setChecked(false);
        }
    }

    /**
     * Code 1 checks rad_Normal, 2 checks rad_Slow and 3 checks rad_Slower, while -1 acts like 1;
     * any other value changes nothing.
     */
    public void TextToSpeechRate(int rate) {
        if (rate == 1) {
            rad_Normal.setChecked(true);
            rad_Slow.setChecked(false);
            rad_Slower.setChecked(false);
        } else if (rate == 2) {
            rad_Normal.setChecked(false);
            rad_Slow.setChecked(true);
            rad_Slower.setChecked(false);
        } else if (rate == 3) {
            rad_Normal.setChecked(false);
            rad_Slow.setChecked(false);
            rad_Slower.setChecked(true);
        } else if (rate == -1) {
            rad_Normal.setChecked(true);
            rad_Slow.setChecked(false);
            rad_Slower.setChecked(false);
        }
    }
}
