package com.welvodor.vehiclespeedalarm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Puts the databases in place as SplashActivity does, and opens one of them, for the tests.
 */
final class TestDatabases {
	private TestDatabases() {
	}

	static void copyAll(Context context) throws Exception {
		for (String name : context.getResources().getStringArray(R.array.dbs_arrays))
			MyUtilities.copyDataBase(context, name, MyUtilities.getFolderPath(context));
	}

	static SQLiteDatabase open(Context context, int index) {
		String name = context.getResources().getStringArray(R.array.dbs_arrays)[index];
		return SQLiteDatabase.openDatabase(MyUtilities.getFolderPath(context) + name, null, SQLiteDatabase.OPEN_READWRITE);
	}
}
