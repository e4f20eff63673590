/*
 * Binds organisation sign-in entries into rows with a circular avatar, the real name and the
 * organisation path. Taps on the check view report the row position to the listener set through
 * setOnOrgSignCheckListener. That listener must be set before the user can tap, because the click
 * handler calls it without a null check.
 */
package com.torvotra.gwt3.apply.notify.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.module.OrgSignData;
import com.torvotra.yms.R;
import com.calrodex.library.imageloader.ImageLoaderManager;
import com.calrodex.library.imageloader.ImageRequest;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.List;

public class OrgSignAdapter extends BaseRecyclerAdapter<OrgSignData> {

    private String type;
    private OrgSignListener listener;

    private ImageLoaderManager imageLoader = ImageLoaderManager.getInstance();
    private ApiService urlResolver = ApiService.getInstance();

    public OrgSignAdapter(Context mContext, List<OrgSignData> mDatas, int mLayoutId) {
        super(mContext, mDatas, mLayoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, final OrgSignData signData, final int position) {
        ImageView view = holder.getView(R.id.m_people_image);
        // ApiService resolves the head-portrait path into a full address. The loader then crops
        // the image to a circle and shows the error image both while loading and on failure.
        String url = urlResolver.buildUrl(signData.getHEAD_PORTRAIT());
        ImageRequest request = new ImageRequest.RequestBuilder(view, url).enableCircleCrop().setErrorResId(R.mipmap.error).setPlaceholderResId(R.mipmap.error).build();
        imageLoader.load(request);

        holder.setText(R.id.m_name,signData.getREAL_NAME());
        holder.setText(R.id.m_group,signData.getORG_ALL_NAME());

        // A fresh listener is attached on each bind, so the position it captures belongs to the
        // item now shown in this row.
        holder.getView(R.id.m_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when the row was bound. If the list changes
                // without a rebind, it can point at a different entry.
                listener.onOrgSignCheck(position);
            }
        });
    }

    public void setOnOrgSignCheckListener(OrgSignListener listener){
        this.listener = listener;
    }

    public interface OrgSignListener{
        void onOrgSignCheck(int position);
    }
}
