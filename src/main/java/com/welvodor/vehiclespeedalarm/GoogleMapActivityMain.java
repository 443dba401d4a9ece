package com.welvodor.vehiclespeedalarm;

import androidx.appcompat.app.AppCompatActivity;

public class GoogleMapActivityMain extends AppCompatActivity {
}
