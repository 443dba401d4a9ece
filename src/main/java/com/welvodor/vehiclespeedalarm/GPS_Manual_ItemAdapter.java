/*
 * Adapts a list of (id, text) pairs for a drag-and-drop list. Each pair's first value is its
 * stable id and its second is the text shown on a card. Rows are inflated from the layout id given
 * to the constructor. The grab-handle id and the long-press flag are passed to every view holder,
 * so the library knows how a drag starts. Binding also writes a 1-based row number and stores the
 * pair as the row view's tag.
 */
package com.welvodor.vehiclespeedalarm;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.util.Pair;

import com.woxthebox.draglistview.DragItemAdapter;

import java.util.ArrayList;

class  GPS_Manual_ItemAdapter extends DragItemAdapter<Pair<Long,String>, GPS_Manual_ItemAdapter.ViewHolder> {

    private int mLayoutId;
    private int mGrabHandleId;
    private boolean mDragOnLongPress;
    Typeface typeFace;
    Context mContext;
    ViewHolder view2;
    
    ArrayList<String> mAudioFiles;

    GPS_Manual_ItemAdapter(Context c, ArrayList<Pair<Long,String>> list, ArrayList<String> audioFiles, int layoutId, int grabHandleId, boolean dragOnLongPress) {
        mAudioFiles = audioFiles;
        mLayoutId = layoutId;
        mGrabHandleId = grabHandleId;
        mDragOnLongPress = dragOnLongPress;
        // With stable ids, getUniqueItemId returns the pair's first value, so these must be unique
        // within the list.
        setHasStableIds(true);
        setItemList(list);
        mContext=c;
        try {
			// Loaded once per adapter and shared by every bound row; it stays null if the asset
			// cannot be read.
			typeFace = Typeface.createFromAsset(c.getAssets(), "ZAWGYI-ONE-20051130.TTF");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false);
        view2 = new ViewHolder(view);
    	
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        String text = mItemList.get(position).second;
        holder.mText.setText(text);
        holder.mText.setTypeface(typeFace);
        
        // The whole pair is kept on the view so later click or drag handling can recover it
        // without the position.
        holder.itemView.setTag(mItemList.get(position));
        // Position 0 shows "1" and position 4 shows "5".
        holder.mNum.setText(String.valueOf(position+1));
    }

    @Override
    public long getUniqueItemId(int position) {
        return mItemList.get(position).first;
    }

    class ViewHolder  extends DragItemAdapter.ViewHolder {
    	TextView mText;
    	 CardView  mCardView;
    	 TextView  mNum;

        ViewHolder(final View itemView) {
            // Reads the outer adapter's fields, so the constructor must set them before any holder
            // is created.
            super(itemView, mGrabHandleId, mDragOnLongPress);
            mText = (TextView) itemView.findViewById(R.id.text);
            mCardView=(CardView) itemView.findViewById(R.id.card);
            mNum=(TextView) itemView.findViewById(R.id.tv_Number);
        }

        @Override
        public void onItemClicked(View view) {
        }

        @Override
        public boolean onItemLongClicked(View view) {
            // Returning true consumes the long click.
            return true;
        }
    }
}
