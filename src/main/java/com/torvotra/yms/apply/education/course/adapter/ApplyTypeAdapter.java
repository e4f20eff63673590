/*
 * Binds a list of YMSApplyModel entries to two row layouts. TypeOne rows show their name and a
 * divider line, and all other rows show a selectable label that reports taps. The resolver passed
 * to the superclass picks the layout for each item, and convert fills whichever layout was picked.
 * Both therefore branch on the same TypeOne check and must stay in step. The tap callback is read
 * from a field at click time, so it can be set before or after binding.
 */
package com.torvotra.yms.apply.education.course.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torvotra.yms.R;
import com.torvotra.yms.networkService.model.YMSApplyModel;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;
import com.dalderio.recyclerview.listener.ItemTypeResolver;

import java.util.List;

public class ApplyTypeAdapter extends BaseRecyclerAdapter<YMSApplyModel> {

    private OnApplyTypeClickListener itemClickListener;


    public ApplyTypeAdapter(Context context, List<YMSApplyModel> data) {
        // The resolver returns a layout resource id, so the layout ids also serve as the view-type
        // keys.
        super(context, data, new ItemTypeResolver() {
            @Override
            public int getType(Object bean) {
                return resolveLayout((YMSApplyModel) bean);
            }

            public int resolveLayout(YMSApplyModel type) {
                // Any type other than TypeOne, including null, falls to the second layout.
                if (type.getType() == YMSApplyModel.Type.TypeOne) {
                    return R.layout.item_course_filter_type_one;
                } else {
                    return R.layout.item_course_filter_type_two;
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, final YMSApplyModel item, final int position) {
        if (item.getType() == YMSApplyModel.Type.TypeOne) {
            holder.setText(R.id.tv_apply_type_1, item.getName());
            View lineView = holder.getView(R.id.line);
            // The first row hides its divider, and every other row shows it. Both states are set
            // because recycled rows keep their last visibility.
            if (position==0){
                lineView.setVisibility(View.GONE);
            }else {
                lineView.setVisibility(View.VISIBLE);
            }
        } else {
            TextView textView = (TextView) holder.getView(R.id.tv_apply_type_1);
            // The selected state follows isChecked in both directions, so a recycled row never
            // keeps a stale selection.
            if (item.isChecked()) {
                textView.setSelected(true);
            } else {
                textView.setSelected(false);
            }
            textView.setText(item.getName());
            // A new listener replaces the old one on each bind and captures that bind's position
            // and item.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps before setOnItemClickListener is called, or after it is set to null,
                    // are ignored.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position,item);
                    }
                }
            });
        }

    }

    public void setOnItemClickListener(OnApplyTypeClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    /**
     * Item的点击监听
     */
    public interface OnApplyTypeClickListener {
        void onItemClick(int position,YMSApplyModel item);
    }

}
