/*
 * Lists every image MediaStore reports, newest first, in a three-column grid. The user may pick up
 * to maxCount of them, each no larger than limitSize MB when that limit is set. Taps go through
 * toggle, which updates the selected list, the row's tick and the confirm label. Confirming, or
 * the first pick in single mode, returns the picked paths as the "select_result" string list with
 * RESULT_OK.
 */
package com.dalderio.pictureselectlibrary;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;
import com.dalderio.recyclerview.listener.PositionCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's images in a grid; tapping picks or unpicks one, confirm returns the picked paths.
 */
public class ImageSelectorActivity extends Activity {
    public static final String EXTRA_SINGLE = "single";
    public static final String EXTRA_MAX_COUNT = "max_count";
    public static final String EXTRA_LIMIT_SIZE = "limit_size";

    /**
     * paths and sizes are parallel: index i in both lists is grid position i.
     */
    private final List<String> paths = new ArrayList<>();
    private final List<Long> sizes = new ArrayList<>();
    /**
     * Paths in the order they were picked; this list is what the result carries.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private boolean single;
    private int maxCount;
    private int limitSize;
    private TextView confirmText;
    private BaseRecyclerAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selector);
        single = getIntent().getBooleanExtra(EXTRA_SINGLE, false);
        // Single mode forces the limit to one; without the extra, the default is also one.
        maxCount = single ? 1 : getIntent().getIntExtra(EXTRA_MAX_COUNT, 1);
        limitSize = getIntent().getIntExtra(EXTRA_LIMIT_SIZE, 0);
        // The lists are filled before the adapter is built, so the grid starts with all images;
        // the query runs on the main thread.
        loadImages();

        confirmText = (TextView) findViewById(R.id.tv_confirm);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected.isEmpty()) {
                    Toast.makeText(ImageSelectorActivity.this, "请选择图片", Toast.LENGTH_SHORT).show();
                } else {
                    finishWithResult();
                }
            }
        });
        // Shows the starting count, 0 of maxCount.
        updateConfirm();

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_image);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new BaseRecyclerAdapter<String>(this, paths, R.layout.item_image_selector) {
            @Override
            protected void convert(BaseViewHolder holder, String path, int position) {
                Glide.with(mContext).load(new File(path)).into((ImageView) holder.getView(R.id.iv_image));
                // The tick follows the selected list, so notifyItemChanged after a toggle redraws
                // it.
                holder.setImageResource(R.id.iv_select, selected.contains(path) ? R.mipmap.file_choice : R.mipmap.file_no_selection);
            }
        };
        adapter.setOnItemClickListener(new PositionCallback() {
            @Override
            public void onItemClick(int position) {
                toggle(position);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void loadImages() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) return;
        try {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
                sizes.add(cursor.getLong(1));
            }
        } finally {
            cursor.close();
        }
    }

    private void toggle(int position) {
        String path = paths.get(position);
        // remove returning true means the image was picked and is now unpicked; the checks below
        // apply only to new picks.
        if (!selected.remove(path)) {
            // With limitSize 2 the cap is 2 × 1024 × 1024 = 2097152 bytes, so a 3000000-byte image
            // is refused. The long factors keep the product from overflowing int.
            if (limitSize > 0 && sizes.get(position) > limitSize * 1024L * 1024L) {
                Toast.makeText(this, "图片不能超过" + limitSize + "M", Toast.LENGTH_SHORT).show();
                return;
            }
            // Reached only for a new pick, so the count before adding is compared: with maxCount 3
            // and three images picked, a fourth is refused.
            if (selected.size() >= maxCount) {
                Toast.makeText(this, "最多只能选" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
                return;
            }
            selected.add(path);
            // Single mode returns at once, skipping the row refresh.
            if (single) {
                finishWithResult();
                return;
            }
        }
        adapter.notifyItemChanged(position);
        updateConfirm();
    }

    private void updateConfirm() {
        confirmText.setText("确定(" + selected.size() + "/" + maxCount + ")");
    }

    private void finishWithResult() {
        // The list is put as an ArrayList extra, which the caller reads in onActivityResult under
        // the same key.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", selected));
        finish();
    }
}
