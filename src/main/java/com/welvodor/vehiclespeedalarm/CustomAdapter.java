/*
 * Binds RowItem objects to rows inflated from list_tem. getView shows each item's icon, its title,
 * and its unit title parsed as HTML, setting the title and unit title in the Zawgyi font from
 * assets. The count, the items and the ids all come from the list the constructor stores by
 * reference.
 */
package com.welvodor.vehiclespeedalarm;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class CustomAdapter extends BaseAdapter {
	 
    Context context;
    List<RowItem> rowItem;
    CustomAdapter(Context context, List<RowItem> rowItem) {
        this.context = context;
        this.rowItem = rowItem;
    }
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A recycled row is reused with only its content rewritten; a new row is inflated only
        // when none is offered.
        if (row == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.list_tem, null);
		}
		ImageView imageView = (ImageView) row.findViewById(R.id.icon);
		TextView title = (TextView) row.findViewById(R.id.title);
		TextView unit_title = (TextView) row.findViewById(R.id.unit_title);
		Typeface custom_font = null;
		Typeface custom_font_zawgyi = null;
		
		// Both typefaces are loaded from assets on every getView call. If loading throws, the
		// exception is printed and setTypeface receives null.
		try {
			custom_font = Typeface.createFromAsset(context.getAssets(), "A_TYPE.TTF");
			custom_font_zawgyi = Typeface.createFromAsset(context.getAssets(), "ZAWGYI-ONE-20051130.TTF");
		} catch (Exception e) {
			e.printStackTrace();
		}
        RowItem rowItem2 = (RowItem) getItem(position);        
        imageView.setImageResource(rowItem2.getIcon());
        title.setText(rowItem2.getTitle());
        title.setTypeface(custom_font_zawgyi);
        unit_title.setText(Html.fromHtml(rowItem2.getUnitTitle()));
        unit_title.setTypeface(custom_font_zawgyi);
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
        // indexOf returns the first position whose item is equal by equals, so when two items are
        // equal the later one reports the earlier index.
        return rowItem.indexOf(getItem(position));
    }
}
