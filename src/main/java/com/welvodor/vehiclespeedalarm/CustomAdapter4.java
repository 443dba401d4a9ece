/*
 * Shows RowItem titles in rows inflated from list_item2. Position 0 is styled as a centered black
 * heading at size 17, and every other row is left-aligned at size 15. The Zawgyi typeface is
 * loaded once in the constructor and shared by all rows; if loading throws, typeFace stays null.
 */
package com.welvodor.vehiclespeedalarm;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class CustomAdapter4 extends BaseAdapter {
	 
    Context context;
    List<RowItem> rowItem;
    Typeface typeFace = null;
    
    CustomAdapter4(Context context, List<RowItem> rowItem) {
        this.context = context;
        this.rowItem = rowItem;
        // Loading the font here rather than in getView reads the asset once per adapter instead of
        // once per row.
        try {
			typeFace = Typeface.createFromAsset(context.getAssets(), "ZAWGYI-ONE-20051130.TTF");
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.list_item2, null);
		}
		TextView title = (TextView) row.findViewById(R.id.title);		
        RowItem rowItem2 = (RowItem) getItem(position);
        // A fresh params object on each call lets each branch set its own gravity without
        // affecting other rows.
        LinearLayout.LayoutParams parameters = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The first row is a centered heading
        if(position == 0) {
        	title.setText(rowItem2.getTitle());        	
            title.setTypeface(typeFace);
            title.setGravity(Gravity.CENTER_HORIZONTAL);
            title.setTextColor(Color.BLACK);
            parameters.gravity = Gravity.CENTER_HORIZONTAL;
            title.setLayoutParams(parameters);            
            title.setTextSize(17);
            title.setPadding(0, 5, 5, 5);
        }else{
        	// Gravity, padding, size and layout params are set in both branches because rows are
        	// recycled. Without this, a view that last showed the heading would stay centered at
        	// size 17 when reused for a later row.
        	title.setText(rowItem2.getTitle());        	
            title.setTypeface(typeFace);
            title.setPadding(10, 5, 5, 5);
            parameters.gravity = Gravity.LEFT;
            title.setGravity(Gravity.LEFT);
            title.setLayoutParams(parameters);
            title.setTextSize(15);
        }
        return row;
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
        // The id is the first index of an equal item, so it matches position only when no equal
        // item comes earlier.
        return rowItem.indexOf(getItem(position));
    }
}
