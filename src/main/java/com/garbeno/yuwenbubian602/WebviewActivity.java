package com.garbeno.yuwenbubian602;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.garbeno.shuxuebubian202.R;

/**
 * Shows a web page: the extra "name" as its title and the extra "weburl" loaded in a WebView.
 */
public class WebviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        // The intent must carry extras. Without any, getExtras() gives null and the reads below
        // throw.
        Bundle bundle = getIntent().getExtras();
        TextView name = findViewById(R.id.name);
        name.setText(bundle.getString("name"));
        WebView webview = findViewById(R.id.webview);
        webview.loadUrl(bundle.getString("weburl"));
    }
}
