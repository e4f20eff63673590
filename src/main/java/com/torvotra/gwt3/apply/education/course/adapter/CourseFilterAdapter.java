/*
 * Shows filter options as a list that mixes two row layouts, picked for each item from its
 * ApplyModel type. An ItemTypeResolver passed to the base adapter returns the layout id as the
 * item's view type. convert then fills the matching row: every row gets the name label, and
 * type-one rows also hide their divider line at position 0 only.
 */
package com.torvotra.gwt3.apply.education.course.adapter;

import android.content.Context;
import android.view.View;

import com.torvotra.gwt3.networkService.module.ApplyModel;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;
import com.dalderio.recyclerview.listener.ItemTypeResolver;

import java.util.List;

/**
 * 筛选项
 */
public class CourseFilterAdapter extends BaseRecyclerAdapter<ApplyModel> {

    public CourseFilterAdapter(Context context, List<ApplyModel> data) {
        super(context, data, new ItemTypeResolver() {
            @Override
            public int getType(Object data) {
                return getItemLayout((ApplyModel)data);
            }

            public int getItemLayout(ApplyModel model){
                // Any type other than TypeOne, including a null type, gets the type-two layout, so
                // TypeTwo and unknown values share one layout.
                if(model.getType() == ApplyModel.Type.TypeOne){
                    return R.layout.item_course_filter_type_one;
                }else if(model.getType() == ApplyModel.Type.TypeTwo){
                    return R.layout.item_course_filter_type_two;
                }
                return R.layout.item_course_filter_type_two;
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder,ApplyModel item,int position) {
        if(item.getType() == ApplyModel.Type.TypeOne){
            holder.setText(R.id.tv_apply_type_1,item.getName());
            View view = holder.getView(R.id.line);
            // Visibility is set in both branches, so a reused row never keeps the wrong divider
            // state. Only position 0 hides the line, even when the first type-one row sits lower
            // in the list.
            if(position == 0)
                view.setVisibility(View.GONE);
            else
                view.setVisibility(View.VISIBLE);
        }else {
            holder.setText(R.id.tv_apply_type_1,item.getName());
        }
    }
}
