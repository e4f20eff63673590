/*
 * Lists files found by AsyncFileLoader and lets the user add or remove them from the shared
 * FileSelectionManager selection. onCreateView binds the views and starts the load. When the
 * loader calls back, the progress bar is hidden, the empty view is set, a CommonFileAdapter is
 * built, and the click handler is attached to that same list. Each change in selection is reported
 * to the optional OnUpdateDataListener.
 */
package com.dalderio.fileselectlibrary.filepicker.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dalderio.fileselectlibrary.ResourceIds;
import com.dalderio.fileselectlibrary.filepicker.AsyncFileLoader;
import com.dalderio.fileselectlibrary.filepicker.FileSelectionManager;
import com.dalderio.fileselectlibrary.filepicker.OnUpdateDataListener;
import com.dalderio.fileselectlibrary.filepicker.adapter.CommonFileAdapter;
import com.dalderio.fileselectlibrary.filepicker.adapter.OnItemClickListener;
import com.dalderio.fileselectlibrary.filepicker.model.FileEntity;

import java.util.List;

public class FileCommonFragment extends Fragment {

    /**
     * Optional; callers set it to hear about each add or remove.
     */
    private OnUpdateDataListener updateListener;


    public void setOnUpdateDataListener(OnUpdateDataListener updateListener) {
        this.updateListener = updateListener;
    }


    public static FileCommonFragment newInstance() {
        return new FileCommonFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(ResourceIds.LayoutIds.fragment_file_normal, null);
        // initView must run first because the load callback writes to progressBar, emptyView and
        // mRecyclerView.
        initView(v);
        loadFileData();
        return v;

    }


    private RecyclerView mRecyclerView;
    private CommonFileAdapter adapter;
    private TextView emptyView;
    private ProgressBar progressBar;

    private void initView(View v) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView = v.findViewById(ResourceIds.ViewIds.rl_normal_file);
        mRecyclerView.setLayoutManager(layoutManager);
        emptyView = v.findViewById(ResourceIds.ViewIds.empty_view);
        progressBar = v.findViewById(ResourceIds.ViewIds.progress);
        // Shown until the load callback reports results.
        progressBar.setVisibility(View.VISIBLE);
    }

    private void loadFileData() {
        // The adapter exists only after this callback, so no clicks are handled until loading
        // finishes.
        new AsyncFileLoader(getContext(), new AsyncFileLoader.OnFilesLoadedListener() {
            @Override
            public void onFilesLoaded(List<FileEntity> fileEntities) {
                progressBar.setVisibility(View.GONE);
                if (fileEntities.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                } else
                    emptyView.setVisibility(View.VISIBLE);
                adapter = new CommonFileAdapter(getContext(), fileEntities);
                mRecyclerView.setAdapter(adapter);
                // Passes the loaded list so click positions index the same entries the adapter
                // shows.
                initItemClick(fileEntities);
            }
        }).execute();
    }

    private void initItemClick(final List<FileEntity> entities) {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                FileEntity entity = entities.get(position);
                String path = entity.getPath();
                // Membership is tested by path through FileEntity.equals; a selected file is
                // removed and unmarked.
                if (FileSelectionManager.getInstance().selectedFiles.contains(entity)) {
                    //已选,取消加入
                    FileSelectionManager.getInstance().selectedFiles.remove(entity);
                    if (updateListener != null) {
                        updateListener.onFileSelected(entity);
                    }
                    // Sets the flag explicitly rather than toggling, keeping it in step with the
                    // set membership.
                    entity.setSelected(false);
                    adapter.notifyDataSetChanged();
                } else {
                    // New files are added only while the selection is below maxCount; otherwise a
                    // toast shows the formatted limit.
                    if (FileSelectionManager.getInstance().selectedFiles.size() < FileSelectionManager.getInstance().maxCount) {
                        FileSelectionManager.getInstance().selectedFiles.add(entity);
                        if (updateListener != null) {
                            updateListener.onFileSelected(entity);
                        }
                        entity.setSelected(true);
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getContext(), getString(ResourceIds.StringIds.file_select_max, FileSelectionManager.getInstance().maxCount), Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }
}
