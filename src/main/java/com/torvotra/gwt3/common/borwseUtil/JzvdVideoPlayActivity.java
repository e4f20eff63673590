/*
 * Plays an audio or video URL with one of two Jzvd players declared in the layout. launch passes
 * the URL and a cover drawable id. initViews finds both players, picks one by the URL's file
 * extension, shows it and hides the other. It then sets up the chosen player with the cover as its
 * thumbnail background. Back presses go to Jzvd first, and pausing the activity releases all
 * players.
 */
package com.torvotra.gwt3.common.borwseUtil;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.yms.R;

/**
 * 音视频流播放 jzvd
 */
public class JzvdVideoPlayActivity extends SHBaseActivity {
    private JzvdStd standardPlayer;
    private JzvdStdMp3 mp3Player;

    private String videoUrl;
    private int defaultCover;




    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back, new String[0]);
        setContentView(R.layout.activity_jzvd_video_play);

        // findPlayers must run before initIntentData and setUpPlayer, since both use the two
        // player fields.
        findPlayers();
        initIntentData();
        setUpPlayer(videoUrl);
    }

    @Override
    protected void initData() {

    }

    public static void launch(Context context, String videoPath, int img){
        Intent intent = new Intent(context,JzvdVideoPlayActivity.class);
        intent.putExtra("videoUrl",videoPath);
        intent.putExtra("videoImage",img);
        context.startActivity(intent);
    }

    private void initIntentData() {
        Intent intent = getIntent();
        videoUrl = intent.getStringExtra("videoUrl");
        // Falls back to the launcher icon when the caller passed no cover id.
        defaultCover = intent.getIntExtra("videoImage", R.mipmap.ic_launcher);
        // A URL not ending in one of the six listed extensions goes to the JzvdStdMp3 player. For
        // example, song.mp3 does, and so does clip.MP4, because endsWith is case-sensitive. launch
        // must supply a non-null URL, since endsWith is called on it. This test must match the one
        // in setUpPlayer so the visible player is the one that gets set up.
        if(!videoUrl.endsWith(".mp4") && !videoUrl.endsWith(".flv") && !videoUrl.endsWith(".avi") && !videoUrl.endsWith(".3gp")
                && !videoUrl.endsWith(".mkv")&& !videoUrl.endsWith(".wma")){
            mp3Player.setVisibility(View.VISIBLE);
            standardPlayer.setVisibility(View.GONE);
        }else{
            mp3Player.setVisibility(View.GONE);
            standardPlayer.setVisibility(View.VISIBLE);
        }

    }

    private void findPlayers() {
        standardPlayer = (JzvdStd)findViewById(R.id.videoplayer);
        mp3Player = (JzvdStdMp3)findViewById(R.id.video_mp3);
    }

    private void setUpPlayer(String videoUrl) {
        if(!videoUrl.endsWith(".mp4") && !videoUrl.endsWith(".flv") && !videoUrl.endsWith(".avi")
                && !videoUrl.endsWith(".3gp") && !videoUrl.endsWith(".mkv")&& !videoUrl.endsWith(".wma")){
            mp3Player.setUp(videoUrl, "", 0);
            // JzvdStdMp3 sets thumbImageView visible again in its playing and paused states, so
            // this cover stays on screen during audio playback.
            mp3Player.thumbImageView.setBackgroundResource(defaultCover);
        }else{
            standardPlayer.setUp(videoUrl, "", 0);
            standardPlayer.thumbImageView.setBackgroundResource(defaultCover);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress() returns true, the back press is consumed and the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here stops playback whenever the activity leaves the foreground.
        Jzvd.releaseAllVideos();
    }
}
