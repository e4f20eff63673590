/*
 * Binds notice read-status rows with a showContent switch. When it is on, the content text is
 * shown and the read label comes from READ_FLAG; when it is off, the content is hidden and the
 * label comes from STATE. Avatar requests are skipped when the ImageView's tag already holds the
 * same URL. The right-hand tag shows the update time, and item ids equal positions.
 */
package com.torvotra.gwt3.message.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.module.NoticePageBeanData;
import com.torvotra.yms.R;
import com.calrodex.library.imageloader.ImageLoaderManager;
import com.calrodex.library.imageloader.ImageRequest;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.List;

public class NoticeReadAdapter extends BaseRecyclerAdapter<NoticePageBeanData> {


    private ImageLoaderManager imageLoader = ImageLoaderManager.getInstance();
    private ApiService fileUrlResolver = ApiService.getInstance();
    /**
     * A boxed Boolean: setting it to null makes the next bind throw NullPointerException when it
     * is unboxed in the if tests.
     */
    private Boolean showContent=true;
    public NoticeReadAdapter(Context mContext, List<NoticePageBeanData> data, int layoutId) {
        super(mContext, data, layoutId);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void convert(BaseViewHolder h, final NoticePageBeanData t, int position) {
        h.setText(android.support.v4.R.id.title, t.getTITLE());

        final ImageView photoImg = (ImageView) h.getView(R.id.photo);
        String imageUrl = fileUrlResolver.buildUrl(t.getHEAD_PORTRAIT());
        // The tag key R.id.contact_photo must be the same as the one written below, or the URL
        // check would never match and every bind would request the avatar again.
        if (!imageUrl.equals(photoImg.getTag(R.id.contact_photo))) {
            ImageRequest request = new ImageRequest.RequestBuilder(photoImg, imageUrl)
                    .enableCircleCrop()
                    .setErrorResId(R.mipmap.error)
                    .setPlaceholderResId(R.mipmap.error)
                    .build();
            imageLoader.load(request);
            photoImg.setTag(R.id.contact_photo, imageUrl);
        }

        h.setText(R.id.name, t.getREAL_NAME());
        h.setText(R.id.company, t.getDEPT_NAME());
        TextView info=(TextView)h.getView(android.support.v4.R.id.info);
        if(showContent)
        {
            info.setVisibility(View.VISIBLE);
            info.setText(t.getCONTENT());
        }else
        {
            info.setVisibility(View.GONE);
        }

        // "5" and "6" get their own labels; every other code shows "公告", and a null code throws
        // NullPointerException.
        h.setText(R.id.tv_tag_first,t.getTYPE_DESC().equals("5")?"举报":t.getTYPE_DESC().equals("6")?"调岗":"公告");
        ((TextView)h.getView(R.id.tv_tag_right)).setText(t.getUPDATE_TIME());
        TextView readState= (TextView) h.getView(R.id.read_state);
        // Both branches colour "已读" with color_f25d46 and anything else with color_38c29d; only
        // the field that supplies the label differs.
        if(showContent)
        {
            if(t.getREAD_FLAG().equals("已读")){
                readState.setTextColor(mContext.getResources().getColor(R.color.color_f25d46));
            }else
            {
                readState.setTextColor(mContext.getResources().getColor(R.color.color_38c29d));
            }
            readState.setText(t.getREAD_FLAG());
        }else {
            if(t.getSTATE().equals("已读")){
                readState.setTextColor(mContext.getResources().getColor(R.color.color_f25d46));
            }else
            {
                readState.setTextColor(mContext.getResources().getColor(R.color.color_38c29d));
            }
            readState.setText(t.getSTATE());
        }

        if (t.getFORWARD_STATE() == 1) {
            h.getView(R.id.tv_tag_two).setVisibility(View.VISIBLE);
        } else {
            h.getView(R.id.tv_tag_two).setVisibility(View.GONE);
        }
        // The mark is shown only when getM_check() is 1, and its image follows getM_state(), set
        // even when the mark is hidden.
        if(t.getM_check()==1){
            h.getView(R.id.m_check).setVisibility(View.VISIBLE);
        }else
        {
            h.getView(R.id.m_check).setVisibility(View.GONE);
        }
        if(t.getM_state()==1){
            h.getView(R.id.m_check).setBackgroundResource(R.mipmap.sex_check);
        }else
        {
            h.getView(R.id.m_check).setBackgroundResource(R.mipmap.check_off);
        }
    }

    /**
     * Takes effect only on rows bound after the call; rows already on screen keep their old look
     * until they are bound again.
     */
    public void setShowContent(Boolean showContent) {
        this.showContent = showContent;
    }
}
