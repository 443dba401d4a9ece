/*
 * Feeds a list view with RowItem4 rows inflated from list_item7, showing a number, a title, a
 * bullet and a description that only heading rows display. A row whose unit title is exactly one
 * of two fixed headings gets the red bullet and a visible description. Every other row gets the
 * plain bullet with its description hidden. getCount, getItem and getItemId read straight through
 * to the list passed to the constructor.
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

public class CustomAdapter7 extends BaseAdapter {
	Context context;
	List<RowItem4> rowItem;
	Typeface typeFace = null;
	CustomAdapter7(Context context, List<RowItem4> items) {
		this.context = context;
		this.rowItem = items;
		
		try 
        {
			// A failed font load is only printed, and typeFace then stays null for every row.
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
		txtNumTitle.setText(row_pos.getNumTitle());
		txtNumTitle.setTypeface(typeFace);
		txtNumTitle.setPadding(10, 5, 5, 5);
		
		// TextUtils.equals matches exact text only, so a unit title that differs in case or
		// spacing, such as "all places", falls to the else branch.
		if(TextUtils.equals(row_pos.getUnitTitle(), "All State & Division")||TextUtils.equals(row_pos.getUnitTitle(), "All Places"))
		{
			imageView.setImageResource(R.drawable.main_bullet_red);
			txtDesc.setText(row_pos.getUnitTitle());
			txtDesc.setTypeface(typeFace);
			txtDesc.setPadding(10, 5, 5, 5);
			txtDesc.setVisibility(View.VISIBLE);
		}
		else
		{
			imageView.setImageResource(R.drawable.main_bullet);
			txtDesc.setText(row_pos.getUnitTitle());
			txtDesc.setTypeface(typeFace);
			txtDesc.setPadding(10, 5, 5, 5);
			// Visibility is set in both branches because a recycled heading view would otherwise
			// keep its description visible on an ordinary row.
			txtDesc.setVisibility(View.GONE);
		}
		 
		txtTitle.setText(row_pos.getTitle());
	    txtTitle.setPadding(10, 5, 5, 5);
	    txtTitle.setTypeface(typeFace);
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
		// The id is the index of the first element equal to this item, which is not necessarily
		// position itself.
		return rowItem.indexOf(getItem(position));
	}
}
