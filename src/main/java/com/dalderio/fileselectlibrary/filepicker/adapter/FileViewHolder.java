/*
 * Caches the five child views of one item_file_picker row, looking each up by id once when the
 * holder is built so binding needn't search the layout again. The fields are protected, so the
 * adapters in this package set them directly.
 */
package com.dalderio.fileselectlibrary.filepicker.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalderio.fileselectlibrary.R;

public class FileViewHolder extends RecyclerView.ViewHolder {
    protected ImageView typeImage;
    protected TextView nameText;
    protected TextView detailText;
    protected ImageView chooseImage;
    protected RelativeLayout rootLayout;

    public FileViewHolder(View itemView) {
        super(itemView);
        typeImage = (ImageView) itemView.findViewById(R.id.iv_type);
        rootLayout = (RelativeLayout)itemView.findViewById(R.id.layout_item_root);
        nameText = (TextView) itemView.findViewById(R.id.tv_name);
        detailText = (TextView) itemView.findViewById(R.id.tv_detail);
        chooseImage = (ImageView)itemView.findViewById(R.id.iv_choose);
    }
}
