/*
 * Binds the parent helper to one file name, read from R.string.myDatabase by the public
 * constructor, kept in dbName and reused by the no-argument openDataBase.
 */
package com.welvodor.vehiclespeedalarm;

import android.content.Context;

import java.sql.SQLException;

/**
 * DataBaseHelper3 fixed to the database named by R.string.myDatabase.
 */
public class DataBaseHelper extends DataBaseHelper3 {
	private final String dbName;

	public DataBaseHelper(Context context) {
		this(context, context.getString(R.string.myDatabase));
	}

	private DataBaseHelper(Context context, String dbName) {
		super(context, dbName);
		this.dbName = dbName;
	}

	public void openDataBase() throws SQLException {
		openDataBase(dbName);
	}
}
