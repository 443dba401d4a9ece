package com.welvodor.vehiclespeedalarm;

import android.content.Context;
import android.widget.TextView;

/**
 * A TextView for justified text (MenuFragment keeps one as a field).
 */
public class TextViewEx extends TextView {
	public TextViewEx(Context context) {
		super(context);
	}
}
