/*
 * Binds notice rows: title, sender avatar, name, department, content, a type tag, a coloured
 * receive-status tag, forward and update badges, the update time with a coloured read flag, and a
 * selection mark. Two view tags keep recycled rows correct. The avatar tag remembers the last URL
 * requested for that ImageView, and the status tag keeps the TextView's colours from the layout so
 * that rows with an unlisted status can return to them. Item ids equal positions.
 */
package com.torvotra.gwt3.message.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.module.NoticePageBeanData;
import com.torvotra.yms.R;
import com.calrodex.library.imageloader.ImageLoaderManager;
import com.calrodex.library.imageloader.ImageRequest;
import com.calrodex.library.util.SpanTextBuilder;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.List;

public class NoticeDetailAdapter extends BaseRecyclerAdapter<NoticePageBeanData> {


    private ImageLoaderManager imageLoader = ImageLoaderManager.getInstance();
    private ApiService fileUrlResolver = ApiService.getInstance();

    public NoticeDetailAdapter(Context mContext, List<NoticePageBeanData> data, int layoutId) {
        super(mContext, data, layoutId);
    }

    @Override
    public long getItemId(int position) {
        // Ids name a slot in the list, not a notice, so after an insert or removal the same notice
        // gets a different id.
        return position;
    }

    @Override
    protected void convert(BaseViewHolder h, final NoticePageBeanData t, int position) {
        h.setText(android.support.v4.R.id.title, t.getTITLE());

        final ImageView photoImg = (ImageView) h.getView(R.id.photo);
        String imageUrl = fileUrlResolver.buildUrl(t.getHEAD_PORTRAIT());
        // A recycled row whose tag already holds this URL skips the request, so scrolling back and
        // forth does not request the same avatar again.
        if (!imageUrl.equals(photoImg.getTag(R.id.photo))) {
            ImageRequest request = new ImageRequest.RequestBuilder(photoImg, imageUrl)
                    .enableCircleCrop()
                    .setErrorResId(R.mipmap.error)
                    .setPlaceholderResId(R.mipmap.error)
                    .build();
            imageLoader.load(request);
            // The tag is written as soon as the request is issued, whether or not the load later
            // succeeds.
            photoImg.setTag(R.id.photo, imageUrl);
        }

        h.setText(R.id.name, t.getREAL_NAME());
        h.setText(R.id.company, t.getDEPT_NAME());
        h.setText(android.support.v4.R.id.info, t.getCONTENT());
        // The tag text is set only for codes 1, 2, 3 and 7. Any other code clears the view's
        // text, and a null code throws NullPointerException.
        switch (t.getTYPE_DESC()){
            case "1":
                h.setText(R.id.tv_tag_first,"会议");
                break;
            case "2":
                h.setText(R.id.tv_tag_first,"通知");
                break;
            case "3":
                h.setText(R.id.tv_tag_first,"材料征集");
                break;
            case "7":
                h.setText(R.id.tv_tag_first,"网站信息");
                break;
            default:
                h.setText(R.id.tv_tag_first,"");
                break;
        }
        TextView tvTagRight= (TextView) h.getView(R.id.tv_tag_right);
        // Runs only on the first bind of this view and captures the layout's colours before any
        // branch below overwrites them; capturing on a later bind would store a previous row's
        // status colour as the default.
        if (tvTagRight.getTag(R.id.tv_tag_right) == null) {
            tvTagRight.setTag(R.id.tv_tag_right, tvTagRight.getTextColors());
        }
        // An unlisted status gets the view's original layout colour. The text below is set either way.
        if (t.getREC_STATUS().equals("未报名")){
            tvTagRight.setTextColor(ContextCompat.getColor(mContext,R.color.color_4854f7));
        }else if (t.getREC_STATUS().equals("未签收")){
            tvTagRight.setTextColor(ContextCompat.getColor(mContext,R.color.color_f7ab48));
        }else if (t.getREC_STATUS().equals("已签收")){
            tvTagRight.setTextColor(ContextCompat.getColor(mContext,R.color.color_39aaf2));
        }else if (t.getREC_STATUS().equals("已报名")){
            tvTagRight.setTextColor(ContextCompat.getColor(mContext,R.color.color_89d43d));
        }else if (t.getREC_STATUS().equals("已拒签")){
            tvTagRight.setTextColor(ContextCompat.getColor(mContext,R.color.color_f74848));
        }else {
            tvTagRight.setTextColor((ColorStateList) tvTagRight.getTag(R.id.tv_tag_right));
        }
        tvTagRight.setText(t.getREC_STATUS());
        // FROM_STATE and FORWARD_STATE show their badge only for the value 1; any other value, 0
        // included, hides it.
        if (t.getFROM_STATE() == 1) {
            h.getView(R.id.m_update).setVisibility(View.VISIBLE);
        } else {
            h.getView(R.id.m_update).setVisibility(View.GONE);
        }
        if (t.getFORWARD_STATE() == 1) {
            h.getView(R.id.tv_tag_two).setVisibility(View.VISIBLE);
        } else {
            h.getView(R.id.tv_tag_two).setVisibility(View.GONE);
        }
        h.setText(R.id.tv_tag_right,t.getREC_STATUS());
        TextView stateTv= (TextView) h.getView(R.id.time_state);
        String updateTime=t.getUPDATE_TIME();
        String state;
        int colorId;
        // Both branches take the same flag text; only the colour differs: "已读" gets color_f25d46
        // and anything else color_38c29d.
        if (t.getREAD_FLAG().equals("已读")) {
            state=t.getREAD_FLAG();
            colorId=R.color.color_f25d46;
        }
        else {
            state=t.getREAD_FLAG();
            colorId=R.color.color_38c29d;
        }
        // For example an update time "T" and flag "已读" give "T   已读", and the flag is also passed
        // to the span builder along with colorId.
        String fullString=updateTime+"   "+state;
        stateTv.setText(new SpanTextBuilder(mContext,fullString,state).applyStyleToString(colorId, SpanTextBuilder.SpanType.color));
        // The mark is shown only when getM_check() is 1, and its image follows getM_state():
        // sex_check for 1, check_off otherwise, set even when the mark is hidden.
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
}
