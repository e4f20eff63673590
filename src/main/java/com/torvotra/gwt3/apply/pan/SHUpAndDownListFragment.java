/*
 * Shows a fixed list of sample files and folders in a recycler view and tracks which rows the user
 * has checked. initData builds ten sample items and hands them to FileListAdapter. It relays each
 * checkbox toggle into selectedItems, a map from row position to item, and then reports that map
 * to the SelectionListener given at construction. selectAll and clearSelection change the same
 * items and the same map from outside, then redraw every row. initData reads mRecyclerview, so the
 * view binding must have filled it before initData runs.
 */
package com.torvotra.gwt3.apply.pan;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.torvotra.gwt3.apply.pan.adapter.FileListAdapter;
import com.torvotra.gwt3.common.base.SHBaseFragment;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SHUpAndDownListFragment extends SHBaseFragment{
    @BindView(R.id.m_message_list)
    WZPWrapRecyclerView mRecyclerview;
    private FileListAdapter adapter;
    private View mView;

    /**
     * Shared with the adapter as its backing list, so flag changes made here show up on the next
     * redraw.
     */
    List<FileItem> datas = new ArrayList<>();
    /**
     * Keyed by adapter position. The same map instance is passed to the listener on every change.
     */
    private Map<Integer,FileItem> selectedItems = new HashMap<>();

    /**
     * Null when the no-argument constructor was used; the relay in initData checks for that.
     */
    private SelectionListener selectionListener;
    public  interface SelectionListener{
        void onSelectionChanged(Map<Integer,FileItem> selectedItems, boolean selectAll);
    }
    public SHUpAndDownListFragment() {
    }

    @SuppressLint("ValidFragment")
    public SHUpAndDownListFragment(SelectionListener listener) {
        this.selectionListener = listener;
    }

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        mView = View.inflate(mActivity, R.layout.fragment_up_down_list,null);

        return mView;
    }

    @Override
    protected void initData() {
        datas.add(new FileItem(0, "2017-01-07 12:58", "文件夹一"));
        datas.add(new FileItem(0, "2017-01-07 12:58", "文件夹二"));
        datas.add(new FileItem(0, "2017-01-07 12:58", "文件夹三"));
        datas.add(new FileItem(0, "2017-01-07 12:58", "文件夹四"));

        datas.add(new FileItem(1, "2017-02-27 2:58", "机器人"));
        datas.add(new FileItem(2, "2017-02-27 2:58", "word"));
        datas.add(new FileItem(3, "2017-02-27 2:58", "txt"));
        datas.add(new FileItem(4, "2017-02-27 2:58", "zip"));
        datas.add(new FileItem(5, "2017-02-27 2:58", "ppt"));
        datas.add(new FileItem(6, "2017-02-27 2:58", "不知道"));

        adapter = new FileListAdapter(mActivity,datas,R.layout.item_pan);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerview.setAdapter(adapter);

        adapter.setItemSelectListener(new FileListAdapter.ItemSelectListener() {
            @Override
            public void onItemSelected(int position, FileItem fileItem) {
                // The adapter flips isSelect before calling back, so the flag already holds the
                // new state here.
                if (fileItem.isSelect()) {
                    selectedItems.put(position, fileItem);
                } else {
                    selectedItems.remove(position);
                }
                if (selectionListener != null) {
                    // The second argument is true only when every row is checked: ten checked out
                    // of ten items gives true, nine out of ten gives false.
                    selectionListener.onSelectionChanged(selectedItems,selectedItems.size()==datas.size());
                }

            }
        });
    }

    /**
     * 全选
     */
    public void selectAll(boolean selectAll) {
        if (selectAll) {
            for (int i = 0; i < datas.size(); i++) {
                FileItem item = datas.get(i);
                // Turning canMenu off on every row makes the adapter show the checkbox column, in
                // both branches.
                item.setCanMenu(false);
                item.setSelect(true);
                selectedItems.put(i, item);
            }
        } else {
            for (int i = 0; i < datas.size(); i++) {
                FileItem item = datas.get(i);
                item.setCanMenu(false);
                item.setSelect(false);
                // Removes by index key, which matches the position keys put by the relay and by
                // the select-all branch.
                selectedItems.remove(i);
            }

        }
        adapter.notifyDataSetChanged();
    }
    /**
     * 清空选择
     */
    public void clearSelection() {
        for (FileItem item : datas) {
            // Setting canMenu back on hides the checkboxes again. The selection listener is not
            // told about the cleared selection.
            item.setCanMenu(true);
            item.setSelect(false);
            // values().remove drops one entry whose value equals this item, whatever its position
            // key.
            selectedItems.values().remove(item);
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View view) {

    }


}
