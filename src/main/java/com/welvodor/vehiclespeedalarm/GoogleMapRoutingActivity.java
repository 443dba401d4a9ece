package com.welvodor.vehiclespeedalarm;

import androidx.appcompat.app.AppCompatActivity;

public class GoogleMapRoutingActivity extends AppCompatActivity {
}
