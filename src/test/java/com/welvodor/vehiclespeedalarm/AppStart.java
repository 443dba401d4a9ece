/*
 * Walks the app's screens in Robolectric. It starts a local server and calls
 * Host.bindSpeedTrackingService, then builds the start intent from system properties. Each pass
 * creates the activity, settles the main looper, renders its window to a PNG, prints its visible
 * texts, and waits for the next activity it starts.
 */
package com.welvodor.vehiclespeedalarm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvodor.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start under Robolectric (see README), with the stand-in server on a free port: starts the
 * manifest's launcher, or the activity named by -Dstart.activity with the extras of -Dstart.extras
 * ("Key=value;Key2=int:5"), follows the activities it starts, up to six screens, and for each writes
 * target/screens/N-Name.png and prints its texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Port 0 lets the server pick any free port.
		StandInServer server = StandInServer.start(0, new File("src/main/assets"));
		Host.bindSpeedTrackingService(app);
		String name = System.getProperty("start.activity", "");
		// A name with a leading dot gets the package prefixed, so ".MainGeneralActivity" becomes
		// "com.welvodor.vehiclespeedalarm.MainGeneralActivity".
		Intent intent = name.isEmpty()
				? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
				: new Intent().setClassName(app, name.startsWith(".") ? app.getPackageName() + name : name);
		if (!name.isEmpty())
			TestDatabases.copyAll(app); // as the splash of an earlier start left them
		// "Key=value;Key2=int:5" adds the string "value" and the int 5. Entries without "=", such
		// as the one empty entry when the property is unset, are skipped.
		for (String extra : System.getProperty("start.extras", "").split(";")) {
			int eq = extra.indexOf('=');
			if (eq < 0) continue;
			String value = extra.substring(eq + 1);
			if (value.startsWith("int:")) intent.putExtra(extra.substring(0, eq), Integer.parseInt(value.substring(4)));
			else intent.putExtra(extra.substring(0, eq), value);
		}
		File dir = new File("target/screens");
		dir.mkdirs();
		// Stops after six screens, when nothing starts within the wait, or when the started intent
		// names no component.
		for (int n = 1; intent != null && intent.getComponent() != null && n <= 6; n++) {
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			View root = activity.getWindow().getDecorView();
			// createBitmap rejects a zero size, so an unmeasured window still gets a 1x1 image.
			Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File png = new File(dir, n + "-" + cls.getSimpleName() + ".png");
			try (FileOutputStream out = new FileOutputStream(png)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("== " + cls.getSimpleName() + " (" + png + ")");
			printTexts(root);
			intent = null;
			// Polls for up to 5 s, idling the looper every 100 ms, because the next start may come
			// from posted work.
			for (long end = System.currentTimeMillis() + 5000; intent == null && System.currentTimeMillis() < end; Thread.sleep(100)) {
				shadowOf(Looper.getMainLooper()).idle();
				intent = shadowOf(app).getNextStartedActivity();
			}
		}
		server.stop();
	}

	private static void printTexts(View view) {
		// The check returns before recursing, so an invisible view hides its whole subtree.
		if (view.getVisibility() != View.VISIBLE) return;
		// Any TextView subclass, such as a Button or EditText, prints its non-empty text,
		// depth-first in child order.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("  " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printTexts(((ViewGroup) view).getChildAt(i));
	}
}
