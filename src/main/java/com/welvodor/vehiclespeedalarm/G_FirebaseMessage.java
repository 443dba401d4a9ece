package com.welvodor.vehiclespeedalarm;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the push message text it is sent in "FirebaseMessage" (MyFirebaseMessagingService).
 */
public class G_FirebaseMessage extends AppCompatActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.firebase_message);
		((TextView) findViewById(R.id.txt_message)).setText(getIntent().getStringExtra("FirebaseMessage"));
	}
}
