/*
 * Binds news rows with a banner image, title and update time; tapping a row opens the detail
 * screen for that record.
 */
package com.torvotra.yms.apply.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.torvotra.yms.R;
import com.torvotra.yms.apply.news.activity.SHYMSNewsDetailActivity;
import com.torvotra.yms.networkService.NetworkClient;
import com.torvotra.yms.networkService.model.NewsRecords;
import com.calrodex.library.imageloader.ImageLoaderManager;
import com.calrodex.library.imageloader.ImageRequest;
import com.calrodex.library.util.CommonUtils;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.List;

public class NewsAdapter extends BaseRecyclerAdapter<NewsRecords> {
    private ImageLoaderManager imageLoader;
    private NetworkClient apiClient;

    public NewsAdapter(Context mCtx, List<NewsRecords> mList, int layoutId) {
        super(mCtx, mList, layoutId);
        imageLoader = ImageLoaderManager.getInstance();
        apiClient = NetworkClient.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder holder, final NewsRecords record, int position) {
        ImageView iv = (ImageView) holder.getView(R.id.fenlei_toutiao_src);

        // The banner value is appended to the file endpoint in the same way as attachment ids.
        String imgUrl = apiClient.resolveUrl("api/file/" + record.getBanner());

        //设置圆角图片
        ImageRequest request=new ImageRequest.RequestBuilder(iv,imgUrl)
                .setCornerRadiusDp(6)
                .setPlaceholderResId(R.mipmap.news_placeholder)
                .setErrorResId(R.mipmap.news_placeholder)
                .build();

        imageLoader.load(request);   //加载图片占位图

        holder.setText(R.id.news_name,record.getTitle());
        // The time is scaled from seconds to milliseconds as a long, e.g. 90 becomes 90000, before
        // formatting.
        holder.setText(R.id.m_group_name, CommonUtils.formatTimestamp(record.getUpdateTime() * 1000L));

        // A new listener is set on every bind, so a recycled row always opens the record it
        // currently shows.
        holder.getView(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle  bundle = new  Bundle();
                        // "newsId" is the key SHYMSNewsDetailActivity reads in initData.
                        bundle.putString("newsId" , record.getId());
                        Intent intent = new Intent(mContext, SHYMSNewsDetailActivity.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
    }


}
