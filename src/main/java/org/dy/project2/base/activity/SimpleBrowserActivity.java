/*
 * actionStart packs the URL and a title flag into extras, and onCreate reads them back. The title
 * bar, whose back arrow closes the screen, is shown only when the flag is set, and the URL loads
 * in a WebView.
 */
package org.dy.project2.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.R;
import org.dy.project2.widget.CommonTitleView;

/**
 * 作用：在应用内打开网页
 */
public class SimpleBrowserActivity extends AppCompatActivity {
    public static void actionStart(Context context, String url, boolean showTitle) {
        Intent intent = new Intent(context, SimpleBrowserActivity.class);
        intent.putExtra("url", url);
        // If this extra is absent the title bar stays hidden, because the read below defaults to
        // false.
        intent.putExtra("showTitle", showTitle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_web);
        CommonTitleView commonTitleView = (CommonTitleView) findViewById(R.id.view_title);
        commonTitleView.setVisibility(getIntent().getBooleanExtra("showTitle", false) ? View.VISIBLE : View.GONE);
        commonTitleView.setLeftImg(R.mipmap.ic_title_back).setOnLefClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = (WebView) findViewById(R.id.wv_content);
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
