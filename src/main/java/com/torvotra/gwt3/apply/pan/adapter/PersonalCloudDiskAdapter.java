/*
 * Lists a user's cloud-disk files and folders, with a per-row menu for deleting and a checkbox
 * mode for picking several rows. convert fills each row and wires its buttons; the menu button
 * opens showMenu. showMenu reuses one bottom dialog and remembers the row in menuItem and
 * menuPosition, so the dialog's delete button acts on the last row shown. deleteFiles posts the
 * chosen folder and file ids to the server and, on success, notifies the OperationListener and
 * removes those items from the adapter's list. Icons come from setFileIcon, which loads image
 * files from their server path and maps other suffixes to fixed resources.
 */
package com.torvotra.gwt3.apply.pan.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.module.PersonalCloudDiskDatas;
import com.torvotra.gwt3.networkService.module.SHResponse;
import com.torvotra.yms.R;
import com.calrodex.library.imageloader.ImageLoaderManager;
import com.calrodex.library.imageloader.ImageRequest;
import com.calrodex.library.util.MessageUtil;
import com.calrodex.library.view.BottomDialog;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 个人云盘适配器
 */
public class PersonalCloudDiskAdapter extends BaseRecyclerAdapter<PersonalCloudDiskDatas> {

    /**
     * Created on the first showMenu call and kept for the adapter's lifetime; the cached views
     * below belong to it.
     */
    private BottomDialog menuDialog;

    private TextView deleteView = null;
    private View lineView = null;
    private TextView nameText;
    private TextView timeText;
    private ImageView typeIcon;
    private OperationListener operationListener;
    private TextView downloadView;
    /**
     * Set on each showMenu call. The delete listener is registered only once, so it reads these
     * fields instead of capturing the row.
     */
    private PersonalCloudDiskDatas menuItem;
    private int menuPosition;
    private ApiService httpService = ApiService.getInstance();
    private ImageLoaderManager imageLoader = ImageLoaderManager.getInstance();



    public PersonalCloudDiskAdapter(Context context, List<PersonalCloudDiskDatas> datas, int layoutId) {
        super(context, datas, layoutId);
    }


    @Override
    protected void convert(BaseViewHolder holder, final PersonalCloudDiskDatas item, final int position) {
        // 设置数据
        String originalName = item.getOriginalName();
        // A null name or time is shown as an empty string.
        holder.setText(R.id.file_name,originalName==null ? "" : originalName);
        String updateTime = item.getUpdateTime();
        holder.setText(R.id.manu_time, updateTime==null ? "" : updateTime);
        setFileIcon((ImageView) holder.getView(R.id.left_type), item);
        ImageView menuView = (ImageView) holder.getView(R.id.right_menu);
        final ImageView selectView = (ImageView) holder.getView(R.id.right_select);
        final ImageView statusView = (ImageView) holder.getView(R.id.right_menu_status);

        //按钮点击删除
        menuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMenu(item, position);
            }
        });

        // Toggles the flag and reports it through operationListener, which must be set before any
        // checkbox tap because it is called without a null check. The full redraw then updates the
        // checkbox image.
        selectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.setSelect(!item.isSelect());
                operationListener.onItemSelected(position, item);
                notifyDataSetChanged();
            }
        });
        // canMenu decides which control a row shows: the menu button when true, or the checkbox
        // with its checked or unchecked image when false.
        if (item.isCanMenu()) {
            menuView.setVisibility(View.VISIBLE);
            selectView.setVisibility(View.GONE);
        } else {
            menuView.setVisibility(View.GONE);
            selectView.setVisibility(View.VISIBLE);
            if (item.isSelect()) {
                selectView.setImageResource(R.mipmap.sex_check);
            } else {
                selectView.setImageResource(R.mipmap.check_off);
            }
        }
    }

    private void showMenu(final PersonalCloudDiskDatas item, final int position) {
        // Only the first call builds the dialog, finds its views and attaches the listeners; later
        // calls go straight to refreshing the content.
        if (menuDialog == null) {
            menuDialog = new BottomDialog(R.layout.dialog_pan_menu, mContext, R.style.BottomDialogSyle);
            //取消
            menuDialog.findViewById(R.id.cancle_pan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    menuDialog.dismiss();
                }
            });

            deleteView = ((TextView) menuDialog.findViewById(R.id.delete_file));
            //删除
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<Integer,PersonalCloudDiskDatas> map = new HashMap<>();
                    // Wraps the remembered row in a one-entry map, so a single delete goes through
                    // the same path as a batch delete.
                    map.put(menuPosition,menuItem);
                    deleteFiles(map,view);
                }
            });
            //下载
            downloadView = ((TextView) menuDialog.findViewById(R.id.download_file));
            downloadView.findViewById(R.id.download_file).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            typeIcon = ((ImageView) menuDialog.findViewById(R.id.left_type));

            //文件名
            nameText = (TextView) menuDialog.findViewById(R.id.file_name);

            timeText = ((TextView) menuDialog.findViewById(R.id.manu_time));

            lineView = menuDialog.findViewById(R.id.line);
        }
        menuItem = item;
        menuPosition = position;
        nameText.setText(item.getOriginalName());
        timeText.setText(item.getUpdateTime());
        setFileIcon(typeIcon, item);
        // Folders hide the download entry and its divider and relabel the delete entry. Files show
        // both again, since the same dialog is reused.
        if (item.getType().equals("folder")) {//判断是不是文件夹
            downloadView.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            deleteView.setText("删除文件夹");
        } else {
            downloadView.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
            deleteView.setText("删除文件");
        }
        menuDialog.show();
    }

    /**
     * 删除文件
     */
    public void deleteFiles(final Map<Integer,PersonalCloudDiskDatas> items, final View anchorView){
        // deleteFiles can also be called from outside for a batch, when the dialog may not be
        // open.
        if (menuDialog!=null&&menuDialog.isShowing()){
            menuDialog.dismiss();
        }

        HashMap<String, Object> params = new HashMap<>();

        List<Integer> dirIds = new ArrayList<>();
        List<Integer> fileIds = new ArrayList<>();
        Set<Map.Entry<Integer, PersonalCloudDiskDatas>> entries = items.entrySet();
        // Splits the items by type: folders contribute their dirId, and everything else
        // contributes its fileId parsed as an int. A non-numeric fileId therefore throws
        // NumberFormatException before any request is sent. Map keys are not sent.
        for (Map.Entry<Integer, PersonalCloudDiskDatas> entry : entries) {
            PersonalCloudDiskDatas value = entry.getValue();
            if (value.getType().equals("folder")){
                dirIds.add(value.getDirId());
            }else{

                fileIds.add(Integer.parseInt(value.getFileId()));
            }
        }
        // Empty id lists are left out of the parameters. With an empty map both lists are left
        // out, and the request is still posted.
        if (dirIds.size()>0){
            params.put("dirIds", dirIds);
        }
        if(fileIds.size()>0){
            params.put("fileIds", fileIds);

        }
        httpService.postCloudiskAttaUserRelation("userDelete",params,SHResponse.class,true, new ApiService.ResponseCallback<SHResponse>() {
            @Override
            public void onSuccess(Response<SHResponse> response, SHResponse responseData) {
                String result = responseData.getResult();
                //成功删除移除items
                if(result.equals("0000")){
                    MessageUtil.ToastUtil.show(anchorView,"移除成功");
                    if (operationListener!=null){
                        // The listener is notified before the rows are removed from the list.
                        operationListener.onDeleteSuccess();
                    }
                    removeItems(items);
                }else{
                    String msg = responseData.getMsg();
                    if (msg!=null&&!msg.equals("")){
                        MessageUtil.ToastUtil.show(anchorView,msg);
                    }
                }
            }

            @Override
            public void onFailure(Response<SHResponse> response, ErrorCode error) {
                String reason = error.getReason();
                if (reason!=null&&!reason.equals("")){
                    MessageUtil.ToastUtil.show(anchorView,reason);
                }
            }
        });
    }

    private void removeItems(Map<Integer, PersonalCloudDiskDatas> map) {
        Set<Map.Entry<Integer, PersonalCloudDiskDatas>> entries = map.entrySet();
        for (Map.Entry<Integer, PersonalCloudDiskDatas> entry : entries) {
            PersonalCloudDiskDatas value = entry.getValue();
            // Removes by item equality, not by the map's position keys, so the keys play no part
            // in which rows disappear.
            data.remove(value);
        }
        notifyDataSetChanged();
    }

    private void setFileIcon(final ImageView imageView, PersonalCloudDiskDatas datas) {
        String type = datas.getType();
        String suffix = datas.getSuffix();
        // The type and suffix strings are read without null checks. Folders are detected by type,
        // and for anything else the suffix decides.
        if (type.equals("folder")){//文件夹
            setIconRes(imageView,R.mipmap.folder );
        }else {

            // Image suffixes load the file itself from a URL built as the resolved attachment
            // path, then "/", then the original name. The other icon is used as both placeholder
            // and error image.
            if (suffix.contains(".png") || suffix.contains(".jpg")||suffix.contains(".gif")||suffix.contains(".bmp")) {//图片
                String attaPath = httpService.buildUrl(datas.getAttaPath()) + "/" + datas.getOriginalName();
                ImageRequest request = new ImageRequest.RequestBuilder(imageView, attaPath)
                        .setCornerRadiusDp(6)
                        .setErrorResId(R.mipmap.other)
                        .setPlaceholderResId(R.mipmap.other)
                        .build();
                imageLoader.load(request);

            }else {
                // These tests use contains, so ".docx" matches ".doc" and ".pptx" matches ".ppt".
                // The spreadsheet and video tests use endsWith, so ".xlsx" must be at the end of
                // the suffix.
                if (suffix.contains(".zip")) {//压缩包
                    setIconRes(imageView, R.mipmap.zip);
                } else if (suffix.contains(".word") || suffix.contains(".doc")) {//word 和 doc
                    setIconRes(imageView, R.mipmap.word);
                } else if (suffix.contains(".txt")) {//.txt
                    setIconRes(imageView, R.mipmap.txt);
                } else if (suffix.contains(".ppt")) {//.ppt
                    setIconRes(imageView, R.mipmap.ppt);
                } else if (suffix.contains(".pdf")) {//.pdf
                    setIconRes(imageView, R.mipmap.pdf);
                } else if (suffix.endsWith(".execl") || suffix.endsWith(".xls") || suffix.endsWith(".xlsx")) {//execl
                    setIconRes(imageView, R.mipmap.excel);
                } else if (suffix.endsWith(".mp4") || suffix.endsWith(".flv") || suffix.endsWith(".avi") || suffix.endsWith(".3gp")) {//MP4.flv.avi.3gp
                    setIconRes(imageView, R.mipmap.icon_video);
                } else {
                    setIconRes(imageView, R.mipmap.unknow);
                }
            }
        }
    }
    /**
     * Resource icons go through the same image loader as remote images, so every icon set by
     * setFileIcon is handled by imageLoader.
     */
    private void setIconRes(ImageView imageView,int resId){
        ImageRequest request = new ImageRequest.RequestBuilder(imageView,resId).build();
        imageLoader.load(request);
    }

    public void setOperationListener(OperationListener listener){
        operationListener = listener;
    }
    /**
     * onItemSelected reports each checkbox toggle with the item's flag already flipped;
     * onDeleteSuccess fires once per successful delete request.
     */
    public interface OperationListener{
        void onItemSelected(int position,PersonalCloudDiskDatas item);
        void onDeleteSuccess();
    }

}
