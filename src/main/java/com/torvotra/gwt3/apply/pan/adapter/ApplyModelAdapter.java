/*
 * Renders a mixed list of application entries using two row layouts: TypeOne models become section
 * headers and all others become entries with a name and an icon. The ItemTypeResolver returns a
 * layout id as the view type, so the base adapter inflates the matching layout. convert then fills
 * that layout, branching on the same type test. Entry icons are chosen by matching text in the
 * resource name, and numeric ids are used only when no text matched.
 */
package com.torvotra.gwt3.apply.pan.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.module.ApplyModel;
import com.torvotra.gwt3.networkService.module.ResList;
import com.torvotra.yms.R;
import com.calrodex.library.imageloader.ImageLoaderManager;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;
import com.dalderio.recyclerview.listener.ItemTypeResolver;

import java.util.List;

public class ApplyModelAdapter extends BaseRecyclerAdapter<ApplyModel> {
    private ImageLoaderManager imageLoader;
    private ApiService appHelper;

    public ApplyModelAdapter(Context context, List<ApplyModel> datas) {
        super(context, datas, new ItemTypeResolver() {
            @Override
            public int getType(Object object) {
                // The layout resource id doubles as the view type, so the two layouts never share
                // recycled holders.
                return getLayoutId((ApplyModel)object);
            }

            public int getLayoutId(ApplyModel model) {
                if (model.getType()== ApplyModel.Type.TypeOne){
                    return R.layout.item_apply_type_one ;
                }else{
                    return R.layout.item_apply_type_two  ;
                }
            }
        });
        imageLoader = ImageLoaderManager.getInstance();
        appHelper = ApiService.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder holder,  ApplyModel applyModel, int position) {
        if (applyModel.getType()== ApplyModel.Type.TypeOne){
            String type = applyModel.getName();
            holder.setText(R.id.tv_apply_type_1, type);
            View line = holder.getView(R.id.line);
            View gap = holder.getView(R.id.gap);
            View line1 = holder.getView(R.id.line1);
            // Hides the divider views above the first header and shows them on every later one.
            // Both branches are needed because holders are recycled and keep the last visibility
            // that was set.
            if (position == 0) {
                line.setVisibility(View.GONE);
                gap.setVisibility(View.GONE);
                line1.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
                gap.setVisibility(View.VISIBLE);
                line1.setVisibility(View.VISIBLE);
            }
        }else{
            ResList resList = applyModel.getResList();
            // A non-header model with no ResList leaves the row as it was last bound.
            if (resList!=null){
                String resName = resList.getResName() == null ? "" : resList.getResName();
                int resId = resList.getResId();
                holder.setText(R.id.tv_apply_type_2, resName==null?"":resName);
                ImageView imageView = (ImageView) holder.getView(R.id.iv_apply_type_2);
                // Order matters because the tests are substring matches. A name such as 会议通知
                // reaches the 会议 branch before the generic 通知 test, and the more specific notice
                // names above are checked first for the same reason. Only the 云盘 entry takes its
                // drawable from the ResList itself.
                if(resName.contains("云盘")){
                    Drawable drawable = resList.getDrawable();
                    imageView.setImageDrawable(drawable);
                }else if (resName.contains("公告维护")){
                    imageView.setImageResource(R.mipmap.safeguard_announcement);
                }else if (resName.contains("公告查")){
                    imageView.setImageResource(R.mipmap.check_announcement);
                }else if (resName.contains("通知签收")||resName.contains("公务签收")){
                    imageView.setImageResource(R.mipmap.notify_send);
                }else if (resName.contains("已发通知")){
                    imageView.setImageResource(R.mipmap.notify_sended);
                }else if (resName.contains("已转通知")||resName.contains("已转发通知")){
                    imageView.setImageResource(R.mipmap.notify_shift);
                }else if (resName.contains("会议")){
                    imageView.setImageResource(R.mipmap.notify_meeting);
                } else if(resName.contains("通知")){
                    imageView.setImageResource(R.mipmap.notify);
                }else if (resName.contains("草稿箱")){
                    imageView.setImageResource(R.mipmap.drafts);
                }else if (resName.contains("材料")){
                    imageView.setImageResource(R.mipmap.material);
                } else if(resId == 2015){
                    imageView.setImageResource(R.mipmap.my_course);
                }else if(resId == 2023){
                    imageView.setImageResource(R.mipmap.thought_report);
                }else if(resId==2014){
                    imageView.setImageResource(R.mipmap.course_manage);
                }else{
                    imageView.setImageResource(R.mipmap.app_logo);
                }


            }
        }

    }


}
