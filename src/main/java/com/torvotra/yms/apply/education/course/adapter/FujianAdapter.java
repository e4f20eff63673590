/*
 * Lists attachments with a preview, original name, size and progress area. Image suffixes load a
 * server thumbnail, and other suffixes load a bundled icon chosen by suffix. Taps on a row's
 * container go to an OnFileClickListener. That listener can only be supplied through the
 * four-argument constructor; the three-argument one leaves it null, so taps do nothing.
 */
package com.torvotra.yms.apply.education.course.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvotra.gwt3.networkService.module.FujianListBean;
import com.torvotra.yms.R;
import com.torvotra.yms.networkService.NetworkClient;
import com.calrodex.library.imageloader.ImageLoaderManager;
import com.calrodex.library.imageloader.ImageRequest;
import com.dalderio.fileselectlibrary.filepicker.util.FileLoader;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.List;

/**
 * 附件列表的适配器
 */
public class FujianAdapter extends BaseRecyclerAdapter<FujianListBean> {
    /**
     * Stays null when the adapter is built with the three-argument constructor.
     */
    private OnFileClickListener listener;
    private ImageLoaderManager imageLoader = ImageLoaderManager.getInstance();
    private NetworkClient netService = NetworkClient.getInstance();

    public FujianAdapter(Context context, List<FujianListBean> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    public FujianAdapter(Context context, List<FujianListBean> data, int layoutResId, OnFileClickListener listener) {
        super(context, data, layoutResId);
        this.listener = listener;

    }

    @Override
    protected void convert(final BaseViewHolder holder, final FujianListBean item, final int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.m_state);
        //获取到后缀名
        String suffix = item.getSuffix();
        // The checks run in order and the first match wins. The suffix tests are case-sensitive,
        // apart from the extra ".JPEG" test, so ".PNG" falls through to the generic icon.
        if (suffix.endsWith(".png") || suffix.endsWith(".jpg") || suffix.endsWith(".gif")
                || suffix.endsWith(".bmp") || suffix.endsWith(".jpeg") || suffix.endsWith(".JPEG")) {//图片类型
            // The thumbnail URL is the resolved attachment path, then "/", then the small image
            // name.
            String url = netService.resolveUrl(item.getAttaPath()) + "/" + item.getSmallImgName();
            ImageRequest request = new ImageRequest.RequestBuilder(imageView, url)
                    .setErrorResId(R.mipmap.placeholder)
                    .setPlaceholderResId(R.mipmap.placeholder)
                    .setCornerRadiusDp(4)
                    .build();
            imageLoader.load(request);
        } else if (suffix.endsWith(".zip")) {//zip
            loadIcon(imageView, R.mipmap.zip);
        } else if (suffix.endsWith(".word") || suffix.contains(".doc") || suffix.contains(".docx")) {//word
            loadIcon(imageView, R.mipmap.word);
        } else if (suffix.endsWith(".txt")) {
            loadIcon(imageView, R.mipmap.txt);
        } else if (suffix.endsWith(".ppt") || suffix.endsWith(".pptx")) {
            loadIcon(imageView, R.mipmap.ppt);
        } else if (suffix.endsWith(".pdf")) {
            loadIcon(imageView, R.mipmap.pdf);
        } else if (suffix.endsWith(".mp3")) {
            loadIcon(imageView, R.mipmap.mp3);
        } else if (suffix.endsWith(".execl") || suffix.endsWith(".xls") || suffix.endsWith(".xlsx")) {
            loadIcon(imageView, R.mipmap.excel);
        } else if (suffix.endsWith(".mp4") || suffix.endsWith(".flv") || suffix.endsWith(".avi")
                || suffix.endsWith(".3gp") || suffix.endsWith(".mkv") || suffix.endsWith(".wma")) {
            loadIcon(imageView, R.mipmap.icon_video);
        } else {
            // Any suffix that no earlier branch matches gets the generic icon.
            loadIcon(imageView, R.mipmap.other);
        }
        holder.setText(R.id.m_file_name, item.getOriginalName());
        String size = item.getAttaSize();
        // A null or empty size is treated as "0" before parsing. For example, "2048" is passed to
        // formatFileSize as 2048. A non-numeric size makes Long.parseLong throw
        // NumberFormatException.
        holder.setText(R.id.m_file_size, FileLoader.formatFileSize(Long.parseLong((size == null || size.equals("")) ? "0" : size)));
        RelativeLayout layout_bottom_progress = (RelativeLayout) holder.getView(R.id.layout_bottom_progress);
        //进度
        TextView progress_persent = (TextView) holder.getView(R.id.progress_persent);
        // The progress layout is hidden and the red percentage text shown on every bind, so
        // recycled rows start from the same state.
        layout_bottom_progress.setVisibility(View.GONE);
        progress_persent.setVisibility(View.VISIBLE);
        progress_persent.setTextColor(ContextCompat.getColor(mContext, R.color.color_cd0000));

        holder.getView(R.id.container).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (listener != null) {
                    // The clicked entry is read from the list at the position captured during
                    // binding, not from the bound item itself.
                    listener.onFileClick(data.get(position));

                }
            }
        });
    }

    /**
     * Bundled icons go through the same image loader as thumbnails, built from a resource id
     * instead of a URL.
     */
    private void loadIcon(ImageView view, int resId) {
        ImageRequest request = new ImageRequest.RequestBuilder(view, resId).build();
        imageLoader.load(request);
    }

    public interface OnFileClickListener {
        void onFileClick(FujianListBean item);
    }
}
