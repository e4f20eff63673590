/*
 * Binds notice recipients into rows with a circular avatar, a name, the organisation path, a
 * read-state label and an optional refusal reason. The type and category passed to
 * setTypeAndCategory decide which name field appears. Three setters switch the check view, the
 * state label and the reason block on or off. All of these values are read inside convert, so they
 * should be set before the list is shown or be followed by a refresh. Taps on the check view
 * report the row position to the listener set by setOnNoticeCheckListener.
 */
package com.torvotra.gwt3.apply.notify.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.module.NoticePageBeanData;
import com.torvotra.yms.R;
import com.calrodex.library.imageloader.ImageLoaderManager;
import com.calrodex.library.imageloader.ImageRequest;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.List;

public class NoticeAdapter extends BaseRecyclerAdapter<NoticePageBeanData> {

    /**
     * convert calls equals on this value, so it must be set before any row binds.
     */
    private String type;
    /**
     * Read only when type is "未签收". In that case the value "org" selects the real name.
     */
    private String category;
    private Boolean checkHidden = false;
    private Boolean stateHidden = false;
    private Boolean caseVisible = false;
    private NoticeListener listener;

    private ImageLoaderManager imageLoader = ImageLoaderManager.getInstance();
    private ApiService urlResolver = ApiService.getInstance();

    public NoticeAdapter(Context mContext, List<NoticePageBeanData> mDatas, int mLayoutId) {
        super(mContext, mDatas, mLayoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, final NoticePageBeanData pageBeanData, final int position) {
        ImageView view = holder.getView(R.id.m_people_image);
        // ApiService turns the stored head-portrait path into a full address. The error image also
        // serves as the placeholder while the image loads.
        String url = urlResolver.buildUrl(pageBeanData.getHEAD_PORTRAIT());
        ImageRequest request = new ImageRequest.RequestBuilder(view, url).enableCircleCrop().setErrorResId(R.mipmap.error).setPlaceholderResId(R.mipmap.error).build();
        imageLoader.load(request);

        if (type.equals("已报名") || type.equals("通知失败")){//已报名或通知失败显示真实姓名
            holder.setText(R.id.m_name,pageBeanData.getREAL_NAME());
        }else {
            //其余类型显示接收人
            holder.setText(R.id.m_name,pageBeanData.getRECEIVE_NAME());
        }

        // This check runs after the one above and can overwrite its choice. For example, type
        // "未签收" with category "org" shows REAL_NAME, and any other category shows RECEIVE_NAME.
        // category must be non-null whenever type is "未签收".
        if (type.equals("未签收")){
            if (category.equals("org")){//按组织查看时显示真实姓名，否则显示接收人
                holder.setText(R.id.m_name,pageBeanData.getREAL_NAME());
            }else {
                holder.setText(R.id.m_name,pageBeanData.getRECEIVE_NAME());
            }
        }

        holder.setText(R.id.m_group,pageBeanData.getORG_ALL_NAME());
        TextView state = holder.getView(R.id.m_state);
        LinearLayout lin_case = holder.getView(R.id.lin_case);
        TextView juqian_case = holder.getView(R.id.m_juqian_case);

        // Only the exact text "已读" gets the green colour. Every other read flag is shown in red,
        // and the flag itself is always shown as the label text.
        if(pageBeanData.getREAD_FLAG().equals("已读")){
            state.setTextColor(mContext.getResources().getColor(R.color.color_3ed65b));
        }else{
            state.setTextColor(mContext.getResources().getColor(R.color.color_fb5c70));
        }
        state.setText(pageBeanData.getREAD_FLAG());
        // Each of these three views is set in both branches, so a recycled row never keeps a
        // visibility state left over from a previous item.
        if(checkHidden){
            holder.getView(R.id.m_check).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.m_check).setVisibility(View.VISIBLE);
        }
        if(stateHidden){
            state.setVisibility(View.GONE);
        }else{
            state.setVisibility(View.VISIBLE);
        }
        if(caseVisible){
            lin_case.setVisibility(View.VISIBLE);
            juqian_case.setText(pageBeanData.getREFUSE_REASON());
        }else{
            lin_case.setVisibility(View.GONE);
        }

        // The listener receives the adapter position captured at bind time, not the item itself.
        // The listener must be set before the user can tap, because it is called without a null
        // check.
        holder.getView(R.id.m_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNoticeCheck(position);
            }
        });
    }

    public void setTypeAndCategory(String type,String category){
        this.category = category;
        this.type = type;
    }

    public void setCheckHidden(Boolean checkHidden){
        this.checkHidden = checkHidden;
    }

    public void setStateHidden(Boolean stateHidden){
        this.stateHidden = stateHidden;
    }

    public void setCaseVisible(Boolean caseVisible){
        this.caseVisible = caseVisible;
    }

    public void setOnNoticeCheckListener(NoticeListener listener){
        this.listener = listener;
    }

    public interface NoticeListener{
        void onNoticeCheck(int position);
    }
}
