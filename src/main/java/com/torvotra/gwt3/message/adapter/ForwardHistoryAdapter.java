/*
 * Binds forward-history rows showing a round avatar, the sender's name, a coloured action label,
 * the time and the optional forward reason. The divider under each row is hidden on the final row,
 * so the list ends without a trailing line.
 */
package com.torvotra.gwt3.message.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.module.ForWardHistoryList;
import com.torvotra.yms.R;
import com.calrodex.library.imageloader.ImageLoaderManager;
import com.calrodex.library.imageloader.ImageRequest;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.List;

public class ForwardHistoryAdapter extends BaseRecyclerAdapter<ForWardHistoryList>{
    private ImageLoaderManager imageLoader =ImageLoaderManager.getInstance();
    private ApiService networkService = ApiService.getInstance();
    public ForwardHistoryAdapter(Context context, List<ForWardHistoryList> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ForWardHistoryList datas, int position) {
        ImageView imageView = holder.getView(R.id.m_state);
        // The avatar URL comes from the small image path, and the error drawable also serves as
        // the placeholder.
        String url = networkService.buildUrl(datas.getSMALL_IMG_PATH());
        ImageRequest imgRequest = new ImageRequest.RequestBuilder(imageView, url).enableCircleCrop().setErrorResId(R.mipmap.error).setPlaceholderResId(R.mipmap.error).build();
         imageLoader.load(imgRequest);
        TextView zhuanfa_name = holder.getView(R.id.m_zhuanfa_name);
        zhuanfa_name.setText(datas.getREAL_NAME());
        TextView zhuanfa_state = holder.getView(R.id.m_zhuanfa_state);
        // Any type name containing "发布" is shown as just "(发布)" in one colour; every other type
        // shows its own name in brackets in a second colour.
        if (datas.getTYPE_NAME().contains("发布")) {
            zhuanfa_state.setText("(发布)");
            zhuanfa_state.setTextColor(mContext.getResources().getColor(R.color.color_39aaf2));
        } else {
            zhuanfa_state.setText("(" + datas.getTYPE_NAME() + ")");
            zhuanfa_state.setTextColor(mContext.getResources().getColor(R.color.color_f7ab48));
        }
        holder.setText(R.id.m_zhuanfa_time,datas.getCREATE_TIME());
        TextView zhuanfa_case = holder.getView(R.id.m_zhuanfa_case);
        View zhuanfa_view = holder.getView(R.id.m_zhuanfa_view);
        // An empty reason is set to GONE so it takes no space. VISIBLE is set back explicitly
        // because a recycled holder may still be GONE from an earlier row.
        if (datas.getFORWARD_DESC().equals("")) {
            zhuanfa_case.setVisibility(View.GONE);
        } else {
            zhuanfa_case.setVisibility(View.VISIBLE);
            zhuanfa_case.setText(datas.getFORWARD_DESC());
        }
        // A position equal to the last index of data marks the final row; the else branch restores
        // the divider on reused holders.
        if (data.size() - 1 == position) {
            zhuanfa_view.setVisibility(View.GONE);
        } else {
            zhuanfa_view.setVisibility(View.VISIBLE);
        }
    }
}
