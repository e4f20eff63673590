/*
 * Binds departments into selectable rows. A checkbox-style icon mirrors each item's select flag,
 * and an optional right-hand arrow area is tinted by whether the department has children. Taps on
 * the icon and on the arrow area go to the listener as select and arrow events. The adapter itself
 * never changes the select flag, so the caller has to update the item and rebind the list to show
 * a change. convert reads arrowHidden on every bind, so setArrowHidden should be called before the
 * list is shown or be followed by a refresh.
 */
package com.torvotra.gwt3.apply.notify.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvotra.gwt3.networkService.module.SelectDepartmentUnderGroup;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.List;

public class DepartmentSelectAdapter extends BaseRecyclerAdapter<SelectDepartmentUnderGroup> {

    private DepartmentSelectListener listener;
    /**
     * When true, convert skips the whole arrow block, so the right-hand area stays gone as it was
     * set at the start of convert.
     */
    private boolean arrowHidden;

    /**
     * Only this constructor sets the listener. The three-argument one leaves it unset, and both
     * click handlers call it only when it is set.
     */
    public DepartmentSelectAdapter(Context mContext, List<SelectDepartmentUnderGroup> mDatas, int mLayoutId,DepartmentSelectListener listener) {
        super(mContext, mDatas, mLayoutId);
        this.listener = listener;
    }

    public DepartmentSelectAdapter(Context mContext, List<SelectDepartmentUnderGroup> mDatas, int mLayoutId) {
        super(mContext, mDatas, mLayoutId);
    }

    public void setArrowHidden(boolean arrowHidden){
        this.arrowHidden = arrowHidden;
    }

    @Override
    protected void convert(BaseViewHolder holder, final SelectDepartmentUnderGroup department, final int position) {
        holder.getView(R.id.next_more).setVisibility(View.VISIBLE);
        // The right-hand area is hidden on every bind and shown again only in the arrow branch.
        // Rows are recycled, so without this reset a row could keep the arrow area of an earlier
        // item while arrows are hidden.
        holder.getView(R.id.lin_depart_right).setVisibility(View.GONE);
        holder.setText(R.id.contact,department.getOrgName());

        // The icon is set in both branches, so a recycled row always shows the current item's flag
        // and never the previous one's.
        ImageView viewById = (ImageView)holder.getView(R.id.contact_left_tag);
        if(!department.isSelect()){
            viewById.setImageResource(R.mipmap.check_off);
        }else{
            viewById.setImageResource(R.mipmap.sex_check);
        }
        // A new listener is attached on each bind, so the department it captures is always the
        // item now shown in this row.
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDepartmentSelect(department);
                }
            }
        });

        TextView text = (TextView)holder.getView(R.id.next_txt);
        // The child count arrives as a string. Null or empty counts as zero, so "3" gives the blue
        // arrow, and "" or "0" gives the grey one. A non-numeric value makes parseInt throw
        // NumberFormatException.
        String length = department.getChildNum();
        holder.getView(R.id.next_more).setVisibility(View.GONE);
        //需要箭头状态
        if(!arrowHidden){
            View next_line = holder.getView(R.id.next_line);
            ImageView next_image = (ImageView) holder.getView(R.id.next_image);
            int num = 0;
            if(null!=length && !length.equals("")){
                num = Integer.parseInt(length);
            }
            if(num>0){
                next_line.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_39aaf2));
                text.setTextColor(ContextCompat.getColor(mContext,R.color.color_39aaf2));
                next_image.setBackgroundResource(R.mipmap.next_level);
            }else{
                next_line.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_b2b2b2));
                text.setTextColor(ContextCompat.getColor(mContext,R.color.color_999));
                next_image.setBackgroundResource(R.mipmap.next_level_false);
            }
            holder.getView(R.id.lin_depart_right).setVisibility(View.VISIBLE);
            // This listener is attached only when arrows are shown. With arrows hidden the area is
            // gone and cannot be tapped anyway.
            holder.getView(R.id.lin_depart_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onDepartmentArrow(department);
                    }
                }
            });
        }

    }

    public interface DepartmentSelectListener{
        void onDepartmentSelect(SelectDepartmentUnderGroup department);
        void onDepartmentArrow(SelectDepartmentUnderGroup department);
    }
}
