/*
 * Shows one lesson's textbook page full screen: the "kebenNum" extra, a decimal string, picks an
 * image from keben, and "kebenName" becomes the title. The return button and the Back key both
 * start CeyanActivity with FLAG_ACTIVITY_CLEAR_TOP rather than simply finishing.
 */
package com.garbeno.shuxuebubian202;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows the textbook page of one lesson, chosen by the "kebenNum" extra; a sibling of
 * Zhanshi2Activity and Zhanshi3Activity.
 */
public class Zhanshi1Activity extends Activity {

	/**
	 * Set once in onCreate; keben is zero-based, so entry i is keben_a(i+1).
	 */
	ImageView displayPhoto;
	// 定义一个数组，名称为keben
	int[] keben = new int[] {R.mipmap.keben_a1, R.mipmap.keben_a2, R.mipmap.keben_a3, R.mipmap.keben_a4, R.mipmap.keben_a5,
			R.mipmap.keben_a6, R.mipmap.keben_a7, R.mipmap.keben_a8, R.mipmap.keben_a9, R.mipmap.keben_a10,
			R.mipmap.keben_a11, R.mipmap.keben_a12, R.mipmap.keben_a13, R.mipmap.keben_a14, R.mipmap.keben_a15,
			R.mipmap.keben_a16, R.mipmap.keben_a17, R.mipmap.keben_a18, R.mipmap.keben_a19, R.mipmap.keben_a20,
			R.mipmap.keben_a21, R.mipmap.keben_a22, R.mipmap.keben_a23, R.mipmap.keben_a24, R.mipmap.keben_a25,
			R.mipmap.keben_a26, R.mipmap.keben_a27, R.mipmap.keben_a28, R.mipmap.keben_a29, R.mipmap.keben_a30,
			R.mipmap.keben_a31, R.mipmap.keben_a32, R.mipmap.keben_a33, R.mipmap.keben_a34, R.mipmap.keben_a35,
			R.mipmap.keben_a36, R.mipmap.keben_a37, };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhanshi1);

		// Hides the status bar for this page's window.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 获取上个页面传过来的Bundle对象
		Bundle bundle = getIntent().getExtras();
		// The page needs an intent carrying extras: without any, getExtras() returns null and this
		// call throws.
		String kebenNum = bundle.getString("kebenNum");
		String kebenName = bundle.getString("kebenName");
		String shengziOr = bundle.getString("shengziOr");

		TextView kebenNameXml = findViewById(R.id.kebenName);
		kebenNameXml.setText(kebenName);

		displayPhoto = findViewById(R.id.displayPhoto);
		// kebenNum "4" gives keben[4], which is keben_a5; a value outside 0 to 36 throws
		// ArrayIndexOutOfBoundsException and a non-number throws NumberFormatException.
		displayPhoto.setImageResource(keben[Integer.parseInt(kebenNum)]);

		// 返回
		Button fanhui = findViewById(R.id.fanhui);
		fanhui.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(Zhanshi1Activity.this, CeyanActivity.class);
				// If a CeyanActivity is already in the task, the pages above it are finished and
				// it comes back instead of a second catalogue being stacked.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
	}

	/** 按返回键时打开目录页 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back does the same as the return button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(Zhanshi1Activity.this, CeyanActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			// Returning true keeps the default Back handling, which would finish this page, from
			// also running.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
