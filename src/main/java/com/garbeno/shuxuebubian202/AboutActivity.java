package com.garbeno.shuxuebubian202;

import android.app.Activity;
import android.os.Bundle;

/**
 * The 关于 section of the bottom bar; its layout shows the section's name.
 */
public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The bottom-bar test expects this layout's root to be the name's TextView.
		setContentView(R.layout.activity_about);
	}
}
