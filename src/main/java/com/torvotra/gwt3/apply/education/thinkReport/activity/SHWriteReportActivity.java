/*
 * Screen with a single text field for writing a report, where the left title action either closes
 * the screen at once or asks first. initViews sets up the title bar and layout. onLeftClick reads
 * reportContent and, when it holds text, shows a modal dialog whose two buttons both dismiss it
 * and close the screen.
 */
package com.torvotra.gwt3.apply.education.thinkReport.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.yms.R;
import com.calrodex.library.view.CenterDialog;

/**
 * 书写报告
 */
public class SHWriteReportActivity extends SHBaseActivity {

    @BindView(R.id.report_content)
    EditText reportContent;
    /**
     * Recreated on each showSaveDialog call; both button listeners read this field to dismiss the
     * current dialog.
     */
    private CenterDialog dialog;

    @Override
    protected void initViews() {
        setTitleInfo(10003,R.mipmap.back,"书写报告","提交");
        setContentView(R.layout.activity_write_report);
        setLeftTitles("取消","提交");

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onLeftClick(TextView tv) {
        // An empty field finishes immediately; any text, even a single space, brings up the
        // dialog, because the length is checked without trimming.
        if (reportContent.getText().toString().length()>0){
            showSaveDialog();
        }else {
            finish();
        }
    }

    private void showSaveDialog() {
        dialog = new CenterDialog(R.layout.dialog_notice_delect, this);
        // With both cancel flags off, neither the back key nor a touch outside closes the dialog,
        // so it ends only through its two buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        ((TextView) dialog.findViewById(R.id.tip)).setText("提示");
        ((TextView) dialog.findViewById(R.id.my_delete_case_content)).setText("您确定要保存吗？");
        dialog.findViewById(R.id.my_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.findViewById(R.id.my_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

}
