package com.welvodor.vehiclespeedalarm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;

/**
 * Copies a prebuilt SQLite file from assets into the folder returned by MyUtilities.getFolderPath,
 * then opens it directly by path.
 */
public class DataBaseHelper3 extends SQLiteOpenHelper{  
	//Default database folder, replaced in the constructor.
	private static String DB_PATH = "/data/data/com.welvodor.routingguide/databases/";
	/**
	 * DB_PATH and DB_NAME are static, so the most recently constructed helper sets them for every
	 * instance.
	 */
	private static String DB_NAME = "";
	private SQLiteDatabase myDataBase; 
	private final Context myContext;

	/**
	 * Constructor
	 * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
	 * @param context
	 */
	public DataBaseHelper3(Context context, String dbName) 
	{
		super(context, dbName, null, 1);
		DB_PATH = MyUtilities.getFolderPath(context);
		this.myContext = context;
		DB_NAME = dbName;
	}	

	/**
	 * Creates a empty database on the system and rewrites it with your own database.
	 * */
	@SuppressWarnings("deprecation")
	public void createDataBase() throws IOException
	{
		// Both branches open the helper database and then copy the asset, so an existing file is
		// overwritten every time.
		boolean dbExist = checkDataBase();
		if(dbExist)
		{
			String myPath = DB_PATH + DB_NAME;
			File f = new File(myPath);
			// getReadableDatabase runs before the copy so the helper's database file is created
			// first.
			this.getReadableDatabase();
			try 
			{	
				copyDataBase();
			} 
			catch (IOException e) 
			{
				// A failed copy is rethrown as an Error, not as an IOException.
				throw new Error("Error copying database");
			}
		}
		else
		{
			this.getReadableDatabase();
			try 
			{	
				copyDataBase();
			} 
			catch (IOException e) 
			{
				throw new Error("Error copying database");
			}
		}
	}

	/**
	 * Check if the database can be opened.
	 * @return true if it exists, false if it doesn't
	 */
	@SuppressWarnings("deprecation")
	private boolean checkDataBase()
	{
		SQLiteDatabase checkDB = null;
		try
		{
			String myPath = DB_PATH + DB_NAME;
			// Opened read-only only to test whether the file exists; any SQLiteException counts as
			// absent.
			checkDB = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READONLY);
		}
		catch(SQLiteException e)
		{
			//database does't exist yet.
		}
		if(checkDB != null)
		{
			checkDB.close();
		}
		return checkDB != null ? true : false;
	}
	
	@SuppressWarnings("deprecation")
	public SQLiteDatabase OpenMyReadableDatabase()
	{
		SQLiteDatabase checkDB = null;
		try
		{
			String myPath = DB_PATH + DB_NAME;
			// Returns null when the file cannot be opened, rather than throwing.
			checkDB = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READWRITE);
		}
		catch(SQLiteException e)
		{
			
		}
		return checkDB;
	}

	/**
	 * Copies your database from your local assets-folder to the just created empty database in the
	 * system folder, from where it can be accessed and handled.
	 * This is done by transferring bytestream.
	 * */
	private void copyDataBase() throws IOException
	{
		//Open your local db as the input stream
		InputStream myInput = myContext.getAssets().open(DB_NAME);
		// Path to the just created empty db
		String outFileName = DB_PATH  + DB_NAME;
		OutputStream myOutput = null;
		try
		{
			//Open the empty db as the output stream
			myOutput = new FileOutputStream(outFileName);
			//transfer bytes from the inputfile to the outputfile
			byte[] buffer = new byte[1024];
			int length;
			// The loop stops when read returns 0 or -1.
			while ((length = myInput.read(buffer))>0)
			{
				myOutput.write(buffer, 0, length);
			}
			myOutput.flush();
		}
		finally
		{
			//Close the streams
			if (myOutput != null)
				myOutput.close();
			myInput.close();
		}
	}

	public void openDataBase(String pNewsDBName) throws SQLException
	{
		//Open the database
		String myPath = DB_PATH + pNewsDBName;
   	    // Opens pNewsDBName inside DB_PATH, which may be a different file from DB_NAME.
   	    myDataBase = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READWRITE);
	}

	@Override
	public synchronized void close()
	{
		// Closes the database opened by openDataBase as well as the helper's own.
		if(myDataBase != null)
			myDataBase.close();
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
		
	}
