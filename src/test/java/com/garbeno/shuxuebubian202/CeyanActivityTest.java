/*
 * Robolectric tests that drive the app from its manifest launcher: the catalogue list, the consent
 * dialog whose answer is kept under "yingsiOk" in the "yingsi" preferences, the agreement links,
 * the double-Back exit and the bottom bar. Most tests chain launch(), Robolectric's record of the
 * next started intent, and open(), so each hop checks the intent's target before building it.
 * Tests that need the catalogue without the dialog call consent() first, because with no stored
 * answer the launcher starts DialogActivity.
 */
package com.garbeno.shuxuebubian202;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.garbeno.yuwenbubian602.WebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CeyanActivityTest {

	/** Starts the activity that the manifest's launcher intent names, as the home screen does. */
	static Activity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Resolving the MAIN/LAUNCHER entry ties the test to the manifest rather than to a class
		// name.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() runs create, start and resume, so the activity is showing and any page it starts
		// at once is already recorded.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		// Robolectric builds whatever class it is given, so this check is what makes a navigation
		// to the wrong page fail.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static void consent() {
		// commit() writes synchronously, so the answer is stored before the next launch reads it;
		// key and value match what the dialog's buttons write.
		RuntimeEnvironment.getApplication().getSharedPreferences("yingsi", Context.MODE_PRIVATE).edit().putString("yingsiOk", "true").commit();
	}

	@Test
	public void launcherShowsCatalogueInOrderWithGroupTitles() throws Exception {
		Activity activity = launch();
		assertTrue(activity instanceof CeyanActivity);
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		ListView list = activity.findViewById(R.id.MyListView);
		assertEquals(37, list.getCount());
		int groups = 0;
		for (int i = 0; i < 37; i++) {
			// Group titles are told apart by their row having a background; 37 rows with 10 titles
			// leaves 27 lessons.
			if (list.getAdapter().getView(i, null, list).getBackground() != null) {
				groups++;
			}
		}
		assertEquals(10, groups);
		// Row 0 is a group title, row 1 the first lesson under it, row 36 the last row.
		assertEquals("1 四则运算", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
		assertEquals("第1课时  加、减法的意义", ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());
		assertEquals("统计", ((TextView) list.getAdapter().getView(36, null, list)).getText().toString());
	}

	@Test
	public void firstLaunchAsksForConsentUntilEitherButtonIsPressed() throws Exception {
		for (int button : new int[] {R.id.okle, R.id.nookle}) {
			// Cleared on each pass, so every launch in the loop finds no answer and starts the
			// dialog again.
			RuntimeEnvironment.getApplication().getSharedPreferences("yingsi", Context.MODE_PRIVATE).edit().clear().commit();
			Intent next = shadowOf(launch()).getNextStartedActivity();
			DialogActivity dialog = open(DialogActivity.class, next);
			dialog.findViewById(button).performClick();
			assertTrue(dialog.isFinishing());
			assertEquals("true", dialog.getSharedPreferences("yingsi", Context.MODE_PRIVATE).getString("yingsiOk", null));
			// Once either button has stored the answer, a new launch starts nothing further.
			assertNull(shadowOf(launch()).getNextStartedActivity());
		}
	}

	@Test
	public void backOnConsentDialogGoesHome() throws Exception {
		DialogActivity dialog = open(DialogActivity.class, shadowOf(launch()).getNextStartedActivity());
		// Back on the dialog starts the home screen and leaves the dialog running instead of
		// closing it.
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent home = shadowOf(dialog).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		assertFalse(dialog.isFinishing());
	}

	@Test
	public void agreementLinksOpenTheirPages() throws Exception {
		DialogActivity dialog = open(DialogActivity.class, shadowOf(launch()).getNextStartedActivity());
		String[][] links = {{"用户协议", "/xieyi.html"}, {"隐私政策", "/yinsi.html"}};
		int[] ids = {R.id.yonghu, R.id.yingsi};
		for (int i = 0; i < 2; i++) {
			dialog.findViewById(ids[i]).performClick();
			WebviewActivity page = open(WebviewActivity.class, shadowOf(dialog).getNextStartedActivity());
			assertEquals(links[i][0], ((TextView) page.findViewById(R.id.name)).getText().toString());
			// Only the path ends are compared, so the host of the loaded page is not pinned.
			assertTrue(shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl().endsWith(links[i][1]));
		}
	}

	@Test
	public void backTwiceWithinTwoSecondsLeaves() throws Exception {
		consent();
		Activity activity = launch();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		activity.dispatchKeyEvent(back);
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		// At 2001 ms after the first press the two-second window has passed, so the second press
		// only warns again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
		// Cleared so the next assertion sees a toast from the second press, not the first.
		ShadowToast.reset();
		activity.dispatchKeyEvent(back);
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		// 1500 ms after the second press the third falls inside its window and finishes the
		// activity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		activity.dispatchKeyEvent(back);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void bottomBarOpensItsSections() throws Exception {
		consent();
		Activity activity = launch();
		int[] buttons = {R.id.radioButton2, R.id.radioButton3, R.id.radioButton4};
		Class[] sections = {LianxiActivity.class, GushiActivity.class, AboutActivity.class};
		String[] names = {"练习", "故事", "关于"};
		for (int i = 0; i < 3; i++) {
			activity.findViewById(buttons[i]).performClick();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			// Exact equality: CLEAR_TOP and no other flag.
			assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags());
			Activity section = open(sections[i], intent);
			// The first child of the content frame is the section layout's root, cast here to
			// TextView and expected to hold the section's name.
			ViewGroup content = (ViewGroup) section.findViewById(android.R.id.content);
			assertEquals(names[i], ((TextView) content.getChildAt(0)).getText().toString());
		}
	}
}
