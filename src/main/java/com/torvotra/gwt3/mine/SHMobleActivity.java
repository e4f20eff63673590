/*
 * Lists the devices authorised for this account's login and removes them, either one at a time or
 * in bulk. initData loads the list with a "list" request and registers the activity in the shared
 * ActivityStack. A successful load hands the items to EquipmentAuthAdapter along with a swipe menu
 * holding a single delete button. Both the swipe delete and the edit mode, where items are ticked
 * and the right text is pressed, open one confirmation dialog. Its confirm button sends a "del"
 * request carrying deleteIds or selectedIds, as chosen by singleDelete. After a successful delete
 * the items are removed locally, and if one of them carried this device's identifier the user is
 * forced to log in again.
 */
package com.torvotra.gwt3.mine;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.gwt3.common.swipeMenu.WZPSwipMenuRecyclerView;
import com.torvotra.gwt3.mine.adapter.EquipmentAuthAdapter;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.module.SHResponse;
import com.torvotra.gwt3.networkService.module.SysEquipmentAuthList;
import com.torvotra.gwt3.networkService.module.SysEquipmentAuthListData;
import com.torvotra.gwt3.networkService.module.SysEquipmentAuthListResponse;
import com.torvotra.gwt3.personInfo.SHLoginActivity;
import com.torvotra.yms.R;
import com.calrodex.library.util.ActivityStack;
import com.calrodex.library.util.CommonUtils;
import com.calrodex.library.util.MacAddressUtils;
import com.calrodex.library.util.MessageUtil.ToastUtil;
import com.calrodex.library.view.CenterDialog;
import com.dalderio.recyclerview.listener.PositionCallback;
import com.dalderio.sweepmenulibrary.lister.SwipeMenuItemClickListener;
import com.dalderio.sweepmenulibrary.swep.SwipeMenu;
import com.dalderio.sweepmenulibrary.swep.SwipeMenuBridge;
import com.dalderio.sweepmenulibrary.swep.SwipeMenuCreator;
import com.dalderio.sweepmenulibrary.swep.SwipeMenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//我的页面内的登录授权设备管理页面
public class SHMobleActivity extends SHBaseActivity implements PositionCallback {

    /**
     * True between enterEditMode and exitEditMode; onItemClick toggles selection only while it is
     * set.
     */
    private boolean editMode = false;

    @BindView(R.id.m_moble_list)
    WZPSwipMenuRecyclerView mMobleList; //登录授权设备列表
    private List<SysEquipmentAuthList> equipmentList;
    private EquipmentAuthAdapter adapter;
    /**
     * IDs ticked in edit mode, kept in step with each item's select flag by onItemClick.
     */
    private List<String> selectedIds = new ArrayList<>();
    /**
     * Holds the ID of the single item chosen from a swipe menu; each swipe delete clears it and
     * refills it.
     */
    private List<String> deleteIds = new ArrayList<>();
    /**
     * Chooses which ID list deleteEquipments sends and how removeLocalItems trims selectedIds. It
     * is reset to false after a local removal, on cancelling the dialog, or when a bulk delete
     * starts.
     */
    private boolean singleDelete = false;
    /**
     * Confirmation dialog, created on first use and reused for both delete paths.
     */
    private CenterDialog dialog;
    /**
     * Shared activity stack: this screen is pushed in initData and removed in onDestroy, so that
     * finishAll can close it on a forced re-login.
     */
    private ActivityStack sessionHelper = ActivityStack.getInstance();

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // Every row gets one right-side button, 70dp wide and full item height, labelled "删除".
            rightMenu.addMenuItem(
                new SwipeMenuItem(SHMobleActivity.this)
                    .setBackground(R.color.color_f25d46)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(CommonUtils.dp2px(SHMobleActivity.this, 70.0F))
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            );
        }
    };

    private SwipeMenuItemClickListener itemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            int adapterPosition = menuBridge.getAdapterPosition();
            // Subtracting getHeadView() turns the adapter position into an index into
            // equipmentList: adapter position 3 with a value of 1 gives item 2.
            int actualPos = adapterPosition - mMobleList.getHeadView();
            // Only direction -1 is acted on; any other direction just closes the menu.
            if (direction == -1) {
                // A new swipe delete replaces any earlier single target, so deleteIds holds only
                // this item's ID.
                deleteIds.clear();
                SysEquipmentAuthList item = equipmentList.get(actualPos);
                deleteIds.add(item.getId());
                singleDelete = true;
                showDeleteDialog();
            }
        }
    };

    @Override
    protected void initViews() {
        setTitleInfo(10003, R.mipmap.back, new String[]{"登录设备管理", "编辑"});
        setContentView(R.layout.activity_moble);
    }

    @Override
    protected void initData() {
        // The list request takes no parameters; the adapter is created only once items arrive.
        loadEquipmentList();
        sessionHelper.push(this);
    }

    private void loadEquipmentList() {
        httpRequestManager.postEquipmentAuth("list", null, SysEquipmentAuthListResponse.class, new ApiService.ResponseCallback<SysEquipmentAuthListResponse>() {
            @Override
            public void onSuccess(Response<SysEquipmentAuthListResponse> response, SysEquipmentAuthListResponse body) {
                if (body.getResult().equals("0000")) {
                    SysEquipmentAuthListData data = body.getData();
                    if (data != null) {
                        List<SysEquipmentAuthList> sysEquipmentAuthList = data.getSysEquipmentAuthList();
                        // A missing or empty list leaves the adapter unset, so the edit button
                        // returns early until a load brings items.
                        if (sysEquipmentAuthList != null && sysEquipmentAuthList.size() > 0) {
                            showEquipmentList(sysEquipmentAuthList);
                        }
                    }
                } else {
                    String msg = body.getMsg();
                    if ( msg != null && !msg.equals("")) {
                        ToastUtil.show(mMobleList, msg);
                    }
                }
            }

            @Override
            public void onFailure(Response<SysEquipmentAuthListResponse> response, ErrorCode errorCode) {
                String reason = errorCode.getReason();
                if (reason != null && !reason.equals("")) {
                    ToastUtil.show(mMobleList, reason);
                }
            }
        });
    }

    private void showEquipmentList(List<SysEquipmentAuthList> sysEquipmentAuthList) {

        // equipmentList is the list that edit mode, selection and local removal all work on.
        this.equipmentList = sysEquipmentAuthList;
        mMobleList.setLayoutManager(new LinearLayoutManager(this));
        // A later call reuses the existing adapter instead of building one for the new list.
        if (adapter == null) {
            adapter = new EquipmentAuthAdapter(this, sysEquipmentAuthList, R.layout.item_moble);
        }
        mMobleList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setSwipeMenuCreator(swipeMenuCreator);
        adapter.setSwipeMenuItemClickListener(itemClickListener);
    }

    @Override
    public void onClick(View v) {
        // Buttons of the confirmation dialog: cancel clears singleDelete and confirm starts the
        // delete request. Both close the dialog at once, before the server answers.
        switch (v.getId()) {
            case R.id.cancle_tip:
                singleDelete = false;
                dialog.dismiss();
                break;
            case R.id.finish_tip:
                deleteEquipments();
                dialog.dismiss();
                break;
        }

    }

    @Override
    protected void onRightTextClick(TextView textView) {
        // The right text toggles between "编辑" and another label, and its current label picks the
        // action: any label other than "编辑" leads to the delete branch.
        if (textView.getText().toString().equals("编辑")) {
            if (equipmentList == null || adapter == null) {
                return;
            }
            selectedIds.clear();
            // After these labels change, the next tap on the right text takes the delete branch,
            // and onLeftClick leaves edit mode.
            setLeftTitles("取消", "删除");
            enterEditMode();
            adapter.notifyDataSetChanged();
        } else {
            // In bulk mode an empty selection shows a toast instead of the dialog.
            if (selectedIds.size() > 0) {
                singleDelete = false;
                showDeleteDialog();
            } else {
                ToastUtil.show(mMobleList, "请选择需要删除的设备");
            }
        }
    }

    private void showDeleteDialog() {
        // Listeners are attached once, when the dialog is created, and both buttons route to this
        // activity's onClick.
        if (dialog == null) {
            dialog = new CenterDialog(R.layout.dialog_tip, SHMobleActivity.this);
            TextView cancleTip = (TextView) dialog.findViewById(R.id.cancle_tip);
            TextView fanishTip = (TextView) dialog.findViewById(R.id.finish_tip);
            TextView titleTip = (TextView) dialog.findViewById(R.id.edit_add_group_name);
            titleTip.setText("确定移除设备吗？");
            cancleTip.setOnClickListener(this);
            fanishTip.setOnClickListener(this);
            fanishTip.setText("删除");
        }
        dialog.show();
    }

    @Override
    protected void onLeftClick(TextView leftTitle) {
        // Leaving edit mode clears every item's select flag but not selectedIds; that list is
        // cleared the next time edit mode is entered.
        setRightText("编辑");
        exitEditMode();
        adapter.notifyDataSetChanged();
    }

    public void enterEditMode() {
        editMode = true;
        // Makes every item selectable; the caller redraws the list afterwards with
        // notifyDataSetChanged.
        for (int i=0; i<equipmentList.size(); i++) {
            equipmentList.get(i).setCanSelect(true);
        }
    }

    public void exitEditMode() {
        editMode = false;
        for (int i=0; i<equipmentList.size(); i++) {
            equipmentList.get(i).setCanSelect(false);
            equipmentList.get(i).setSelect(false);

        }
    }

    @Override
    public void onItemClick(int position) {
        // Outside edit mode a tap changes nothing but still refreshes the list.
        if (editMode) {
            SysEquipmentAuthList item = equipmentList.get(position);
            item.setSelect(! item.isSelect());
            String id = item.getId();
            // selectedIds follows the new flag: a first tap adds the ID and a second tap removes
            // it.
            if (item.isSelect()) {
                selectedIds.add(id);
            } else {
                selectedIds.remove(id);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void deleteEquipments() {
        final HashMap<String, Object> params = new HashMap<>();
        // The server receives the ID list under "id": either the one swiped item or every ticked
        // item.
        if (singleDelete) {
            params.put("id", deleteIds);
        } else {
            params.put("id", selectedIds);
        }
        httpRequestManager.postEquipmentAuth("del", params, SHResponse.class, new ApiService.ResponseCallback<SHResponse>() {
            @Override
            public void onSuccess(Response<SHResponse> response, SHResponse body) {
                if (body.getResult().equals("0000")) {
                    ToastUtil.show(mMobleList, "移除成功");
                    // Rows are removed locally only after the server confirms, using the same ID
                    // list that was sent.
                    removeLocalItems(params);
                } else {
                    String msg = body.getMsg();
                    if (msg != null && !msg.equals("")) {
                        ToastUtil.show(mMobleList, msg);
                    }
                }
            }

            @Override
            public void onFailure(Response<SHResponse> response, ErrorCode errorCode) {
                String reason = errorCode.getReason();
                if (reason != null && !reason.equals("")) {
                    ToastUtil.show(mMobleList, reason);
                }
            }
        });
    }

    private void removeLocalItems(HashMap<String, Object> params) {
        // This device's identifier comes from stored data, with the MAC address as a fallback
        // after its colons are removed, so "a1:b2" becomes "a1b2".
        String uuid = localDataManager.getMacAddress(this);
        if (uuid == null || uuid.equals("")) {
            uuid = MacAddressUtils.getMacAddress(this).replace(":", "");
        }
        boolean uuidRemoved = false;
        List<String> id = (List<String>) params.get("id");
        // Each item is compared with every sent ID. On a match the item is removed and i is
        // stepped back, so the item that shifts into slot i is not skipped.
        for (int i=0; i<equipmentList.size(); i++){
            SysEquipmentAuthList item = equipmentList.get(i);
            String id1 = item.getId();
            for(int j=0; j<id.size(); j++) {
                String uuid1 = "";
                if (id1.equals(id.get(j))) {
                    uuid1 = equipmentList.get(i).getEquipmentUuid();
                    equipmentList.remove(i);
                    i--;
                }
                // A removed item whose equipment UUID equals this device's identifier marks the
                // current login as revoked.
                if (uuid1.equals(uuid)) {
                    uuidRemoved = true;
                }
            }
        }
        adapter.notifyDataSetChanged();
        // After a swipe delete, only that ID leaves the bulk selection; after a bulk delete, the
        // whole selection is cleared.
        if (singleDelete) {
            String id0 = deleteIds.get(0);
            for (int i=0; i<selectedIds.size(); i++) {
                if (id0.equals(selectedIds.get(i))) {
                    selectedIds.remove(i);
                }
            }
        } else {
            selectedIds.clear();
        }
        singleDelete = false;
        // With no items left, the right text goes back to "编辑".
        if(equipmentList.size() == 0) {
            setRightText("编辑");
        }
        // Deleting this device's own authorisation forces a new login.
        if (uuidRemoved) {
            showReloginDialog("当前设备登录授权已删除，请重新登录");
        }
    }

    private void showReloginDialog(String msg) {
        final CenterDialog reloginDialog = new CenterDialog(R.layout.dialog_notice_select, SHMobleActivity.this);
        // Neither the back key nor a tap outside closes this dialog, so its OK button is the only
        // way out.
        reloginDialog.setCancelable(false);
        reloginDialog.setCanceledOnTouchOutside(false);
        TextView title = (TextView) reloginDialog.findViewById(R.id.tip);
        TextView content = (TextView) reloginDialog.findViewById(R.id.my_delete_case_content);
        title.setText("提示");
        content.setText(msg);
        reloginDialog.findViewById(R.id.my_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloginDialog.dismiss();
                // Closes every activity in the shared stack, clears the stored user and login
                // data, then opens the login screen.
                sessionHelper.finishAll();
                localDataManager.clearUserInfo(SHMobleActivity.this);
                localDataManager.clearLoginInfo(SHMobleActivity.this);
                startPage(null, SHLoginActivity.class);
            }
        });
        reloginDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Removing itself keeps the shared stack from holding a destroyed activity.
        sessionHelper.remove(this);
        super.onDestroy();
    }
}
