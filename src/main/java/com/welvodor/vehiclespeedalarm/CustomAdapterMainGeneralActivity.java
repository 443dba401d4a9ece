/*
 * Builds list rows from list_item7 for a RowItem4 list and marks as headings the rows whose unit
 * title matches the string given to the constructor. getView picks the bullet and description by
 * that match. It then fills the number and title views the same way for every row, all in black
 * and with the shared font. getCount, getItem and getItemId read straight through to the list.
 */
package com.welvodor.vehiclespeedalarm;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Like CustomAdapterContactPhone, but the heading row is the one whose unit title equals headingUnitTitle,
 * and the title is shown as plain text.
 */
public class CustomAdapterMainGeneralActivity extends BaseAdapter {
	Context context;
	List<RowItem4> rowItem;
	Typeface typeFace = null;
	String headingUnitTitle;
	CustomAdapterMainGeneralActivity(Context context, List<RowItem4> items, String headingUnitTitle) {
		this.context = context;
		this.rowItem = items;
		// TextUtils.equals treats two nulls as equal, so a null headingUnitTitle marks rows with a null
		// unit title as headings.
		this.headingUnitTitle = headingUnitTitle;
		
		
		try 
        {
			// A failed font load is only printed, leaving typeFace null for every row.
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
		
		// Example: with headingUnitTitle "Stations", a row whose unit title is "Stations" takes
		// this branch and shows its title in the visible description. A row titled "Bus Lines"
		// takes the else branch.
		if(TextUtils.equals(row_pos.getUnitTitle(), headingUnitTitle))
		{
			imageView.setImageResource(R.drawable.main_bullet_red);
			txtDesc.setVisibility(View.VISIBLE);
			txtDesc.setText(row_pos.getTitle());
			txtDesc.setTypeface(typeFace);
			txtDesc.setPadding(10, 5, 5, 5);
		}
		else
		{
			txtDesc.setText(row_pos.getUnitTitle());
			txtDesc.setTypeface(typeFace);
			txtDesc.setPadding(10, 5, 5, 5);
			imageView.setImageResource(R.drawable.main_bullet);
			// Visibility is set in both branches because a recycled heading view would otherwise
			// keep its description visible.
			txtDesc.setVisibility(View.GONE);
		}
		// Applied after the branch so both kinds of row, recycled or new, end up with black
		// description text.
		txtDesc.setTextColor(Color.BLACK);
		
		txtNumTitle.setText(row_pos.getNumTitle());
		txtNumTitle.setTypeface(typeFace);
		txtNumTitle.setPadding(10, 5, 5, 5);
		txtNumTitle.setTextColor(Color.BLACK);
	    
		txtTitle.setText(row_pos.getUnitTitle());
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
		// The id is the index of the first element equal to this item by equals, which is not
		// necessarily position.
		return rowItem.indexOf(getItem(position));
	}
}
