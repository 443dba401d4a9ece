package com.welvodor.vehiclespeedalarm;

import androidx.appcompat.app.AppCompatActivity;

public class G_FirebaseMessage extends AppCompatActivity {
}
