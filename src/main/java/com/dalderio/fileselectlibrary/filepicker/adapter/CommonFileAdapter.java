/*
 * Shows a list of FileEntity rows in a RecyclerView. Each row binds the name, extension and size
 * text, a selection tick, and either a type icon or an image thumbnail. Taps are forwarded by
 * position to an optional OnItemClickListener, and the adapter itself never changes selection.
 */
package com.dalderio.fileselectlibrary.filepicker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dalderio.fileselectlibrary.R;
import com.dalderio.fileselectlibrary.filepicker.model.FileEntity;

import java.io.File;
import java.util.List;

public class CommonFileAdapter extends RecyclerView.Adapter<FileViewHolder> {
    /**
     * Held by reference, and read directly by both bindItem and getItemCount.
     */
    private List<FileEntity> fileList;
    private Context mContext;

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public CommonFileAdapter(Context mContext, List<FileEntity> files) {
        this.mContext = mContext;
        this.fileList = files;
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return newViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(FileViewHolder fileViewHolder, int i) {
        bindItem(fileViewHolder, i);
    }

    public FileViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).
                inflate(R.layout.item_file_picker, parent, false);
        return new FileViewHolder(itemView);
    }

    public void bindItem(final FileViewHolder holder, final int position) {
        FileEntity fileEntity = fileList.get(position);
        holder.nameText.setText(fileEntity.getName());
        holder.detailText.setText(fileEntity.getExtension() + "     " + fileEntity.getSizeText());
        // The type title chooses the icon branch below; only "IMG" loads the file itself as a
        // thumbnail.
        String type = fileEntity.getFileType().getTitle();
        // Both branches set the tick image, so a recycled row never keeps the previous item's
        // state.
        if (fileEntity.isSelected()) {
            holder.chooseImage.setImageResource(R.mipmap.file_choice);
        } else {
            holder.chooseImage.setImageResource(R.mipmap.file_no_selection);
        }
        if (type.equals("IMG")) {
            Glide.with(mContext).load(new File(fileEntity.getPath())).into(holder.typeImage);
        } else {
            holder.typeImage.setImageResource(fileEntity.getFileType().getIconId());
        }
        // A new listener is set on each bind. getAdapterPosition is read at tap time, so the index
        // stays right after rows move; RecyclerView returns -1 when no position can be computed.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a listener has been set.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return fileList.size();
    }

}
