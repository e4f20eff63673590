/*
 * Binds FileItem rows to show a name, a time and a type icon, plus a checkbox that appears only
 * when the item's canMenu flag is off. Tapping the checkbox flips the item's select flag, reports
 * it through ItemSelectListener and redraws the list, so the owner can keep its own selection in
 * step. setItemSelectListener must be called before any checkbox is tapped, because the click
 * handler calls the listener without a null check.
 */
package com.torvotra.gwt3.apply.pan.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvotra.gwt3.apply.pan.FileItem;
import com.torvotra.yms.R;
import com.calrodex.library.view.BottomDialog;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.List;

public class FileListAdapter extends BaseRecyclerAdapter<FileItem> {

    private BottomDialog dialog;

    private TextView moreText = null;
    private View lineView = null;
    private TextView nameText;
    private TextView timeText;
    private ImageView typeIcon;
    private ItemSelectListener itemListener;
    private TextView extraText;


    public FileListAdapter(Context context, List<FileItem> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, final FileItem item, final int position) {
        //设置数据
        holder.setText(R.id.file_name, item.getName());
        holder.setText(R.id.manu_time, item.getTime());
        // Types 0 to 6 each pick an icon; any other value leaves whatever icon the recycled holder
        // showed before.
        switch (item.getType()) {
            case 0://文件夹
                holder.setImageResource(R.id.left_type, R.mipmap.folder);
                break;
            case 1://apk安装包
                holder.setImageResource(R.id.left_type, R.mipmap.ic_launcher);
                break;
            case 5://ppt幻灯片
                holder.setImageResource(R.id.left_type, R.mipmap.ppt);
                break;
            case 3://文本
                holder.setImageResource(R.id.left_type, R.mipmap.txt);
                break;
            case 2://word文档
                holder.setImageResource(R.id.left_type, R.mipmap.word);
                break;
            case 4://压缩包
                holder.setImageResource(R.id.left_type, R.mipmap.zip);
                break;
            case 6://不知道什么文为件类型
                holder.setImageResource(R.id.left_type, R.mipmap.unknow);
                break;
        }
        ImageView menuView = (ImageView) holder.getView(R.id.right_menu);
        // The per-row menu button is hidden for every item in this list.
        menuView.setVisibility(View.GONE);
        final ImageView selectView = (ImageView) holder.getView(R.id.right_select);
        final ImageView statusView = (ImageView) holder.getView(R.id.right_menu_status);

        selectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is flipped before the listener runs, so the listener sees the new
                // state. notifyDataSetChanged then rebinds all rows so the checkbox image follows.
                item.setSelect(!item.isSelect());
                itemListener.onItemSelected(position,item);
                notifyDataSetChanged();
            }
        });
        // In menu mode the checkbox is hidden and the status view is left untouched. Otherwise the
        // status view is hidden and the checkbox image reflects the select flag.
        if (item.isCanMenu()) {
            selectView.setVisibility(View.GONE);
        } else {
            selectView.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.GONE);
            if (item.isSelect()) {
                selectView.setImageResource(R.mipmap.sex_check);
            } else {
                selectView.setImageResource(R.mipmap.check_off);
            }
        }

    }
    public void setItemSelectListener(ItemSelectListener listener){
        this.itemListener = listener;
    }

    public interface ItemSelectListener{
        void onItemSelected(int position,FileItem fileItem);
    }
}
