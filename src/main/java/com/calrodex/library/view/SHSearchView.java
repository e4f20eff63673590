/*
 * Provides a search EditText. When Enter is pressed, it hides the keyboard and drops focus, then
 * reports the trimmed text to a SearchListener, or calls the empty-search callback if the trimmed
 * text is empty. While hintVisible is set, onDraw shifts the canvas so the left search icon and
 * hint are drawn centered. Gaining focus clears the flag, and losing focus with empty text sets it
 * again. The listener is optional and is set through setKeybordListener.
 */
package com.calrodex.library.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.calrodex.library.LibraryResources;

/**
 * <p>
 * * @desc 增加一个搜索的键盘，点击按钮值搜索动作，点击空值搜索输入，搜索框的提示方式
 * * <p>
 * *
 */

@SuppressLint("AppCompatCustomView")
public class SHSearchView extends EditText implements View.OnFocusChangeListener {

    private Context mContext;

    /**
     * Starts true, so the centered hint is drawn before the view first gains focus.
     */
    private boolean hintVisible = true;

    private boolean ignoreFocus = false;

    private SearchListener listener;

    public SHSearchView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public SHSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public SHSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SHSearchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        initView();
    }

    private void initView() {
        Drawable drawable = getResources().getDrawable(LibraryResources.MipmapRes.search);
        // Bounds must be set here because setCompoundDrawables, unlike its intrinsic-bounds
        // variant, draws the drawable with the bounds it already has; here that is 15 by 16
        // pixels.
        drawable.setBounds(0, 0, 15, 16);
        // 设置编辑框默认的提示,
        setCompoundDrawables(drawable, null, null, null);
        clearFocus();
        setOnFocusChangeListener(this);
    }

    public interface SearchListener {
        void onSearch(String s);

        void onEmptySearch();
    }

    /**
     * 软键盘按键
     *
     * @param keyCode 按键码
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles each Enter key-down, and the event is still handed to EditText afterwards
        // whatever the outcome.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {//回车键
            hideKeyboard();
            clearFocus();//取消焦点
            // Surrounding whitespace is trimmed, so "  " counts as empty and "ab " is reported as
            // "ab".
            String trim = getText().toString().trim();
            if (trim == null || trim.equals("")) {
                if (listener != null) {
                    listener.onEmptySearch();
                }
            } else {
                if (listener != null) {
                    listener.onSearch(trim);
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 焦点改变事件函数
     *
     * @param hasFocus 新的状态
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only hintVisible changes here; onDraw reads it on the next redraw.
        if (hasFocus) {
            // 获取焦点 不需要显示提示
            hintVisible = false;
        } else if (!hasFocus && TextUtils.isEmpty(getText().toString())) {
            // 失去焦点 如果没有值 需要显示提示
            hintVisible = true;

        } else {
            Log.i("你好","=====555555555===="+hasFocus);
            hintVisible = false;
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!hintVisible) {
            super.onDraw(canvas);
        } else {
            // Index 0 is the left compound drawable set in initView.
            Drawable drawable = getCompoundDrawables()[0];
            drawHint(drawable, canvas);
            super.onDraw(canvas);
        }
    }

    /**
     * @param drawable 左边的drawable
     * @param canvas   画布
     */
    private void drawHint(Drawable drawable, Canvas canvas) {
        // Example: a hint 60 wide, drawable padding 4 and icon width 15 give bodyWidth 79. In a
        // 300-wide view with left padding 10, dx = 150 - 39.5 - 10 = 100.5, so the canvas moves
        // 100.5 right.
        float textWidth = getPaint().measureText(getHint().toString());
        // 获取整个 hint 的宽度
        float bodyWidth = textWidth + getCompoundDrawablePadding() + drawable.getIntrinsicWidth();
        // 获取居中的位置
        float dx = (getWidth() / 2) - (bodyWidth / 2) - getPaddingLeft();
        // The translation is not undone here, so it stays in effect for the super.onDraw call that
        // follows in onDraw.
        if (drawable == getCompoundDrawables()[0]) {
            canvas.translate(dx, 0);
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // Asks for the keyboard with SHOW_FORCED, then hides it for this view's window token.
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        /*InputMethodManager.SHOW_FORCED 表示强制显示*/
        imm.showSoftInput(this, InputMethodManager.SHOW_FORCED);
        imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
    }

    /**
     * Passing null stops both callbacks, since onKeyDown checks for null before each call.
     */
    public void setKeybordListener(SearchListener listener) {
        this.listener = listener;
    }
}
