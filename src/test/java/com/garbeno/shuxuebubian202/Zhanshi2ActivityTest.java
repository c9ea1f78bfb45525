package com.garbeno.shuxuebubian202;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Zhanshi2ActivityTest {

	Zhanshi2Activity lesson;
	ImageView image;

	/** Taps a catalogue row and opens the page it starts. */
	void openLesson(int row) throws Exception {
		CeyanActivityTest.consent();
		Activity catalogue = CeyanActivityTest.launch();
		ListView list = catalogue.findViewById(R.id.MyListView);
		// The view is null; the listener gets row as both position and id.
		list.performItemClick(null, row, row);
		lesson = CeyanActivityTest.open(Zhanshi2Activity.class, shadowOf(catalogue).getNextStartedActivity());
		image = lesson.findViewById(R.id.displayPhoto);
	}

	float[] values() {
		float[] values = new float[9];
		image.getImageMatrix().getValues(values);
		return values;
	}

	/** Sends one touch event with a finger at each given x, all at the given y. */
	void touch(int action, float y, float... xs) {
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xs.length];
		MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[xs.length];
		for (int i = 0; i < xs.length; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = i;
			at[i] = new MotionEvent.PointerCoords();
			at[i].x = xs[i];
			at[i].y = y;
		}
		// Pointer ids run 0 to n-1 in the order of xs. idle() runs the tasks queued on the main
		// looper before the matrix is read.
		image.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, xs.length, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void tappedRowOpensItsExplanationFitted() throws Exception {
		// a group title and a lesson
		String[][] rows = {{"0", "1 四则运算", "no"}, {"5", "整理和复习", "yes"}};
		int[] images = {R.mipmap.xiangjie_a1, R.mipmap.xiangjie_a6};
		// The loop leaves row 5's page open, so the matrix checks below are of that page.
		for (int i = 0; i < 2; i++) {
			openLesson(Integer.parseInt(rows[i][0]));
			assertEquals(rows[i][0], lesson.getIntent().getStringExtra("kebenNum"));
			assertEquals(rows[i][2], lesson.getIntent().getStringExtra("shengziOr"));
			assertEquals(rows[i][1], ((TextView) lesson.findViewById(R.id.kebenName)).getText().toString());
			Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
			assertEquals(images[i], shadowOf(bitmap).getCreatedFromResId());
		}
		// 470 / 720 * (2 * 720 / 3000 * 1400 / 470), horizontally centred on the 320 px screen
		float[] v = values();
		assertEquals(0.9333f, v[Matrix.MSCALE_X], 0.001f);
		// 0.9333 reduces to 2 * 1400 / 3000, and the translation is 160 - 112 = 48.
		assertEquals(160 - 240 * 0.9333f / 2, v[Matrix.MTRANS_X], 0.1f);
	}

	@Test
	public void oneFingerDragsTheImage() throws Exception {
		openLesson(5);
		float[] before = values();
		touch(MotionEvent.ACTION_DOWN, 200, 100);
		// touch takes y first, so the finger moves from y 200 to y 100 and the image rises 100 px.
		touch(MotionEvent.ACTION_MOVE, 100, 100);
		touch(MotionEvent.ACTION_UP, 100, 100);
		float[] after = values();
		assertEquals(before[Matrix.MTRANS_Y] - 100, after[Matrix.MTRANS_Y], 0.1f);
		assertEquals(before[Matrix.MSCALE_X], after[Matrix.MSCALE_X], 0.001f);
		// dragged 200 px down, the top edge is held at the top of the screen while the finger is down
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		touch(MotionEvent.ACTION_MOVE, 300, 100);
		assertEquals(0, values()[Matrix.MTRANS_Y], 0.1f);
	}

	@Test
	public void pinchZoomIsPulledBackBetweenBounds() throws Exception {
		openLesson(5);
		// fingers 100 px apart spread to 400: 4 times, pulled back to 2.5
		touch(MotionEvent.ACTION_DOWN, 200, 100);
		touch(MotionEvent.ACTION_POINTER_DOWN, 200, 100, 200);
		touch(MotionEvent.ACTION_MOVE, 200, 0, 400);
		// Already clamped during the move, not only on release.
		assertEquals(2.5f, values()[Matrix.MSCALE_X], 0.001f);
		touch(MotionEvent.ACTION_UP, 200, 0);
		assertEquals(2.5f, values()[Matrix.MSCALE_X], 0.001f);
		// fingers 200 px apart pinched to 20: a tenth, pulled back to just above 0.8
		touch(MotionEvent.ACTION_DOWN, 200, 100);
		touch(MotionEvent.ACTION_POINTER_DOWN, 200, 100, 300);
		touch(MotionEvent.ACTION_MOVE, 200, 190, 210);
		touch(MotionEvent.ACTION_UP, 200, 190);
		// Zoom carries over from the first pinch: 2.5 * 0.1 = 0.25, which is below the bound.
		assertEquals(0.81f, values()[Matrix.MSCALE_X], 0.001f);
		// fingers 10 px or less apart do not zoom
		touch(MotionEvent.ACTION_DOWN, 200, 100);
		touch(MotionEvent.ACTION_POINTER_DOWN, 200, 100, 105);
		touch(MotionEvent.ACTION_MOVE, 200, 0, 400);
		touch(MotionEvent.ACTION_UP, 200, 0);
		// 5 px apart is within the 10 px limit, so the scale stays 0.81.
		assertEquals(0.81f, values()[Matrix.MSCALE_X], 0.001f);
	}

	@Test
	public void returnAndBackOpenCatalogue() throws Exception {
		openLesson(5);
		lesson.findViewById(R.id.fanhui).performClick();
		lesson.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Two intents are queued in order: the button's first, then the back key's.
		for (int i = 0; i < 2; i++) {
			// CLEAR_TOP returns to the catalogue below instead of stacking another one
			Intent intent = shadowOf(lesson).getNextStartedActivity();
			assertEquals(CeyanActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags());
		}
	}
}
