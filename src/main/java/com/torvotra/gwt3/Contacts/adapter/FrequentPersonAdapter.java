/*
 * Binds each frequent contact to a row: an avatar loaded from a URL that the shared ApiService
 * builds from the stored head portrait path, cropped to a circle, then the person's real name and
 * the org's full name. Each bind issues a new image request for the row's ImageView.
 */
package com.torvotra.gwt3.Contacts.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.module.FrequentPerson;
import com.torvotra.yms.R;
import com.calrodex.library.imageloader.ImageLoaderManager;
import com.calrodex.library.imageloader.ImageRequest;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.List;

/**
 * 常用联系人列表adapter
 */

public class FrequentPersonAdapter extends BaseRecyclerAdapter<FrequentPerson> {
    private ImageLoaderManager imageLoader = ImageLoaderManager.getInstance();
    private ApiService apiClient = ApiService.getInstance();

    public FrequentPersonAdapter(Context context, List<FrequentPerson> datas, int
        layoutResId) {
        super(context, datas, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FrequentPerson item, int position) {
        ImageView imageView = (ImageView) helper.getView(R.id.contact_photo);
        String headimgpath = item.getHEAD_PORTRAIT();
        // buildUrl receives the path as stored on the contact, which may be null for contacts
        // without a portrait.
        String url = apiClient.buildUrl(headimgpath);
        // The same error image serves as placeholder and failure image, so a row shows it while
        // loading and when the load fails.
        ImageRequest request = new ImageRequest.RequestBuilder(imageView, url)
            .enableCircleCrop()
            .setErrorResId(R.mipmap.error)
            .setPlaceholderResId(R.mipmap.error)
            .build();
        imageLoader.load(request);
        helper.setText(R.id.contact_name, item.getRealName());
        // Both texts are set on every bind, so a recycled row never keeps the previous contact's
        // name or org.
        helper.setText(R.id.contact_info, item.getOrgAllName());
    }
}
