/*
 * Binds a list of strings to rows in which a click on the m_check container reports the row's
 * position to an OnCheckListener. convert does not put the string itself on the row. The
 * constructor fetches the image loader and API service singletons into fields.
 */
package com.torvotra.gwt3.apply.education.courseManagement.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.yms.R;
import com.calrodex.library.imageloader.ImageLoaderManager;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.List;

public class CheckableStringAdapter extends BaseRecyclerAdapter<String> {
    private ImageLoaderManager prefs;
    private ApiService apiService;

    public CheckableStringAdapter(Context context, List<String> strings, int layoutResId) {
        super(context, strings, layoutResId);
        prefs = ImageLoaderManager.getInstance();
        apiService = ApiService.getInstance();

    }

    @Override
    protected void convert(BaseViewHolder holder, String item, final int position) {
        LinearLayout checkBox = (LinearLayout) holder.getView(R.id.m_check);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is read at click time, so setListener must have been called before any
                // row is tapped. position is the value captured when the row was bound.
                listener.onCheck(position);
            }
        });
    }


    public void setListener(OnCheckListener listener) {
        this.listener = listener;
    }

    private OnCheckListener listener;

    /**
     * Receives the adapter position of the row whose m_check container was clicked.
     */
    public interface OnCheckListener {
        void onCheck(int position);
    }
}
