/*
 * Shows a list screen whose row layout and string arrays are chosen by resource names passed in
 * the launching intent. onCreate turns those names into resource ids and stores them, with the
 * title, in static fields, then adds ArrayListFragment2 to the container. The fragment and its
 * adapter read those statics, so onCreate has to fill them before the fragment's views are built.
 * Each row shows one string from the first array in a custom font. Tapping a row's image plays the
 * raw sound named by that image's tag through one shared MediaPlayer, which onDestroy releases.
 */
package com.welvodor.vehiclespeedalarm;

import android.app.ListFragment;
import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Array;

public class StarFlowerBullet_Frag extends AppCompatActivity {

    /**
     * Static so the listeners inside the static nested fragment can reach it; at most one player
     * is held at a time.
     */
    private static MediaPlayer mMediaPlayer;
    Array dataArr = null;
    /**
     * Resource ids resolved from intent extras, kept static because the static nested fragment
     * holds no reference to the activity. getIdentifier gives 0 for a name that does not exist.
     */
    static int resID_1 = 0;
    static int resID_2 = 0;
    static int resID_3 = 0;
    static int resID_4 = 0;
    static int resID_lay = 0;
    static String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        String layID = getIntent().getStringExtra("mykey_lay");
        String arrID1 = getIntent().getStringExtra("mykey1");
        String arrID2 = getIntent().getStringExtra("mykey2");
        String arrID3 = getIntent().getStringExtra("mykey3");
        String arrID4 = getIntent().getStringExtra("mykey4");
        title = getIntent().getStringExtra("mykey_title");

        // For example, an extra mykey_lay of "row_layout" resolves to the id of
        // R.layout.row_layout in this package, or to 0 if no such layout exists.
        resID_lay = getApplicationContext().getResources().getIdentifier(layID, "layout", getApplicationContext().getPackageName());

        resID_1 = getApplicationContext().getResources().getIdentifier(arrID1, "array", getApplicationContext().getPackageName());

        resID_2 = getApplicationContext().getResources().getIdentifier(arrID2, "array", getApplicationContext().getPackageName());
        resID_3 = getApplicationContext().getResources().getIdentifier(arrID3, "array", getApplicationContext().getPackageName());
        resID_4 = getApplicationContext().getResources().getIdentifier(arrID4, "array", getApplicationContext().getPackageName());



        // Adds the fragment only when the container is empty, so a recreated activity keeps the
        // fragment the manager restores instead of stacking a second one.
        if (getFragmentManager().findFragmentById(R.id.container) == null) {
            ArrayListFragment2 list = new ArrayListFragment2();
            getFragmentManager().beginTransaction().add(R.id.container, list).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    public static class ArrayListFragment2 extends ListFragment {
        /**
         * Set by the adapter constructor; the click listener resolves raw sound resources through
         * it.
         */
        Context myContext;
        @Override
        public void onActivityCreated(Bundle savedInstanceState) {

            super.onActivityCreated(savedInstanceState);
            getListView().setDivider(null);
            getListView().setDividerHeight(0);
            getActivity().setTitle(title);
            // The adapter's row count is the length of the array resolved as resID_1.
            setListAdapter(new MyArrayAdapter(getActivity(), R.id.textview1, android.R.layout.simple_list_item_1, getResources().getStringArray(resID_1)));

        }

        private class MyArrayAdapter extends ArrayAdapter<String> {



            public MyArrayAdapter(Context context, int resource, int textViewResourceId, String[] objects) {


                super(context, resource, textViewResourceId, objects);
                myContext = context;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                // Reuses a recycled row when the list supplies one and inflates resID_lay only
                // otherwise; that layout must contain imageView1 and textView1.
                View vView = convertView;
                Typeface ZawGyiFont1 = null;
                if (vView == null) {

                    LayoutInflater layoutInflater = LayoutInflater.from(getContext());
                    vView = layoutInflater.inflate(resID_lay, null, false);

                }

                // The font is loaded from assets on each getView call; if loading fails,
                // ZawGyiFont1 stays null and is passed to setTypeface as it is.
                try {
                    ZawGyiFont1 = Typeface.createFromAsset(getActivity().getAssets(),"WININNWA.TTF");

                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }

                // Only the first array supplies text, but the other three lookups still need valid
                // ids, since getStringArray throws for an id of 0.
                String[] origin_arr = getResources().getStringArray(resID_1);
                getResources().getStringArray(resID_2);
                getResources().getStringArray(resID_3);
                getResources().getStringArray(resID_4);


                ImageView img = (ImageView) vView.findViewById(R.id.imageView1);

                TextView txtView  = (TextView) vView.findViewById(R.id.textView1);
                txtView.setTypeface(ZawGyiFont1);
                origin_arr[position].equals("1");

                txtView.setText(origin_arr[position]);

                // A fresh listener carrying this row's position replaces any earlier one on a
                // recycled view.
                img.setOnClickListener(new DynamicOnClickListener(position));

                return vView;
            }

            @Override
            public boolean areAllItemsEnabled() {
                return false;
            }

            @Override
            public boolean isEnabled(int position) {
                return false;
            }

            public class DynamicOnClickListener implements View.OnClickListener {

                int position;

                public DynamicOnClickListener(int position) {
                    this.position = position;
                }

                public int getPosition() {
                    return this.position;
                }

                @Override
                public void onClick(View v) {
                    ImageView rowImg = (ImageView) v.findViewById(R.id.imageView1);

                    Toast.makeText(v.getContext(), "Please wait!", Toast.LENGTH_SHORT).show();
                    // The image's tag is read as a raw resource name; for example, a tag "bell"
                    // would play R.raw.bell. The tag has to come from resID_lay itself, because
                    // getView never sets it.
                    int resid = myContext.getResources().getIdentifier(rowImg.getTag().toString(), "raw", myContext.getPackageName());
                    // The previous tap's player is released before a new one takes the field;
                    // onDestroy releases the last one.
                    if (mMediaPlayer != null) {
                        mMediaPlayer.release();
                    }
                    mMediaPlayer = MediaPlayer.create(v.getContext(), resid);
                    mMediaPlayer.start();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Clears the static player when the activity goes away, so no sound outlives it.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

}
