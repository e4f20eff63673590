/*
 * Binds one receiver per row: receiver name, organisation and a round-cropped head portrait, then
 * a horizontal strip of attachment tiles inflated from the same item layout as the people list.
 * Each tile gets a thumbnail when the suffix names an image, otherwise an icon for the file type,
 * plus the original name and a readable size. A tap on a tile builds the download URL from the
 * path and stored name and hands it to the AccessReceiverAttachmentListener. That listener has to
 * be registered through setOnAttachmentClickListener first, since onClick calls it without a
 * check.
 */
package com.torvotra.gwt3.apply.notify.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.module.AccessPageBeanData;
import com.torvotra.gwt3.networkService.module.FujianListBean;
import com.torvotra.yms.R;
import com.calrodex.library.imageloader.ImageLoaderManager;
import com.calrodex.library.imageloader.ImageRequest;
import com.calrodex.library.util.CommonUtils;
import com.dalderio.fileselectlibrary.filepicker.util.FileLoader;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.List;

public class AccessReceiverAdapter extends BaseRecyclerAdapter<AccessPageBeanData>{

    private ImageLoaderManager imageLoader;
    private ApiService urlHelper;
    private AccessReceiverAttachmentListener listener;

    public AccessReceiverAdapter(Context context, List<AccessPageBeanData> lists, int layoutResId) {
        super(context, lists, layoutResId);
        imageLoader = ImageLoaderManager.getInstance();
        urlHelper = ApiService.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder helper, AccessPageBeanData item, int position) {

        helper.setText(R.id.m_name,item.getRECEIVE_NAME());
        helper.setText(R.id.m_group,item.getORG_ALL_NAME());

        ImageView headImage = (ImageView) helper.getView(R.id.m_people_image);
        // The error mipmap doubles as the loading placeholder and the failure image for the
        // portrait.
        String imageUrl = urlHelper.buildUrl(item.getHEAD_PORTRA());
        ImageRequest request = new ImageRequest.RequestBuilder(headImage,imageUrl).enableCircleCrop()
                .setErrorResId(R.mipmap.error)
                .setPlaceholderResId(R.mipmap.error).build();
        imageLoader.load(request);

        LinearLayout container = (LinearLayout) helper.getView(R.id.container);
        // Clears tiles left over from whatever item this recycled row last showed; otherwise the
        // strip would grow on every rebind.
        container.removeAllViews();
        List<FujianListBean> lis = item.getATTA_INFOS();

        // Tile width is two sixths of the screen width and its height is two thirds of that; a
        // 720-pixel-wide screen gives 240 by 160.
        int width = CommonUtils.getScreenSize(mContext)[0];
        int imageLayoutWidth =(width*2)/6;

        for (int i = 0; i < lis.size(); i++) {

            FujianListBean bean = lis.get(i);
            View itemView = View.inflate(mContext, R.layout.item_access_people, null);
            TextView m_accesss_tittle = (TextView) itemView.findViewById(R.id.m_accesss_tittle);
            TextView m_accesss_size = (TextView) itemView.findViewById(R.id.m_accesss_size);
            ImageView m_access_type = (ImageView) itemView.findViewById(R.id.m_access_type);

            // The image tests use contains, so ".png" anywhere in the suffix text counts as an
            // image; the thumbnail URL is the built attachment path, a slash and the stored file
            // name.
            if (bean.getSuffix().contains(".png") || bean.getSuffix().contains(".jpg") || bean.getSuffix().contains(".gif") || bean.getSuffix().contains(".bmp")){

                String fileUrl ;
                fileUrl = urlHelper.buildUrl(bean.getAttaPath()) + "/" + bean.getStoreName();
                ImageRequest request2 = new ImageRequest.RequestBuilder(m_access_type, fileUrl).setErrorResId(R.mipmap.other).setPlaceholderResId(R.mipmap.other).build();
                imageLoader.load(request2);
            }else {

                // The first match wins: ".docx" is caught by contains(".doc"), and unmatched
                // suffixes get the generic icon.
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
            // Tagging the tile lets the click handler recover its own attachment from the clicked
            // view.
            itemView.setTag(bean);
            // A null or empty size becomes "0" and is shown as a zero size; non-numeric text would
            // make parseLong throw.
            if (attaSize == null || attaSize.equals("")){
                attaSize = "0";
            }
            long size = Long.parseLong(attaSize);

            String strSize = FileLoader.formatFileSize(size);
            m_accesss_size.setText(strSize);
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
            // Margin values are in pixels, leaving 20 between neighbouring tiles and 10 above and
            // below.
            params.setMargins(0, 10, 20, 10 );
            itemView.setLayoutParams(params);
            container.addView(itemView);
        }

    }

    public void setOnAttachmentClickListener(AccessReceiverAttachmentListener listener) {
        this.listener = listener;
    }

    /**
     * Delivers the complete attachment URL and the original name for the tapped tile.
     */
    public interface AccessReceiverAttachmentListener {
        void onAttachmentClick(String fileUrl, String attaName);
    }
}
