/*
 * Builds styled text by finding regex matches in a string, with a suffix appended in mode 1. One
 * span is then placed over the first match. Each constructor picks the mode and runs build
 * straight away. applyStyle works on the builder made by the four-argument constructor.
 * applyStyleToString works on the string made by the three-argument constructor. Both need at
 * least one match, because they read the first recorded position.
 */
package com.calrodex.library.util;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpanTextBuilder {
    private Context mContext;
    private int mode;
    private SpannableStringBuilder spannableBuilder;
    private SpannableString spannableString;
    private String text;
    private String suffix = "";
    /**
     * Start offsets of every match, in text order; only index 0 is used for styling.
     */
    private List<Integer> matchPositions = new ArrayList<>();
    private String regex;
    /**
     * Width of the styled range; every span uses this single width, whatever its position.
     */
    private int mLength;

    public SpanTextBuilder(Context context, String filledText, String regex) {
        mContext = context;
        text = filledText;
        this.regex = regex;
        mode = 0;
        build();
    }

    public SpanTextBuilder(Context mContext, String filledText, String regex, String suffix) {
        this.mContext = mContext;
        text = filledText;
        this.regex = regex;
        // A null suffix keeps the empty default, so appending it adds nothing.
        if (suffix != null) {
            this.suffix = suffix;
        }
        mode = 1;
        build();
    }


    public void build() {
        // Span width starts as the length of the regex source; findMatches replaces it with the
        // length of the first match when there is one.
        mLength = this.regex.length();
        switch (mode) {
            case 0:
                spannableString = new SpannableString(text);
                findMatches(spannableString);
                break;
            case 1:
                spannableBuilder = new SpannableStringBuilder(text);
                spannableBuilder.append(suffix);
                findMatches(spannableBuilder);
                break;
        }
    }

    /**
     * Valid only after the four-argument constructor; the builder is null in mode 0.
     */
    public SpannableStringBuilder applyStyle(int resId, SpanType spanType) {
        setSpan(matchPositions.get(0), spanType, resId, spannableBuilder);
        return spannableBuilder;
    }

    public SpannableString applyStyleToString(int resId, SpanType spanType) {
        setSpan(matchPositions.get(0), spanType, resId, spannableString);
        return spannableString;
    }


    private void setSpan(int pos, SpanType spanType, int resId, Spannable spannable) {
        switch (spanType) {
            case color:
                // Covers [pos, pos + mLength). Example: "Price 42 USD" with regex "\d+" matches at
                // 6 with length 2, so characters 6 to 8 cover "42".
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, resId)), pos, pos + mLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case background:
                spannable.setSpan(new BackgroundColorSpan(ContextCompat.getColor(mContext, resId)), pos, pos + mLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case textSize:
                // The size range is widened by one character on each side and clamped to the text.
                // In the example above it becomes 5 to 9. Here resId is the size itself, in
                // pixels, not a resource id.
                spannable.setSpan(new AbsoluteSizeSpan(resId), Math.max(0, pos - 1), Math.min(spannable.length(), pos + mLength + 1), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            case textStyle: {
                int finalResId = -1;
                // For textStyle, resId is a style code: 0 gives normal, 1 gives bold, and 2 or 3
                // give bold italic. Any other value leaves -1.
                switch (resId) {
                    case 0:
                        finalResId = Typeface.NORMAL;
                        break;
                    case 1:
                        finalResId = Typeface.BOLD;
                        break;
                    case 2:
                    case 3:
                        finalResId = Typeface.BOLD_ITALIC;
                        break;
                }

                spannable.setSpan(new StyleSpan(finalResId), pos, pos + mLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            }
            case strikeThrough:
                spannable.setSpan(new StrikethroughSpan(), pos, pos + mLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            case undlerLine:
                spannable.setSpan(new UnderlineSpan(), pos, pos + mLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            case ImageSpan:

                break;
        }
    }

    private List<Integer> findMatches(Spannable spannable) {
        // In mode 1 the pattern runs over the text plus the suffix, so a match can fall inside the
        // suffix.
        Matcher matcher = Pattern.compile(regex).matcher(spannable);
        boolean result = matcher.find();
        if (result) {
            // The width is taken from the first match only. For example, with regex "\d+" the
            // source length 3 becomes 2 when the first match is "42". With no match, the regex
            // source length remains.
            mLength = matcher.end() - matcher.start();
        }

        while (result) {
            // 得到组的开始索引
            int pos = matcher.start();

            // 在list中添加此位置
            matchPositions.add(pos);

            // 循环查找下一个匹配项
            result = matcher.find();
        }

        return matchPositions;
    }

    public enum SpanType {
        color,
        background,
        textSize,
        textStyle,
        strikeThrough,
        undlerLine,
        ImageSpan
    }
}
