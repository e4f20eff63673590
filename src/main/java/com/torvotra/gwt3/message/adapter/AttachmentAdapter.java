/*
 * Binds attachment rows in a recycler list, each showing a thumbnail or type icon, the original
 * file name and a formatted size. The icon is chosen from the extension of the URL built from the
 * attachment path and the stored name. Image files are loaded from the server, while other types
 * get a bundled drawable.
 */
package com.torvotra.gwt3.message.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.module.FujianListBean;
import com.torvotra.yms.R;
import com.calrodex.library.imageloader.ImageLoaderManager;
import com.calrodex.library.imageloader.ImageRequest;
import com.dalderio.fileselectlibrary.filepicker.util.FileLoader;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.List;

public class AttachmentAdapter extends BaseRecyclerAdapter<FujianListBean>{
    /**
     * Shared singletons: the image loader draws into the rows, and ApiService turns the relative
     * path into a full URL.
     */
    private ImageLoaderManager imageLoader =ImageLoaderManager.getInstance();
    private ApiService networkService =ApiService.getInstance();
    public AttachmentAdapter(Context context, List<FujianListBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, FujianListBean datas, int position) {
        ImageView imageView = holder.getView(R.id.m_state);
        // The URL is the buildUrl output plus "/" plus the stored name. The extension tests below
        // run on this whole string and are case-sensitive, so "a.JPG" falls through to the unknown
        // icon.
        String url = networkService.buildUrl(datas.getAttaPath())+ "/" + datas.getStoreName();
        // Only these four image extensions fetch the file itself, drawn with 6dp rounded corners
        // and a placeholder while loading or on error.
        if (url.endsWith(".jpg") || url.endsWith(".png") || url.endsWith(".gif") || url.endsWith(".bmp")) {
            ImageRequest imgRequest = new ImageRequest.RequestBuilder(imageView, url).setCornerRadiusDp(6).setErrorResId(R.mipmap.placeholder).setPlaceholderResId(R.mipmap.placeholder).build();
            imageLoader.load(imgRequest);
        } else if (url.endsWith(".zip")) {
            loadIcon(imageView,R.mipmap.zip);
        } else if (url.endsWith(".word") || url.endsWith(".doc") || url.endsWith(".docx")) {
            loadIcon(imageView,R.mipmap.word);
        } else if (url.endsWith(".txt")) {
            loadIcon(imageView,R.mipmap.txt);
        } else if (url.endsWith(".ppt") || url.endsWith(".pptx")) {
            loadIcon(imageView,R.mipmap.ppt);
        } else if (url.endsWith(".pdf")) {
            loadIcon(imageView,R.mipmap.pdf);
        } else if (url.endsWith(".execl") || url.endsWith(".xls") || url.endsWith(".xlsx")) {
            loadIcon(imageView,R.mipmap.excel);
        } else if (url.endsWith(".mp4") || url.endsWith(".flv") || url.endsWith(".avi") || url.endsWith(".3gp")) {
            loadIcon(imageView,R.mipmap.icon_video);
        } else {
            loadIcon(imageView,R.mipmap.unknow);
        }
        holder.setText(R.id.m_file_name, datas.getOriginalName());
        String attaSize = datas.getAttaSize();
        // A missing or empty size is shown as 0 before formatting; any other value must parse as a
        // long.
        holder.setText(R.id.m_file_size, FileLoader.formatFileSize(Long.parseLong(attaSize == null || attaSize.equals("")? "0" : attaSize)));
    }

    /**
     * Local resources go through the same loader as the thumbnails, so every row fills its
     * ImageView the same way.
     */
    private void loadIcon(ImageView imageView,int resourceId) {
        ImageRequest imgRequest = new ImageRequest.RequestBuilder(imageView, resourceId).build();
        imageLoader.load(imgRequest);
    }
}
