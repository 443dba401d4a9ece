/*
 * Robolectric tests for the app's smaller screens: each test builds a real activity or hosts a
 * fragment, then checks the views it builds from string-array resources, the tap-to-play sound on
 * list rows and the text justification helper. List screens and fragments learn which resources to
 * show by name, through intent extras or fragment arguments. The sound player is read back from a
 * static field by reflection. The host helper gives a fragment a bare activity so its views can be
 * inspected at once.
 */
package com.welvodor.vehiclespeedalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import android.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest {

	@Test
	public void automaticControlBuildsItsStarflowerRows() {
		Activity activity = Robolectric.buildActivity(AutomaticControl.class).setup().get();
		LinearLayout rows = activity.findViewById(R.id.linearLayout1);
		// Ten child rows are expected; row 3 pairs an image with text whose start carries that
		// index, "3 Extra Text".
		assertEquals(10, rows.getChildCount());
		LinearLayout row = (LinearLayout) rows.getChildAt(3);
		assertTrue(row.getChildAt(0) instanceof ImageView);
		assertTrue(((TextView) row.getChildAt(1)).getText().toString().startsWith("3 Extra Text"));
	}

	@Test
	public void bothArrayListsShowTheNamedArrayAndPlayTheRowImagesSoundReleasingTheLastPlayer() {
		// Every media source reports a 500 ms length and no preparation delay, so a player the
		// screen creates can be prepared and started at once.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		String[] items = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.speaking_burmese_item);
		for (Class<? extends Activity> screen : java.util.Arrays.asList(StarFlowerBullet_Frag.class, TestingCustomListViewDynamic.class)) {
			// Both list screens take the same extras: the array, categories, row layout and title
			// are passed as resource names rather than ids, and each screen is checked the same
			// way.
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
					.putExtra("mykey1", "speaking_burmese_item").putExtra("mykey2", "category_english")
					.putExtra("mykey3", "category_english").putExtra("mykey4", "category_english")
					.putExtra("mykey_lay", "one_list_item").putExtra("mykey_title", "Phrases");
			Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
			// Runs the work posted to the main looper during setup before the title and list are
			// read.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("Phrases", activity.getTitle().toString());
			ListView list = activity.findViewById(android.R.id.list);
			assertEquals(items.length, list.getAdapter().getCount());
			// Passing no recycled view makes the adapter inflate row 1 directly, without laying
			// out the list.
			View row = list.getAdapter().getView(1, null, list);
			assertEquals(items[1], ((TextView) row.findViewById(R.id.textView1)).getText().toString());
			row.findViewById(R.id.imageView1).performClick();
			// The player lives in a static field of the screen class, so it is read by reflection
			// after the tap.
			MediaPlayer player = ReflectionHelpers.getStaticField(screen, "mMediaPlayer");
			assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
			assertEquals(R.raw.right_sound, shadowOf(player).getSourceResId());
			// A second tap releases the first tap's player.
			row.findViewById(R.id.imageView1).performClick();
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		}
	}

	@Test
	public void testingDynamicLayoutShowsItsButtonsAndButtonBAddsFourMore() {
		Activity activity = Robolectric.buildActivity(TestingDynamicLayout.class).setup().get();
		// The buttons sit in a private field rather than under a resource id, so the field is read
		// by reflection.
		LinearLayout layout = ReflectionHelpers.getField(activity, "layout");
		assertEquals(4, layout.getChildCount());
		assertEquals("Button A", ((Button) layout.getChildAt(0)).getText().toString());
		// Tapping button A adds nothing, while button B (child 1) appends four, taking the count
		// from 4 to 8.
		layout.getChildAt(0).performClick();
		assertEquals(4, layout.getChildCount());
		layout.getChildAt(1).performClick();
		assertEquals(8, layout.getChildCount());
	}

	@Test
	public void eachFragmentShowsItsArrayWithTheFirstItemsAsHeadingAndTheRestAsStarflowerRows() {
		String[] items = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.menu_explanation_text);
		Bundle language = new Bundle();
		language.putString("unit_language_help", "menu_explanation_text");
		// LanguageDescFragment yields one child more than the array has items, with a TextView at
		// index 1 and an image-led row at index 2.
		LinearLayout shown = host(new LanguageDescFragment(), language);
		assertTrue(shown.getChildAt(1) instanceof TextView);
		assertEquals(items.length + 1, shown.getChildCount());
		assertTrue(((LinearLayout) shown.getChildAt(2)).getChildAt(0) instanceof ImageView);
		Bundle section = new Bundle();
		section.putString("unit_section", "menu_explanation_text");
		// AutomaticControlFragment yields exactly one child per item, the first showing items[0]
		// as plain text.
		shown = host(new AutomaticControlFragment(), section);
		assertEquals(items[0], ((TextView) shown.getChildAt(0)).getText().toString());
		assertEquals(items.length, shown.getChildCount());
		LinearLayout bullet = (LinearLayout) shown.getChildAt(2);
		assertTrue(bullet.getChildAt(0) instanceof ImageView);
	}

	/**
	 * Attaches the fragment to a bare activity and returns its linearLayout1. The container gets a
	 * generated id because add() places the fragment by id; commitNow runs the transaction before
	 * returning, so getView is already non-null, whereas commit would only queue it.
	 */
	private static LinearLayout host(Fragment fragment, Bundle args) {
		fragment.setArguments(args);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout frame = new FrameLayout(activity);
		frame.setId(View.generateViewId());
		activity.setContentView(frame);
		activity.getFragmentManager().beginTransaction().add(frame.getId(), fragment).commitNow();
		return fragment.getView().findViewById(R.id.linearLayout1);
	}

	@Test
	public void justifyEndsEachLineButTheLastAtTheWidthWithNoSpaceBeforeTheFirstWord() {
		TextView view = new TextView(RuntimeEnvironment.getApplication());
		Paint paint = view.getPaint();
		String text = "one two three four five six seven eight nine ten eleven twelve";
		// The width holds the first five words plus 2.5 space widths of slack, which justify must
		// spread over that line's gaps.
		float width = paint.measureText("one two three four five") + paint.measureText(" ") * 2.5f;
		view.setText(text);
		TextJustification.justify(view, width);
		String justified = view.getText().toString();
		// Justification must not pad before the first word.
		assertFalse(Character.isWhitespace(justified.charAt(0)));
		String firstLine = justified.substring(0, justified.indexOf("six")).trim();
		assertTrue(firstLine.endsWith("five"));
		// The delta is one space width, so the trimmed first line must measure within a space of
		// the target width.
		assertEquals(width, paint.measureText(firstLine), paint.measureText(" "));
		assertTrue(justified.endsWith("twelve"));
	}
}
