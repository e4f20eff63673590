/*
 * Shows the version page: sets the title, the layout and the back label "关于", then fills the
 * message text in initData; its onClick does nothing.
 */
package com.torvotra.gwt3.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.yms.R;

public class SHVersionGWTActivity extends SHBaseActivity{
    @BindView(R.id.m_version_msg)
    TextView mVersionMsg;
    @BindView(R.id.m_version_copy)
    TextView mVersionCopy;
    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back,new String[]{"版本信息",""});
        setContentView(R.layout.activity_version);
        setBackText("关于");
    }

    @Override
    protected void initData() {
        mVersionMsg.setText("电子政务办  &  示例科技  联合出品");

    }
    @Override
    public void onClick(View v) {

    }
}
