package com.welvodor.vehiclespeedalarm;

import androidx.appcompat.app.AppCompatActivity;

public class GoogleMapActivity3 extends AppCompatActivity {
}
