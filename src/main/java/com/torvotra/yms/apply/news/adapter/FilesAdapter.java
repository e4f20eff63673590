/*
 * Binds attachment rows, showing each file's name and an icon chosen by the name's extension.
 * Image files show a thumbnail of the file itself, fetched by file id, while every other type
 * shows a bundled icon.
 */
package com.torvotra.yms.apply.news.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.torvotra.gwt3.common.swipeMenu.SwipeMenuAdapter;
import com.torvotra.yms.R;
import com.torvotra.yms.networkService.NetworkClient;
import com.torvotra.yms.networkService.model.FilesData;
import com.calrodex.library.imageloader.ImageLoaderManager;
import com.calrodex.library.imageloader.ImageRequest;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.List;

public class FilesAdapter extends SwipeMenuAdapter<FilesData> {

    private ImageLoaderManager imageLoader;
    private NetworkClient apiClient;

    public FilesAdapter(Context ctx, List<FilesData> dataList, int layoutId) {
        super(ctx, dataList, layoutId);
        imageLoader = ImageLoaderManager.getInstance();
        apiClient = NetworkClient.getInstance();
    }

    /**
     * Branches are checked in order and the first suffix match wins; with no match the unknown
     * icon is used. For example, "scan.jpeg" shows the image, "notes.txt" shows the text icon, and
     * "clip.mkv" shows the unknown icon because this adapter has no .mkv branch.
     */
    @Override
    protected void onBindItem(BaseViewHolder holder, FilesData item, int position) {
        ImageView iv = (ImageView) holder.getView(R.id.m_state);

        String fileType = apiClient.resolveUrl("api/file/" + item.getFileName());
        String fileUrl = apiClient.resolveUrl("api/file/" + item.getFileId());

        // 根据文件类型后缀显示对应的小图标

        if (fileType.endsWith(".jpg") || fileType.endsWith(".png") || fileType.endsWith(".gif")
                       || fileType.endsWith(".bmp") || fileType.endsWith(".jpeg")){

               // The thumbnail uses the id-based URL with 6dp rounded corners.
               ImageRequest request=new ImageRequest.RequestBuilder(iv,fileUrl)
                       .setCornerRadiusDp(6)
                       .setErrorResId(R.mipmap.placeholder)
                       .setErrorResId(R.mipmap.placeholder)
                       .build();

               imageLoader.load(request);

        }else if (fileType.endsWith(".zip")){
            showIcon(iv,R.mipmap.zip);
        }else if (fileType.endsWith(".word") || fileType.endsWith(".doc")
                        || fileType.endsWith(".docx")) {
            // Word documents match on the name's final extension only, so a name such as
            // "a.doc.txt" reaches the ".txt" check.
            showIcon(iv,R.mipmap.word);
        } else if (fileType.endsWith(".txt")) {
            showIcon(iv,R.mipmap.txt);
        } else if (fileType.endsWith(".ppt") || fileType.endsWith(".pptx")) {
            showIcon(iv,R.mipmap.ppt);
        } else if (fileType.endsWith(".pdf")) {
            showIcon(iv,R.mipmap.pdf);
        } else if (fileType.endsWith(".execl")
                          || fileType.endsWith(".xls") || fileType.endsWith(".xlsx")) {
            showIcon(iv,R.mipmap.excel);
        }  else if (fileType.endsWith(".mp4") || fileType.endsWith(".flv")
                       || fileType.endsWith(".avi") || fileType.endsWith(".3gp")) {
            showIcon(iv,R.mipmap.icon_video);

        } else if (fileType.endsWith(".mp3")) {
            showIcon(iv,R.mipmap.icon_mp3);
        }else {
            showIcon(iv,R.mipmap.unknow);
        }

        holder.setText(R.id.m_file_name, item.getFileName());
    }

    /**
     * Icons go through the same loader as thumbnails, but by resource id instead of URL.
     */
    private void showIcon(ImageView iv, int resId) {
        ImageRequest request=new ImageRequest.RequestBuilder(iv,resId)
               .build();

        imageLoader.load(request);
    }
}
