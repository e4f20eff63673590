/*
 * Binds each FrequentContactsGroupDataBean to a list row that shows its group name, plus a left
 * tag icon and a more indicator. One mode value, shared by all rows, picks the icon and whether
 * the indicator is hidden. The mode is set by the four-argument constructor or later by setType;
 * the three-argument constructor leaves it at 0, which is TYPE_OFTEN.
 */
package com.torvotra.gwt3.main.adapter;

import android.content.Context;
import android.view.View;

import com.torvotra.gwt3.networkService.module.FrequentContactsGroupDataBean;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.List;

public class FrequentContactsAdapter extends BaseRecyclerAdapter<FrequentContactsGroupDataBean> {
    public static final int TYPE_OFTEN = 0;
    public static final int TYPE_YU = 1;
    public static final int TYPE_ROUND = 2;
    public static final int TYPE_OFTEN_NO_MORE = 3;

    /**
     * Row mode for every item, read in convert each time a row is bound, so a change applies to
     * rows bound after it.
     */
    private int mType;

    public void setType(int type) {
        mType = type;
    }


    public FrequentContactsAdapter(Context context, List<FrequentContactsGroupDataBean> data, int layoutResId) {
        super(context, data, layoutResId);
    }
    public FrequentContactsAdapter(Context context, List<FrequentContactsGroupDataBean> data, int layoutResId, int type) {
        super(context, data, layoutResId);
        mType = type;
    }
    @Override
    protected void convert(BaseViewHolder holder, FrequentContactsGroupDataBean item, int position) {
        holder.setText(R.id.contact,item.getGroupName());
        // The more indicator is made visible on every bind because a reused holder may still be
        // GONE from TYPE_OFTEN_NO_MORE; only that mode hides it again.
        holder.getView(R.id.contact_more).setVisibility(View.VISIBLE);
        // A mode outside 0 to 3 sets no icon, so the holder keeps whatever image it already shows.
        switch (mType){
            case TYPE_OFTEN:
                holder.setImageResource(R.id.contact_left_tag,R.mipmap.often_contact);
                break;
            case TYPE_YU:
                holder.setImageResource(R.id.contact_left_tag,R.mipmap.yu);
                break;
            case TYPE_ROUND:
                holder.setImageResource(R.id.contact_left_tag,R.mipmap.ic_launcher_round);
                break;
            case TYPE_OFTEN_NO_MORE:
                holder.setImageResource(R.id.contact_left_tag,R.mipmap.often_contact);
                holder.getView(R.id.contact_more).setVisibility(View.GONE);
                break;
        }
    }
}
