/*
 * Binds one row per FujianDateBean: the person's name, a circle-cropped avatar loaded from the URL
 * ApiService builds from the head-image path, and a nested vertical list of that person's
 * attachments. Each bind gives the nested WZPWrapRecyclerView a new LinearLayoutManager and a new
 * AttachmentAdapter over the bean's ATTA_INFOS.
 */
package com.torvotra.gwt3.message.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;

import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.module.FujianDateBean;
import com.torvotra.yms.R;
import com.calrodex.library.imageloader.ImageLoaderManager;
import com.calrodex.library.imageloader.ImageRequest;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

import java.util.List;

public class FujianDateAdapter extends BaseRecyclerAdapter<FujianDateBean> {

    private ImageLoaderManager imageLoader = ImageLoaderManager.getInstance();
    private ApiService fileUrlResolver = ApiService.getInstance();
    /**
     * Reassigned on every bind, so it holds only the adapter of the most recently bound row, not
     * that of any particular position.
     */
    private AttachmentAdapter fujianListAdapter;

    public FujianDateAdapter(Context mContext, List<FujianDateBean> data, int layoutId) {
        super(mContext, data, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder h, FujianDateBean t, int position) {
        h.setText(R.id.item_user_name, t.getREAL_NAME());

        ImageView avatarImg = (ImageView) h.getView(R.id.item_user_photo);
        String imagePath = fileUrlResolver.buildUrl(t.getHEADIMG());
        // The error image doubles as the placeholder, so the avatar slot shows it while loading
        // and also if the load fails.
        ImageRequest request = new ImageRequest.RequestBuilder(avatarImg, imagePath)
                .enableCircleCrop()
                .setErrorResId(R.mipmap.error)
                .setPlaceholderResId(R.mipmap.error)
                .build();
        imageLoader.load(request);

        WZPWrapRecyclerView fujianRecyclerView = (WZPWrapRecyclerView) h.getView(R.id.item_fujian_list);
        fujianRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A new adapter on each bind means a recycled row cannot keep showing the attachments of
        // the bean it held before.
        fujianListAdapter = new AttachmentAdapter(mContext, t.getATTA_INFOS(), R.layout.item_uplode_fujian_list);
        fujianRecyclerView.setAdapter(fujianListAdapter);

    }
}
