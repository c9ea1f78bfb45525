/*
 * Robolectric tests for Zhanshi3Activity started directly with the extras for lesson "4". They
 * check the answer image and title, that the first two tabs open Zhanshi1Activity and
 * Zhanshi2Activity with the same three extras, that the return button and Back open CeyanActivity,
 * and that "shengziOr" set to "no" leaves two tabs. One test follows the first tab into
 * Zhanshi1Activity to check its textbook image for the same lesson.
 */
package com.garbeno.shuxuebubian202;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Zhanshi3ActivityTest {

	/** Starts the answers page as an intent with its three extras does. */
	static Zhanshi3Activity answers(String shengziOr) {
		// All three extras are strings, as the pages read them with getString; "4" is a zero-based
		// index into the image arrays.
		Intent intent = new Intent().setClassName("com.garbeno.shuxuebubian202", Zhanshi3Activity.class.getName());
		intent.putExtra("kebenNum", "4").putExtra("kebenName", "第3课时 乘法运算定律").putExtra("shengziOr", shengziOr);
		return Robolectric.buildActivity(Zhanshi3Activity.class, intent).setup().get();
	}

	static int shownResource(android.app.Activity page) {
		// Robolectric records the resource a drawable was created from, so images are compared by
		// resource id rather than by pixels.
		return shadowOf(((ImageView) page.findViewById(R.id.displayPhoto)).getDrawable()).getCreatedFromResId();
	}

	static void assertOpens(Class type, Intent intent, String shengziOr) {
		assertEquals(type.getName(), intent.getComponent().getClassName());
		assertEquals("4", intent.getStringExtra("kebenNum"));
		assertEquals("第3课时 乘法运算定律", intent.getStringExtra("kebenName"));
		// Each tab must forward the extras unchanged, shengziOr included.
		assertEquals(shengziOr, intent.getStringExtra("shengziOr"));
	}

	@Test
	public void answersPageShowsAnswerAndItsTabsOpenSiblings() {
		Zhanshi3Activity page = answers("yes");
		assertEquals("第3课时 乘法运算定律", ((TextView) page.findViewById(R.id.kebenName)).getText().toString());
		// Index 4 selects the fifth answer image.
		assertEquals(R.mipmap.daan_a5, shownResource(page));
		ViewGroup tabs = (ViewGroup) page.findViewById(R.id.alphaIndicator);
		assertEquals(3, tabs.getChildCount());
		// The answers tab is the third and the one marked selected.
		assertTrue(tabs.getChildAt(2).isSelected());
		tabs.getChildAt(0).performClick();
		assertOpens(Zhanshi1Activity.class, shadowOf(page).getNextStartedActivity(), "yes");
		tabs.getChildAt(1).performClick();
		assertOpens(Zhanshi2Activity.class, shadowOf(page).getNextStartedActivity(), "yes");
		page.findViewById(R.id.fanhui).performClick();
		assertEquals(CeyanActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(CeyanActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withoutShengziTheThirdTabIsRemoved() {
		Zhanshi3Activity page = answers("no");
		ViewGroup tabs = (ViewGroup) page.findViewById(R.id.alphaIndicator);
		// The tab stub works out a tab's index with indexOfChild at click time, so with the third
		// tab gone the first two still report 0 and 1.
		assertEquals(2, tabs.getChildCount());
		tabs.getChildAt(0).performClick();
		assertOpens(Zhanshi1Activity.class, shadowOf(page).getNextStartedActivity(), "no");
		tabs.getChildAt(1).performClick();
		assertOpens(Zhanshi2Activity.class, shadowOf(page).getNextStartedActivity(), "no");
	}

	@Test
	public void textbookTabShowsTheLessonPage() {
		Zhanshi3Activity page = answers("yes");
		((ViewGroup) page.findViewById(R.id.alphaIndicator)).getChildAt(0).performClick();
		// open() fails here unless the first tab's intent names Zhanshi1Activity.
		Zhanshi1Activity textbook = CeyanActivityTest.open(Zhanshi1Activity.class, shadowOf(page).getNextStartedActivity());
		assertEquals("第3课时 乘法运算定律", ((TextView) textbook.findViewById(R.id.kebenName)).getText().toString());
		// Same index as the answers page: "4" shows keben_a5.
		assertEquals(R.mipmap.keben_a5, shownResource(textbook));
		textbook.findViewById(R.id.fanhui).performClick();
		// The textbook page's return button and Back both lead to the catalogue, as on the answers
		// page.
		assertEquals(CeyanActivity.class.getName(), shadowOf(textbook).getNextStartedActivity().getComponent().getClassName());
		textbook.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(CeyanActivity.class.getName(), shadowOf(textbook).getNextStartedActivity().getComponent().getClassName());
	}
}
