/*
 * Binds refused sign-in entries into rows with a circular avatar, the real name, the organisation
 * path and the refusal reason. The check view and the reason block are always shown. Taps on the
 * check view report the row position to the listener set by setOnSignInRefuseListener. That
 * listener must be set before the user can tap, because the click handler calls it without a null
 * check.
 */
package com.torvotra.gwt3.apply.notify.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.module.SignInData;
import com.torvotra.yms.R;
import com.calrodex.library.imageloader.ImageLoaderManager;
import com.calrodex.library.imageloader.ImageRequest;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.List;

public class SignInRefuseAdapter extends BaseRecyclerAdapter<SignInData> {

    private SignInRefuseListener listener;

    private ImageLoaderManager imageLoader = ImageLoaderManager.getInstance();
    private ApiService urlResolver = ApiService.getInstance();

    public SignInRefuseAdapter(Context mContext, List<SignInData> mDatas, int mLayoutId) {
        super(mContext, mDatas, mLayoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, final SignInData signInData, final int position) {
        ImageView view = holder.getView(R.id.m_people_image);
        // The head-portrait path is resolved into a full address. The loader crops the image to a
        // circle and uses the error image as both placeholder and fallback.
        String url = urlResolver.buildUrl(signInData.getHEAD_PORTRAIT());
        ImageRequest request = new ImageRequest.RequestBuilder(view, url).enableCircleCrop().setErrorResId(R.mipmap.error).setPlaceholderResId(R.mipmap.error).build();
        imageLoader.load(request);;

        holder.setText(R.id.m_name,signInData.getREAL_NAME());
        holder.setText(R.id.m_group,signInData.getORG_ALL_NAME());

        LinearLayout lin_case = holder.getView(R.id.lin_case);
        TextView juqian_case = holder.getView(R.id.m_juqian_case);

        // This adapter has no visibility switches. The check view and the reason block are made
        // visible on every bind, so recycled rows always show them.
        holder.getView(R.id.m_check).setVisibility(View.VISIBLE);
        lin_case.setVisibility(View.VISIBLE);
        // The reason text is set on every bind, so a recycled row never keeps the previous entry's
        // reason.
        juqian_case.setText(signInData.getREFUSE_REASON());

        holder.getView(R.id.m_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position passed on is the one captured when the row was bound. The listener
                // looks up the entry itself.
                listener.onSignInRefuse(position);
            }
        });
    }

    public void setOnSignInRefuseListener(SignInRefuseListener listener){
        this.listener = listener;
    }

    public interface SignInRefuseListener{
        void onSignInRefuse(int position);
    }
}
