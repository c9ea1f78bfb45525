package com.garbeno.shuxuebubian202;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): opens the manifest's launcher activity in Robolectric and prints its
 * screen and the activity it opened next. Not a test: its name is outside the test pattern.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	/**
	 * Run it by name; it asserts nothing and only prints.
	 */
	@Test
	public void start() throws Exception {
		Activity activity = CeyanActivityTest.launch();
		System.out.println("== " + activity.getClass().getName() + " ==");
		ListView list = activity.findViewById(R.id.MyListView);
		for (int i = 0; i < list.getCount(); i++) {
			TextView row = (TextView) list.getAdapter().getView(i, null, list);
			// A row with a background is a group title (mulu_split), as in CeyanActivityTest.
			System.out.println((row.getBackground() != null ? "[分组] " : "       ") + row.getText());
		}
		for (int id : new int[] {R.id.radioButton2, R.id.radioButton3, R.id.radioButton4}) {
			System.out.println("(底部按钮) " + ((TextView) activity.findViewById(id)).getText());
		}
		// This takes the queued intent. On a fresh install with no saved consent, it is the
		// consent dialog.
		Intent next = shadowOf(activity).getNextStartedActivity();
		System.out.println("opened next: " + (next == null ? "nothing" : next.getComponent().getClassName()));
	}
}
