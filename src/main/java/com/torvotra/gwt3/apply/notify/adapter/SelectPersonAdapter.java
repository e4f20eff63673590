/*
 * Binds people into selectable rows. A checkbox icon mirrors each person's select flag, and the
 * real name and a circular avatar fill the rest of the row. Tapping the icon sends the person and
 * the row position to the listener given in the constructor. The adapter never changes the flag
 * itself, so the caller has to update the item and rebind.
 */
package com.torvotra.gwt3.apply.notify.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.module.SelectPersonDatas;
import com.torvotra.gwt3.networkService.module.SysOrgUserX;
import com.torvotra.yms.R;
import com.calrodex.library.imageloader.ImageLoaderManager;
import com.calrodex.library.imageloader.ImageRequest;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.List;

public class SelectPersonAdapter extends BaseRecyclerAdapter<SelectPersonDatas> {
    private PersonSelectListener listener;
    private ImageLoaderManager imageLoader = ImageLoaderManager.getInstance();
    private ApiService urlResolver = ApiService.getInstance();

    public SelectPersonAdapter(Context mContext, List<SelectPersonDatas> mDatas, int mLayoutId,PersonSelectListener listener) {
        super(mContext, mDatas, mLayoutId);
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids identify slots in the list rather than people and
        // shift when items are inserted or removed.
        return position;
    }

    @Override
    protected void convert(BaseViewHolder holder, final SelectPersonDatas person, final int position) {
        ImageView viewById = holder.getView(R.id.contact_left_tag);
        // The icon is set in both branches, so a recycled row always shows the current person's
        // flag.
        if(!person.isSelect()){
            viewById.setImageResource(R.mipmap.check_off);
        }else{
            viewById.setImageResource(R.mipmap.sex_check);
        }
        // The position is stored on the view's tag and read back inside the click. The reported
        // position is therefore the one from the most recent bind of this view.
        viewById.setTag(position);
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so the constructor must be given a
                // non-null listener.
                listener.onPersonSelect(person,(Integer) v.getTag());
            }
        });
        String name = person.getRealName();
        // A null name is shown as empty text rather than passed on.
        holder.setText(R.id.contact,name == null?"":name);
        ImageView view = holder.getView(R.id.contact_photo);
        SysOrgUserX sysOrgUserX = person.getSysOrgUserX();
        // Without an org-user record the url stays empty, and the request below is still made with
        // that empty url.
        String url = "";
        if(null!=sysOrgUserX){
            String address = sysOrgUserX.getHeadAddress();
            url = urlResolver.buildUrl(address);
        }
        holder.getView(R.id.contact_more).setVisibility(View.GONE);
        ImageRequest request = new ImageRequest.RequestBuilder(view, url)
            .enableCircleCrop()
            .setErrorResId(R.mipmap.error)
            .setPlaceholderResId(R.mipmap.error)
            .build();
        imageLoader.load(request);
    }

    public interface PersonSelectListener{
        void onPersonSelect(SelectPersonDatas person,int position);
    }
}
