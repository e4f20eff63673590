/*
 * Binds attachment rows in a swipe-menu list. For each item it builds a URL from the resolved
 * attachment path and the stored file name, then uses the extension to decide between loading the
 * file as a thumbnail and showing a fixed type icon. It also shows the formatted size and original
 * name, and shows a delete button only while deletion is on. A tap on that button passes the row's
 * item to the OnDeleteListener given at construction.
 */
package com.torvotra.yms.apply.education.thinkReport.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.torvotra.gwt3.common.swipeMenu.SwipeMenuAdapter;
import com.torvotra.yms.R;
import com.torvotra.yms.networkService.NetworkClient;
import com.torvotra.yms.networkService.model.UploadAccessResponse;
import com.calrodex.library.imageloader.ImageLoaderManager;
import com.calrodex.library.imageloader.ImageRequest;
import com.dalderio.fileselectlibrary.filepicker.util.FileLoader;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.List;

public class AttachmentAdapter extends SwipeMenuAdapter<UploadAccessResponse.AccessData> {

    private ImageLoaderManager imageLoader = ImageLoaderManager.getInstance();
    private NetworkClient urlHelper = NetworkClient.getInstance();
    /**
     * Read at bind time, so changing it affects only rows bound later.
     */
    private boolean deletable = false;//是否可以删除附件
    private OnDeleteListener deleteListener;

    public AttachmentAdapter(Context c, List<UploadAccessResponse.AccessData> arrs, int resId,OnDeleteListener onDeleteListener) {
        super(c, arrs, resId);
        this.deleteListener = onDeleteListener;
    }

    @Override
    protected void onBindItem(BaseViewHolder holder, final UploadAccessResponse.AccessData data, int position) {
        ImageView stateView = (ImageView) holder.getView(R.id.m_state);
        // For resolved path P and store name "a.png" the URL is P + "/a.png", so the checks below
        // only ever see the stored name's ending.
        String url = urlHelper.resolveUrl(data.getAttaPath()) + "/"+data.getStoreName();
        // Only image extensions load the URL itself, with 6dp rounded corners; every other branch
        // shows a bundled icon.
        if(url.endsWith(".jpg") || url.endsWith(".png") || url.endsWith(".gif") || url.endsWith(".bmp")|| url.endsWith(".jpeg")){
            ImageRequest request = new ImageRequest.RequestBuilder(stateView, url).setCornerRadiusDp(6)
                    .setErrorResId(R.mipmap.placeholder).setErrorResId(R.mipmap.placeholder).build();
            imageLoader.load(request);
        }else if(url.endsWith(".zip")){
            setFileIcon(stateView, R.mipmap.zip);
        }else if(url.endsWith(".word") || url.endsWith(".doc") || url.endsWith(".docx")){
            setFileIcon(stateView, R.mipmap.word);
        }else if(url.endsWith(".txt")){
            setFileIcon(stateView, R.mipmap.txt);
        }else if(url.endsWith(".ppt") || url.endsWith(".pptx")){
            setFileIcon(stateView, R.mipmap.ppt);
        }else if(url.endsWith(".pdf")){
            setFileIcon(stateView, R.mipmap.pdf);
        }else if(url.endsWith(".execl") || url.endsWith(".xls") || url.endsWith(".xlsx")){
            setFileIcon(stateView, R.mipmap.excel);
        }else if(url.endsWith(".mp4") || url.endsWith(".flv") || url.endsWith(".avi") || url.endsWith(".3gp")){
            setFileIcon(stateView, R.mipmap.icon_video);
        }else {
            setFileIcon(stateView, R.mipmap.unknow);
        }
        String size = data.getAttaSize();
        // A null or empty size becomes "0" so parseLong gets a number; for example, "2048" is
        // passed as 2048L to formatFileSize.
        if(size == null || size.equals("")) size = "0";
        holder.setText(R.id.m_file_size, FileLoader.formatFileSize(Long.parseLong(size)));
        holder.setText(R.id.m_file_name, data.getOriginalName());
        ImageView delete = (ImageView) holder.getView(R.id.delete);
        // Each bind sets the button's visibility, so recycled holders show it only while deletion
        // is on.
        if(deletable) {
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // data is the final parameter captured for this row, so the listener gets the
                    // item that was bound, not whatever the holder shows later.
                    deleteListener.onDeleteClick(data);
                }
            });
        }else {
            delete.setVisibility(View.GONE);
        }
    }

    /**
     * Loads a local drawable resource through the same loader that handles the thumbnail URLs.
     */
    private void setFileIcon(ImageView stateView, int resId){
        ImageRequest request = new ImageRequest.RequestBuilder(stateView, resId).build();
        imageLoader.load(request);
    }

    public void setDeletable(boolean deletable){
        this.deletable = deletable;
    }

    /**
     * Implemented by the owner, which decides what deleting the attachment means.
     */
    public interface OnDeleteListener{
        void onDeleteClick(UploadAccessResponse.AccessData data);
    }
}
