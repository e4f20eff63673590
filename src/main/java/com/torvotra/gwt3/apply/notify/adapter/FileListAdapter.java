/*
 * Shows the attachments picked for upload in a swipe-menu list. One special entry flagged as add
 * uses its own layout and opens a bottom dialog for choosing a source. The other entries show a
 * thumbnail or type icon, a size and a file name, and both remote http paths and local files are
 * handled. Clicks on the add entry and on the dialog buttons all go to this adapter's onClick,
 * which forwards the camera and file choices to the FileActionListener and enforces the attachment
 * limit.
 */
package com.torvotra.gwt3.apply.notify.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.torvotra.gwt3.common.swipeMenu.SwipeMenuAdapter;
import com.torvotra.gwt3.networkService.module.FileOrImage;
import com.torvotra.yms.R;
import com.calrodex.library.imageloader.ImageLoaderManager;
import com.calrodex.library.imageloader.ImageRequest;
import com.calrodex.library.util.MessageUtil;
import com.calrodex.library.util.operate_to_sd_card.FileSizeUtils;
import com.calrodex.library.view.BottomDialog;
import com.dalderio.fileselectlibrary.filepicker.util.FileLoader;
import com.dalderio.recyclerview.adapter.BaseViewHolder;
import com.dalderio.recyclerview.listener.ItemTypeResolver;

import java.io.File;
import java.util.List;

public class FileListAdapter extends SwipeMenuAdapter<FileOrImage> implements View.OnClickListener{

    private ImageLoaderManager imageLoader;
    /**
     * Cast in the constructor, so the adapter must be built with an Activity context, which the
     * BottomDialog is given.
     */
    private Activity mActivity;
    private BottomDialog dialog ;
    private FileActionListener listener;
    /**
     * Kept from setData only for the size check in onClick.
     */
    private List<FileOrImage> fileList;

    public FileListAdapter(Context mContext, List<FileOrImage> data){
        // The layout resource id itself is used as the view type, so each of the two layouts maps
        // to its own type.
        super(mContext, data, new ItemTypeResolver() {
            @Override
            public int getType(Object t) {
                // 通过类型的不同加载不同的 layout
                return resolveLayout((FileOrImage) t);
            }

            public int resolveLayout(FileOrImage image) {
                // the add entry has its own layout
                if (image.isAdd()) {
                    return R.layout.item_create_meeting;
                }else {
                    return R.layout.item_uplode_fujian_list;
                }

            }
        });
        imageLoader = ImageLoaderManager.getInstance();
        mActivity = (Activity) mContext;
    }

    @Override
    public void setData(List<FileOrImage> datas) {
        super.setData(datas);
        fileList = datas;
    }

    @Override
    protected void onBindItem(BaseViewHolder helper, FileOrImage item, final int position) {

        boolean isAdd = item.isAdd();
        if(isAdd){
            helper.getView(R.id.m_add_fujian).setOnClickListener(this);
        }else {
            String filePath = item.getFilePath();
            ImageView type = (ImageView) helper.getView(R.id.m_state);

            // Image extensions load the file as a thumbnail with 6dp rounded corners. Matching is
            // by ending and is case-sensitive apart from the extra ".JPEG" check, so "a.PNG" gets
            // the unknown icon.
            if (filePath.endsWith(".jpg") || filePath.endsWith(".png") || filePath.endsWith(".gif") || filePath.endsWith(".bmp") || filePath.endsWith(".jpeg") || filePath.endsWith(".JPEG")) {

                ImageRequest request = new ImageRequest.RequestBuilder(type, filePath).setCornerRadiusDp(6)
                        .setErrorResId(R.mipmap.placeholder)
                        .setPlaceholderResId(R.mipmap.placeholder).build();
                imageLoader.load(request);
            }else {

                if (filePath.endsWith(".zip")) {
                    loadIcon(type, R.mipmap.zip);
                } else if (filePath.endsWith(".word") || filePath.endsWith(".doc") || filePath.endsWith(".docx")) {
                    loadIcon(type, R.mipmap.word);
                } else if (filePath.endsWith(".txt")) {
                    loadIcon(type, R.mipmap.txt);
                } else if (filePath.endsWith(".ppt") || filePath.endsWith(".pptx")) {
                    loadIcon(type, R.mipmap.ppt);
                } else if (filePath.endsWith(".pdf")) {
                    loadIcon(type, R.mipmap.pdf);
                } else if (filePath.endsWith(".execl") || filePath.endsWith(".xls")||filePath.endsWith(".xlsx")) {
                    loadIcon(type, R.mipmap.excel);
                }else if (filePath.endsWith(".mp4") || filePath.endsWith(".flv")
                        || filePath.endsWith(".avi") || filePath.endsWith(".3gp")) {
                    loadIcon(type, R.mipmap.icon_video);
                }else{
                    loadIcon(type, R.mipmap.unknow);
                }

            }

            // For http paths the size comes from the item's stored file size; for local paths
            // FileSizeUtils sizes the file from its path.
            String size = filePath.trim().startsWith("http") ? FileLoader.formatFileSize(item.getFileSize()) :FileSizeUtils.getFormattedSize(filePath);
            helper.setText(R.id.m_file_size, size);
            // A remote entry uses its stored name, with null shown as empty. A local file uses its
            // name on disk while it exists, and otherwise the stored name.
            if (filePath.startsWith("http")) {
                helper.setText(R.id.m_file_name, item.getFileName()==null?"":item.getFileName());
            }else {
                if (new File(filePath).exists()) {
                    helper.setText(R.id.m_file_name, new File(filePath).getName());
                }else {
                    helper.setText(R.id.m_file_name, item.getFileName());
                }
            }
        }



    }

    /**
     * Icons also go through the image loader, built from a resource id instead of a URL.
     */
    private void loadIcon(ImageView type, int resId) {
        ImageRequest request = new ImageRequest.RequestBuilder(type, resId).build();
        imageLoader.load(request);
    }

    private void showSelectDialog() {

        // The dialog is created and its buttons are wired once, then reused on later taps.
        if(dialog == null){
            dialog = new BottomDialog(R.layout.dialog_bottom_select_ios,mActivity,R.style.MyDialogStyle);

            Button btn_camera = (Button) dialog.findViewById(R.id.btn_camera);
            Button btn_picture  = (Button) dialog.findViewById(R.id.btn_picture);
            Button cancle_bottom_select  = (Button) dialog.findViewById(R.id.cancle_bottom_select);

            btn_camera.setText("照片和视频");
            // 手机文件
            btn_picture.setText("手机文件");
            btn_camera.setOnClickListener(this);
            btn_picture.setOnClickListener(this);
            cancle_bottom_select.setOnClickListener(this);

        }
        dialog.show();

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            // These three buttons exist only inside the dialog, so the dialog has already been
            // created when they are clicked. Camera and picture clicks are forwarded only if a
            // listener is set, and the dialog is dismissed either way.
            case R.id.btn_camera:

                if (listener != null) {
                    listener.onCameraClick();
                }

                dialog.dismiss();

                break;
            case R.id.btn_picture:

                if (listener != null) {
                    listener.onPictureClick();
                }

                dialog.dismiss();

                break;
            case R.id.cancle_bottom_select:

                dialog.dismiss();


                break;
            // The add entry is an item of this same list, so a size of exactly 11 is read as ten
            // attachments plus that entry and shows the toast; any other size, such as 5, opens
            // the dialog.
            case R.id.m_add_fujian :
                // 附件最多上传10个
                if (fileList != null && fileList.size() == 11) {
                    MessageUtil.ToastUtil.show(v, "最多只能上传10个附件");
                }else {
                    showSelectDialog();
                }

                break;
            default:
                break;
        }


    }



    public void setOnFileActionListener(FileActionListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the source chosen in the bottom dialog; neither method takes any arguments.
     */
    public interface FileActionListener {
        void onCameraClick();
        void onPictureClick();
    }
}
