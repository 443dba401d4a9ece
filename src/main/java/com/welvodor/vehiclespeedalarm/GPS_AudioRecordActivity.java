/*
 * A single button toggles recording: the first tap opens an output stream and starts a
 * MediaRecorder on its descriptor, and the second tap stops it, stores the name and closes the
 * screen. The recorder field is the state flag, so release must null it after every attempt.
 * onDestroy also releases, so leaving mid-recording closes the stream without handing back the
 * name.
 */
package com.welvodor.vehiclespeedalarm;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.FileOutputStream;

/**
 * Records from the microphone into a file of MyUtilities.getFolderPath3 and hands the file's name
 * back in the "AudioRec" preference, which the calling form reads in onRestart. The "AudioFile"
 * extra names the file to record into; without it a new "Audio_<time>.3gp" is made.
 */
public class GPS_AudioRecordActivity extends AppCompatActivity {

    String AudioFile;
    MediaRecorder recorder;
    FileOutputStream out;
    TextView tv_Status;
    Button btn_Record;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gps_audio_record);
        getSupportActionBar().setTitle(R.string.recordDirect);
        AudioFile = getIntent().getStringExtra("AudioFile");
        // A missing or empty extra gets a name built from the clock's milliseconds.
        if (TextUtils.isEmpty(AudioFile))
            AudioFile = "Audio_" + System.currentTimeMillis() + ".3gp";

        tv_Status = findViewById(R.id.tv_Status);
        tv_Status.setText(AudioFile);
        btn_Record = findViewById(R.id.btn_Record);
        btn_Record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null recorder means nothing is recording yet.
                if (recorder == null)
                    startRecording();
                else
                    stopRecording();
            }
        });

        // On API 23 and later the permission is asked for at runtime, and the answer is not
        // handled here. A failed start is caught in startRecording.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1);
    }

    private void startRecording() {
        try {
            // FileOutputStream truncates an existing file, so recording into a name passed in the
            // extra overwrites that file.
            out = new FileOutputStream(MyUtilities.getFolderPath3(this) + AudioFile);
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            // The recorder writes through this descriptor, so out must stay open until release.
            recorder.setOutputFile(out.getFD());
            recorder.prepare();
            recorder.start();
            btn_Record.setText(R.string.record_stop);
        } catch (Exception e) {
            // Clears a half-built recorder and stream, so the next tap tries a fresh start.
            release();
            Toast.makeText(this, "Error! Try again!", Toast.LENGTH_LONG).show();
        }
    }

    /** The recording is handed back and the screen closes. */
    private void stopRecording() {
        try {
            // stop throws a RuntimeException when nothing usable was recorded, and then no name is
            // handed back.
            recorder.stop();
            new MyUtilities().storePreferenceKeyValue(this, "AudioRec", AudioFile);
        } catch (RuntimeException e) {
            Toast.makeText(this, "Error! Try again!", Toast.LENGTH_LONG).show();
        }
        // Runs whether or not stop succeeded, so the screen always closes after the second tap.
        release();
        finish();
    }

    private void release() {
        try {
            if (recorder != null)
                recorder.release();
            if (out != null)
                out.close();
        } catch (Exception ignored) { }
        // Nulled even if release or close threw, so the button returns to starting a recording.
        recorder = null;
        out = null;
    }

    @Override
    protected void onDestroy() {
        release();
        super.onDestroy();
    }
}
