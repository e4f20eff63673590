/*
 * Plays a video by loading its URL directly into an X5WebView. launch puts the URL into the
 * intent. initViews reads it, finds the web view, then loads it, in that order, because loadWebUrl
 * needs both the URL and the view.
 */
package com.torvotra.gwt3.common.borwseUtil;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.View;

import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.yms.R;
import com.tencent.smtt.sdk.WebChromeClient;

/**
 * x5模式的视频播放
 */
public class VideoPlayActivity extends SHBaseActivity {

    private X5WebView webView;
    private String videoUrl;



    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back, new String[0]);
        setContentView(R.layout.activity_video_play);
        initIntentData();
        findWebView();
        loadWebUrl(videoUrl);

    }

    @Override
    protected void initData() {

    }


    public static void launch(Context context,String url){
        Intent intent = new Intent(context,VideoPlayActivity.class);
        intent.putExtra("videoUrl",url);
        context.startActivity(intent);
    }

    private void initIntentData() {
        // Stays null when the activity was started without the videoUrl extra, and that null is
        // then passed to loadUrl.
        videoUrl = getIntent().getStringExtra("videoUrl");
    }

    private void findWebView() {
        webView = (X5WebView)findViewById(R.id.x5_webview);
    }

    private void loadWebUrl(String videoUrl) {
        webView.loadUrl(videoUrl);
        //设置窗口格式为半透明
        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Over-scroll is set on the view returned by getView(), not on the X5WebView wrapper
        // itself.
        webView.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        webView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    public void onClick(View v) {

    }

}
