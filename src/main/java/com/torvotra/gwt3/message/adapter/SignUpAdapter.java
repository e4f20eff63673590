/*
 * Binds sign-up entries in a swipe-menu list: a circle-cropped picture loaded from the resolved
 * attachment URL, plus the person's name, organisation and duty. The picture request is issued on
 * every bind, with the error image also used as the placeholder.
 */
package com.torvotra.gwt3.message.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.torvotra.gwt3.common.swipeMenu.SwipeMenuAdapter;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.module.SignUpInfoBean;
import com.torvotra.yms.R;
import com.calrodex.library.imageloader.ImageLoaderManager;
import com.calrodex.library.imageloader.ImageRequest;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.List;

public class SignUpAdapter extends SwipeMenuAdapter<SignUpInfoBean> {

    private ImageLoaderManager imageLoader = ImageLoaderManager.getInstance();
    private ApiService fileUrlResolver = ApiService.getInstance();

    public SignUpAdapter(Context mContext, List<SignUpInfoBean> data, int layoutId) {
        super(mContext, data, layoutId);
    }

    @Override
    protected void onBindItem(BaseViewHolder h, final SignUpInfoBean t, int position) {
        final ImageView pictureView = (ImageView) h.getView(R.id.m_state);
        String pictureUrl = fileUrlResolver.buildUrl(t.getATTA_URL());
        ImageRequest request = new ImageRequest.RequestBuilder(pictureView, pictureUrl)
                .enableCircleCrop()
                .setErrorResId(R.mipmap.error)
                .setPlaceholderResId(R.mipmap.error)
                .build();
        imageLoader.load(request);
        h.setText(R.id.m_name, t.getName());
        h.setText(R.id.m_group, t.getOrgName());
        String duty = t.getDuty();
        // A real null and the text "null" in any casing, such as "Null", both become empty, so the
        // word never appears in the duty field.
        if (duty == null || duty.toUpperCase().equals("NULL")) duty = "";
        h.setText(R.id.m_duty, duty);
    }
}
