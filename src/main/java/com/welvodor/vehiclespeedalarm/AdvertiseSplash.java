package com.welvodor.vehiclespeedalarm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Splash that picks the feed source. With no active network it uses the cached feed file, or the
 * bundled offline asset if there is no cache. Otherwise it waits for MyAudio's availability check,
 * which reports back through mHandler.
 */
public class AdvertiseSplash extends Activity {
	RSSFeed feed;
	String fileName;
	private String RSSFEEDURL = "http://192.168.173.1:898/rss2.xml";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		
		// WriteFeed and ReadFeed use this same name, so the cache written after an online load is
		// the one read back when offline.
		fileName = "TDRSSFeed.td";
		File afile = getBaseContext().getFileStreamPath(fileName);
		
		ConnectivityManager cm =
		        (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		 
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is connected; only then is the
		// availability check skipped.
		if(activeNetwork==null) {
			if(!afile.exists()) { // OffLine Mode No Feed File Exists  
				InputStream in_s = null;
				try {
					in_s = getBaseContext().getAssets().open("offline_adv.xml");
				} catch (IOException e) {
						e.printStackTrace();
				}
				OfflineDOMParser offDomParser = new OfflineDOMParser();
		    	feed = offDomParser.parseXml(in_s,getBaseContext());	    	
		    	startOfflineListActivity(feed); //No Internet Service Switch to offline list view
			} else { 
				Toast.makeText(this,"No connectivity! Reading last update...",Toast.LENGTH_LONG).show();
				//Read Last Saved RSS Feed
		    	feed = ReadFeed(fileName);	  
		    	startLisActivity(feed); //No Internet Service Switch to Read from disk list view
			}
		} else {
			// Created on the main thread, so handleMessage runs on the UI thread and can start
			// activities directly.
			Handler mHandler = new Handler () {
				@Override
				public void handleMessage(Message msg) {					
					// Checked when the message arrives, not in onCreate, so a cache written in the
					// meantime is still found.
					boolean file_exist = afile.exists();
					switch (msg.what) {
					// Only what == 1 loads online; every other value falls to the offline path.
					case 1 : 	//Internet is available, load the online feed
						new AsyncLoadXMLFeed().execute(); 
						break;
					
					default	:	//No Internet Service, read the saved feed or the offline asset and go to list view
								if(!file_exist) { // OffLine Mode No Feed File Exists  									
									InputStream in_s = null;
									try {
										in_s = getBaseContext().getAssets().open("offline_adv.xml");
									} catch (IOException e) {
											e.printStackTrace();
									}
									OfflineDOMParser offDomParser = new OfflineDOMParser();
							    	feed = offDomParser.parseXml(in_s,getBaseContext());	    	
							    	startOfflineListActivity(feed); //No Internet Service Switch to offline list view
								} else { 
									//Read Last Saved RSS Feed
							    	feed = ReadFeed(fileName);	  
							    	startLisActivity(feed); //No Internet Service Switch to Read from disk list view
								}
								break;
					}					
				}				        
		    };
		    ((MyAudio) getApplication()).isNetworkAvailable(mHandler,2000); //Check Internet is Available or not?
		}
  }
	
	/**
	 * Parses off the UI thread; onPostExecute then opens the list on the UI thread.
	 */
	private class AsyncLoadXMLFeed extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			DOMParser myParser = new DOMParser();
	    	feed = myParser.parseXml(RSSFEEDURL,getBaseContext());
	    	
	    	// Only a non-null feed with at least one item replaces the cache, so an empty or
	    	// failed fetch keeps the last saved copy.
	    	if(feed!=null) {
	    		if(feed.getItemCount()>0) {
	    			WriteFeed(feed); // Store RSS Feed When Newest Update Comes.
	    		}
	    	}
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// An empty or failed fetch shows the last saved copy; with none, AdvertiseActivity shows the offline one.
			if(feed==null || feed.getItemCount()==0)
				feed = ReadFeed(fileName);
			startLisActivity(feed);
		}
	}
	
	// Jump to the list activity with the prepared feed to display its items
    private void startLisActivity(RSSFeed feed)
	{       	
    	Bundle bundle = new Bundle();
		bundle.putSerializable("feed", feed);
    	Intent intent =  new Intent(this, AdvertiseActivity.class);
		intent.putExtras(bundle);
		this.startActivity(intent);
		// finish() drops the splash so Back does not return to it.
		finish();
	}
    
    private void startOfflineListActivity(RSSFeed feed)
	{
    	Bundle bundle = new Bundle();
		bundle.putSerializable("feed", feed);
    	Intent intent =  new Intent(this, AdvertiseActivity.class);    	
		intent.putExtras(bundle);
		// Marks a feed read from the bundled asset; startLisActivity leaves this extra unset.
		intent.putExtra("status", "offline");
		this.startActivity(intent);
		finish();
	}
    
    private void WriteFeed(RSSFeed feed) {
		FileOutputStream fos = null;
		try {
			// MODE_PRIVATE overwrites the previous cache rather than appending to it.
			fos = openFileOutput(fileName, Context.MODE_PRIVATE);
			ObjectOutputStream os = new ObjectOutputStream(fos);
			os.writeObject(feed);
			os.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if(fos!=null)
					fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Returns null when the cache file is missing or cannot be read back as an RSSFeed.
	 */
	private RSSFeed ReadFeed(String FeedPath) {
		RSSFeed feed1=null;
		if(getBaseContext().getFileStreamPath(fileName).exists()) {
			FileInputStream fis  = null;
			try {
				fis = openFileInput(FeedPath);
				ObjectInputStream is = new ObjectInputStream(fis);
				feed1 = (RSSFeed) is.readObject();				
			}catch(Exception e) {
				e.printStackTrace();
			} finally {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}        
    	return feed1;
	}
	/**
	 * Reads a serialized RSSFeed from assets; returns null if it cannot be read (an asset that cannot be opened throws).
	 */
	private RSSFeed ReadOffLineFeed(String FeedPath) {
		RSSFeed feed1=null;
		
		InputStream oin = null;
		try {
			oin = getBaseContext().getAssets().open(FeedPath);
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			ObjectInputStream is = new ObjectInputStream(oin);
			feed1 = (RSSFeed) is.readObject();				
		}catch(Exception e) {
			e.printStackTrace();
		} finally {
			try {
				oin.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}        
    	return feed1;
	}
}
