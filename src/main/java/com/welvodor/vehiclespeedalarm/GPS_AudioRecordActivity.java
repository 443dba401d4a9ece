package com.welvodor.vehiclespeedalarm;

import androidx.appcompat.app.AppCompatActivity;

public class GPS_AudioRecordActivity extends AppCompatActivity {
}
