/*
 * Shows one answer image picked by an index passed in the intent extras, along with its title, a
 * back button and a tab bar. The tab bar starts the other two display screens and passes on the
 * same three extras, so every screen in the set can rebuild the same entry. The back button and
 * the hardware Back key both return to CeyanActivity instead of simply finishing.
 */
package com.garbeno.shuxuebubian202;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.yinglan.alphatabs.AlphaTabsIndicator;
import com.yinglan.alphatabs.OnTabChangedListner;

public class Zhanshi3Activity extends Activity {

	ImageView displayPhoto;
	Bitmap bitmap;
	// 定义一个数组，名称为daan
	int[] daan = new int[] {R.mipmap.daan_a1, R.mipmap.daan_a2, R.mipmap.daan_a3, R.mipmap.daan_a4, R.mipmap.daan_a5,
			R.mipmap.daan_a6, R.mipmap.daan_a7, R.mipmap.daan_a8, R.mipmap.daan_a9, R.mipmap.daan_a10,
			R.mipmap.daan_a11, R.mipmap.daan_a12, R.mipmap.daan_a13, R.mipmap.daan_a14, R.mipmap.daan_a15,
			R.mipmap.daan_a16, R.mipmap.daan_a17, R.mipmap.daan_a18, R.mipmap.daan_a19, R.mipmap.daan_a20,
			R.mipmap.daan_a21, R.mipmap.daan_a22, R.mipmap.daan_a23, R.mipmap.daan_a24, R.mipmap.daan_a25,
			R.mipmap.daan_a26, R.mipmap.daan_a27, R.mipmap.daan_a28, R.mipmap.daan_a29, R.mipmap.daan_a30,
			R.mipmap.daan_a31, R.mipmap.daan_a32, R.mipmap.daan_a33, R.mipmap.daan_a34, R.mipmap.daan_a35,
			R.mipmap.daan_a36, R.mipmap.daan_a37, };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhanshi3);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 获取上个页面传过来的Bundle对象
		Intent intent = getIntent();
		// getExtras() returns null when the caller sent no extras, and the getString calls below
		// would then throw, so the starting screen must always put these three strings.
		Bundle bundle = intent.getExtras();

		// 通过Bundle对象的getString方法获取
		final String kebenNum = bundle.getString("kebenNum");
		final String kebenName = bundle.getString("kebenName");
		final String shengziOr = bundle.getString("shengziOr");

		/// 教案和课本名称
		TextView kebenNameXml = findViewById(R.id.kebenName);
		kebenNameXml.setText(kebenName);

		// kebenNum is parsed and used directly as an index into daan, so "5" shows daan_a6. The
		// value must be "0" to "36": a non-numeric string throws NumberFormatException and a
		// larger number throws ArrayIndexOutOfBoundsException.
		displayPhoto = findViewById(R.id.displayPhoto);
		// 通过setImageResource()为imageView设置图片资源
		displayPhoto.setImageResource(daan[Integer.parseInt(kebenNum)]);

		// 返回
		Button fanhui = findViewById(R.id.fanhui);
		fanhui.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(Zhanshi3Activity.this, CeyanActivity.class);
				// CLEAR_TOP finishes every activity above an existing CeyanActivity in the task,
				// including this one, so the answer screens do not pile up.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
		AlphaTabsIndicator mAlphaTabsIndicator = findViewById(R.id.alphaIndicator);
		// When shengziOr is "no" the third tab is removed. A missing extra makes shengziOr null,
		// and this call then throws.
		if (shengziOr.equals("no")) {
			mAlphaTabsIndicator.removeViewAt(2);
		}
		mAlphaTabsIndicator.setOnTabChangedListner(new OnTabChangedListner() {

			public void onTabSelected(int tabNum) {
				if (tabNum == 0) {
					Intent intent = new Intent(Zhanshi3Activity.this, Zhanshi1Activity.class);
					Bundle bundle = new Bundle();
					// "" + turns a null value into the text "null", so the receiving screen gets
					// that string rather than null.
					bundle.putCharSequence("kebenNum", "" + kebenNum); // 传值
					bundle.putCharSequence("kebenName", "" + kebenName); // 传值
					bundle.putCharSequence("shengziOr", "" + shengziOr); // 传值
					intent.putExtras(bundle); // 发送
					startActivity(intent);
				}
				if (tabNum == 1) {
					Intent intent = new Intent(Zhanshi3Activity.this, Zhanshi2Activity.class);
					Bundle bundle = new Bundle();
					bundle.putCharSequence("kebenNum", "" + kebenNum); // 传值
					bundle.putCharSequence("kebenName", "" + kebenName); // 传值
					bundle.putCharSequence("shengziOr", "" + shengziOr); // 传值
					intent.putExtras(bundle); // 发送
					startActivity(intent);
				}
			}
		});
		// Highlights the third tab, the one for this screen, but only when that tab was not
		// removed above.
		if (!shengziOr.equals("no")) {
			mAlphaTabsIndicator.setTabCurrenItem(2);
		}
	}

	/** 按下手机上物理按键的时候让程序执行的方法 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnBoolean = false;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(Zhanshi3Activity.this, CeyanActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			// Returning true consumes the Back key, so the default finish in super never runs.
			returnBoolean = true; // 截断不让super执行，就是让程序不退出
		} else {
			returnBoolean = super.onKeyDown(keyCode, event);
		}
		return returnBoolean;
	}

}
