package com.welvodor.vehiclespeedalarm;

import androidx.appcompat.app.AppCompatActivity;

public class GoogleMapActivity8 extends AppCompatActivity {
}
