/*
 * Shows a read-only list of receiving departments passed in through the launching intent.
 * initViews sets the title bar, layout and back text. initData reads a parcelable list stored
 * under the key "receiveDepartment". Only when that list is non-empty does it attach a vertical
 * layout manager and an adapter that fills each row with the item's getDOMAIN_ORG_NAME value.
 */
package com.torvotra.gwt3.apply.announcement;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.gwt3.networkService.module.ReceiveDoaminAndOrgs;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

import java.util.List;

/**
 * describe: 接收部门列表
 */

public class SHReceiveDepartmentActivity extends SHBaseActivity {
    @BindView(R.id.my_platform_list_notice)
    WZPWrapRecyclerView mRecyclerview;

    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back, new String[]{"接收部门列表", ""});
        setContentView(R.layout.activity_chosen_department_person);
        setBackText("公告详情");
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras the screen keeps an empty recycler view.
        if (bundle != null) {
            List<ReceiveDoaminAndOrgs> value = bundle.getParcelableArrayList("receiveDepartment");
            // A null or empty list leaves the recycler view with no layout manager or adapter, so
            // no rows are drawn.
            if (value != null && value.size() > 0) {
                ReceiveDepartmentAdapter mAdapter = new ReceiveDepartmentAdapter(this, value, R.layout.item_receive_department);
                mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
                mRecyclerview.setAdapter(mAdapter);
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Inflates item_receive_department for each list entry and writes the name into the row's
     * contact text view.
     */
    class ReceiveDepartmentAdapter extends BaseRecyclerAdapter<ReceiveDoaminAndOrgs> {

        public ReceiveDepartmentAdapter(Context context, List<ReceiveDoaminAndOrgs> list, int layoutResId) {
            super(context, list, layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, ReceiveDoaminAndOrgs item, int position) {
            holder.setText(R.id.contact, item.getDOMAIN_ORG_NAME());
        }
    }

}
