/*
 * Shows a browsable list of files under external storage and lets the user pick files into the
 * shared FileSelectionManager selection. onCreateView inflates the layout, initView binds the
 * views, and initData sets the root and current paths, loads the first listing through loadFiles
 * and installs the adapter and click handlers. Clicking a directory descends via enterDirectory,
 * and the back label climbs one level. Clicking a file adds or removes it after type, size and
 * count checks, and notifies the optional OnUpdateDataListener. currentPath, fileList and the
 * adapter data are shared state that both navigation steps replace together.
 */
package com.dalderio.fileselectlibrary.filepicker.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dalderio.fileselectlibrary.ResourceIds;
import com.dalderio.fileselectlibrary.filepicker.ExtensionFileFilter;
import com.dalderio.fileselectlibrary.filepicker.FileSelectionManager;
import com.dalderio.fileselectlibrary.filepicker.OnUpdateDataListener;
import com.dalderio.fileselectlibrary.filepicker.adapter.FileListAdapter;
import com.dalderio.fileselectlibrary.filepicker.adapter.OnItemClickListener;
import com.dalderio.fileselectlibrary.filepicker.model.FileEntity;
import com.dalderio.fileselectlibrary.filepicker.util.FileLoader;
import com.dalderio.fileselectlibrary.filepicker.util.SnackbarUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件列表
 */

public class FileAllFragment extends Fragment {
    private RecyclerView mRecyclerView;
    private TextView emptyView;
    private TextView backView;
    private FileListAdapter adapter;
    private ExtensionFileFilter fileFilter;
    /**
     * Absolute path of the folder now listed; starts at rootPath and is changed by enterDirectory
     * and the back label.
     */
    private String currentPath;
    /**
     * Listing shown by the adapter; click positions index into this list, so it must be replaced
     * whenever the adapter data is.
     */
    private List<FileEntity> fileList;
    private String rootPath;
    private OnUpdateDataListener updateListener;

    /**
     * Suffixes handed to ExtensionFileFilter; empty here and not changed by the shown code.
     */
    private String[] filterSuffixes = new String[]{};
    /**
     * Largest allowed file size in megabytes, read from the "limitSize" argument; stays 0 when no
     * arguments are set.
     */
    private int limitSize;


    public void setOnUpdateDataListener(OnUpdateDataListener updateListener) {
        this.updateListener = updateListener;
    }

    public static FileAllFragment newInstance() {
        return new FileAllFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(ResourceIds.LayoutIds.fragment_file_all, null);
        initView(v);
        // initData needs the views from initView, since loadFiles toggles emptyView and the
        // adapter is set on mRecyclerView.
        initData();

        return v;
    }

    private void initView(View v) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView = v.findViewById(ResourceIds.ViewIds.rl_all_file);
        mRecyclerView.setLayoutManager(layoutManager);
        emptyView = v.findViewById(ResourceIds.ViewIds.empty_view);
        backView = v.findViewById(ResourceIds.ViewIds.tv_back);
        // Hidden at the root; the click handlers show it once the user is inside a subfolder.
        backView.setVisibility(View.GONE);
    }

    private void initData() {
        // Without mounted storage there is no path to list, so a toast is shown and the adapter
        // and listeners are never set up.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            currentPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            Toast.makeText(getContext(), ResourceIds.StringIds.not_available, Toast.LENGTH_SHORT).show();
            return;
        }
        fileFilter = new ExtensionFileFilter(filterSuffixes);
        fileList = loadFiles(currentPath);
        adapter = new FileListAdapter(getContext(), fileList, fileFilter);
        mRecyclerView.setAdapter(adapter);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Read before initListeners so click checks see the configured limit; Bundle.getInt
            // gives 0 if the key is absent.
            limitSize = bundle.getInt("limitSize");
        }
        initListeners();
    }


    private void initListeners() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves one level up; reaching rootPath hides the label again since there is
                // nothing above to return to.
                currentPath = new File(currentPath).getParent();
                if (currentPath.equals(rootPath)) {
                    backView.setVisibility(View.GONE);
                }
                fileList = loadFiles(currentPath);
                adapter.updateData(fileList);
                adapter.notifyDataSetChanged();
                //设置文件夹名称
                String folderName = new File(currentPath).getParentFile().getName();
                if (folderName == null || folderName.equals("0")) {
                    //返回内部存储
                    backView.setText("返回内部存储");
                } else
                    backView.setText("返回" + folderName);

            }
        });
        adapter.setOnItemClickListener(
                new OnItemClickListener() {

                    @Override
                    public void onItemClick(int position) {
                        // fileList is the field read at click time, so it reflects the latest
                        // listing rather than the one present when the listener was made.
                        FileEntity fileEntity = fileList.get(position);
                        if (fileEntity.getFile().isDirectory()) {
                            enterDirectory(position);
                        } else {
                            // contains and remove match entries by path through FileEntity.equals,
                            // so a fresh entity for an already chosen path counts as selected.
                            if (FileSelectionManager.getInstance().selectedFiles.contains(fileEntity)) {
                                FileSelectionManager.getInstance().selectedFiles.remove(fileEntity);
                                if (updateListener != null) {
                                    // The same callback is used for both adding and removing; the
                                    // listener must inspect the selection to tell which happened.
                                    updateListener.onFileSelected(fileEntity);
                                }
                                fileEntity.setSelected(!fileEntity.isSelected());
                                adapter.notifyDataSetChanged();

                            } else {
                                String filePath = fileEntity.getPath();
                                // Only when the limit is exactly 20 are these script and page
                                // suffixes refused; returning here also skips the back label
                                // update below.
                                if (limitSize == 20&&(filePath.endsWith(".bat") || filePath.endsWith(".sh") || filePath.endsWith(".exe") || filePath.endsWith(".html") || filePath.endsWith(".py"))) {
                                    SnackbarUtil.showMessage(mRecyclerView, "附件不允许上传这种格式的文件");
                                    return;
                                }
                                if (fileEntity.getSize() == 0) {
                                    //文件等于0M
                                    SnackbarUtil.showMessage(mRecyclerView, "文件必须大于0M");
                                } else if (fileEntity.getSize() > limitSize * 1024 * 1024) {
                                    String s = "文件不能超过" + limitSize + "M";
                                    SnackbarUtil.showMessage(mRecyclerView, s);
                                } else {
                                    // Adds only while below maxCount; with maxCount 9 and 9 files
                                    // chosen, the tenth click just shows a message.
                                    if (FileSelectionManager.getInstance().selectedFiles.size() < FileSelectionManager.getInstance().maxCount) {
                                        FileSelectionManager.getInstance().selectedFiles.add(fileEntity);
                                        if (updateListener != null) {
                                            updateListener.onFileSelected(fileEntity);
                                        }
                                        fileEntity.setSelected(!fileEntity.isSelected());
                                        adapter.notifyDataSetChanged();

                                    } else {
                                        String s = "最多只能选" + FileSelectionManager.getInstance().maxCount + "个文件";
                                        SnackbarUtil.showMessage(mRecyclerView, s);
                                    }
                                }
                            }

                        }
                        // Runs after every directory or file click that did not return early, and
                        // sets the back label from the clicked item's parent folder.
                        String path = fileEntity.getPath();
                        File file = new File(path);
                        String folderName = file.getParentFile().getName();
                        // At the top level the parent is named "0": opening a directory there
                        // needs the back label, clicking a file does not.
                        if (folderName.equals("0")) {
                            //返回内部存储
                            if (!file.isDirectory()) {
                                backView.setVisibility(View.GONE);
                            } else backView.setVisibility(View.VISIBLE);
                        } else {
                            backView.setVisibility(View.VISIBLE);
                        }
                        if (folderName == null || folderName.equals("0")) {
                            //返回内部存储
                            backView.setText("返回内部存储");
                        } else
                            backView.setText("返回" + folderName);
                    }
                });
    }

    /**
     * Switches the listing to the tapped folder and scrolls to the top so the new list does not
     * keep the old scroll offset.
     */
    private void enterDirectory(int position) {
        File file = fileList.get(position).getFile();
        currentPath = file.getAbsolutePath();
        fileList = loadFiles(currentPath);
        adapter.updateData(fileList);
        adapter.notifyDataSetChanged();
        mRecyclerView.scrollToPosition(0);
    }

    /**
     * Delegates filtering to FileLoader and shows emptyView when the folder yields no entries, so
     * each navigation step also updates the empty state.
     */
    private List<FileEntity> loadFiles(String path) {
        List<FileEntity> fileList = FileLoader.loadFiles(path, fileFilter);
        if (fileList.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        return fileList;
    }
}
