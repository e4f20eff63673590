/*
 * Binds sign-in entries into rows with a circular avatar, the real name and the organisation path.
 * Taps on the check view report the row position to the listener set by setOnSignInCheckListener.
 * That listener must be set before the user can tap, because the click handler calls it without a
 * null check.
 */
package com.torvotra.gwt3.apply.notify.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.module.SignInData;
import com.torvotra.yms.R;
import com.calrodex.library.imageloader.ImageLoaderManager;
import com.calrodex.library.imageloader.ImageRequest;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.List;

public class SignInAdapter extends BaseRecyclerAdapter<SignInData> {

    private String type;
    private SignInListener listener;

    private ImageLoaderManager imageLoader = ImageLoaderManager.getInstance();
    private ApiService urlResolver = ApiService.getInstance();

    public SignInAdapter(Context mContext, List<SignInData> mDatas, int mLayoutId) {
        super(mContext, mDatas, mLayoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, final SignInData pageBeanData, final int position) {
        ImageView view = holder.getView(R.id.m_people_image);
        // ApiService resolves the stored head-portrait path into a full address. The loader crops
        // the image to a circle and shows the error image while loading and on failure.
        String url = urlResolver.buildUrl(pageBeanData.getHEAD_PORTRAIT());
        ImageRequest request = new ImageRequest.RequestBuilder(view, url).enableCircleCrop().setErrorResId(R.mipmap.error).setPlaceholderResId(R.mipmap.error).build();
        imageLoader.load(request);

        holder.setText(R.id.m_name,pageBeanData.getREAL_NAME());
        holder.setText(R.id.m_group,pageBeanData.getORG_ALL_NAME());

        // A new click listener is attached on each bind, so the position it captures matches the
        // entry this row now shows.
        holder.getView(R.id.m_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the position from bind time, not the entry. It has to look
                // the entry up in its own copy of the list.
                listener.onSignInCheck(position);
            }
        });
    }

    public void setOnSignInCheckListener(SignInListener listener){
        this.listener = listener;
    }

    public interface SignInListener{
        void onSignInCheck(int position);
    }
}
