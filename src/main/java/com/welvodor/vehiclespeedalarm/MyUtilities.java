/*
 * Static and instance helpers for preferences, storage paths, asset copying and nearest-point
 * lookups. Flags go to the default shared preferences, while string settings go to a private file
 * named "EnterRegCode". The nearest-point methods share one pattern: read "lat,lng" strings from
 * an SQLite database opened through DataBaseHelper3, measure each against the caller's "lat,lng"
 * with getDistanceMeters, and sort a copy of the distances. The first sorted value is then looked
 * up with indexOf in the unsorted list to recover its row, so on equal distances the earlier row
 * wins.
 */
package com.welvodor.vehiclespeedalarm;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyUtilities {
	
	/**
	 * The key string is what is stored on the device; changing it makes previously saved values
	 * unreadable.
	 */
	static final String KEY_REQUESTING_LOCATION_UPDATES = "requesting_locaction_updates";

	  /**
	        * Returns true if requesting location updates, otherwise returns false.
	        *
	        * @param context The {@link Context}.
	        */
	       static boolean requestingLocationUpdates(Context context) {
	           // Returns false when the flag has never been stored.
	           return PreferenceManager.getDefaultSharedPreferences(context)
	                   .getBoolean(KEY_REQUESTING_LOCATION_UPDATES, false);
	       }

	       /**
	        * Stores the location updates state in SharedPreferences.
	        * @param requestingLocationUpdates The location updates state.
	        */
	       static void setRequestingLocationUpdates(Context context, boolean requestingLocationUpdates) {
	           // apply writes asynchronously, so the new value is visible to later reads in this
	           // process at once, but reaches disk later.
	           PreferenceManager.getDefaultSharedPreferences(context)
	                   .edit()
	                   .putBoolean(KEY_REQUESTING_LOCATION_UPDATES, requestingLocationUpdates)
	                   .apply();
	       }
	
			/**
			 * Returns true only when splitting on commas gives at least two parts, the first two
			 * each contain a dot, and both parse as doubles. Parts after the second are ignored.
			 * For example, "16.8,96.1" is true, "16,96.1" is false, and "16.8" throws an index
			 * exception that is caught and gives false. A null argument likewise ends in false.
			 */
			public static boolean IsLatLngCorrect(String result)
			{	
				try
				{
					String[] array = result.split(",");
					if (array[0].contains("."))
					{
						if (array[1].contains("."))
						{
							Double lat = Double.parseDouble(array[0]);
							Double lng = Double.parseDouble(array[1]);
						}
						else
						{
							return false;
						}
					}
					else
					{
						return false;
					}
				}
				catch (Exception e)
				{
					return false;
				}
				return true;
			}
	
	/**
	 * The dialog is first shown with placeholder text, because its message TextView exists only
	 * after show(). The text, size and font are then set on that view directly.
	 */
	public void ShowMessage(Context context, String strMessage)
	{
		AlertDialog alertDialog = new AlertDialog.Builder(
				context).setTitle("Info!").setIcon(R.drawable.main_bullet).setMessage("Hello world")
				.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					}
				}).show();

		TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
		textView.setText(strMessage);  
		textView.setTextSize(15);
		// The font is loaded from the app's assets by this exact file name.
		textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "ZAWGYI-ONE-20051130.TTF"));
		alertDialog.show();
	}
	
	public void storePreferenceKeyValue(Context context, String key, String value) 
	{
		// Mode 0 is private to the app. commit writes synchronously, so the value is on disk when
		// this returns.
		SharedPreferences prefs = context.getSharedPreferences("EnterRegCode", 0);
		SharedPreferences.Editor localEditor = prefs.edit();
		localEditor.putString(key, value);
		localEditor.commit();
	}
	
	/**
	 * Returns "" for a missing key, except that "TextSize" falls back to "14". For example,
	 * getPreferenceValue(ctx, "TextSize") with nothing stored returns "14".
	 */
	public String getPreferenceValue(Context context, String Key) 
	{
		SharedPreferences prefs = context.getSharedPreferences("EnterRegCode", 0);
		String preference = prefs.getString(Key, "");
		if (TextUtils.equals(preference, "") || TextUtils.equals(preference, null))
		{
			preference = "";
		}
		
		if (TextUtils.equals(Key, "TextSize"))
		{
			if (TextUtils.equals(preference, "") || TextUtils.equals(preference, null))
			{
				preference = "14";
			}
		}
		return preference;
	}
	
	public static String getFolderPath(Context context)
	{
		String strFolderPath = "";
		try
		{

			// String.replace changes every occurrence of "files" in the path, not just the final
			// folder name.
			File file = new File(context.getFilesDir().getPath().replace("files", "databases"),
					"/");

			if (!file.exists())
			{
				file.mkdirs();
				strFolderPath = file.getAbsolutePath();
			}
			else if (file.exists())
			{
				strFolderPath = file.getAbsolutePath();
			}
		}
		catch (Exception e )
		{
			strFolderPath = "";
		}
		// The result always ends with "/"; if an exception is caught, it is "/" alone.
		strFolderPath = strFolderPath + "/";
		return strFolderPath;
	}
	
	/**
	 * Unlike getFolderPath and getFolderPath3, the path returned here has no trailing "/". When
	 * external storage is mounted, it points at a folder named by app_id on external storage.
	 * Otherwise it points at a subfolder of the cache directory, or is "" after an exception.
	 */
	public static String getFolderPath2(Context context)
	{
		String strFolderPath = "";
		if (isSdPresent())
		{
			try
			{

				checkPermission(context);
				
				File file = new File(
						Environment.getExternalStorageDirectory().getPath() + "/"+context.getResources().getString(R.string.app_id)
						);

				if (!file.exists())
				{
					if (file.mkdirs())
					{
						strFolderPath = file.getAbsolutePath();
					}
				}
				else if (file.exists())
				{

					strFolderPath = file.getAbsolutePath();
				}
			}
			catch (Exception e)
			{
				strFolderPath = "";
			}
			// Assigned after the try block, so this external path is returned whatever mkdirs or
			// the try block did.
			strFolderPath = Environment.getExternalStorageDirectory().getPath()+ "/"+context.getResources().getString(R.string.app_id);
		}
		else
		{
			try
			{

				File file = new File(context.getCacheDir(),
						context.getResources().getString(R.string.app_id)
						+ "/");

				if (!file.exists())
				{
					file.mkdirs();
					strFolderPath = file.getAbsolutePath();
				}
				else if (file.exists())
				{
					strFolderPath = file.getAbsolutePath();
				}
			} 
			catch (Exception e)
			{
				strFolderPath = "";
			}
		}
		return strFolderPath;
	}
	
	/**
	 * Uses external storage without checking isSdPresent, and always appends "/", so the result is
	 * "/" if an exception is caught.
	 */
	public static String getFolderPath3(Context context)
	{
		String strFolderPath = "";
		try
		{
			File file = new File(
					Environment.getExternalStorageDirectory().getPath() + "/"+context.getResources().getString(R.string.app_id)
					);

			if (!file.exists())
			{
				file.mkdirs();
				strFolderPath = file.getAbsolutePath();
			}
			else if (file.exists())
			{

				strFolderPath = file.getAbsolutePath();
			}
		}
		catch (Exception e)
		{
			strFolderPath = "";
		}
		strFolderPath = strFolderPath + "/";
		return strFolderPath;
	}
	
	public static boolean isSdPresent()
	{
		// A read-only mount reports a different state, so it counts as not present.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

	}
	
	/**
	 * Copies the asset fileName to folderPath + "/" + fileName. Any failure, including a missing
	 * asset, shows the exception message as a toast and returns false instead of throwing.
	 */
	public static boolean copyDataBase(Context context, String fileName, String folderPath)
			throws IOException {
		try {
			// Open your local db as the input stream
			InputStream myInput = context.getAssets().open(fileName);
			// Path to the just created empty db
			String outFileName = folderPath + "/" + fileName;
			// Open the empty db as the output stream
			OutputStream myOutput = new FileOutputStream(outFileName);
			// transfer bytes from the inputfile to the outputfile
			byte[] buffer = new byte[1024];
			int length;
			// read returns -1 at end of stream, which ends the loop.
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}
			// Close the streams
			myOutput.flush();
			myOutput.close();
			myInput.close();
			return true;
		}
		catch (Exception e)
		{
			Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG)
			.show();
			return false;
		}
	}
	
	/**
	 * Only checks the permission; it never asks the user for it.
	 */
	private static boolean checkPermission(Context context) 
	{
		

			if (ContextCompat.checkSelfPermission(context,
					Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) 
			{
				return true;
			}
			return false;

	}
	
	/**
	 * myLocation must be "lat,lng" with two numeric parts; otherwise parsing throws out of this
	 * method, since only SQLException is caught. Returns "city-division" for the nearest row, or
	 * "" when no rows were read.
	 */
	public static String getNearestCity(Context context, String myLocation)
	{
		List<String> city = new ArrayList<String>();
		List<String> division = new ArrayList<String>();
		List<String> myCity = new ArrayList<String>();
		List<Integer> myCity2 = new ArrayList<Integer>();
		List<Integer> myDistance = new ArrayList<Integer>();
		int value = 0, gettingDistance;
		String latitude = "", longitude = "";
		String[] myDestination1;
		DataBaseHelper3 dataBaseHelper = null;
		SQLiteDatabase sql = null;
		Cursor cursor1 = null;
		try {
			// The city data lives in the first database named in R.array.dbs_arrays.
			dataBaseHelper = new DataBaseHelper3(context , context.getResources().getStringArray(R.array.dbs_arrays)[0]);
			sql = dataBaseHelper.OpenMyReadableDatabase();
			cursor1 = sql
					.rawQuery(
							"select * from tbl_Cities Join tbl_StateAndDivision On tbl_Cities.Ref_StateDivision = tbl_StateAndDivision.SerialNo",
							null);
			while (cursor1.moveToNext()) {
				// Column 2 is the city name, column 7 the division from the joined table, and
				// column 4 the city's "lat,lng".
				city.add(cursor1.getString(2));
				division.add(cursor1.getString(7));
				myCity.add(cursor1.getString(4));
			}
			sql.close();
			cursor1.close();
			dataBaseHelper.close();
			
		}
		catch (SQLException e) {

		}

			for (int i = 0; i < myCity.size(); i++) {
				String[] myArray = myCity.get(i).split(",");

				latitude = myArray[0];
				longitude = myArray[1];

				myDestination1 = myLocation.split(",");

				double lat2 = 0;
				double lng2 = 0;

				String myOrigLatMark = myDestination1[0];

				lat2 = Double.parseDouble(myOrigLatMark);

				String myOrigLongitude = myDestination1[1];

				lng2 = Double.parseDouble(myOrigLongitude);
				double lat1 = Double.parseDouble(latitude);
				double lng1 = Double.parseDouble(longitude);
				// Rounded to whole meters, then narrowed to int.
				gettingDistance = (int) getDistanceMeters(lat1, lng1, lat2, lng2);
				myDistance.add(gettingDistance);
				myCity2.add(gettingDistance);
			}

			// Example: distances [5200, 830, 830] sort to [830, 830, 5200]; indexOf(830) in the
			// unsorted list gives 1, so the second row is chosen.
			Collections.sort(myCity2);

			// No city read (none stored, or the query failed): no nearest city.
			if (myCity2.isEmpty()) {
				return "";
			}

			// position of the shortest distance in the unsorted list
			value = myDistance.indexOf(myCity2.get(0));

			return city.get(value) + "-" + division.get(value);
		
			
		
	}
	
	/**
	 * A result of 0 means the same point. For example, one degree of latitude along a meridian is
	 * 6378100 * π / 180, about 111319 m.
	 */
	public static long getDistanceMeters(double lat1, double lng1, double lat2, double lng2) {
		// Uses a spherical Earth of radius 6378100 m; the result is the arc length between the two
		// points, rounded to the nearest meter.
		double earthRadius = 6378100.0;
		double radLat1 = Math.toRadians(lat1);
		double radLat2 = Math.toRadians(lat2);
		double radLng1 = Math.toRadians(lng1);
		double radLng2 = Math.toRadians(lng2);
		// central angle by the spherical law of cosines
		double c = Math.acos(Math.sin(radLat1) * Math.sin(radLat2)
				+ Math.cos(radLat1) * Math.cos(radLat2) * Math.cos(radLng1 - radLng2));
		if (c < 0.0) {
			c = c + Math.PI;
		}
		double dist = earthRadius * c;

		return Math.round(dist);
	}
	
	
	/**
	 * Only places with AlarmOnOff = '1' and FlagNo = '1' are considered, and the same "lat,lng"
	 * precondition on myLocation applies. Returns "" when none are found.
	 */
	public static String getNearestPlace(Context context, String myLocation)
	{
		List<String> place = new ArrayList<String>();
		List<String> address = new ArrayList<String>();
		List<String> latLng = new ArrayList<String>();
		List<Integer> myCity2 = new ArrayList<Integer>();
		List<Integer> myDistance = new ArrayList<Integer>();
		int gettingDistance;
		String latitude = "", longitude = "";
		String[] myDestination1;
		DataBaseHelper3 dataBaseHelper = null;
		SQLiteDatabase sql = null;
		Cursor cursor1 = null;
		try {

			dataBaseHelper = new DataBaseHelper3(context , context.getResources().getStringArray(R.array.dbs_arrays)[0]);
			sql = dataBaseHelper.OpenMyReadableDatabase();
			cursor1 = sql
					.rawQuery(
							"select * from tbl_NearestPlace Where tbl_NearestPlace.AlarmOnOff = '1' And tbl_NearestPlace.FlagNo = '1'",
							null);

			while (cursor1.moveToNext()) {
				// Column 1 is the place name, column 2 its address, and column 3 its "lat,lng".
				place.add(cursor1.getString(1));
				address.add(cursor1.getString(2));
				latLng.add(cursor1.getString(3));

			}

			sql.close();
			cursor1.close();
			dataBaseHelper.close();
		} catch (SQLException e) {

		}
		
			for (int i = 0; i < latLng.size(); i++) {
				String[] myArray = latLng.get(i).split(",");

				latitude = myArray[0];
				longitude = myArray[1];

				myDestination1 = myLocation.split(",");

				double lat2 = 0;
				double lng2 = 0;

				String myOrigLatMark = myDestination1[0];

				lat2 = Double.parseDouble(myOrigLatMark);

				String myOrigLongitude = myDestination1[1];

				lng2 = Double.parseDouble(myOrigLongitude);
				double lat1 = Double.parseDouble(latitude);
				double lng1 = Double.parseDouble(longitude);
				gettingDistance = (int) getDistanceMeters(lat1, lng1, lat2, lng2);
				myDistance.add(gettingDistance);
				myCity2.add(gettingDistance);
			}

			Collections.sort(myCity2);

			// No enabled place read (none stored, or the query failed): no nearest place.
			if (myCity2.isEmpty()) {
				return "";
			}

			int loop = myCity2.get(0);

			// Within 400 m, the text ends with nearest_msg_6. Beyond that, the distance is given
			// in whole units of 1610 m by integer division, so 4000 m shows 2 and 1000 m shows 0.
			if (loop <= 400)
			{
				return place.get(myDistance.indexOf(myCity2.get(0)))
				+ " (" + address.get(myDistance.indexOf(myCity2.get(0))) + ")" +"\n"+ context.getResources().getString(R.string.nearest_msg_6);
			}
			else
			{
				return place.get(myDistance.indexOf(myCity2.get(0)))
				+ " (" + address.get(myDistance.indexOf(myCity2.get(0))) + ")" +"\n"+ context.getResources().getString(R.string.nearest_msg_4) + " "
				+ String.valueOf(loop / 1610) + " "+context.getResources().getString(R.string.nearest_msg_5);
			}
		
		
	}
	
	
	/**
	 * Finds the nearest pending stop of route strFirstPosition to the point strSecondPosition.
	 * Returns "id|audio|meters|title", for example "7|blank|85|title", with "blank" when the audio
	 * column is empty. Returns "NoData" when no rows match, and "Error" on any exception,
	 * including a malformed position.
	 */
	public static String IsWithinMeterRange(Context context, String strFirstPosition, String strSecondPosition)
	{
		String latitude = "", longitude = "";
		double lat1 = 0.0D, lng1 = 0.0D;
		double lat2 = 0.0D, lng2 = 0.0D;
		int distance = 0;
		List<String> stopTitles = new ArrayList<String>();
		List<String> audioFiles = new ArrayList<String>();
		List<String> latLng = new ArrayList<String>();
		List<String> stopIds = new ArrayList<String>();
		List<Integer> distances = new ArrayList<Integer>();
		List<Integer> sortedDistances = new ArrayList<Integer>();
		String strLatLng = "";
		
		DataBaseHelper3 dataBaseHelper = null;
		SQLiteDatabase sql = null;
		Cursor cursor1 = null;
		
		try{
			
			// Route data lives in the third database named in R.array.dbs_arrays.
			dataBaseHelper = new DataBaseHelper3(context , context.getResources().getStringArray(R.array.dbs_arrays)[2]);
			sql = dataBaseHelper.OpenMyReadableDatabase();

			// The pending stops (Col_K NULL or '0') that have a position, of the route whose Col_B
			// is the first position.
			cursor1 = sql
					.rawQuery(
							"select * from tbl_RouteListDetails Where Col_E <> '' And (Col_K IS NULL Or Col_K = '0') And Col_B = ?",
							new String[] { String.valueOf(strFirstPosition) });

			while (cursor1.moveToNext()) {
				// Column 0 is the stop id, column 2 its title, column 4 its "lat,lng", and column
				// 5 its audio file name.
				stopIds.add(cursor1.getString(0));
				stopTitles.add(cursor1.getString(2));
				latLng.add(cursor1.getString(4));
				audioFiles.add(cursor1.getString(5));

			}

			sql.close();
			cursor1.close();
			dataBaseHelper.close();

			for (int i = 0; i < latLng.size(); i++) {
				strLatLng = latLng.get(i);
				
				String[] myArrayData = strLatLng.split(",");

				latitude = myArrayData[0];
				longitude = myArrayData[1];
				lat2 = Double.parseDouble(latitude);
				lng2 = Double.parseDouble(longitude);

				String[] myDestination = strSecondPosition.split(",");
				double myOrigLatMark = Double.parseDouble(myDestination[0]);
				lat1 = myOrigLatMark;
				double myOrigLongitude = Double.parseDouble(myDestination[1]);
				lng1 = myOrigLongitude;

				distance = (int) getDistanceMeters(lat1, lng1, lat2, lng2);
				distances.add(distance);
				sortedDistances.add(distance);
			}
			
			if (distances.size() != 0) {

				Collections.sort(sortedDistances);

				int nearestDistance = sortedDistances.get(0);
				// The same indexOf lookup is used for the id and the title, so all fields of the
				// result come from one row, the first of any with equal distance.
				String audioFile = audioFiles.get(distances.indexOf(sortedDistances.get(0)));
				
				if (TextUtils.equals(audioFile, "")) {
					return stopIds.get(distances.indexOf(sortedDistances.get(0)))
							+ "|" + "blank"+ "|" + String.valueOf(nearestDistance) + "|" + stopTitles.get(distances.indexOf(sortedDistances.get(0)));
				} else {
					return stopIds.get(distances.indexOf(sortedDistances.get(0)))
							+ "|" + audioFile + "|" + String.valueOf(nearestDistance) + "|" + stopTitles.get(distances.indexOf(sortedDistances.get(0)));
				}

			} else {
				return "NoData";
			}

		} catch (Exception e) {

			return "Error";
		}
	}
}
