/*
 * Lists the FileEntity rows of a directory browser in a RecyclerView, telling folders from files
 * by checking the underlying File. Folders show a folder icon with the tick and detail text
 * hidden. Files show a type icon or thumbnail, a size line and a tick. Taps reach an optional
 * OnItemClickListener by position, and updateData swaps the backing list.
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
import com.dalderio.fileselectlibrary.filepicker.util.FileLoader;

import java.io.File;
import java.io.FileFilter;
import java.util.List;

public class FileListAdapter extends RecyclerView.Adapter<FileViewHolder> {
    private List<FileEntity> fileList;
    private Context mContext;
    private FileFilter fileFilter;

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public FileListAdapter(Context mContext, List<FileEntity> fileList, FileFilter fileFilter) {
        this.fileList = fileList;
        this.mContext = mContext;
        this.fileFilter = fileFilter;
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return newViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(FileViewHolder fileViewHolder, int i) {
        bindItem(fileViewHolder, i);
    }

    /**
     * Only swaps the reference; nothing here notifies the RecyclerView, so rows refresh when the
     * caller triggers a notify call.
     */
    public void updateData(List<FileEntity> fileList) {
        this.fileList = fileList;
    }

    public FileViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).
                inflate(R.layout.item_file_picker, parent, false);
        return new FileViewHolder(itemView);
    }

    public void bindItem(final FileViewHolder holder, int position) {
        FileEntity fileEntity = fileList.get(position);
        // The name, the directory check and the length are read from the File on disk at each
        // bind.
        final File file = fileEntity.getFile();
        holder.nameText.setText(file.getName());

        // Folders hide the tick and detail views. The file branch sets both back to VISIBLE, which
        // recycled holders need because they keep their last visibility.
        if (file.isDirectory()) {
            holder.typeImage.setImageResource(R.mipmap.file_picker_folder);
            holder.chooseImage.setVisibility(View.GONE);
            holder.detailText.setVisibility(View.GONE);
        } else {
            // A null file type falls back to the default icon, and an "IMG" type loads the file
            // itself through Glide.
            if (fileEntity.getFileType() != null) {
                if (fileEntity.getFileType().getTitle().equals("IMG")) {
                    Glide.with(mContext).load(new File(fileEntity.getPath())).into(holder.typeImage);
                } else {
                    holder.typeImage.setImageResource(fileEntity.getFileType().getIconId());
                }
            } else {
                holder.typeImage.setImageResource(R.mipmap.file_picker_def);
            }
            holder.chooseImage.setVisibility(View.VISIBLE);
            holder.detailText.setVisibility(View.VISIBLE);
            // Joins two texts: the formatted byte length of the file on disk and the entity's own
            // getSizeText.
            holder.detailText.setText(FileLoader.formatFileSize(file.length()) + "     " + fileEntity.getSizeText());
            if (fileEntity.isSelected()) {
                holder.chooseImage.setImageResource(R.mipmap.file_choice);
            } else {
                holder.chooseImage.setImageResource(R.mipmap.file_no_selection);
            }
        }

        // getAdapterPosition is read when the row is tapped, so the reported index follows row
        // moves; folder rows are clickable too.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
