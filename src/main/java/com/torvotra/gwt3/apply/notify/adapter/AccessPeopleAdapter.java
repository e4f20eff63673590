/*
 * Binds one person per row: real name, organisation and a round-cropped head portrait, then fills
 * a horizontal container with one inflated tile per attachment. Each tile shows either an image
 * thumbnail or a type icon chosen from the file suffix, plus the original name and a formatted
 * size. Tapping a tile rebuilds the attachment URL and passes it with the name to the listener set
 * through setOnAttachmentClickListener. That listener must be registered before any tile is
 * tapped, because the click handler calls it directly.
 */
package com.torvotra.gwt3.apply.notify.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.module.AccessPeoplePageBeanData;
import com.torvotra.gwt3.networkService.module.FujianListBean;
import com.torvotra.yms.R;
import com.calrodex.library.imageloader.ImageLoaderManager;
import com.calrodex.library.imageloader.ImageRequest;
import com.calrodex.library.util.CommonUtils;
import com.dalderio.fileselectlibrary.filepicker.util.FileLoader;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.List;

public class AccessPeopleAdapter extends BaseRecyclerAdapter<AccessPeoplePageBeanData>{


    private ImageLoaderManager imageLoader;
    private ApiService urlHelper;
    private AccessPeopleAttachmentListener listener;

    public AccessPeopleAdapter(Context context, List<AccessPeoplePageBeanData> lists, int layoutResId) {
        super(context, lists, layoutResId);
        imageLoader = ImageLoaderManager.getInstance();
        urlHelper = ApiService.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder helper, AccessPeoplePageBeanData item, int position) {

        helper.setText(R.id.m_name,item.getREAL_NAME());
        helper.setText(R.id.m_group, item.getORG_ALL_NAME());
        ImageView headImage = (ImageView) helper.getView(R.id.m_people_image);
        // ApiService turns the portrait path into a full URL; the error mipmap serves both as the
        // placeholder while loading and as the fallback if the load fails.
        String imageUrl = urlHelper.buildUrl(item.getHEAD_PORTRA());
        ImageRequest request = new ImageRequest.RequestBuilder(headImage,imageUrl).enableCircleCrop()
                .setErrorResId(R.mipmap.error)
                .setPlaceholderResId(R.mipmap.error).build();
        imageLoader.load(request);

        LinearLayout container = (LinearLayout) helper.getView(R.id.container);
        // Row views are recycled, so tiles added for an earlier item are cleared first; without
        // this, attachments would pile up each time the row is rebound.
        container.removeAllViews();
        List<FujianListBean> lis = item.getATTA_INFOS();

        // Each tile is a third of the screen width wide and two thirds of that tall: on a
        // 1080-pixel-wide screen it is 360 by 240 pixels.
        int width = CommonUtils.getScreenSize(mContext)[0];
        int imageLayoutWidth =(width*2)/6;

        for (int i = 0; i < lis.size(); i++) {

            FujianListBean bean = lis.get(i);
            View itemView = View.inflate(mContext, R.layout.item_access_people, null);
            TextView m_accesss_tittle = (TextView) itemView.findViewById(R.id.m_accesss_tittle);
            TextView m_accesss_size = (TextView) itemView.findViewById(R.id.m_accesss_size);
            ImageView m_access_type = (ImageView) itemView.findViewById(R.id.m_access_type);

            // Image suffixes are tested first and load the file itself as a thumbnail; its URL is
            // the built attachment path, a slash and the stored name. Every other suffix gets a
            // fixed icon.
            if (bean.getSuffix().contains(".png") || bean.getSuffix().contains(".jpg") || bean.getSuffix().contains(".gif") || bean.getSuffix().contains(".bmp")){

                String fileUrl ;
                fileUrl = urlHelper.buildUrl(bean.getAttaPath()) + "/" + bean.getStoreName();
                ImageRequest request2 = new ImageRequest.RequestBuilder(m_access_type, fileUrl).setErrorResId(R.mipmap.other).setPlaceholderResId(R.mipmap.other).build();
                imageLoader.load(request2);
            }else {
                // Checks run in order and the first match wins; ".docx" is already caught by
                // contains(".doc"), and a suffix matching nothing falls through to the generic
                // icon.
                if (bean.getSuffix().contains(".zip")) {
                    m_access_type.setBackgroundResource(R.mipmap.zip);
                } else if (bean.getSuffix().endsWith(".word") || bean.getSuffix().contains(".doc") || bean.getSuffix().contains(".docx")) {
                    m_access_type.setBackgroundResource(R.mipmap.word);
                } else if (bean.getSuffix().contains(".txt")) {
                    m_access_type.setBackgroundResource(R.mipmap.txt);
                } else if (bean.getSuffix().endsWith(".ppt") || bean.getSuffix().endsWith(".pptx")) {
                    m_access_type.setBackgroundResource(R.mipmap.ppt);
                } else if (bean.getSuffix().contains(".pdf")) {
                    m_access_type.setBackgroundResource(R.mipmap.pdf);
                } else if (bean.getSuffix().endsWith(".execl") || bean.getSuffix().endsWith(".xls")||bean.getSuffix().endsWith(".xlsx")) {
                    m_access_type.setBackgroundResource(R.mipmap.excel);
                }else if (bean.getSuffix().endsWith(".mp4") || bean.getSuffix().endsWith(".flv")
                        || bean.getSuffix().endsWith(".avi") || bean.getSuffix().endsWith(".3gp")) {
                    m_access_type.setBackgroundResource(R.mipmap.icon_video);
                } else{
                    m_access_type.setBackgroundResource(R.mipmap.other);
                }
            }

            m_accesss_tittle.setText(bean.getOriginalName());

            String attaSize = bean.getAttaSize();

            // A missing or empty size is shown as zero; any other non-numeric text makes
            // Long.parseLong throw NumberFormatException.
            if (attaSize == null || attaSize.equals("")){
                attaSize = "0";
            }
            long size = Long.parseLong(attaSize);

            String strSize = FileLoader.formatFileSize(size);
            m_accesss_size.setText(strSize);
            // The bean is stored on the tile so the click handler reads back exactly the
            // attachment this tile was built for.
            itemView.setTag(bean);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FujianListBean bean = (FujianListBean) v.getTag();
                    String fileUrl = urlHelper.buildUrl(bean.getAttaPath()) + "/" + bean.getStoreName();
                    String attaName = bean.getOriginalName();
                    listener.onAttachmentClick(fileUrl, attaName);
                }
            });

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageLayoutWidth,imageLayoutWidth*2/3);
            // Margins are in pixels: 20 on the right spaces the tiles apart, with 10 above and
            // below.
            params.setMargins(0, 10, 20, 10 );
            itemView.setLayoutParams(params);
            container.addView(itemView);
        }


    }

    public void setOnAttachmentClickListener(AccessPeopleAttachmentListener listener) {
        this.listener = listener;
    }

    /**
     * Callback that receives the full attachment URL and its original file name when a tile is
     * tapped.
     */
    public interface AccessPeopleAttachmentListener {
        void onAttachmentClick(String fileUrl, String attaName);
    }
}
