/*
 * Binds one notice per row: it hides the checkbox and time-state views, loads the author's
 * portrait as a circle crop from a URL built by ApiService, and fills in the name, organisation
 * and content. The label given to setListType decides which fields fill the title, tag and
 * organisation views, and which flags show the second tag and the update marker. Because convert
 * calls equals on that label, setListType must run before the first row is bound.
 */
package com.torvotra.gwt3.apply.webSite.adapter;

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

public class WebsiteNoticeAdapter extends BaseRecyclerAdapter<NoticePageBeanData> {
    private ImageLoaderManager imageLoader = ImageLoaderManager.getInstance();
    private ApiService urlProvider = ApiService.getInstance();
    public WebsiteNoticeAdapter(Context context, List<NoticePageBeanData> rundata, int itemlayoutId) {
        super(context, rundata, itemlayoutId);
    }
    /**
     * Null until setListType runs; every call to convert reads it twice.
     */
    private String listType;
    @Override
    protected void convert(BaseViewHolder holder, NoticePageBeanData item, int position) {
        holder.getView(R.id.m_check).setVisibility(View.GONE);
        holder.getView(R.id.time_state).setVisibility(View.GONE);
        ImageView peopleIcon = (ImageView) holder.getView(R.id.photo);
        String url = urlProvider.buildUrl(item.getHEAD_PORTRAIT());
        // The error image is also the placeholder, so a row shows it both while the portrait loads
        // and if the URL fails.
        ImageRequest request = new ImageRequest.RequestBuilder(peopleIcon,url).enableCircleCrop().setErrorResId(R.mipmap.error).setPlaceholderResId(R.mipmap.error).build();
        imageLoader.load(request);
        holder.setText(R.id.name, item.getREAL_NAME());

        holder.setText(R.id.company, item.getORG_ALL_NAME());
        holder.setText(R.id.info, item.getCONTENT());
        // The sent and forwarded lists show the item name and the notice title and always hide the
        // second tag. Any other label takes the else branch, including the sign-off label the sign
        // fragment passes.
        if (listType.equals("已发通知")||listType.equals("已转发通知")){
            holder.setText(R.id.tv_tag_first,item.getITEM_NAME());
            holder.setText(R.id.title, item.getNOTICE_TITLE());
            holder.getView(R.id.tv_tag_two).setVisibility(View.GONE);
            // Here the update marker follows FROM_ID, but in the other branch it follows
            // FROM_STATE; in both, only the value 1 shows it.
            if (item.getFROM_ID() == 1){
                holder.getView(R.id.m_update).setVisibility(View.VISIBLE);
            }else {
                holder.getView(R.id.m_update).setVisibility(View.GONE);
            }

        }else {
            holder.setText(R.id.tv_tag_first,item.getTYPE_DESC());
            holder.setText(R.id.title, item.getTITLE());
            // Replaces the organisation name set above with the department name for lists that are
            // not sent or forwarded.
            holder.setText(R.id.company, item.getDEPT_NAME());
            if (item.getFORWARD_STATE() == 1){
                holder.getView(R.id.tv_tag_two).setVisibility(View.VISIBLE);
            }else {
                holder.getView(R.id.tv_tag_two).setVisibility(View.GONE);
            }
            if (item.getFROM_STATE() == 1){
                holder.getView(R.id.m_update).setVisibility(View.VISIBLE);
            }else {
                holder.getView(R.id.m_update).setVisibility(View.GONE);
            }
        }
        if (listType.equals("已发通知")){
            holder.setText(R.id.tv_tag_right,item.getCREATE_TIME());
        }else {
            holder.setText(R.id.tv_tag_right,item.getFORWARD_TIME());
        }
        holder.setText(R.id.tv_tag_right,item.getCREATE_TIME());
    }

    public void setListType(String listType) {
        this.listType = listType;
    }
}
