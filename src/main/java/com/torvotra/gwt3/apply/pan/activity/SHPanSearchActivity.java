/*
 * Shows a text field with a hint above a list. One click handler, bound to the back and delete
 * views, either closes the activity or empties the field.
 */
package com.torvotra.gwt3.apply.pan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHPanSearchActivity extends SHBaseActivity{

    @BindView(R.id.search_txt)
    EditText mSearchTxt;
    @BindView(R.id.recyclerview)
    WZPWrapRecyclerView mRecyclerview;
    @BindView(R.id.delete)
    ImageView mDelete;

    @Override
    protected void initViews() {
        setType(10000);
        setContentView(R.layout.activity_contacts_search);
    }

    @Override
    protected void initData() {
        mSearchTxt.setHint("请输入文件/文件夹名称");
    }

    @Override
    public void onClick(View view) {

    }

    @OnClick({R.id.back_finish, R.id.delete})
    public void processCurrentView(View view) {
        // Dispatches on the clicked view's id. Only the two ids listed in @OnClick are bound to
        // this method, so those views never reach the default branch.
        switch (view.getId()) {
            case R.id.back_finish:
                finish();
                break;
            case R.id.delete:
                mSearchTxt.setText("");
                break;
            default:
                break;
        }
    }

}
