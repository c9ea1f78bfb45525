/*
 * Shows the table of contents as a list built from a fixed table, with group header rows also
 * collected separately, and both lists go to MyAdapter. Tapping a row opens Zhanshi2Activity and
 * passes that row's position, title and shengziOr. On each start, while the "yingsiOk" preference
 * in "yingsi" reads "false", DialogActivity is launched on top. Three radio buttons switch to
 * other screens. The back key must be pressed twice within two seconds to finish the screen.
 */
package com.garbeno.shuxuebubian202;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Toast;

import com.garbeno.myapplication003.MyAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CeyanActivity extends Activity {

	/**
	 * Set by the first back press and cleared by a delayed Runnable two seconds later; a back
	 * press while it is true finishes the activity.
	 */
	private boolean mIsExit;

	/**
	 * Every row map from setData, in display order, so list positions match the image indices that
	 * Zhanshi2Activity uses.
	 */
	private List<Map<String, String>> mylist = new ArrayList();
	/**
	 * Holds only the header rows; they are the same map objects that sit in mylist.
	 */
	private List<Map<String, String>> splitList = new ArrayList();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ceyan);

// 隐藏状态栏
		CeyanActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// A missing key reads as "false", so the dialog shows on first start and on every start
		// after that until DialogActivity writes "true".
		SharedPreferences sp = getSharedPreferences("yingsi", MODE_PRIVATE);
		String yingsiOk = sp.getString("yingsiOk", "false");
		if (yingsiOk.equals("false")) {
			Intent intent = new Intent(CeyanActivity.this,DialogActivity.class);
			CeyanActivity.this.startActivity(intent);
		}
		ListView muluListView = findViewById(R.id.MyListView);
		// setData must run before the adapter is built, because the adapter receives the lists it
		// fills.
		setData();
		MyAdapter adapter = new MyAdapter(CeyanActivity.this, mylist, splitList);
		muluListView.setAdapter(adapter);
		RadioButton lianxiButton = findViewById(R.id.radioButton2);
		lianxiButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(CeyanActivity.this, LianxiActivity.class);
				// CLEAR_TOP closes any activities above an existing instance of the target in this
				// task instead of stacking another copy; the other two buttons rely on the same
				// flag.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				CeyanActivity.this.startActivity(intent);
			}
		});
		RadioButton gushiButton = findViewById(R.id.radioButton3);
		gushiButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(CeyanActivity.this, GushiActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				CeyanActivity.this.startActivity(intent);
			}
		});
		RadioButton aboutButton = findViewById(R.id.radioButton4);
		aboutButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(CeyanActivity.this, AboutActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				CeyanActivity.this.startActivity(intent);
			}
		});
		muluListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The cast expects the adapter to return the row's map for a position.
				Map map = (Map) parent.getItemAtPosition(position);
				Intent intent = new Intent(CeyanActivity.this, Zhanshi2Activity.class);
				Bundle bundle = new Bundle();
				// The position counts header rows too: tapping "2 观察物体（二）" sends "4", and
				// Zhanshi2Activity parses it back to pick its image.
				bundle.putCharSequence("kebenNum", position + "");
				String xuanze = (String)map.get("itemTitle");
				bundle.putCharSequence("kebenName", xuanze + "");
				String shengziOr = (String)map.get("shengziOr");
				bundle.putCharSequence("shengziOr", shengziOr);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

	}

	private void setData(){ // 使用二维数组来暂时存数据

		String[][] kebenMulu = {
				// 每项：标题，"false"表示分组标题，shengziOr
				{"1 四则运算","false","no"},{"第1课时  加、减法的意义", "true", "yes"},{"第2课时  乘、除法的意义", "true", "yes"},{"第3课时  括号", "true", "yes"},{"2 观察物体（二）","false","no"},{"整理和复习", "true", "yes"},{"3 运算定律","false","no"},{"第1课时 加法运算定律（一）", "true", "yes"},{"第2课时 加法运算定律（二）", "true", "yes"},{"第3课时 乘法运算定律", "true", "yes"},{"第4课时 解决问题策略多样化", "true", "yes"},{"4 小数的意义和性质","false","no"},{"1、小数的意义和读写法", "true", "yes"},{"2、小数的性质和大小比较", "true", "yes"},{"3、小数点移动的变化", "true", "yes"},{"4、小数与单位换算", "true", "yes"},{"5、小数的近似数", "true", "yes"},{"5 三角形","false","no"},{"第1课时 三角形的特性", "true", "yes"},{"第2课时 三角形的分类", "true", "yes"},{"第3课时 三角形的内角和", "true", "yes"},{"6 小数的加法和减法","false","no"},{"第1课时 小数加减法", "true", "yes"},{"第2课时 小数混合运算", "true", "yes"},{"第3课时 小数运算定律", "true", "yes"},{"7 图形的运动（二）","false","no"},{"第1课时 轴对称", "true", "yes"},{"第2课时 平移", "true", "yes"},{"8 平均数与条形统计图","false","no"},{"第1课时 平均数", "true", "yes"},{"第1课时 复式条形统计图", "true", "yes"},{"9 数学广角-鸡兔同笼","false","no"},{"整理和复习", "true", "yes"},{"10 总复习","false","no"},{"数与代数", "true", "yes"}, {"图形与几何", "true", "yes"}, {"统计", "true", "yes"}

		};
		// The bound 37 equals the table's row count and the length of the image array in
		// Zhanshi2Activity; rows added to the table beyond it never reach the list.
		for(int i = 0;i < 37;i++){
			Map map = new HashMap();
			map.put("itemTitle",kebenMulu[i][0]);
			map.put("shengziOr",kebenMulu[i][2]);
			mylist.add(map);
			// Header rows go into both lists; lesson rows go only into mylist.
			if (kebenMulu[i][1] == "false") {
				splitList.add(map);
			}
		}
	}
	private long firstTime = 0;

	// 2000毫秒内连按两次返回键则退出，否则提示toast
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Keys other than back use the default handling, and that result is returned.
		boolean flag = true;
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// Example: presses at 0 ms and 1500 ms finish the activity, while presses at 0 ms
				// and 2500 ms each only show the toast, because the Runnable cleared the flag at
				// 2000 ms.
				if (mIsExit) {
					finish();
				} else {
					Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
					mIsExit = true;
					//利用handler延迟发送更改状态信息
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							mIsExit = false;
						}
					}, 2000);
				}
				break;

			default:
				flag = super.onKeyDown(keyCode, event);
				break;
		}

		return flag;
	}
}
