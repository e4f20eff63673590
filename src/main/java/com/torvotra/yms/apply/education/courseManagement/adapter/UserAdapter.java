/*
 * Fills user rows with a circle-cropped avatar image, the user's name and department, and an
 * optional check area. The check area is shown only when checkType is 4; in that case a tap
 * reports the row's position to the OnCheckListener. checkType starts at -1, so the check area
 * stays hidden until setCheckType(4) is called.
 */
package com.torvotra.yms.apply.education.courseManagement.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torvotra.yms.R;
import com.torvotra.yms.networkService.NetworkClient;
import com.torvotra.yms.networkService.model.UserData;
import com.calrodex.library.imageloader.ImageLoaderManager;
import com.calrodex.library.imageloader.ImageRequest;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.List;

public class UserAdapter extends BaseRecyclerAdapter<UserData>{

    private ImageLoaderManager imageLoader;
    private NetworkClient serviceHelper;
    private OnCheckListener checkListener;
    /**
     * The default of -1 keeps the check area hidden.
     */
    private int checkType = -1;
    public UserAdapter(Context context, List<UserData> list, int layoutId) {
        super(context,list,layoutId);
        imageLoader = ImageLoaderManager.getInstance();
        serviceHelper = NetworkClient.getInstance();
    }


    @Override
    protected void convert(BaseViewHolder holder, UserData data, int position) {
        ImageView userHeader = holder.getView(R.id.m_people_image);
        ImageRequest imageRequest = new ImageRequest.RequestBuilder(userHeader, "")
                .enableCircleCrop()//圆形图片
                .setErrorResId(R.mipmap.error)
                .setPlaceholderResId(R.mipmap.error)
                .build();
        imageLoader.load(imageRequest);

        holder.setText(R.id.m_name,data.getUserName());
        holder.setText(R.id.m_group,data.getUserDept());
        LinearLayout check = holder.getView(R.id.m_check);
        if(checkType == 4){
            check.setVisibility(View.VISIBLE);
            // The listener is set again on each bind, so it reports the position of the item that
            // is currently shown in that row.
            check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setOnCheckListener must be called before any tap while checkType is 4,
                    // because the listener is not null-checked.
                    checkListener.onItemCheck(position);
                }
            });
        }else{
            check.setVisibility(View.GONE);
        }
    }

    public void setOnCheckListener(OnCheckListener listener){
        checkListener = listener;
    }

    /**
     * Only rows bound after this call pick up the new type; rows already on screen keep their
     * current state.
     */
    public void setCheckType(int type){
        checkType = type;
    }

    public interface OnCheckListener{
        void onItemCheck(int position);
    }
}
