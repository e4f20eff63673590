/*
 * Drives a three-wheel picker (period, hour, minute) inside a dialog supplied by the caller, and
 * reports a 24-hour "HH:mm" string once the choice passes a check against server time. show must
 * run first: it builds the label lists, binds views from the dialog, attaches the wheel and button
 * listeners, parses the start time and puts each wheel on it. The wheel callbacks keep
 * selectedPeriod, selectedHour and selectedMinute up to date. Submit asks ApiService for the
 * server time, and confirmSelection then runs on the UI thread, combining the parsed date with the
 * chosen hour and minute. A choice less than ten minutes after server time is refused with a
 * toast; otherwise the listener, if set, receives the result and the dialog closes.
 */
package com.torvotra.gwt3.apply.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.error.ErrorCode;
import com.torvotra.gwt3.networkService.module.GetCurrentDateResponse;
import com.torvotra.yms.R;
import com.calrodex.library.util.CommonUtils;
import com.calrodex.library.util.MessageUtil.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kankan.wheel.loopview.LoopView;
import kankan.wheel.loopview.d;

/**
 * 时间选择器（上午/下午、时、分）
 * 需要的数据 成员变量
 * private List<String> periodItems;
 * private List<String> minuteItems;
 * private List<String> hourItems;
 * private String selectedPeriod;
 * private String selectedMinute;
 * private String selectedHour;
 * private int initialPeriodIndex = 0;
 * private int initialMinuteIndex = 0;
 * private int initialHourIndex = 0;
 * private Calendar calendar;
 * 需要的方法
 * private void setListeners(); 绑定TextView点击事件 绑定LoopView滚动事件
 * private void bindViews();  绑定视图
 * private void buildItems(); 初始化数据集合
 * private  void initSelectedIndexes(); 计算默认显示数据的位置
 * private void setupPeriodLoop(); 初始化每一列数据
 */

public class TimePicker {
    /**
     * Used only to post confirmSelection back to the UI thread after the network reply arrives.
     */
    private Activity mActivity;
    private TextView cancelButton, submitButton;
    /**
     * Bound in bindViews from the dialog; setListeners and the setup methods expect them to be
     * bound already.
     */
    private LoopView periodLoopView, hourLoopView, minuteLoopView;
    private List<String> periodItems, hourItems, minuteItems;
    /**
     * These are set to the initial items in show(), updated in the wheel listeners and read in confirmSelection.
     */
    private String selectedPeriod, selectedHour, selectedMinute;
    /**
     * Hold the start time as wheel labels such as "07时"; initSelectedIndexes matches them against
     * the item lists.
     */
    private String initialPeriod = "", initialMinute = "", initialHour = "";
    /**
     * These indexes persist between show calls on the same instance, so a label with no match
     * would keep the previous index.
     */
    private int initialPeriodIndex = 0, initialMinuteIndex = 0, initialHourIndex = 0;

    /**
     * The parsed start time; confirmSelection takes year, month and day from it, so only hour and
     * minute come from the wheels.
     */
    private Calendar calendar;
    private long selectedTimestamp; // 服务器当前时间戳 每次提交时请求获取
    private Dialog mDialog;
    private Context mContext;
    private OnTimeSelectListener listener;
    private ApiService apiClient = ApiService.getInstance();  // 网络框架

    //构造器
    public TimePicker(Context context, Dialog dialog) {
        // Only the dialog is stored here; its views are looked up later in show, so by then its
        // content must hold the ids used in bindViews, or setListeners will fail on a null view.
        mContext = context;
        mDialog = dialog;
    }

    //主入口，初始化数据，展示
    public void show(String time, Activity activity, OnTimeSelectListener listener) {
        mActivity = activity;
        this.listener = listener;
        // The order matters: initSelectedIndexes needs the lists built here and the initial
        // strings set below, and setupPeriodLoop needs those indexes.
        buildItems();  //需要展示的数据集合--12小时 60分钟
        bindViews();   // 视图初始化
        setListeners();//事件
        //通过字符串获取展示时间
        calendar = CommonUtils.parseCalendarSlash(time);
        //得到当天时间，上午下午status == 0 上午
        if (calendar.get(Calendar.AM_PM) == 0) {
            // Calendar.AM_PM is 0 for AM; index 0 or 1 follows the order in which buildItems adds
            // the two period labels.
            initialPeriod = "上午";
            initialPeriodIndex = 0;  // 初始位置
        } else {
            initialPeriod = "下午";
            initialPeriodIndex = 1;
        }
        //当前时。若为一位数则加“0” 如 07时
        int hour = calendar.get(Calendar.HOUR);
        // Calendar.HOUR runs from 0 to 11, so 12 o'clock shows as "00时" and the "12时" item is
        // never the starting one; hour 7 becomes "07时".
        initialHour = ((hour < 10) ? "0" + hour : hour) + "时";
        //当前分
        int minute = calendar.get(Calendar.MINUTE);
        initialMinute = ((minute < 10) ? "0" + minute : minute) + "分";

        //分别计算 初始化数据位置
        initSelectedIndexes();
        // The selected values start from the initial items, so submitting without scrolling any
        // wheel still gives the time that is shown.
        selectedPeriod = periodItems.get(initialPeriodIndex);
        selectedHour = hourItems.get(initialHourIndex);
        selectedMinute = minuteItems.get(initialMinuteIndex);
        //循环设置数据
        setupPeriodLoop();
    }

    //视图展示
    private void bindViews() {
        submitButton = (TextView) mDialog.findViewById(R.id.submit);
        cancelButton = (TextView) mDialog.findViewById(R.id.cancle);
        periodLoopView = (LoopView) mDialog.findViewById(R.id.loop_day);
        hourLoopView = (LoopView) mDialog.findViewById(R.id.loop_hour);
        minuteLoopView = (LoopView) mDialog.findViewById(R.id.loop_time);
    }

    /**
     * Submit does not check the time locally; it first fetches server time, and confirmSelection
     * does the check once that time arrives.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.submit:
                    fetchCurrentDate(v);
                    break;
                case R.id.cancle:
                    // Cancel closes the dialog without calling the listener.
                    mDialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    //监听选择了哪一项！
    private void setListeners() {
        d periodListener = new d() {
            @Override
            public void e(int index, View view) {
                // Each callback copies the label at the reported index into its matching selected
                // field, and confirmSelection later parses that label.
                selectedPeriod = periodItems.get(index);
            }
        };
        d hourListener = new d() {
            @Override
            public void e(int index, View view) {
                selectedHour = hourItems.get(index);
            }
        };
        d minuteListener = new d() {
            @Override
            public void e(int index, View view) {
                selectedMinute = minuteItems.get(index);
            }
        };
        periodLoopView.setListener(periodListener);
        hourLoopView.setListener(hourListener);
        minuteLoopView.setListener(minuteListener);

        // Both buttons share clickListener, which tells them apart by view id.
        submitButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);

    }

    private void setupPeriodLoop() {
        // Each setup method calls the next, so setupPeriodLoop configures all three wheels.
        periodLoopView.setNotLoop();
        periodLoopView.setPercent(false);
        periodLoopView.setFirst(false);
        periodLoopView.setItems(periodItems);
        // setInitPosition takes the index computed by initSelectedIndexes, so this setup must run
        // after that method.
        periodLoopView.setInitPosition(initialPeriodIndex);
        periodLoopView.setTextSize(15);
        setupHourLoop();
    }

    private void setupHourLoop() {
        hourLoopView.setNotLoop();
        hourLoopView.setPercent(false);
        hourLoopView.setFirst(false);
        hourLoopView.setItems(hourItems);
        hourLoopView.setInitPosition(initialHourIndex);
        hourLoopView.setTextSize(15);
        setupMinuteLoop();
    }

    private void setupMinuteLoop() {
        minuteLoopView.setNotLoop();
        minuteLoopView.setPercent(false);
        minuteLoopView.setFirst(false);
        minuteLoopView.setItems(minuteItems);
        minuteLoopView.setInitPosition(initialMinuteIndex);
        minuteLoopView.setTextSize(15);
    }

    // 当前日期
    private void fetchCurrentDate(final View v) {
        //获取当前时间
        apiClient.postNoticeList("getCurrentDate", null, GetCurrentDateResponse.class, false, new ApiService.ResponseCallback<GetCurrentDateResponse>() {
            @Override
            public void onSuccess(Response<GetCurrentDateResponse> response, GetCurrentDateResponse data) {
                // "0000" is the only result treated as success; any other result shows the server
                // message, if it is non-empty, and leaves the dialog open.
                if (data.getResult().equals("0000")) {
                    GetCurrentDateResponse.DataBean dataBean = data.getData();
                    if (dataBean == null) {
                        // When there is no server data, the device clock is used, so the
                        // ten-minute check still runs.
                        selectedTimestamp = System.currentTimeMillis() ;
                    } else {
                        String currentDate = dataBean.getCurrentDate();
                        // A missing or empty date also falls back to the device clock; otherwise
                        // the string is parsed as a long and compared with
                        // Calendar.getTimeInMillis, so it is read as epoch milliseconds.
                        if (currentDate == null || currentDate.equals("")) {
                            selectedTimestamp = System.currentTimeMillis();
                        } else {
                            //接口返回的当前时间，服务器时间！
                            selectedTimestamp = Long.parseLong(currentDate);
                        }
                    }

                    //在主线程中操作 因为是异步网络请求
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            confirmSelection(v);
                        }
                    });
                } else {
                    String msg = data.getMsg();
                    if (msg != null && !msg.equals("")) {
                        ToastUtil.show(v, msg);
                    }
                }
            }

            @Override
            public void onFailure(Response<GetCurrentDateResponse> response, ErrorCode errorCode) {
                // On failure nothing is confirmed; only a non-empty reason is shown.
                String reason = errorCode.getReason();
                if (reason != null && !reason.equals("")) {
                    ToastUtil.show(v, reason);
                }
            }
        });
    }

    //检验选择时间是否错误
    private void confirmSelection(View view) {
        Calendar c = Calendar.getInstance();
        // clear() resets every field, so leftover seconds and milliseconds from getInstance do not
        // enter the result; set() below then fixes the seconds at 0.
        c.clear();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;

        int day = calendar.get(Calendar.DATE);
        String h = selectedHour.split("时")[0];
        int hour = 0;
        // Afternoon adds 12 to hours 00–11: "下午" with "03时" gives 15, and "上午" with "00时" gives 0.
        if (selectedPeriod.equals("下午") && !h.equals("12")) {
            // "12时" is noon with either "上午" or "下午".
            hour = Integer.parseInt(h) + 12;
        } else {
            hour = Integer.parseInt(h);
        }

        String m = selectedMinute.split("分")[0];
        int minute = Integer.parseInt(m);
        // Month goes back to 0-based for Calendar.set, undoing the +1 above.
        c.set(year, month - 1, day, hour, minute, 0);

        // Worked case: with the server at 14:58:00, a pick of 15:05 is 420000 ms ahead, which is
        // under 600000, so the pick is rejected with a toast and the dialog stays open.
        long millisAhead = c.getTimeInMillis() - selectedTimestamp;
        //所选时间须晚于服务器时间十分钟
        if (millisAhead < 1000 * 60 * 10) {
            ToastUtil.show(view, "时间不能小于当前时间后10分钟");
            return;
        }
        if (listener != null) {
            // The result is "HH:mm" in 24-hour form, and m is already two digits from its label:
            // "下午", "03时" and "05分" give "15:05".
            String paddedHour = hour < 10 ? "0" + hour : hour + "";
            listener.onTimeSelected(paddedHour + ":" + m);
        }
        mDialog.dismiss();
    }

    // 初始化数据集合：上午/下午、0-12时、0-59分
    private void buildItems() {
        // The lists are recreated on each show, so calling show again does not duplicate items.
        periodItems = new ArrayList<String>();  // 上 ，下
        minuteItems = new ArrayList<String>();
        hourItems = new ArrayList<String>();

        periodItems.add("上午");
        periodItems.add("下午");

        // Thirteen hour labels, 00时 to 12时, and sixty minute labels, 00分 to 59分, are padded to two
        // digits to match the labels that show builds.
        for (int j = 0; j < 13; j++) {
            if (j < 10) {
                hourItems.add("0" + j + "时");
            } else {
                hourItems.add(j + "时");
            }
        }

        for (int j = 0; j < 60; j++) {
            if (j < 10) {
                minuteItems.add("0" + j + "分");
            } else {
                minuteItems.add(j + "分");
            }
        }
    }

    // 计算 默认打开 选择器后 显示的位置
    private void initSelectedIndexes() {

        // A linear scan for the label; the labels are unique, so at most one index matches.
        for (int j = 0; j < hourItems.size(); j++) {
            if (initialHour.equals(hourItems.get(j))) {
                initialHourIndex = j;
            }
        }

        for (int j = 0; j < minuteItems.size(); j++) {
            if (initialMinute.equals(minuteItems.get(j))) {
                initialMinuteIndex = j;
            }
        }
    }


    /**
     * Receives the accepted time as "HH:mm" and is called only after the server-time check passes.
     */
    public interface OnTimeSelectListener {//用于回调选择结果
        void onTimeSelected(String result);
    }
}
