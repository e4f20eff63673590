/*
 * Provides a password EditText that shows each character from 0 to 255 as an asterisk. It rejects
 * emoji, Chinese and any other character that is not an ASCII digit or letter. Each constructor
 * installs the masking transformation and a TextWatcher. onTextChanged records where the latest
 * edit starts and what it inserted, and afterTextChanged then checks the characters before the
 * cursor. On the first failing character, rejectInput shows a toast and deletes the recorded
 * insertion, which runs the watcher again on the shorter text.
 */
package com.calrodex.library.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ReplacementTransformationMethod;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * * @desc 密码输入框限制 数字和字母(表情、中文、特殊字符)限制
 * *
 */

@SuppressLint("AppCompatCustomView")
public class SHPasswordEdittext extends EditText {

    /**
     * Holds the text inserted by the latest change and where it starts. rejectInput removes that
     * text again.
     */
    private String cachedText;
    /**
     * Set by onTextChanged to the characters the latest edit inserted; empty when the edit only
     * deleted text.
     */
    private CharSequence changedText;
    /**
     * Offset in the text where the latest edit begins.
     */
    private int changedStart;
    //上下文
    private Context mContext;

    public SHPasswordEdittext(Context context) {
        super(context);
        setTransformationMethod(new AsteriskTransformationMethod());
        this.mContext = context;
        addTextWatcher();
    }

    public SHPasswordEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTransformationMethod(new AsteriskTransformationMethod());
        this.mContext = context;
        addTextWatcher();
    }

    public SHPasswordEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTransformationMethod(new AsteriskTransformationMethod());
        this.mContext = context;
        addTextWatcher();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SHPasswordEdittext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setTransformationMethod(new AsteriskTransformationMethod());
        this.mContext = context;
        addTextWatcher();
    }

    /**
     * 添加文本监听
     */
    private void addTextWatcher() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs before afterTextChanged for the same edit, so both fields describe that
                // edit when the check runs.
                changedStart = start;
                changedText = s.subSequence(start, start + count);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //控件改变后 获取字符串
                int currentSeletion = getSelectionStart();
                // The characters from the change start up to the cursor are checked, or at least
                // the one just before the cursor. With the cursor at 0 there is nothing to check.
                if (currentSeletion > 0) {
                    // Example: typing 'c' after "ab" gives changedStart 2 and cursor 3, so only
                    // index 2 is checked. Pasting "xy" at the start gives start 0 and cursor 2, so
                    // indexes 0 and 1 are checked.
                    for (int i = Math.min(changedStart, currentSeletion - 1); i < currentSeletion; i++) {
                        char selectedChar = editable.charAt(i);
                        if (containsEmoji(String.valueOf(selectedChar))) {//禁止表情
                            rejectInput(editable, "不支持表情");
                            return;
                        } else if (isChinese((String.valueOf(selectedChar)))) {//禁止中文
                            // When the edit inserted nothing, such as a deletion that leaves a
                            // Chinese character before the cursor, nothing is removed and the
                            // check stops.
                            if (changedText == null || changedText.equals("")) {
                                return;
                            }
                            rejectInput(editable, "不支持中文");
                            return;
                        } else if (!isAllowedChar(selectedChar)) {//禁止特殊字符
                            rejectInput(editable, "不支持特殊字符");
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * Relies on changedStart and changedText from the same edit, so it only makes sense from
     * afterTextChanged, after onTextChanged has recorded them.
     */
    private void rejectInput(Editable editable, String reject) {
        Editable text = getText();
        Toast.makeText(mContext, reject, Toast.LENGTH_SHORT).show();
        // Removes the inserted text, e.g. 2 up to 3 for "c" typed after "ab".
        // The delete fires the watcher again with the shortened text.
        text.delete(changedStart, changedStart + changedText.length());
    }

    /**
     * 能否输入
     */
    private boolean isAllowedChar(char a){
        // Accepts only ASCII '0'-'9', 'A'-'Z' and 'a'-'z'. The bounds are exclusive: 47 is '/' and
        // 58 is ':'.
        return (a > 47 && a < 58) || (a > 64 && a < 91) || (a > 96 && a < 123);
    }

    /**
     * Returns true as soon as any char fails isValidChar, and false for an empty string; callers
     * here pass one char at a time.
     */
    public static boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isValidChar(codePoint)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Chars in the surrogate range 0xD800-0xDFFF match no branch, so each half of a character
     * above the Basic Multilingual Plane, where many emoji live, counts as invalid. So do 0xFFFE,
     * 0xFFFF and control chars below 0x20 other than tab, line feed and carriage return.
     */
    private static boolean isValidChar(char codePoint) {
        return (codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

    /**
     * The pattern is compiled on each call and must match the whole string, so a one-char string
     * is tested against the class from U+0391 to U+FFE5. That range also covers Greek, Cyrillic,
     * kana and fullwidth forms.
     */
    private boolean isChinese(String str) {
        String regEx = "[\\u0391-\\uFFE5]";
        Matcher m = Pattern.compile(regEx).matcher(str);
        return m.matches();
    }

    /**
     * Maps chars 0 to 255 to '*' by position: both methods return 256-element arrays, and
     * characters above 255 are shown unchanged.
     */
    class AsteriskTransformationMethod extends ReplacementTransformationMethod {
        String originalChars = null;

        @Override
        protected char[] getOriginal() {
            originalChars = "";
            // Builds the 256 source chars in order, so index i here pairs with index i of the
            // replacement array.
            for (char i = 0; i < 256; i++) {
                originalChars = originalChars + String.valueOf(i);
            }
            return originalChars.toCharArray();
        }
        @Override
        protected char[] getReplacement() {
            char[] chars = new char[256];
            for (int i = 0; i < 256; i++) {
                chars[i] = '*';
            }
            return chars;
        }
    }
}
