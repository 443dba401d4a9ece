/*
 * Builds a help page from a string array whose resource name arrives in the "unit_language_help"
 * argument. The array is resolved by name at runtime. Its entries are then added to a vertical
 * container in the inflated layout: the first as a plain description paragraph, and each later one
 * as a horizontal row of a small flower icon and text. Every entry is parsed as HTML and drawn in
 * a font loaded from the assets.
 */
package com.welvodor.vehiclespeedalarm;

import android.app.Fragment;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

public class LanguageDescFragment extends Fragment {

	/**
	 * Static, so it holds the id resolved by the most recently created instance.
	 */
	static int unit_language_help_resID;
	
	private LinearLayout myLInearLayout;
	private LinearLayout FirstLInearLayout; 
	private LinearLayout LanguageHelpLInearLayout;
	
	private ImageView myImage;
	
	private TextView firstValue;
	private TextView secondValue;
	
	private Button valueB;
	
    private TextView MainTitle; 
    private TextView MainDes;
    
    private TextView LanguageDes;
    private ImageView LanguageImage;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		String mykey = getArguments().getString("mykey_lay");
		String unit_language_help = getArguments().getString("unit_language_help");
		
		String strMainTitle = getArguments().getString("mykey2");
		String strMainDes = getArguments().getString("mykey3");
		String strValues = getArguments().getString("mykey4"); 

		// Look up the string array named by the argument
		Resources res = getActivity().getApplicationContext().getResources();
		// getIdentifier returns 0 when no array has that name, and getStringArray(0) below then
		// throws Resources.NotFoundException.
		unit_language_help_resID = res.getIdentifier(unit_language_help,"array", getActivity().getApplicationContext().getPackageName());
		

		View v = inflater.inflate(R.layout.language_desc, null);
		// Stays null if the asset fails to load, which leaves the default font.
		Typeface typeFace = null;
	
		try {
			typeFace = Typeface.createFromAsset(getActivity().getAssets(),
					"ZAWGYI-ONE-20051130.TTF");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	
		
		String[] LanguageHelp = getActivity().getApplicationContext().getResources().getStringArray(unit_language_help_resID);
	
		LayoutParams linearText1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		
		myLInearLayout = (LinearLayout) v.findViewById(R.id.linearLayout1);	
		
		// An array of three entries adds one description paragraph and two icon rows; an empty
		// array adds nothing.
		for (int i = 0; i < LanguageHelp.length; i++) {
			FirstLInearLayout = new LinearLayout(getActivity());
			FirstLInearLayout.setId(6);
			FirstLInearLayout.setOrientation(LinearLayout.HORIZONTAL);
			myLInearLayout = (LinearLayout) v.findViewById(R.id.linearLayout1);
			LayoutParams linearText = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			myLInearLayout.setOrientation(LinearLayout.VERTICAL);
			
			if(i==0){
				// The first entry is the description, shown without a bullet
				LanguageImage = new ImageView(getActivity().getApplicationContext());
				
				LayoutParams linearText8 = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT); 
					
				LanguageImage.setLayoutParams(linearText8);
				LanguageImage.setId(7);
				LanguageImage.setPadding(15, 0, 15, 15);
				LanguageImage.setLeft(3);
			
				LanguageDes = new TextView(getActivity());
				LanguageDes.setText(Html.fromHtml(LanguageHelp[0]));
				LanguageDes.setId(5);
				LanguageDes.setLayoutParams(linearText8);
				LanguageDes.setTextSize(18);

				LanguageDes.setPadding(25, 0, 10, 30);
				LanguageDes.setTypeface(typeFace);
				
				myLInearLayout.addView(LanguageImage);
				myLInearLayout.addView(LanguageDes);
				
				
			}else{
				myImage = new ImageView(getActivity().getApplicationContext());
				LayoutParams linearText2 = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				
				
				
				myImage.setLayoutParams(linearText2);
				// Changes the params object just set, giving a fixed 40 by 40 pixel icon.
				myImage.getLayoutParams().height = 40;
				myImage.getLayoutParams().width = 40;
				myImage.setImageResource(R.drawable.starflower);
				myImage.setId(7);
				myImage.setPadding(15, -5, 5, 5);			
				
				firstValue = new TextView(getActivity());
				// Html.fromHtml lets an entry carry simple markup such as bold text.
				firstValue.setText(Html.fromHtml(LanguageHelp[i]));
				
				firstValue.setId(5);
				firstValue.setLayoutParams(linearText);
				
				firstValue.setTextSize(18);

				firstValue.setPadding(5, 0, 5, 30);
				firstValue.setTypeface(typeFace);
				
				
				
				
				FirstLInearLayout.addView(myImage);
				FirstLInearLayout.addView(firstValue);
				// Each row is a new LinearLayout added to the vertical container, so the rows
				// stack one under another.
				myLInearLayout.addView(FirstLInearLayout);	

			}
				
		}		


		return v;

	}

}
