package com.welvodor.vehiclespeedalarm;

import androidx.appcompat.app.AppCompatActivity;

public class GoogleMapActivity6 extends AppCompatActivity {
}
