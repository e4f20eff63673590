/*
 * Lists attachments a user can pick from. Each row shows a thumbnail or type icon, the original
 * name and a formatted size, and has its progress bar hidden in favour of a visible status text.
 * The icon is chosen from the bean's suffix. Picture suffixes load the small-image variant from
 * the server with rounded corners, other known suffixes load bundled icons through loadIcon, and
 * unmatched ones get the "other" icon. Tapping a row's container reports that item to the
 * OnItemClickListener; with the three-argument constructor no listener is set and taps do nothing.
 */
package com.torvotra.gwt3.message.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.module.FujianListBean;
import com.torvotra.yms.R;
import com.calrodex.library.imageloader.ImageLoaderManager;
import com.calrodex.library.imageloader.ImageRequest;
import com.dalderio.fileselectlibrary.filepicker.util.FileLoader;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.List;

/**
 * 可选择的附件列表适配器
 */
public class FujianSelectAdapter extends BaseRecyclerAdapter<FujianListBean> {

    /**
     * 通过该接口处理点击事件
     */
    public interface OnItemClickListener {
        /**
         * Receives the item found at the tapped row's bound position.
         */
        void onItemClick(FujianListBean file);
    }

    private ImageLoaderManager imageLoader = ImageLoaderManager.getInstance();
    private ApiService fileUrlResolver = ApiService.getInstance();
    /**
     * Stays null when the three-argument constructor is used, which is why the click handler
     * checks it before calling.
     */
    private OnItemClickListener itemClickListener;

    public FujianSelectAdapter(Context context, List<FujianListBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    public FujianSelectAdapter(Context context, List<FujianListBean> data, int layoutId, OnItemClickListener itemClickListener) {
        super(context, data, layoutId);
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder h, final FujianListBean file, final int position) {
        ImageView stateView = (ImageView) h.getView(R.id.m_state);

        // Must be non-null: the tests below call endsWith on it directly, so a null suffix throws
        // NullPointerException.
        String fileExtension = file.getSuffix();
        // Upper case is matched only for ".JPEG"; a suffix such as ".PNG" skips this branch,
        // matches nothing later and gets the "other" icon.
        if (fileExtension.endsWith(".png") || fileExtension.endsWith(".jpg") || fileExtension.endsWith(".gif") ||
                fileExtension.endsWith(".bmp") || fileExtension.endsWith(".jpeg") || fileExtension.endsWith(".JPEG")) {
            // Thumbnails use the small image name, not the stored full image, joined to the
            // resolved attachment path with "/".
            String imageUrl = fileUrlResolver.buildUrl(file.getAttaPath()) + "/" + file.getSmallImgName();
            ImageRequest request = new ImageRequest.RequestBuilder(stateView, imageUrl)
                    .setErrorResId(R.mipmap.placeholder)
                    .setPlaceholderResId(R.mipmap.placeholder)
                    .setCornerRadiusDp(4)
                    .build();
            imageLoader.load(request);
        } else if (fileExtension.endsWith(".zip")) {
            loadIcon(stateView, R.mipmap.zip);
        } else if (fileExtension.endsWith(".word") || fileExtension.contains(".doc") || fileExtension.contains(".docx")) {
            loadIcon(stateView, R.mipmap.word);
        } else if (fileExtension.endsWith(".txt")) {
            loadIcon(stateView, R.mipmap.txt);
        } else if (fileExtension.endsWith(".ppt") || fileExtension.endsWith(".pptx")) {
            loadIcon(stateView, R.mipmap.ppt);
        } else if (fileExtension.endsWith(".pdf")) {
            loadIcon(stateView, R.mipmap.pdf);
        } else if (fileExtension.endsWith(".mp3")) {
            loadIcon(stateView, R.mipmap.mp3);
        } else if (fileExtension.endsWith(".execl") || fileExtension.endsWith(".xls") || fileExtension.endsWith(".xlsx")) {
            loadIcon(stateView, R.mipmap.excel);
        } else if (fileExtension.endsWith(".mp4") || fileExtension.endsWith(".flv") || fileExtension.endsWith(".avi") || fileExtension.endsWith(".3gp") || fileExtension.endsWith(".mkv") || fileExtension.endsWith(".wma")) {
            loadIcon(stateView, R.mipmap.icon_video);
        } else {
            loadIcon(stateView, R.mipmap.other);
        }

        h.setText(R.id.m_file_name, file.getOriginalName());
        String attaSize = file.getAttaSize();
        // A missing or empty size becomes "0"; other non-numeric text makes Long.parseLong throw
        // NumberFormatException.
        if(attaSize==null || attaSize.equals(""))
            attaSize="0";
        h.setText(R.id.m_file_size, FileLoader.formatFileSize(Long.parseLong(attaSize)));

        // Every row is drawn in the finished state: the progress bar is gone and the status text
        // is visible in color_cd0000.
        h.getView(R.id.layout_bottom_progress).setVisibility(View.GONE);
        TextView successTv = (TextView) h.getView(R.id.progress_persent);
        successTv.setVisibility(View.VISIBLE);
        successTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_cd0000));

        h.getView(R.id.container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Looks the item up by the position captured at bind time instead of using the
                    // bean passed to this bind.
                    itemClickListener.onItemClick(data.get(position));
                }
            }
        });
    }

    private void loadIcon(ImageView imageView, int iconResId) {
        ImageRequest request = new ImageRequest.RequestBuilder(imageView, iconResId).build();
        imageLoader.load(request);
    }

}
