/*
 * Fills a recycler list of application entries that mixes two row kinds. The resolver passed to
 * the base adapter picks a layout for each item from its type, and convert binds each row using
 * the same type test, so layout and binding always agree. First-kind rows show a section title
 * with separator views. Second-kind rows show an entry's name and an icon chosen from its title
 * text or, failing that, its numeric resId.
 */
package com.torvotra.yms.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.torvotra.yms.R;
import com.torvotra.yms.networkService.NetworkClient;
import com.torvotra.yms.networkService.model.AppPermissionChilds;
import com.torvotra.yms.networkService.model.YMSApplyModel;
import com.calrodex.library.imageloader.ImageLoaderManager;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;
import com.dalderio.recyclerview.listener.ItemTypeResolver;

import java.util.List;

public class ApplyAdapter extends BaseRecyclerAdapter<YMSApplyModel> {

    private ImageLoaderManager imageLoader;
    private NetworkClient apiClient;

    public ApplyAdapter(Context context, List<YMSApplyModel> beans) {
        // The resolver returns a layout resource id as the view type, and any type other than
        // TypeOne, including a missing one, gets the second layout. getType casts without a check,
        // so the list may hold only YMSApplyModel items.
        super(context, beans, new ItemTypeResolver() {

            @Override
            public int getType(Object bean) {

                return getLayoutId((YMSApplyModel) bean);
            }

            public int getLayoutId(YMSApplyModel bean) {

                if (bean.getType() == YMSApplyModel.Type.TypeOne) {
                    return R.layout.item_apply_type_one;
                } else {
                    return R.layout.item_apply_type_two;
                }
            }

        });
        imageLoader = ImageLoaderManager.getInstance();
        apiClient = NetworkClient.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder holder, YMSApplyModel item, int position) {
        if (item.getType() == YMSApplyModel.Type.TypeOne) {
            holder.setText(R.id.tv_apply_type_1, item.getName());

            View line = holder.getView(R.id.line);
            View gap = holder.getView(R.id.gap);
            View line1 = holder.getView(R.id.line1);
            // The line, gap and line1 views are hidden only for the first row. The else branch
            // must set them visible again, because a recycled holder that last showed position 0
            // would otherwise keep them gone.
            if (position == 0) {
                line.setVisibility(View.GONE);
                gap.setVisibility(View.GONE);
                line1.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
                gap.setVisibility(View.VISIBLE);
                line1.setVisibility(View.VISIBLE);
            }
        } else {
            AppPermissionChilds data = item.getResList();

            // With no child data nothing is rebound, so a recycled row keeps the previous entry's
            // title and icon.
            if (data != null) {

                String title = data.getNAME();
                if (title == null) {
                    // Defaulting to an empty string keeps the contains tests from failing and
                    // shows a blank title. An empty title matches no text test and falls through
                    // to the resId tests.
                    title = "";
                }
                int resId = data.getResId();
                holder.setText(R.id.tv_apply_type_2, title);

                ImageView icon_apply_type_2 = (ImageView) holder.getView(R.id.iv_apply_type_2);
                // The tests run top to bottom and the first match wins, so title text outranks
                // resId. For example, an entry with resId 2015 whose title contains one of the
                // listed words gets that word's icon, not my_course. Every branch sets the image
                // explicitly, so a recycled view never shows a stale icon.
                if (title.contains("云盘")) {
                    // cloud drive entries get no icon here
                    icon_apply_type_2.setImageDrawable(null);
                } else if (title.contains("公告维护")) {
                    icon_apply_type_2.setImageResource(R.mipmap.safeguard_announcement);
                } else if (title.contains("公告查")) {
                    icon_apply_type_2.setImageResource(R.mipmap.check_announcement);
                } else if (title.contains("通知签收")) {
                    icon_apply_type_2.setImageResource(R.mipmap.notify_send);
                } else if (title.contains("已发通知")) {
                    icon_apply_type_2.setImageResource(R.mipmap.notify_sended);
                } else if (title.contains("已转通知") || title.contains("已转发通知")) {
                    icon_apply_type_2.setImageResource(R.mipmap.notify_shift);
                } else if (title.contains("会议")) {
                    icon_apply_type_2.setImageResource(R.mipmap.notify_meeting);
                } else if (title.equals("通知")) {
                    icon_apply_type_2.setImageResource(R.mipmap.notify);
                } else if (title.contains("草稿箱")) {
                    icon_apply_type_2.setImageResource(R.mipmap.drafts);
                } else if (title.contains("材料")) {
                    icon_apply_type_2.setImageResource(R.mipmap.material);
                }else if (resId==2015){
                    icon_apply_type_2.setImageResource(R.mipmap.my_course);
                }else if (resId==2016){
                    icon_apply_type_2.setImageResource(R.mipmap.thought_report);
                }else if (resId==2014){
                    icon_apply_type_2.setImageResource(R.mipmap.course_manage);
                }
                else if (resId==9527){
                    icon_apply_type_2.setImageResource(R.mipmap.gzdt);
                }else if (resId==9528){
                    icon_apply_type_2.setImageResource(R.mipmap.tzgg);
                }
                else if(resId==2019)
                {
                    icon_apply_type_2.setImageResource(R.mipmap.ywdb);
                }
                else if(resId==2020)
                {
                    icon_apply_type_2.setImageResource(R.mipmap.jdcx);
                }
                else if(resId==2021)
                {
                    icon_apply_type_2.setImageResource(R.mipmap.zxyy);
                }
                else if(resId==2022)
                {
                    icon_apply_type_2.setImageResource(R.mipmap.yfwj);
                }
                else if(resId==2023)
                {
                    icon_apply_type_2.setImageResource(R.mipmap.lwqs);
                }
                else if(resId==2024)
                {
                    icon_apply_type_2.setImageResource(R.mipmap.yslw);
                }
                else if(resId==2025)
                {
                    icon_apply_type_2.setImageResource(R.mipmap.fwsp);
                }
                else if(resId==2026)
                {
                    icon_apply_type_2.setImageResource(R.mipmap.ywzx);
                }
                else {
                    icon_apply_type_2.setImageResource(R.mipmap.app_logo);
                }
            }
        }
    }
}
