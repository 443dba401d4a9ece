/*
 * Binds RowItem2 objects to rows inflated from list_item2, each row showing the item's icon
 * resource and title. The count, the items and the ids come straight from the list passed to the
 * constructor.
 */
package com.welvodor.vehiclespeedalarm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class CustomAdapter2 extends BaseAdapter {
	 
    Context context;
    List<RowItem2> rowItem;
    CustomAdapter2(Context context, List<RowItem2> rowItem) {
        this.context = context;
        this.rowItem = rowItem;
    }
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A new row is inflated only when no recycled one is passed in. A reused row gets a new
        // icon and title, so nothing from its previous item shows.
        if (row == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.list_item2, null);
		}
		ImageView imageView = (ImageView) row.findViewById(R.id.icon);
		TextView title = (TextView) row.findViewById(R.id.title);
        RowItem2 rowItem2 = (RowItem2) getItem(position);
        imageView.setImageResource(rowItem2.getIcon());
        title.setText(rowItem2.getTitle());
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
        // indexOf finds the first equal item, so duplicate items report the earlier position as
        // their id.
        return rowItem.indexOf(getItem(position));
    }
}
