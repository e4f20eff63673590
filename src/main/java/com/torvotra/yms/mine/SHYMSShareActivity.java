/*
 * Shows a share screen with a code image and an address text. Tapping the copy button copies that
 * address to the system clipboard and confirms with a toast. The View-taking onClick does nothing;
 * the copy button reaches the no-argument onClick through the binding class.
 */
package com.torvotra.yms.mine;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.yms.R;
import com.calrodex.library.util.MessageUtil.ToastUtil;

/**
 * 分享二维码界面
 */

public class SHYMSShareActivity extends SHBaseActivity {

    @BindView(R.id.m_erweima)
    ImageView mErweima;
    @BindView(R.id.m_address)
    TextView mAddress;
    @BindView(R.id.m_copy)
    Button mCopy;
    @BindView(R.id.cardview)
    CardView cardview;

    @Override
    protected void initViews() {

        setTitleInfo(10003, R.mipmap.back);
        setContentView(R.layout.activity_share_yms);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }


    @OnClick(R.id.m_copy)
    public void onClick() {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setText(mAddress.getText());

        ToastUtil.show(mAddress, "复制成功，可以发送给朋友啦！");

    }
}
