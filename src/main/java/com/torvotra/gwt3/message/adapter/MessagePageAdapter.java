package com.torvotra.gwt3.message.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvotra.gwt3.common.swipeMenu.SwipeMenuAdapter;
import com.torvotra.gwt3.networkService.module.MessagePageBean;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.List;

public class MessagePageAdapter extends SwipeMenuAdapter<MessagePageBean> {

    public MessagePageAdapter(Context mContext, List<MessagePageBean> data, int layoutId) {
        super(mContext, data, layoutId);
    }

    @Override
    protected void onBindItem(BaseViewHolder h, final MessagePageBean bean, int position) {
        TextView numberTv = (TextView) h.getView(R.id.m_number);
        // The badge shows only for counts above zero. Zero or below hides it, so a recycled row
        // never keeps an old number.
        if (bean.getUNREAD_COUNT() > 0) {
            numberTv.setVisibility(View.VISIBLE);
            numberTv.setText(bean.getUNREAD_COUNT() + "");
        } else
            numberTv.setVisibility(View.GONE);

        ImageView img = (ImageView) h.getView(R.id.m_img);
        TextView tittle = (TextView) h.getView(R.id.m_tittle);
        TextView time = (TextView) h.getView(R.id.m_time);
        TextView content = (TextView) h.getView(R.id.m_content);
        // The icon is chosen by exact app name. Any other name leaves the background as it was, so
        // a recycled row can keep the previous icon. A null name throws.
        if (bean.getAPP_NAME().equals("平台")) {
            img.setBackgroundResource(R.mipmap.msg_pingtai);
        } else if (bean.getAPP_NAME().equals("网站信息")) {
            img.setBackgroundResource(R.mipmap.msg_web);
        } else if (bean.getAPP_NAME().equals("公务通知")) {
            img.setBackgroundResource(R.mipmap.msg_gongwu);
        } else if (bean.getAPP_NAME().equals("公告管理")) {
            img.setBackgroundResource(R.mipmap.msg_gonggao);
        }

        tittle.setText(bean.getAPP_NAME());
        time.setText(bean.getCREATE_TIME());
        content.setText(bean.getTITLE());
    }


}
