/*
 * Renders a mixed list of chosen entries, each either a department or a person depending on its
 * type. A department shows only a single name line. A person hides that line and shows a separate
 * block with name, organisation and photo. Both kinds share the check icon on the left, which
 * reflects the select flag of the wrapped object.
 */
package com.torvotra.gwt3.apply.notify.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.module.ChosenDepartment;
import com.torvotra.gwt3.networkService.module.SelectDepartmentUnderGroup;
import com.torvotra.gwt3.networkService.module.SelectPersonDatas;
import com.torvotra.gwt3.networkService.module.SysOrgUserX;
import com.torvotra.yms.R;
import com.calrodex.library.imageloader.ImageLoaderManager;
import com.dalderio.recyclerview.adapter.BaseRecyclerAdapter;
import com.dalderio.recyclerview.adapter.BaseViewHolder;

import java.util.List;

public class ChosenDepartmentAdapter extends BaseRecyclerAdapter<ChosenDepartment> {


    private ImageLoaderManager imageLoader;
    private ApiService urlHelper;

    public ChosenDepartmentAdapter(Context context, List<ChosenDepartment> lists, int layoutResId) {
        super(context, lists, layoutResId);
        imageLoader = ImageLoaderManager.getInstance();
        urlHelper = ApiService.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder helper, final ChosenDepartment item, int position) {

        ImageView contact_left_tag = (ImageView) helper.getView(R.id.contact_left_tag);
        TextView contact = (TextView) helper.getView(R.id.contact);


        // type 1 is a department, anything else a person
        if (item.getType() == 1){

            // The check icon is set on every bind in both branches, so a recycled row never keeps
            // the state of its previous entry.
            SelectDepartmentUnderGroup departmentUnderGroup = item.getDepartment();
            if(departmentUnderGroup.isSelect()== false){

                contact_left_tag.setImageResource(R.mipmap.check_off);
            }else{

                contact_left_tag.setImageResource(R.mipmap.sex_check);

            }
            contact.setText(departmentUnderGroup.getOrgAllName());
            // Visibility is also set in both branches for the same reason: the contact line and
            // the person block are always toggled as a pair.
            helper.getView(R.id.contact).setVisibility(View.VISIBLE);
            helper.getView(R.id.lin_person).setVisibility(View.GONE);

        }else{


            helper.getView(R.id.contact).setVisibility(View.GONE);
            helper.getView(R.id.lin_person).setVisibility(View.VISIBLE);
            SelectPersonDatas con = item.getPerson();
            if(con.isSelect()== false){

                contact_left_tag.setImageResource(R.mipmap.check_off);
            }else{

                contact_left_tag.setImageResource(R.mipmap.sex_check);

            }
            // The hidden contact line still receives the real name, although only contact_name in
            // the person block is visible.
            contact.setText(con.getRealName());
            ImageView contact_photo = (ImageView) helper.getView(R.id.contact_photo);
            contact_photo.setVisibility(View.VISIBLE);
            SysOrgUserX user = con.getSysOrgUserX();
            helper.setText(R.id.contact_name, con.getRealName());
            // A person without an org user object shows an empty department text instead of
            // failing.
            helper.setText(R.id.contact_department, user != null ? user.getOrgAllName() : "");

            if (user != null) {
                String headAddress = user.getHeadAddress();
                urlHelper.buildUrl(headAddress);

            }

            // The photo view is made visible and given the error mipmap on every person bind.
            contact_photo.setImageResource(R.mipmap.error);

        }

    }
}
