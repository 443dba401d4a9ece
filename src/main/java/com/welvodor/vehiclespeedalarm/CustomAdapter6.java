/*
 * Feeds a list view with RowItem4 rows inflated from list_item8, each showing a number, a title,
 * an icon and a description line. The adapter keeps the list it was given and reads it on every
 * getView, getCount and getItem call. A row whose unit title is one of three fixed headings gets a
 * red bullet and a visible description. Any other row gets an arrow whose colour follows its icon
 * code, with the description hidden.
 */
package com.welvodor.vehiclespeedalarm;

import android.content.Context;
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

public class CustomAdapter6 extends BaseAdapter {
	Context context;
	List<RowItem4> rowItem;
	Typeface typeFace = null;
	CustomAdapter6(Context context, List<RowItem4> items) {
		this.context = context;
		this.rowItem = items;
		
		try 
        {
			// If the font asset cannot be loaded, the exception is only printed. typeFace then
			// stays null, and every setTypeface call in getView receives null.
			typeFace = Typeface.createFromAsset(context.getAssets(),"ZAWGYI-ONE-20051130.TTF");
        } 
		catch (Exception e) 
        {
        	e.printStackTrace();
        }
		
	}
	 
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled convertView keeps the image, text and visibility the previous row set, which
		// is why each branch below sets all of them again.
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.list_item8, null);
		}
		ImageView imageView = (ImageView) convertView.findViewById(R.id.thumb);
		TextView txtTitle = (TextView) convertView.findViewById(R.id.title);
		TextView txtDesc = (TextView) convertView.findViewById(R.id.description);
		TextView txtNumTitle = (TextView) convertView.findViewById(R.id.tv_Number);
		 
		RowItem4 row_pos = rowItem.get(position);
		int iWidth = LinearLayout.LayoutParams.MATCH_PARENT;
		int iHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
		LinearLayout.LayoutParams cntrDataParam = new LinearLayout.LayoutParams(iWidth, iHeight);
		txtNumTitle.setText(row_pos.getNumTitle());
		txtNumTitle.setTypeface(typeFace);
		txtNumTitle.setPadding(10, 5, 5, 5);
		
		if(TextUtils.equals(row_pos.getUnitTitle(), "All Bus Line")||TextUtils.equals(row_pos.getUnitTitle(), "All Station")||TextUtils.equals(row_pos.getUnitTitle(), "All Cities"))
		{
			imageView.setImageResource(R.drawable.main_bullet_red);
			txtDesc.setText(row_pos.getUnitTitle());
			txtDesc.setTypeface(typeFace);
			txtDesc.setPadding(10, 5, 5, 5);
			txtDesc.setVisibility(View.VISIBLE);
		}
		else
		{
			// Icon code 0 and any code other than 1 or 2 (for example 7 or -1) give the same plain
			// arrow; 1 gives the yellow arrow and 2 the black one.
			if(row_pos.getIcon()==0)
			{
				imageView.setImageResource(R.drawable.updown_arrow);
				txtDesc.setText(row_pos.getUnitTitle());
				txtDesc.setTypeface(typeFace);
				txtDesc.setPadding(10, 5, 5, 5);
				txtDesc.setVisibility(View.GONE);
			}
			else if(row_pos.getIcon()==1)
			{
				imageView.setImageResource(R.drawable.updown_arrow_yellow);
				txtDesc.setText(row_pos.getUnitTitle());
				txtDesc.setTypeface(typeFace);
				txtDesc.setPadding(10, 5, 5, 5);
				txtDesc.setVisibility(View.GONE);
			}
			else if(row_pos.getIcon()==2)
			{
				imageView.setImageResource(R.drawable.updown_arrow_black);
				txtDesc.setText(row_pos.getUnitTitle());
				txtDesc.setTypeface(typeFace);
				txtDesc.setPadding(10, 5, 5, 5);
				txtDesc.setVisibility(View.GONE);
			}
			else
			{
				imageView.setImageResource(R.drawable.updown_arrow);
				txtDesc.setText(row_pos.getUnitTitle());
				txtDesc.setTypeface(typeFace);
				txtDesc.setPadding(10, 5, 5, 5);
				txtDesc.setVisibility(View.GONE);
			}
		}
	    
		txtTitle.setText(row_pos.getTitle());
		txtTitle.setTypeface(typeFace);
	    txtTitle.setPadding(10, 5, 5, 5);
	    // The one-argument setTextSize uses scaled pixels, so 15 follows the user's font-size
	    // setting; the padding values above are raw pixels.
	    txtTitle.setTextSize(15);
		 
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
		// indexOf finds the item by equals, so a row equal to an earlier row gets that earlier
		// row's index as its id.
		return rowItem.indexOf(getItem(position));
	}
}
