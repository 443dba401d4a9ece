/*
 * Builds a screen of ten rows at runtime. Each pass of the loop in onCreate wraps a fixed image
 * and a text view in a new horizontal LinearLayout and appends it to the vertical container
 * linearLayout1 from the automatic_control layout.
 */
package com.welvodor.vehiclespeedalarm;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AutomaticControl extends Activity {
	private TextView valueTV;
	private Button valueB;
	private LinearLayout FirstLInearLayout;
	private LinearLayout myLInearLayout;
	private ImageView myImage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.automatic_control);
		
		String extra = "Extra Text";
		// The text grows on every pass because extra is joined to itself, so length goes from n to
		// 2n+1: "Extra Text" has 10 characters, then 21 after the first pass, 43 after the second,
		// and 11,263 by the tenth.
		for(int i=0;i<10;i++) {
			extra += " " + extra;
			FirstLInearLayout = new LinearLayout(this);
			FirstLInearLayout.setId(6);
			FirstLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
			// The same container is fetched on every pass, so all ten rows stack inside it in loop
			// order.
			myLInearLayout = (LinearLayout) findViewById(R.id.linearLayout1);
			
			LinearLayout.LayoutParams parameters = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			myLInearLayout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams paramsButtons = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			paramsButtons.width = 15;
			paramsButtons.height = 15;
			myImage = new ImageView(this);
			myImage.setImageResource(R.drawable.starflower);
			myImage.setId(5);
			myImage.setPadding(5, 5, 10, 5);
			
			valueTV = new TextView(this);
			valueTV.setText(i + " " + extra + " =>  This is my first dynamic controls so that I can save so much of dev time forward.");
			valueTV.setId(5);
			valueTV.setLayoutParams(parameters);
			valueTV.setTextSize(18);
			valueTV.setPadding(0, 0, 5, 10);
			FirstLInearLayout.addView(myImage);
			FirstLInearLayout.addView(valueTV);
			myLInearLayout.addView(FirstLInearLayout);
		}
	}
}
