/*
 * Binds RowItem4 objects to rows inflated from list_item7. Each row gets a bullet image, a title,
 * an italic description taken from the unit title, and a number text taken from the number title,
 * all black and in the Zawgyi font loaded once in the constructor. Rows whose unit title is
 * exactly "All State & Division" or "All Places" get the red bullet, and all other rows get the
 * plain one.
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

public class CustomAdapter5 extends BaseAdapter {
	 
    Context context;
    List<RowItem4> rowItem;
    Typeface typeFace = null;
    
    CustomAdapter5(Context context, List<RowItem4> rowItem) {
        this.context = context;
        this.rowItem = rowItem;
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
			row = inflater.inflate(R.layout.list_item7, null);
		}
		ImageView thumb = (ImageView) row.findViewById(R.id.thumb);
		TextView title = (TextView) row.findViewById(R.id.title);		
		TextView desc = (TextView) row.findViewById(R.id.description);
		TextView tv_Number = (TextView) row.findViewById(R.id.tv_Number);
        RowItem4 rowItem4 = (RowItem4) getItem(position);
        LinearLayout.LayoutParams parameters = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);        
        desc.setText(rowItem4.getUnitTitle());
        desc.setTypeface(typeFace, Typeface.ITALIC);
        desc.setPadding(10, 5, 5, 5);
        desc.setTextColor(Color.BLACK);
        tv_Number.setText(rowItem4.getNumTitle());
        tv_Number.setTypeface(typeFace);
        tv_Number.setPadding(10, 5, 5, 5);
        tv_Number.setTextColor(Color.BLACK);
        
        // Summary rows get the red bullet
        if(TextUtils.equals(rowItem4.getUnitTitle(), "All State & Division") || TextUtils.equals(rowItem4.getUnitTitle(), "All Places")) {
        	// TextUtils.equals compares by content and accepts null, so an item with no unit title
        	// falls through to the plain bullet. The match is case-sensitive, so "all places" does
        	// not count as a summary row.
        	thumb.setImageResource(R.drawable.main_bullet_red); 
        }else {
        	// The plain bullet is set explicitly because a recycled row that last showed a summary
        	// item would otherwise keep the red one.
        	thumb.setImageResource(R.drawable.main_bullet);
        }
        
        title.setText(rowItem4.getTitle());        	
        title.setTypeface(typeFace);
        title.setPadding(10, 5, 5, 5);
        title.setTextSize(15);
        title.setTextColor(Color.BLACK);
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
        // The id comes from indexOf, which gives the position of the first equal item.
        return rowItem.indexOf(getItem(position));
    }
}
