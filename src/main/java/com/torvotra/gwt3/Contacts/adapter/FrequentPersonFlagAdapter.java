/*
 * Binds each frequent contact to a row with a circle-cropped avatar, the real name and a change
 * marker. The avatar URL is built by the shared ApiService from the head image path, and the
 * marker is hidden only for contacts marked unchanged and not disabled.
 */
package com.torvotra.gwt3.Contacts.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.module.FrequentPerson;
import com.torvotra.yms.R;
import com.calrodex.library.imageloader.ImageLoaderManager;
import com.calrodex.library.imageloader.ImageRequest;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.List;

public class FrequentPersonFlagAdapter extends BaseRecyclerAdapter<FrequentPerson> {

    private ImageLoaderManager imageLoader = ImageLoaderManager.getInstance();
    private ApiService apiClient = ApiService.getInstance();

    public FrequentPersonFlagAdapter(Context context, List<FrequentPerson> datas,
        int layoutResId) {
        super(context, datas, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FrequentPerson item, int position) {
        ImageView imageView = (ImageView) helper.getView(R.id.contact_left_tag);
        // A null name is shown as an empty string rather than passed on as null.
        helper.setText(R.id.contact, item.getRealName() == null ? "" : item.getRealName());
        String headimgpath = item.getHEADIMGPATH();
        String url = apiClient.buildUrl(headimgpath);
        // The error image also serves as placeholder, so a recycled row shows it until the new
        // avatar arrives.
        ImageRequest request = new ImageRequest.RequestBuilder(imageView, url)
            .enableCircleCrop()
            .setErrorResId(R.mipmap.error)
            .setPlaceholderResId(R.mipmap.error)
            .build();
        imageLoader.load(request);

        ImageView changeFlag = (ImageView) helper.getView(R.id.changeFlag);
        // Hidden only when the flag is "N" and isDisable is not 1, e.g. "N" with 1 shows the
        // marker and "Y" with 0 shows it too. Both branches set visibility so a recycled row never
        // keeps the previous state.
        if (item.getChangeFlag().equals("N") && item.getIsDisable() != 1) {
            changeFlag.setVisibility(View.GONE);
        } else {
            changeFlag.setVisibility(View.VISIBLE);
        }


    }
}
