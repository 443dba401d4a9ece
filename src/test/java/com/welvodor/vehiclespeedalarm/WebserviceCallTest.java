package com.welvodor.vehiclespeedalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.welvodor.standin.StandInServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/**
 * EncryptDecrypt's codes, and WebserviceCall's CheckVersion2 against the stand-in server, as
 * FullVersionSplash sends it: the answer carries the server's database versions in dbs_arrays order.
 */
@RunWith(RobolectricTestRunner.class)
public class WebserviceCallTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void codeOpensOnlyWithItsPassword() throws Exception {
		EncryptDecrypt enc = new EncryptDecrypt();
		String code = enc.Encrypt("9774d56d682e549c", "pass1");
		// The export encrypts twice and names the uploaded file after the second code.
		assertEquals(code, enc.Encrypt("9774d56d682e549c", "pass1"));
		assertEquals("9774d56d682e549c", enc.Decrypt(code, "pass1"));
		assertThrows(Exception.class, () -> enc.Decrypt(code, "pass2"));
		String damaged = code.substring(0, 10) + (code.charAt(10) == 'A' ? 'B' : 'A') + code.substring(11);
		assertThrows(Exception.class, () -> enc.Decrypt(damaged, "pass1"));
	}

	@Test
	public void versionCheckAnswersTheServersVersions() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		String[] names = app.getResources().getStringArray(R.array.dbs_arrays);
		File dbs = tmp.newFolder("dbs");
		for (String name : names)
			Files.copy(new File("src/main/assets", name).toPath(), new File(dbs, name).toPath());
		SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(dbs, names[2]).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		db.execSQL("update tbl_DBVersion set Version = ?", new Object[] {"2"});
		db.close();
		TestDatabases.copyAll(app);
		db = TestDatabases.open(app, 0);
		Cursor c = db.rawQuery("select * from tbl_DBVersion", null);
		c.moveToFirst();
		String localVersion = c.getString(0);
		c.close();
		db.close();

		StandInServer server = StandInServer.start(0, dbs);
		try {
			String value = new EncryptDecrypt().Encrypt(app.getString(R.string.app_id) + "|"
					+ TextUtils.join("-DIVIDER-", app.getResources().getStringArray(R.array.dbs_arrays2)), "VERSION_CHECK_KEY_PLACEHOLDER");
			String[] versions = new WebserviceCall().getConvertedWeight("CheckVersion2", value).split("\\|");
			assertEquals(names.length, versions.length);
			assertEquals(localVersion, versions[0]);
			assertEquals("2", versions[2]);
		} finally {
			server.stop();
		}
	}
}
