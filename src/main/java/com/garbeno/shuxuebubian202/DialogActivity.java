/*
 * Asks the user to accept the terms by storing "yingsiOk" = "true" in the "yingsi" preferences,
 * which is the value CeyanActivity reads on start to decide whether to show this screen. Both
 * buttons write that value and close the screen. Two text views open WebviewActivity with a title
 * and a page address. The back key sends the user to the home screen and leaves this screen open.
 */
package com.garbeno.shuxuebubian202;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garbeno.yuwenbubian602.WebviewActivity;

public class DialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        // nookle and okle run identical handlers: each stores "true" and then finishes, so
        // pressing either one stops CeyanActivity from showing this screen again.
        Button nookle = findViewById(R.id.nookle);
        nookle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sp = getSharedPreferences("yingsi", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("yingsiOk", "true");
                // commit writes synchronously, so the value is already stored when finish returns
                // control to CeyanActivity.
                editor.commit();
                finish();
            }
        });
        Button okle = findViewById(R.id.okle);
        okle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sp = getSharedPreferences("yingsi", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("yingsiOk", "true");
                editor.commit();
                finish();
            }
        });
        TextView yonghu = findViewById(R.id.yonghu);
        yonghu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title and address go under the keys "name" and "weburl"; this screen stays
                // beneath the web page and shows again when that page closes.
                Intent intent = new Intent(DialogActivity.this,WebviewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putCharSequence("name", "用户协议");
                bundle.putCharSequence("weburl", "http://www.sample-host.example/xieyi.html");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        TextView yingsi = findViewById(R.id.yingsi);
        yingsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DialogActivity.this,WebviewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putCharSequence("name", "隐私政策");
                bundle.putCharSequence("weburl", "http://www.sample-host.example/yinsi.html");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean flag = true;
        switch (keyCode) {
            // Back never finishes this activity, so the screen stays in the task with the flag
            // unset until one of the two buttons is pressed.
            case KeyEvent.KEYCODE_BACK:
                // 按返回键时回到桌面，不杀死应用
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home);
                break;

            default:
                // Every other key keeps its default handling, and that result is returned.
                flag = super.onKeyDown(keyCode, event);
                break;
        }

        return flag;
    }

}
