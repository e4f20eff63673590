/*
 * Binds notice summaries into rows. The mode passed to setNoticeType decides which data fields
 * fill the tag, title, company and update marker. In the "已发通知" and "已转发通知" modes the item name
 * and notice title are used. In every other mode the type description, title, department name and
 * forward state are used instead. convert calls equals on the mode, so setNoticeType must run
 * before any row binds.
 */
package com.torvotra.gwt3.apply.notify.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.module.NoticePageBeanData;
import com.torvotra.yms.R;
import com.calrodex.library.imageloader.ImageLoaderManager;
import com.calrodex.library.imageloader.ImageRequest;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.List;

public class NoticeListAdapter extends BaseRecyclerAdapter<NoticePageBeanData> {
    private String noticeType;

    private ImageLoaderManager imageLoader = ImageLoaderManager.getInstance();
    private ApiService urlResolver = ApiService.getInstance();

    public NoticeListAdapter(Context mContext, List<NoticePageBeanData> list, int layoutId) {
        super(mContext, list, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, NoticePageBeanData pageBeanData, int position) {
        // The check box and the time-state view are hidden on every bind of this list.
        holder.getView(R.id.m_check).setVisibility(View.GONE);
        holder.getView(R.id.time_state).setVisibility(View.GONE);

        ImageView view = holder.getView(R.id.photo);
        // The avatar path is resolved to a full address and loaded circle-cropped, with the error
        // image also used as the placeholder.
        String url = urlResolver.buildUrl(pageBeanData.getHEAD_PORTRAIT());
        ImageRequest request = new ImageRequest.RequestBuilder(view,url).enableCircleCrop().setErrorResId(R.mipmap.error).setPlaceholderResId(R.mipmap.error).build();
        imageLoader.load(request);
        holder.setText(R.id.name,pageBeanData.getREAL_NAME());
        holder.setText(R.id.company,pageBeanData.getORG_ALL_NAME());
        holder.setText(android.support.v4.R.id.info,pageBeanData.getCONTENT());

        if(noticeType.equals("已发通知")||noticeType.equals("已转发通知")){
            String typeName = pageBeanData.getITEM_NAME();
            // The code "1" maps to "会议" and "2" maps to "通知". Any other code, including an unknown
            // one, maps to "材料征集". A null item name throws on equals.
            holder.setText(R.id.tv_tag_first, typeName.equals("1") ? "会议" :typeName.equals("2") ? "通知" : "材料征集");
            holder.setText(android.support.v4.R.id.title,pageBeanData.getNOTICE_TITLE());
            // The second tag is hidden in these modes, so a recycled row from the other branch
            // does not keep it visible.
            holder.getView(R.id.tv_tag_two).setVisibility(View.GONE);

            // Only a FROM_ID of exactly 1 shows the update marker. Every other value hides it.
            if(pageBeanData.getFROM_ID() == 1){
                holder.getView(R.id.m_update).setVisibility(View.VISIBLE);
            }else {
                holder.getView(R.id.m_update).setVisibility(View.GONE);
            }
        }else{
            String typeName = pageBeanData.getTYPE_DESC();
            // Same code mapping as above, but it is read from the type description instead of the
            // item name.
            holder.setText(R.id.tv_tag_first, typeName.equals("1") ? "会议" :typeName.equals("2") ? "通知" : "材料征集");
            holder.setText(android.support.v4.R.id.title,pageBeanData.getTITLE());
            // In these modes this replaces the organisation path set above with the department
            // name.
            holder.setText(R.id.company,pageBeanData.getDEPT_NAME());
            // FORWARD_STATE 1 shows the second tag. Any other value hides it.
            if(pageBeanData.getFORWARD_STATE() == 1){
                holder.getView(R.id.tv_tag_two).setVisibility(View.VISIBLE);
            }else {
                holder.getView(R.id.tv_tag_two).setVisibility(View.GONE);
            }
            if(pageBeanData.getFROM_STATE() == 1){
                holder.getView(R.id.m_update).setVisibility(View.VISIBLE);
            }else{
                holder.getView(R.id.m_update).setVisibility(View.GONE);
            }
        }
        if(noticeType.equals("已发通知")){
            holder.setText(R.id.tv_tag_right,pageBeanData.getCREATE_TIME());
        }else{
            holder.setText(R.id.tv_tag_right,pageBeanData.getFORWARD_TIME());
        }
        holder.setText(R.id.tv_tag_right,pageBeanData.getCREATE_TIME());
    }

    /**
     *  设置通知类型
     * @param type
     */
    public void setNoticeType(String type){
        this.noticeType = type;
    }
}
