package com.welvodor.vehiclespeedalarm;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the feed it is handed ("feed"), title and picture per item; a tap opens the item's link.
 * Without a feed (Unit_1's MoreApp) it shows the last saved feed, or the bundled offline one.
 */
public class AdvertiseActivity extends AppCompatActivity {
	RSSFeed feed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.advertise_activity);

		feed = (RSSFeed) getIntent().getSerializableExtra("feed");
		if (feed == null)
			feed = ReadFeed("TDRSSFeed.td");
		if (feed == null) {
			try {
				feed = new OfflineDOMParser().parseXml(getAssets().open("offline_adv.xml"), this);
			} catch (IOException e) {
				feed = new RSSFeed();
			}
		}

		List<RowItem2> rowItems = new ArrayList<RowItem2>();
		for (int i = 0; i < feed.getItemCount(); i++)
			rowItems.add(new RowItem2(feed.getItem(i).getTitle(), "", "", "", R.drawable.list_icon));

		ListView listView = (ListView) findViewById(R.id.listView);
		listView.setAdapter(new CustomAdapter3(this, rowItems) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View row = super.getView(position, convertView, parent);
				// DOMParser saves each item's picture in the files folder under the item's image name.
				String image = feed.getItem(position).getImage();
				if (image != null && new File(getFilesDir(), image).isFile())
					((ImageView) row.findViewById(R.id.icon)).setImageBitmap(
							BitmapFactory.decodeFile(new File(getFilesDir(), image).getPath()));
				return row;
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(feed.getItem(position).getLink())));
			}
		});
	}

	// The feed AdvertiseSplash saved after its last online load; null if there is none.
	private RSSFeed ReadFeed(String fileName) {
		try {
			ObjectInputStream is = new ObjectInputStream(openFileInput(fileName));
			RSSFeed saved = (RSSFeed) is.readObject();
			is.close();
			return saved;
		} catch (Exception e) {
			return null;
		}
	}
}
