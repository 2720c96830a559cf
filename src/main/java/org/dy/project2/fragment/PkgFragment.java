/*
 * Shows the purchase page in a WebView, its URL being URLConfiguration.BUY followed by the saved
 * username. The page loads again each time the fragment is unhidden.
 */
package org.dy.project2.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.R;
import org.dy.project2.base.fragment.FullScreenFragment;
import org.dy.project2.utils.SpUtils;
import org.dy.project2.utils.URLConfiguration;
import org.dy.project2.widget.CommonTitleView;

/**
 * 作用：套餐界面，购买时长的网页
 */
public class PkgFragment extends FullScreenFragment {
    private WebView webView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_web, container, false);
        ((CommonTitleView) view.findViewById(R.id.view_title)).setTitleText("套餐");
        webView = view.findViewById(R.id.wv_content);
        // Keeps page navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        loadPage();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The saved account may have changed while another tab was shown.
        if (!hidden) {
            loadPage();
        }
    }

    private void loadPage() {
        // Example: with username alice saved, the URL is BUY followed by alice; with none saved it
        // is BUY alone, from the empty default.
        webView.loadUrl(URLConfiguration.BUY + SpUtils.getInstance().getParam("username", ""));
    }
}
