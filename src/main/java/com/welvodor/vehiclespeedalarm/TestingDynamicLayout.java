/*
 * Builds its screen in code: a vertical LinearLayout that receives four wrap-content buttons, A
 * and B in black and C and D in blue. Only button B has a click handler, and each tap on it
 * appends four more buttons to the same layout. The column therefore grows by four per tap,
 * without limit and without scrolling.
 */
package com.welvodor.vehiclespeedalarm;

import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class TestingDynamicLayout extends AppCompatActivity implements View.OnClickListener{

    FragmentTransaction fragMentTra = null;
    PrefaceFragment fram0;
    LinearLayout layout;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        setContentView(layout);
        addAButton();
    }

    private void addAButton(){
        Button button1 = new Button(this);

        Button button2 = new Button(this);

        Button button3 = new Button(this);

        Button button4 = new Button(this);

        // One wrap-content params object is shared by all four buttons of a batch.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        button1.setText("Button A");
        button2.setText("Button B");
        button1.setTextColor(Color.BLACK);
        button2.setTextColor(Color.BLACK);

        button1.setLayoutParams(params);
        button2.setLayoutParams(params);
        // Only button B gets the activity as its listener, so taps on A, C or D do nothing.
        button2.setOnClickListener(this);

        button3.setText("Button C");
        button4.setText("Button D");
        button3.setTextColor(Color.BLUE);
        button4.setTextColor(Color.BLUE);
        button3.setLayoutParams(params);
        button4.setLayoutParams(params);
        layout.addView(button1);
        layout.addView(button2);
        layout.addView(button3);
        layout.addView(button4);

    }

    @Override
    public void onClick(View view) {

        // For example, two taps on any B button leave twelve buttons: the first four plus four per
        // tap.
        addAButton();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }


}
