/*
 * Shows attachments in a swipe-menu list, each row with a thumbnail or type icon, a formatted
 * size, the original name and an optional delete button. The icon is chosen from the ending of the
 * built file URL. Picture endings load the remote image itself with rounded corners, other known
 * endings load a bundled icon through loadIcon, and anything else gets the unknown icon. Taps on
 * the delete button go to the OnDeleteListener given to the constructor. Call disableDelete before
 * rows are bound when the list should be read-only.
 */
package com.torvotra.gwt3.message.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.torvotra.gwt3.common.swipeMenu.SwipeMenuAdapter;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.module.FujianListBean;
import com.torvotra.yms.R;
import com.calrodex.library.imageloader.ImageLoaderManager;
import com.calrodex.library.imageloader.ImageRequest;
import com.dalderio.fileselectlibrary.filepicker.util.FileLoader;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.List;

/**
 * 附件适配器(带删除)
 */
public class FujianDeleteAdapter extends SwipeMenuAdapter<FujianListBean> {

    private ImageLoaderManager imageLoader = ImageLoaderManager.getInstance();
    private ApiService fileUrlResolver = ApiService.getInstance();
    private OnDeleteListener deleteListener;
    /**
     * False by default, so every bound row shows the delete button until disableDelete is called.
     */
    private boolean deleteHidden = false;

    public FujianDeleteAdapter(Context context, List<FujianListBean> data, int layoutId, OnDeleteListener deleteListener) {
        super(context, data, layoutId);
        this.deleteListener = deleteListener;
    }

    /**
     * 禁止显示删除按钮
     */
    public void disableDelete() {
        // Only binds after this call are affected, and binding never hides the button; it just
        // skips making it visible.
        deleteHidden=true;
    }

    @Override
    protected void onBindItem(BaseViewHolder holder, final FujianListBean bean, int position) {
        final ImageView stateView = (ImageView) holder.getView(R.id.m_state);
        //图片
        String imageUrl = fileUrlResolver.buildUrl(bean.getAttaPath()) + "/" + bean.getStoreName();
        // endsWith is case-sensitive, so "a1.JPG" or "a1.PDF" matches none of these tests and
        // falls through to the unknown icon.
        if (imageUrl.endsWith(".jpg") || imageUrl.endsWith(".png") || imageUrl.endsWith(".gif") || imageUrl.endsWith(".bmp")) {
            ImageRequest request = new ImageRequest.RequestBuilder(stateView, imageUrl)
                    .setCornerRadiusDp(6)
                    .setErrorResId(R.mipmap.placeholder)
                    .setErrorResId(R.mipmap.placeholder)
                    .build();
            imageLoader.load(request);
        } else if (imageUrl.endsWith(".zip")) {
            loadIcon(stateView, R.mipmap.zip);
        } else if (imageUrl.endsWith(".word") || imageUrl.endsWith(".doc") || imageUrl.endsWith(".docx")) {
            loadIcon(stateView, R.mipmap.word);
        } else if (imageUrl.endsWith(".txt")) {
            loadIcon(stateView, R.mipmap.txt);
        } else if (imageUrl.endsWith(".ppt") || imageUrl.endsWith(".pptx")) {
            loadIcon(stateView, R.mipmap.ppt);
        } else if (imageUrl.endsWith(".pdf")) {
            loadIcon(stateView, R.mipmap.pdf);
        } else if (imageUrl.endsWith(".execl") || imageUrl.endsWith(".xls") || imageUrl.endsWith(".xlsx")) {
            loadIcon(stateView, R.mipmap.excel);
        } else if (imageUrl.endsWith(".mp4") || imageUrl.endsWith(".flv") || imageUrl.endsWith(".avi") || imageUrl.endsWith(".3gp")) {
            loadIcon(stateView, R.mipmap.icon_video);
        } else if (imageUrl.endsWith(".mp3")) {
            loadIcon(stateView, R.mipmap.mp3);
        } else {
            loadIcon(stateView, R.mipmap.unknow);
        }

        //文件大小
        String attaSize = bean.getAttaSize();
        // A missing or empty size is shown as zero instead of failing to parse; any other
        // non-numeric text still makes Long.parseLong throw NumberFormatException.
        if(attaSize==null || attaSize.equals(""))
            attaSize="0";
        // For example "2048" is parsed to 2048L, and FileLoader turns that into the displayed size
        // text.
        holder.setText(R.id.m_file_size, FileLoader.formatFileSize(Long.parseLong(attaSize)));
        //文件名
        holder.setText(R.id.m_file_name,bean.getOriginalName());

        if (!deleteHidden) {
            ImageView deleteView= (ImageView) holder.getView(R.id.delete);
            deleteView.setVisibility(View.VISIBLE);
            // The bean is captured as final, so the listener gets the item this row was bound with
            // rather than looking it up by a position that may have shifted.
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteListener.onDelete(bean);
                }
            });
        }
    }

    /**
     * Bundled icons go through the same image loader as remote pictures, so both kinds of request
     * are handled by one loader.
     */
    private void loadIcon(ImageView imageView, int iconResId) {
        ImageRequest request = new ImageRequest.RequestBuilder(imageView, iconResId).build();
        imageLoader.load(request);
    }

    /**
     * This adapter does not remove anything itself when delete is tapped; any change to the data
     * and any refresh happen in the implementation.
     */
    public interface OnDeleteListener {
        void onDelete(FujianListBean bean);
    }
}
