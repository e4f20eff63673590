/*
 * Shows a full-width filter panel that opens below an anchor view. The panel is a four-column grid
 * of group headings and filter options, all held in the shared models list. Each tap keeps one
 * choice per filter group and clears options that may not be combined, and the confirm button
 * reports the chosen filter ids through FilterListener. findViews runs in the constructor, before
 * loadCourseTypes or addWriteStatusFilters, because both append to models and rebuild the grid
 * through setupGrid. The show and dismiss paths animate the root view, flip the arrow icon and
 * share the isDismissing flag.
 */
package com.torvotra.yms.apply.education.course.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvotra.yms.R;
import com.torvotra.yms.apply.education.course.adapter.ApplyTypeAdapter;
import com.torvotra.yms.networkService.model.TypeData;
import com.torvotra.yms.networkService.model.YMSApplyModel;
import com.calrodex.library.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：课程选择
 */

public class CourseFilterPopup extends PopupWindow implements View.OnClickListener{

    private View contentView;
    private View anchorView;
    private ImageView arrowView;
    private Context mContext;
    private Activity mActivity;
    private Animation showAnimation;
    private Animation dismissAnimation;
    /**
     * True from the start of the exit animation until it ends, so dismiss calls made while the
     * panel is closing are ignored.
     */
    private boolean isDismissing = false;
    private RelativeLayout mRootView;
    private ApplyTypeAdapter adapter;
    /**
     * The single list behind the grid: the adapter, the span lookup, updateChecked and onClick all
     * read or change these same objects. Entries are only appended, so each load call adds to what
     * is already there.
     */
    List<YMSApplyModel> models = new ArrayList<YMSApplyModel>();
    private RecyclerView mRecyclerView;
    /**
     * Kept so that updateChecked knows whether the 未开课 rule against 学习状态 applies.
     */
    private boolean hideLearnStatus = false;


    /**
     * The anchor, activity and context are stored first because computeHeight reads all three.
     * findViews runs last so that mRecyclerView and mRootView exist before any grid is built or
     * shown.
     */
    public CourseFilterPopup(Context context,View anchorView, ImageView iconView,Activity activity) {
        this.mContext = context;
        this.anchorView = anchorView;
        this.arrowView = iconView;
        this.mActivity = activity;
        contentView = View.inflate(context, R.layout.popuwindow_search_course,null);
        setContentView(contentView);
        contentView.findViewById(R.id.m_reset).setOnClickListener(this);
        contentView.findViewById(R.id.m_entify).setOnClickListener(this);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The width fills the screen, and the height is the space left below the anchor, as worked
        // out in computeHeight.
        setHeight(computeHeight());
        //设置动画
        setAnimationStyle(R.style.WindowStyle);
        //设置可以获取焦点
        setFocusable(true);
        //设置可以触摸弹出框以外的区域
        setOutsideTouchable(true);
        //更新popupwindow的状态
        this.update();
        // A black background at alpha 123 of 255 partly dims whatever lies behind the panel.
        setBackgroundDrawable(new ColorDrawable(Color.argb(123, 0, 0, 0)));
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.photo_album_show);
        dismissAnimation = AnimationUtils.loadAnimation(context, R.anim.photo_album_dismiss);
        findViews();
    }


    private int computeHeight(){
        View rootView = anchorView;
        // measure(0,0) passes UNSPECIFIED specs, so the anchor reports its natural height even if
        // it has not been laid out yet.
        rootView.measure(0,0);
        int viewHeight =  rootView.getMeasuredHeight();
        int statusBarHeight = CommonUtils.getStatusBarHeight(mActivity);
        int tabHeight = CommonUtils.dp2px(mContext,70f);
        int[] screenSize = CommonUtils.getScreenSize(mContext);
        // Screen height minus the anchor, a fixed 70dp tab bar and the status bar. For example,
        // 1920 - 120 - 210 (70dp at density 3) - 72 = 1518 px.
        int result = screenSize[1] - viewHeight - tabHeight - statusBarHeight;
        return result;
    }

    /**
     * 加载课程类别
     * @param typeDatas
     */
    public void loadCourseTypes(ArrayList<TypeData> typeDatas, boolean hideLearnStatus){
        this.hideLearnStatus = hideLearnStatus;
        YMSApplyModel courseModel = new YMSApplyModel(YMSApplyModel.Type.TypeOne);
        courseModel.setName("课程类别");
        // A full-width heading row, followed by one option for each type. Each option's parent
        // name is the heading text, which is what updateChecked and onClick group by.
        models.add(courseModel);
        for (TypeData data : typeDatas){
            YMSApplyModel tempModel = new YMSApplyModel(YMSApplyModel.Type.TypeTwo);
            tempModel.setName(data.getTYPENAME());
            tempModel.setFilterParent("课程类别");
            // The numeric type id is turned into a string so it can be passed back as the typeId
            // in onFilterConfirm.
            tempModel.setFilterId(data.getCTYPEID() + "");
            models.add(tempModel);
        }
        // Adds the status groups and builds the grid, so a panel is usable after one call to this
        // method.
        buildStatusFilters(hideLearnStatus);
    }

    /**
     * Appends a 撰写状态 group with ids 0, 1 and 2 and rebuilds the grid. Unlike the other options,
     * these are given no filter parent, so in onClick they land in the final else branch.
     */
    public void addWriteStatusFilters(){
        YMSApplyModel wsModel = new YMSApplyModel(YMSApplyModel.Type.TypeOne);
        wsModel.setName("撰写状态");
        models.add(wsModel);
        YMSApplyModel wqModel = new YMSApplyModel(YMSApplyModel.Type.TypeTwo);
        wqModel.setName("待撰写");
        wqModel.setFilterId("0");
        models.add(wqModel);
        YMSApplyModel wtModel = new YMSApplyModel(YMSApplyModel.Type.TypeTwo);
        wtModel.setName("未提交");
        wtModel.setFilterId("1");
        models.add(wtModel);
        YMSApplyModel ytModel = new YMSApplyModel(YMSApplyModel.Type.TypeTwo);
        ytModel.setName("已提交");
        ytModel.setFilterId("2");
        models.add(ytModel);
        // Builds a new layout manager and adapter over the whole list, including any entries added
        // earlier.
        setupGrid(models);
    }


    /**
     * 添加状态筛选项
     * @param hideLearnStatus 是否隐藏学习状态
     */
    private void buildStatusFilters(boolean hideLearnStatus){
        // When hidden, the list goes straight from the course types to the 开课状态 heading.
        if (!hideLearnStatus) {
            YMSApplyModel ptsModel = new YMSApplyModel(YMSApplyModel.Type.TypeOne);
            ptsModel.setName("学习状态");
            models.add(ptsModel);
            YMSApplyModel psyqModel = new YMSApplyModel(YMSApplyModel.Type.TypeTwo);
            psyqModel.setName("未学习");
            psyqModel.setFilterId("0");
            psyqModel.setFilterParent("学习状态");
            models.add(psyqModel);
            YMSApplyModel pyxModel = new YMSApplyModel(YMSApplyModel.Type.TypeTwo);
            pyxModel.setName("学习中");
            pyxModel.setFilterId("1");
            pyxModel.setFilterParent("学习状态");
            models.add(pyxModel);
            YMSApplyModel pxcModel = new YMSApplyModel(YMSApplyModel.Type.TypeTwo);
            pxcModel.setName("已学完");
            pxcModel.setFilterId("2");
            pxcModel.setFilterParent("学习状态");
            models.add(pxcModel);
        }
        // The 开课状态 and 课程状态 groups are always added. 课程状态 uses ids 3 and 4, not 0 and 1, and 已下架
        // is the last entry added here.
        YMSApplyModel kcModel  = new YMSApplyModel(YMSApplyModel.Type.TypeOne);
        kcModel.setName("开课状态");
        models.add(kcModel);
        YMSApplyModel wkcModel = new YMSApplyModel(YMSApplyModel.Type.TypeTwo);
        wkcModel.setName("未开课");
        wkcModel.setFilterId("0");
        wkcModel.setFilterParent("开课状态");
        models.add(wkcModel);
        YMSApplyModel ykcModel = new YMSApplyModel(YMSApplyModel.Type.TypeTwo);
        ykcModel.setName("开课中");
        ykcModel.setFilterId("1");
        ykcModel.setFilterParent("开课状态");
        models.add(ykcModel);
        YMSApplyModel ykc = new YMSApplyModel(YMSApplyModel.Type.TypeTwo);
        ykc.setName("已结课");
        ykc.setFilterId("2");
        ykc.setFilterParent("开课状态");
        models.add(ykc);
        YMSApplyModel kcType  = new YMSApplyModel(YMSApplyModel.Type.TypeOne);
        kcType.setName("课程状态");
        models.add(kcType);
        YMSApplyModel sjModel = new YMSApplyModel(YMSApplyModel.Type.TypeTwo);
        sjModel.setName("已上架");
        sjModel.setFilterId("3");
        sjModel.setFilterParent("课程状态");
        models.add(sjModel);
        YMSApplyModel xjModel = new YMSApplyModel(YMSApplyModel.Type.TypeTwo);
        xjModel.setName("已下架");
        xjModel.setFilterId("4");
        xjModel.setFilterParent("课程状态");
        models.add(xjModel);
        setupGrid(models);
    }

    private void setupGrid(final List<YMSApplyModel> models){
        GridLayoutManager layoutManager = new GridLayoutManager(mContext,4);
        // Headings (TypeOne) take all 4 columns so each sits on its own row, and options (TypeTwo)
        // take 1, giving four options per row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                YMSApplyModel tempModel = models.get(position);
                if (tempModel.getType() == YMSApplyModel.Type.TypeOne)
                    return 4;
                else if (tempModel.getType() == YMSApplyModel.Type.TypeTwo)
                    return 1;
                // Any other type also takes a full row.
                return 4;
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new ApplyTypeAdapter(mContext, models);
        // The adapter reports the tapped model and its position, and the state read here is from
        // before the tap is applied.
        adapter.setOnItemClickListener(new ApplyTypeAdapter.OnApplyTypeClickListener() {
            @Override
            public void onItemClick(int position, YMSApplyModel obj) {
                boolean checked = obj.isChecked();
                updateChecked(obj,checked,position);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }


    /**
     * Applies one tap: first it clears every option the tap conflicts with, then it sets the
     * tapped option to the opposite of its state before the tap. Example: tapping an unchecked 开课中
     * clears 未开课 and 已结课, then checks 开课中. Tapping it again clears the group and leaves it
     * unchecked.
     */
    private void updateChecked(YMSApplyModel obj,boolean checked,int pos){
        String parentName = obj.getFilterParent();
        for (YMSApplyModel temp : models){
            String tempParent = temp.getFilterParent();
            // One choice per group: every option with the same parent, including obj, is
            // unchecked.
            if (parentName.equals(tempParent)) {
                temp.setChecked(false);
            }
            //学习状态与 未开课、已结课 不能同时选中
            if ((!hideLearnStatus && ((parentName.equals("学习状态") && temp.getName().equals("未开课"))
                        || (obj.getName().equals("未开课") && tempParent.equals("学习状态"))))
                    || (parentName.equals("学习状态") && temp.getName().equals("已结课"))
                    || (obj.getName().equals("已结课") && tempParent.equals("学习状态"))){
                // The 未开课 pairing only applies while 学习状态 is shown. The 已结课 pairing applies in
                // both cases.
                temp.setChecked(false);
            }
            // Picking 已下架 clears both the learning-status and the opening-status groups. Picking
            // in either of those groups while the last entry in models is checked clears every
            // entry, category choices included.
            if ((obj.getName().equals("已下架") && (tempParent.equals("学习状态") || tempParent.equals("开课状态")))
                    || ((parentName.equals("学习状态") || parentName.equals("开课状态")) && models.get(models.size() - 1).isChecked())){
                temp.setChecked(false);
            }
        }
        obj.setChecked(!checked);
        models.set(pos,obj);
        // The whole grid is redrawn because entries in other rows may have changed.
        adapter.notifyDataSetChanged();
    }

    private void findViews(){
        mRecyclerView = contentView.findViewById(R.id.recyclerview);
        mRootView = contentView.findViewById(R.id.root_view);
    }

    /**
     * Each show path resets the dismissing flag, plays the enter animation on the root view and
     * points the arrow up.
     */
    public void showAtLocation(View targetView,int gravity,int x,int y){
        //在指定控件上显示
        super.showAtLocation(targetView,gravity,x,y);
        isDismissing = false;
        mRootView.startAnimation(showAnimation);
        updateArrow(0);
    }

    /**
     * This overload takes a gravity. Any exception while showing is printed, and the animation and
     * arrow steps are then skipped.
     */
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        try {
            super.showAsDropDown(anchor, xoff, yoff, gravity);
            isDismissing = false;
            mRootView.startAnimation(showAnimation);
            updateArrow(0);
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    public void dismiss(){
        //如果正在关闭，不继续
        if (isDismissing){
            return;
        }
        // The flag is set before the nested dismiss call below. That call therefore returns at the
        // guard, and the window stays open until the exit animation ends.
        updateArrow(1);
        isDismissing = true;
        mRootView.startAnimation(dismissAnimation);
        dismiss();
        // When the exit animation ends, the flag is cleared and the window is closed through
        // PopupWindow's own dismiss, which does not come back into this method.
        dismissAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {
                isDismissing = false;
                // On API 16 and lower the close is posted to a handler instead of being run inside
                // the animation callback.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {//API 16 及以下通过 Handler 延后关闭
                    dismissDirect();
                }else{
                    CourseFilterPopup.super.dismiss();
                }
            }
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    /**
     * A handler on the current thread's looper runs the close after the current callback returns.
     */
    private void dismissDirect() {
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                CourseFilterPopup.super.dismiss();
            }
        });
    }
    private void setCompoundDrawable(TextView textView, Drawable icon, int direction) {
        // setCompoundDrawables does not size the drawable itself, so its bounds are set to its
        // minimum size first. A direction of 0 places the icon on the left, 1 on top, 2 on the
        // right and anything else at the bottom.
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        if (direction == 0)
            textView.setCompoundDrawables(icon, null, null, null);
        else if (direction == 1)
            textView.setCompoundDrawables(null, icon, null, null);
        else if (direction == 2)
            textView.setCompoundDrawables(null, null, icon, null);
        else
            textView.setCompoundDrawables(null, null, null, icon);
    }

    /**
     * 0 shows the up icon, used while the panel is open. Any other value shows the down icon.
     */
    private void updateArrow(int direction){
        if (direction == 0)
            arrowView.setBackgroundResource(R.mipmap.up);
        else
            arrowView.setBackgroundResource(R.mipmap.down);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.m_reset:
                // Reset only clears the checks and redraws the grid. The listener is not called
                // and the panel stays open.
                for (YMSApplyModel model : models){
                    model.setChecked(false);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.m_entify:
                // A group with nothing checked is reported as an empty string.
                String course = "";
                String status = "";
                String courseStatus = "";
                String writeStatus = "";
                for (YMSApplyModel model : models){
                    String modelParent = model.getFilterParent();
                    if (model.isChecked()){
                        if (modelParent.equals("课程类别")){
                            course = model.getFilterId();
                        } else if (modelParent.equals("学习状态")){
                            status = model.getFilterId();
                        }else if (modelParent.equals("课程状态")){
                            courseStatus = model.getFilterId();
                        }else {
                            // Every other checked parent ends up here, so a chosen 开课状态 id is also
                            // reported in writeStatus.
                            writeStatus = model.getFilterId();
                        }
                    }
                }
                // setFilterListener must be called before confirm is pressed, because the listener
                // is used here without a null check. The panel closes after the callback.
                filterListener.onFilterConfirm(course,status,courseStatus,writeStatus);
                dismiss();
                break;
        }
    }

    /**
     * The arguments arrive in the order typeId, status, courseStatus, writeStatus, each a filter
     * id string or "".
     */
    public interface FilterListener{
        void onFilterConfirm(String typeId,String status,String courseStatus,String writeStatus);
    }

    private FilterListener filterListener;

    public void setFilterListener(FilterListener filterListener) {
        this.filterListener = filterListener;
    }
}
