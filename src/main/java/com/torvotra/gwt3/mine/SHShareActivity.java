/*
 * Sharing screen with a QR image, an address text and a copy button. The button copies the address
 * text to the system clipboard and confirms with a toast. The View-taking onClick required by the
 * base class does nothing; the copy button is wired to the no-argument overload instead.
 */
package com.torvotra.gwt3.mine;

import android.content.ClipboardManager;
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

public class SHShareActivity extends SHBaseActivity {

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
        setTitleInfo(10003, R.mipmap.back, new String[0]);
        setContentView(R.layout.activity_share);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {

    }
    @OnClick(R.id.m_copy)
    public void onClick() {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Copies the text as currently shown in mAddress.
        clipboardManager.setText(mAddress.getText());
        ToastUtil.show(mAddress,"复制成功，可以发送给朋友啦！");
    }
}
