/*
 * Feeds a list view of contact-phone rows from list_item7, with heading rows marked by the exact
 * unit title "All Contact Phone No.". A heading gets the red bullet, and its description line
 * shows the row's title. Other rows get the plain bullet and a hidden description. On every row
 * the title view shows the unit title rendered from HTML, and all three text views are set to
 * black.
 */
package com.welvodor.vehiclespeedalarm;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class CustomAdapterContactPhone extends BaseAdapter {
	Context context;
	List<RowItem4> rowItem;
	Typeface typeFace = null;
	CustomAdapterContactPhone(Context context, List<RowItem4> items) {
		this.context = context;
		this.rowItem = items;
		
		try 
        {
			// If the font asset fails to load, the error is printed and typeFace stays null for
			// every setTypeface call.
			typeFace = Typeface.createFromAsset(context.getAssets(),"ZAWGYI-ONE-20051130.TTF");
        } 
		catch (Exception e) 
        {
        	e.printStackTrace();
        }
	}
	 
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.list_item7, null);
		}
		TextView txtTitle = (TextView) convertView.findViewById(R.id.title);
	    TextView txtDesc = (TextView) convertView.findViewById(R.id.description);
	    TextView txtNumTitle = (TextView) convertView.findViewById(R.id.tv_Number);
	    ImageView imageView = (ImageView) convertView.findViewById(R.id.thumb);
		
		RowItem4 row_pos = rowItem.get(position);
		int iWidth = LinearLayout.LayoutParams.MATCH_PARENT;
		int iHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
		LinearLayout.LayoutParams cntrDataParam = new LinearLayout.LayoutParams(iWidth, iHeight);
		
		// The test is negated, so ordinary rows take the first branch and rows with exactly the
		// heading text take the else branch.
		if(!TextUtils.equals(row_pos.getUnitTitle(), "All Contact Phone No."))
		{
			txtDesc.setText(row_pos.getUnitTitle());
			txtDesc.setTypeface(typeFace);
			txtDesc.setPadding(10, 5, 5, 5);
			imageView.setImageResource(R.drawable.main_bullet);
			txtDesc.setVisibility(View.GONE);
		}
		else
		{
			imageView.setImageResource(R.drawable.main_bullet_red);
			txtDesc.setVisibility(View.VISIBLE);
			txtDesc.setText(row_pos.getTitle());
			txtDesc.setTypeface(typeFace);
			txtDesc.setPadding(10, 5, 5, 5);
		}
		// Colour is set after the branch for both kinds of row, so a recycled view always ends up
		// black whatever it held before.
		txtDesc.setTextColor(Color.BLACK);
		
		txtNumTitle.setText(row_pos.getNumTitle());
		txtNumTitle.setTypeface(typeFace);
		txtNumTitle.setPadding(10, 5, 5, 5);
		txtNumTitle.setTextColor(Color.BLACK);
	    
		// Html.fromHtml parses the unit title as markup, so tags such as <b> become styling and
		// entities such as &amp; become characters instead of showing literally.
		txtTitle.setText(Html.fromHtml(row_pos.getUnitTitle()));
		txtTitle.setTypeface(typeFace);
	    txtTitle.setPadding(10, 5, 5, 5);
	    txtTitle.setTextSize(15);
	    txtTitle.setTextColor(Color.BLACK);
		 
		return convertView;
	}
	 
	@Override
	public int getCount() {
		return rowItem.size();
	}
	 
	@Override
	public Object getItem(int position) {
		return rowItem.get(position);
	}
	 
	@Override
	public long getItemId(int position) {
		// indexOf uses equals, so an item equal to an earlier one gets that earlier index as its
		// id.
		return rowItem.indexOf(getItem(position));
	}
}
