/*
 * Each instance owns at most one WebView at a time. loadWebContent destroys any previous view,
 * builds a new one with JavaScript enabled, forwards page start, finish and error events to the
 * callback, fills the container with it and loads the URL. destroyWebView detaches and destroys
 * the current view, and handleBackPress steps back through its history.
 */
package com.calrodex.library.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/**
 * 在容器中创建并加载一个 WebView
 */
public class WebViewHelper {

    private static WebViewHelper instance;
    private WebView webView;

    /**
     * Created on the first call and then shared by every caller.
     */
    public static WebViewHelper getInstance() {
        if (instance == null) {
            instance = new WebViewHelper();
        }
        return instance;
    }

    public void loadWebContent(Context context, FrameLayout container, String url, final WebViewCallback callback) {
        // The old view is removed from its parent and destroyed before a new one replaces it.
        destroyWebView();
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                callback.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                callback.onPageFinished(view);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                callback.onReceivedError(view, request, error);
            }
        });
        // Anything else in the container is removed, so it holds only the new view.
        container.removeAllViews();
        container.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        webView.loadUrl(url);
    }

    public void destroyWebView() {
        if (webView != null) {
            // Removed from a FrameLayout parent before destroy; other parent types are left as
            // they are.
            if (webView.getParent() instanceof FrameLayout) {
                ((FrameLayout) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
    }

    /**
     * 网页可后退时后退并返回 true
     */
    public boolean handleBackPress(boolean goBack) {
        // Returns false when goBack is false, no view exists or there is no history, so the caller
        // handles back itself.
        if (goBack && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public interface WebViewCallback {
        void onPageStarted(WebView view, String url, Bitmap favicon);

        void onPageFinished(WebView view);

        void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error);
    }
}
