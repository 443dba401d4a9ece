/*
 * Fills a fragment's view from a string-array resource whose name arrives in the "unit_section"
 * argument. The first item becomes a large title, the second an HTML description, and every later
 * item a row with a bullet image beside HTML text, all appended in order to linearLayout1. The
 * Zawgyi font from assets is set on every text view; if loading it throws, the exception is only
 * printed and font stays null.
 */
package com.welvodor.vehiclespeedalarm;

import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AutomaticControlFragment extends Fragment {
	private TextView firstValue;
	private TextView secondValue;
	private Button valueB;
	private LinearLayout FirstLInearLayout;
	private LinearLayout myLInearLayout;
	private ImageView myImage;
	private TextView MainTitle;
	private TextView MainDes;
	private ImageView LanguageImage;
	private TextView LanguageDes;
	/**
	 * Because this field is static, it holds the resource id resolved by the most recent
	 * onCreateView of any instance of this fragment.
	 */
	static int unit_section_resID;
	private LinearLayout LanguageHelpLInearLayout;
	String BeginStr = "<![CDATA[";

	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		/* ------ Speed Unit Activity Layout Part --------- */	
		Bundle b = getArguments();
		// The arguments must carry a "unit_section" string naming an array resource in this
		// package; getIdentifier turns that name into the numeric id that getStringArray reads
		// below.
		String unit_sectionName = b.getString("unit_section");
		unit_section_resID = getActivity().getApplicationContext().getResources().getIdentifier(
				unit_sectionName, "array", getActivity().getApplicationContext().getPackageName());
		Typeface font = null;
		View rootView = inflater.inflate(R.layout.automatic_control, null); 
		try {
			font = Typeface.createFromAsset(getActivity().getAssets(), "ZAWGYI-ONE-20051130.TTF");			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Item 0 is the title, item 1 the description, the rest are bullet rows
		String[] loadedRowDetail = getActivity().getApplicationContext().getResources().getStringArray(unit_section_resID);
		
		LinearLayout.LayoutParams parameters = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		myLInearLayout = (LinearLayout) rootView.findViewById(R.id.linearLayout1);
		
		
		MainTitle = new TextView(getActivity());
		MainTitle.setText(loadedRowDetail[0]);
		MainTitle.setId(5);
		MainTitle.setLayoutParams(parameters);
		MainTitle.setTextSize(22);
		MainTitle.setPadding(15, 0, 5, 10);
		MainTitle.setTypeface(font);
		MainTitle.setTextColor(getResources().getColorStateList(R.color.title_color));
		
		MainDes = new TextView(getActivity());
		// Html.fromHtml turns markup in the resource string into styled spans, so the description
		// can carry inline formatting tags.
		MainDes.setText(Html.fromHtml(loadedRowDetail[1]), TextView.BufferType.SPANNABLE);
		MainDes.setId(5);
		MainDes.setLayoutParams(parameters);
		MainDes.setTextSize(19);
		MainDes.setPadding(15,0, 5, 50);
		MainDes.setTypeface(font);
		
		// The title and description are added before the loop so they sit above all bullet rows in
		// the vertical container.
		myLInearLayout.addView(MainTitle);
		myLInearLayout.addView(MainDes);
		// Rows start at index 2 because items 0 and 1 are the title and description. An array of
		// exactly two items yields no rows, and one with fewer than two fails at
		// loadedRowDetail[1].
		int x=2;
		while (x<loadedRowDetail.length) {			
			FirstLInearLayout = new LinearLayout(getActivity());
			FirstLInearLayout.setId(6);
			FirstLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
			myLInearLayout = (LinearLayout) rootView.findViewById(R.id.linearLayout1);
			
			LinearLayout.LayoutParams parameters1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			myLInearLayout.setOrientation(LinearLayout.VERTICAL);
						
			myImage = new ImageView(getActivity().getApplicationContext());
			LinearLayout.LayoutParams imageGrav = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			myImage.setLayoutParams(imageGrav);
			// Width and height are changed on the params object after it is attached, which fixes
			// the bullet at 40 by 40 pixels whatever the drawable's own size.
			myImage.getLayoutParams().height = 40;
			myImage.getLayoutParams().width = 40;
			myImage.setImageResource(R.drawable.starflower);
			myImage.setId(7);
			myImage.setPadding(15, -5, 5, 5);			
			
			
			firstValue = new TextView(getActivity());
			firstValue.setText(Html.fromHtml(loadedRowDetail[x]), TextView.BufferType.SPANNABLE);
			firstValue.setId(5);
			firstValue.setLayoutParams(parameters1);
			firstValue.setTextSize(18);
			firstValue.setPadding(5, 0, 5, 30);
			firstValue.setTypeface(font);
			FirstLInearLayout.addView(myImage);
			FirstLInearLayout.addView(firstValue);
			myLInearLayout.addView(FirstLInearLayout);
			x+=1;
		}
		
		return rootView;
	}

}
