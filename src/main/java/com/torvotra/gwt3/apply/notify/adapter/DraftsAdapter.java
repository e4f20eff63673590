/*
 * Lists draft notices with title, update time and type, and lets the caller switch the rows into a
 * selection mode through setCanMenu. In that mode the type view is hidden and a check icon is
 * shown in its place. Tapping the icon flips the draft's select flag, reports the row to the
 * listener and redraws the list.
 */
package com.torvotra.gwt3.apply.notify.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.torvotra.gwt3.networkService.module.DraftsPageBeanData;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.List;

public class DraftsAdapter extends BaseRecyclerAdapter<DraftsPageBeanData>{

    private DraftsItemSelectListener listener;
    private boolean canMenu = false;

    public void setCanMenu(boolean canMenu){

        this.canMenu = canMenu;
    }

    public DraftsAdapter(Context context, List<DraftsPageBeanData> lists, int layoutResId) {
        super(context, lists, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DraftsPageBeanData item, final int position) {
         // An absent or empty title is replaced with a fixed placeholder text, so no row shows a
         // blank title.
         String noticetitle = item.getNoticeTitle();
         String s = "无标题通知";
         if(noticetitle == null || noticetitle.equals("")){

             noticetitle = s;
         }

        helper.setText(R.id.file_name,noticetitle);
        helper.setText(R.id.manu_time,item.getUpdateTime());
        helper.setText(R.id.manu_type,item.getNoticeTypeName());

        final ImageView imageViewItem = (ImageView) helper.getView(R.id.right_select);
        imageViewItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag lives on the data item, so it survives rebinding, and
                // notifyDataSetChanged rebinds every row so the icon below is refreshed. The
                // listener must be set before any tap.
                item.setSelect(!item.isSelect());
                // 回调
                listener.onItemSelected(position,item);
                notifyDataSetChanged();
            }
        });

        // setCanMenu takes effect only on the next bind, so callers need to refresh the list after
        // changing it.
        if(canMenu==true){

            helper.getView(R.id.left_type).setVisibility(View.GONE);
            imageViewItem.setVisibility(View.VISIBLE);
        }else{
            imageViewItem.setVisibility(View.GONE);
            helper.getView(R.id.left_type).setVisibility(View.VISIBLE);
        }


        if(item.isSelect()== true){

            imageViewItem.setImageResource(R.mipmap.sex_check);
        }else{

            imageViewItem.setImageResource(R.mipmap.check_off);

        }
    }

    public void setOnItemSelectedListener(DraftsItemSelectListener plistener) {
        this.listener = plistener;
    }

    public interface DraftsItemSelectListener{

        void onItemSelected(int position,DraftsPageBeanData noticeDataUser);

    }
}
