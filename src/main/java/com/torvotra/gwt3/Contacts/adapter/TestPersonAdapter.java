package com.torvotra.gwt3.Contacts.adapter;

import android.content.Context;
import android.view.View;

import com.torvotra.gwt3.networkService.module.TestPerson;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.List;

public class TestPersonAdapter extends BaseRecyclerAdapter<TestPerson> {
    /**
     * Type of the list item just before the one being bound. The gap decision depends on list
     * position, not on the order of binding.
     */
    private int lastType = 0;
    public TestPersonAdapter(Context context, List<TestPerson> datas, int layoutResId) {
        super(context, datas, layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, TestPerson item, int position) {

        helper.setText(R.id.contact, item.getPersonName());

        int type = item.getType();

        // The gap shows only for a type 4 item whose previous list item had another type. All
        // other types hide it.
        lastType = position > 0 ? data.get(position - 1).getType() : 0;
        if (type == 1) {
            helper.getView(R.id.gap).setVisibility(View.GONE);
        } else if (type == 4) {
            if (lastType != type) {
                helper.getView(R.id.gap).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.gap).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.gap).setVisibility(View.GONE);
        }

        // Types 3 and 4 share the department icon. Any type outside 0–4 leaves the icon the
        // recycled view already held.
        switch (type) {
            case 0:
                helper.setImageResource(R.id.contact_left_tag, R.mipmap.often_contact);
                break;
            case 1:
                helper.setImageResource(R.id.contact_left_tag, R.mipmap.ic_launcher_round);
                break;
            case 2:
                helper.setImageResource(R.id.contact_left_tag, R.mipmap.contact_group);
                break;
            case 3:
                helper.setImageResource(R.id.contact_left_tag, R.mipmap.department);
                break;
            case 4:
                helper.setImageResource(R.id.contact_left_tag, R.mipmap.department);
                break;
        }
    }
}
