/*
 * Shows the stops of one route as a single column of cards and saves whatever order the user
 * leaves them in. onCreate records the screen width, onCreateView sets up the BoardView with its
 * listener and callback, and onActivityCreated reads the AudioFile argument. It then runs
 * LoadData, which fills static column lists from tbl_RouteListDetails sorted by Col_H, and
 * addColumnList, which builds the column from those lists. When a drag ends in a new place,
 * UpdateOrder writes each item's 1-based position back to Col_H, keyed by Col_A. MyDragItem sizes
 * and styles the floating card shown while dragging.
 */
package com.welvodor.vehiclespeedalarm;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.woxthebox.draglistview.BoardView;
import com.woxthebox.draglistview.DragItem;

import java.util.ArrayList;
import java.util.List;

public class GPS_ManualStartFragment extends Fragment {

    /**
     * Counts the columns added and gives the index of the next one; it is 0 until addColumnList
     * adds the only column.
     */
    private int mColumns;
    private BoardView mBoardView;
    /**
     * Static counter for ids of items added through a header click, shared by every instance.
     */
    private static int sCreatedItems = 0;
    /**
     * Static so the static MyDragItem can read it; it is set in onActivityCreated and stays null
     * if the font fails to load.
     */
    static Typeface typeFace;
    /**
     * Set in onCreate, which runs before onCreateView uses it for the column width.
     */
    int width = 0;
    String SerialNo;
    /**
     * One list per table column, filled in parallel by LoadData so index j is row j in each list.
     * They are static, so all instances share them and each LoadData replaces them.
     */
    static ArrayList<String> Col_A,Col_B,Col_C,Col_D,Col_E,Col_F,Col_G,Col_H;


    public static GPS_ManualStartFragment newInstance() {
        return new GPS_ManualStartFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displaymetrics);
        width = displaymetrics.widthPixels;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.board_layout, container, false);
        mBoardView = layout.findViewById(R.id.board_view);

        // Leaves a 10-pixel margin, for example 1070 on a 1080-pixel-wide screen.
        mBoardView.setColumnWidth(width-10);
        mBoardView.setSnapToColumnsWhenScrolling(true);
        mBoardView.setSnapToColumnWhenDragging(true);
        mBoardView.setSnapDragItemToTouch(true);
        mBoardView.setCustomDragItem(new GPS_ManualStartFragment.MyDragItem(getActivity(), R.layout.column_item));
        mBoardView.setSnapToColumnInLandscape(false);
        mBoardView.setColumnSnapPosition(BoardView.ColumnSnapPosition.CENTER);
        // Drag starts disabled. Once enabled, the BoardCallback below allows every item drag and drop
        // position.
        mBoardView.setDragEnabled(false);

        mBoardView.setBoardListener(new BoardView.BoardListenerAdapter() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemDragStarted(int column, int row) { }

            @SuppressLint("SetTextI18n")
            @Override
            public void onItemChangedColumn(int oldColumn, int newColumn) {
                // After an item moves between columns, both headers show their adapters' new
                // counts.
                TextView itemCount1 = mBoardView.getHeaderView(oldColumn).findViewById(R.id.item_count);
                itemCount1.setText(String.valueOf(mBoardView.getAdapter(oldColumn).getItemCount()));
                TextView itemCount2 = mBoardView.getHeaderView(newColumn).findViewById(R.id.item_count);
                itemCount2.setText(String.valueOf(mBoardView.getAdapter(newColumn).getItemCount()));
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onItemDragEnded(int fromColumn, int fromRow, int toColumn, int toRow) {
                // A drop back onto its starting cell writes nothing and shows no toast.
                if (fromColumn != toColumn || fromRow != toRow) {
                    // Column 0 is the only column, so its item list, in shown order, is the
                    // complete new order.
                    UpdateOrder(mBoardView.getAdapter(0).getItemList());
                    Toast.makeText(mBoardView.getContext(), "Done!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onItemChangedPosition(int oldColumn, int oldRow, int newColumn, int newRow) { }
        });

        mBoardView.setBoardCallback(new BoardView.BoardCallback() {
            @Override
            public boolean canDragItemAtPosition(int column, int dragPosition) {
                return true;
            }

            @Override
            public boolean canDropItemAtPosition(int oldColumn, int oldRow, int newColumn, int newRow) {
                return true;
            }

            @Override
            public boolean canDragColumnAtPosition(int index) {
                // Columns can never be dragged or dropped; only items move.
                return false;
            }

            @Override
            public boolean canDropColumnAtPosition(int oldIndex, int newIndex) {
                return false;
            }
        });

        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            String DEFAULT_FONT = "ZAWGYI-ONE-20051130.TTF";
            // Same fallback as the activity: on failure typeFace stays null and drag cards use the
            // default font.
            typeFace = Typeface.createFromAsset(getActivity().getAssets(), DEFAULT_FONT);
        } catch(Exception e) { e.printStackTrace(); }

        // Needs arguments holding AudioFile; GPS_ListItemActivity sets them before committing this
        // fragment.
        SerialNo = getArguments().getString("AudioFile");

        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Board");
        // LoadData must run before addColumnList, which reads the lists it fills.
        LoadData();
        addColumnList();
    }

    private void addColumnList() {
        final ArrayList<Pair<Long, String>> mItemArray = new ArrayList<>();

        for (int j = 0; j < Col_A.size(); j++) {
            // Col_A must hold a numeric string, or parseLong throws. This id is what UpdateOrder
            // later uses as the row key.
            long id = Long.parseLong(Col_A.get(j));
            mItemArray.add(new Pair<>(id, Col_C.get(j)));
        }

        final int column = mColumns;
        // Each item pairs the Col_A id with the Col_C text, and the adapter also receives the
        // Col_F list.
        final GPS_Manual_ItemAdapter listAdapter = new GPS_Manual_ItemAdapter(getActivity(),mItemArray, Col_F, R.layout.column_item, R.id.item_layout, true);
        final View header = View.inflate(getActivity(), R.layout.column_header,null);
        ((TextView) header.findViewById(R.id.text)).setText("Column "+(mColumns + 1));
        ((TextView) header.findViewById(R.id.item_count)).setText(""+Col_A.size());
        header.setVisibility(View.GONE);
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long id = sCreatedItems++;
                Pair item = new Pair<>(id, "Test " + id);
                mBoardView.addItem(column, 0, item, true);
                ((TextView)header.findViewById(R.id.item_count)).setText(String.valueOf(mItemArray.size()));
            }
        });
        // Added at index mColumns, which is 0 here, before the counter advances.
        mBoardView.addColumn(listAdapter, header, null, false);
        mColumns++;
    }

    public void LoadData(){
        Col_A = new ArrayList<>();
        Col_B = new ArrayList<>();
        Col_C = new ArrayList<>();
        Col_D = new ArrayList<>();
        Col_E = new ArrayList<>();
        Col_F = new ArrayList<>();
        Col_G = new ArrayList<>();
        Col_H = new ArrayList<>();

        // On SQLException the lists stay empty, since they were reset above, so the column shows
        // no items and no message appears.
        try {
            // Third entry of dbs_arrays, the same database the activity's stop button updates.
            DataBaseHelper3 myDbHelper = new DataBaseHelper3(getActivity(), getResources().getStringArray(R.array.dbs_arrays)[2]);
            SQLiteDatabase myDatabase = myDbHelper.OpenMyReadableDatabase();

            // Ordering by Col_H brings back the order last saved by UpdateOrder.
            String Query = "SELECT * FROM tbl_RouteListDetails Where Col_B = ? Order by Col_H";
            Cursor c = myDatabase.rawQuery(Query, new String[]{String.valueOf(SerialNo)});

            // Reads the first eight columns by position, so the table's column order must match
            // Col_A to Col_H.
            while (c.moveToNext()){
                Col_A.add(c.getString(0));
                Col_B.add(c.getString(1));
                Col_C.add(c.getString(2));
                Col_D.add(c.getString(3));
                Col_E.add(c.getString(4));
                Col_F.add(c.getString(5));
                Col_G.add(c.getString(6));
                Col_H.add(c.getString(7));
            }
            c.close();
            myDatabase.close();
            myDbHelper.close();
        }catch (SQLException ignored) { }
    }

    private static class MyDragItem extends DragItem {

        MyDragItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void onBindDragView(View clickedView, View dragView) {
            // Copies text, font and current elevation from the touched card so the floating copy
            // looks the same.
            CharSequence text = ((TextView) clickedView.findViewById(R.id.text)).getText();
            ((TextView) dragView.findViewById(R.id.text)).setText(text);
            ((TextView) dragView.findViewById(R.id.text)).setTypeface(typeFace);
            CardView dragCard = dragView.findViewById(R.id.card);
            CardView clickedCard = clickedView.findViewById(R.id.card);

            // Allows up to 40, the height onStartDragAnimation raises the card to.
            dragCard.setMaxCardElevation(40);
            dragCard.setCardElevation(clickedCard.getCardElevation());
            dragCard.setForeground(clickedView.getResources().getDrawable(R.drawable.card_view_drag_foreground));
        }

        @Override
        public void onMeasureDragView(View clickedView, View dragView) {
            CardView dragCard = dragView.findViewById(R.id.card);
            CardView clickedCard = clickedView.findViewById(R.id.card);

            // The drag card may have different padding than the card it copies. For example, a
            // clicked card 300 wide with 4 and 4 side padding, against drag padding of 10 and 10,
            // gives widthDiff 12 and a drag view 312 wide.
            int widthDiff = dragCard.getPaddingLeft() - clickedCard.getPaddingLeft() + dragCard .getPaddingRight() - clickedCard.getPaddingRight();
            int heightDiff = dragCard.getPaddingTop() - clickedCard.getPaddingTop() + dragCard .getPaddingBottom() - clickedCard.getPaddingBottom();

            int width = clickedView.getMeasuredWidth() + widthDiff;
            int height = clickedView.getMeasuredHeight() + heightDiff;

            dragView.setLayoutParams(new FrameLayout.LayoutParams(width, height));

            // EXACTLY forces the drag view to the computed size regardless of its layout's own
            // preferences.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);

            dragView.measure(widthSpec, heightSpec);
        }

        @Override
        public void onStartDragAnimation(View dragView) {
            CardView dragCard = dragView.findViewById(R.id.card);
            float from = dragCard.getCardElevation();
            float to = 40;
            // Animates through setCardElevation, named by the property string, rising to 40 over
            // 250 ms.
            ObjectAnimator anim = ObjectAnimator.ofFloat(dragCard, "CardElevation", from,to);
            anim.setInterpolator(new DecelerateInterpolator());
            anim.setDuration(250);
            anim.start();
        }

        @Override
        public void onEndDragAnimation(View dragView) {
            CardView dragCard = dragView.findViewById(R.id.card);
            float from = dragCard.getCardElevation();
            // On drop the card settles back down to elevation 6.
            float to = 6;
            ObjectAnimator anim = ObjectAnimator.ofFloat(dragCard, "CardElevation", from,to);
            anim.setInterpolator(new DecelerateInterpolator());
            anim.setDuration(250);
            anim.start();
        }
    }

    public void UpdateOrder(List myList){
        try {
            DataBaseHelper3 myDbHelper = new DataBaseHelper3(getActivity(), getResources().getStringArray(R.array.dbs_arrays)[2]);
            SQLiteDatabase myDatabase = myDbHelper.OpenMyReadableDatabase();

            // Position i becomes Col_H = i + 1; for a list with ids 7, 3 and 9, those rows get 1,
            // 2 and 3.
            for(int i =0 ;i<myList.size();i++){
                String id;
                @SuppressWarnings("unchecked")
                Pair<Long, String> mItem = (Pair<Long, String>) myList.get(i);
                id = String.valueOf(mItem.first);
                // Each row is updated separately, so if one statement throws, rows already written
                // keep their new Col_H and the toast shows the message.
                myDatabase.execSQL("UPDATE tbl_RouteListDetails Set Col_H = " + (i + 1) + " Where Col_A = "+ id);
            }
            myDatabase.close();
            myDbHelper.close();
        }catch (Exception e){
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

}
