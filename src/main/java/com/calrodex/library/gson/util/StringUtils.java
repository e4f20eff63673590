/*
 * Static helpers for parsing strings to numbers with fallback defaults, testing blank or near-zero
 * numeric text, trimming text to a width budget, splitting text into a fixed number of lines, and
 * joining string lists. The width trimming counts printable ASCII characters as half a unit and
 * every other code point as one unit, and the multi-line split calls it once per line.
 */
package com.calrodex.library.gson.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 字符串工具类
 */

public class StringUtils {

    /**
     * 字符串转换成int
     *
     * @param s
     * @return
     */
    public static int String2Int(String s) {
        // Unlike toInt, a value that cannot be parsed (null, blank, non-numeric, out of int range)
        // yields -1 rather than 0.
        int result = -1;
        try {
            result = Integer.valueOf(s);
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Returns 0 when parsing fails, so callers cannot tell the text "0" from bad input.
     */
    public static Integer toInt(String s) {
        Integer value = 0;
        try {
            value = Integer.valueOf(s);
        } catch (Exception e) {

        }
        return value;
    }

    public static Long toLong(String s) {
        Long value = 0L;
        try {
            value = Long.valueOf(s);
        } catch (Exception e) {

        }
        return value;
    }

    /**
     * Null and empty input are checked up front; other unparsable text still falls back to 0
     * through the catch.
     */
    public static Float toFloat(String s) {
        Float value = (float) 0;
        try {
            if (s != null && s.length() > 0) {
                value = Float.valueOf(s);
            }
        } catch (Exception e) {

        }
        return value;
    }

    public static Double toDouble(String s) {
        Double value = 0d;
        try {
            value = Double.valueOf(s);
        } catch (Exception e) {

        }
        return value;
    }

    /**
     * 空，包括空字符串，null
     *
     * @param value
     * @return
     */
    public static boolean isEmpty(String value) {
        // Only plain spaces are removed, so "1 000" becomes "1000", but tabs stay and make the
        // numeric parse fail.
        if (value != null)
            value = value.replaceAll(" ", "");
        else value = "";
        if (!TextUtils.isEmpty(value)) {
            try {
                Double s = Double.valueOf(value);
                // Any parsed number below 0.00001, including every negative value, counts as
                // empty; non-numeric text such as "abc" counts as not empty.
                if (s < .00001) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }
        } else {
            return true;
        }
    }

    public static String subString(String str, int pixels) {
        // -1 means no width limit; any other value of zero or less leaves subLength at 0 and
        // returns "".
        if (pixels == -1) pixels = Integer.MAX_VALUE;
        int subLength = 0;
        float count = 0;
        if (str != null && pixels > 0) {
            int i = 0;
            while (i < str.length()) {
                int c = str.codePointAt(i);
                // The budget is checked before the current character is added, so one character
                // past the limit is kept: with pixels 2 and "abcdef" the count reaches 2.5 after
                // "e" and the result is "abcde".
                if (count > pixels) {
                    break;
                }
                // Space (32) and control characters fall through to the one-unit branch, as do all
                // non-ASCII code points.
                if (c > 32 && c <= 127) count += .5f;
                else if (c == '\n' || c == '\r') break;
                else count += 1;
                // Supplementary characters take two chars, so both the substring length and the
                // index advance by charCount to avoid splitting a surrogate pair.
                subLength += Character.charCount(c);
                i += Character.charCount(c);
            }
        }

        return str != null ? str.substring(0, subLength > str.length() ? str.length() : subLength) : "";
    }

    /**
     * 将text 进行分页处理，临界位置自动计算
     * <p>
     * 中文占 1, 英文占 0.5
     *
     * @param content 正文
     * @param lineNum 行数
     * @param pixels  每行的像素
     * @return
     */
    public static String[] subString(String content, int lineNum, int pixels) {
        // content must be non-null, since l.length() is read after the first line is cut.
        List<String> ss = new ArrayList<String>();
        String l = content;
        for (int i = 0; i < lineNum; i++) {
            String s = StringUtils.subString(l, pixels);
            // The last of several lines gets a trailing "." appended; a single-line request never
            // does.
            if (i == lineNum - 1 && i > 0) {
                s += ".";
            }
            ss.add(s);
            // Each cut line is removed from the front of the remaining text, then at most one line
            // break ("\r\n", "\r" or "\n") is dropped so the next line starts after it.
            int index = Math.min(l.length(), s.length());
            l = l.substring(index, l.length());
            if (l.startsWith("\r\n")) {
                l = l.substring(2, l.length());
            } else if (l.startsWith("\r")) {
                l = l.substring(1, l.length());
            } else if (l.startsWith("\n")) {
                l = l.substring(1, l.length());
            }
            // Stops early when the text runs out, so the array may hold fewer than lineNum
            // entries; empty content yields one empty string.
            if (l.length() == 0) {
                break;
            }
        }
        String[] substring = new String[ss.size()];
        for (int i = 0; i < substring.length; i++) {
            substring[i] = ss.get(i);
        }
        return substring;
    }


    public static String getString(String num) {
        return TextUtils.isEmpty(num) ? "" : num;
    }


    /**
     * Null and empty items are skipped, so ["a", "", "b"] gives "a,b"; the trailing comma is cut
     * from the builder before returning.
     */
    public static String listToString(List<String> itemList) {

        StringBuilder builder = new StringBuilder();

        if (itemList != null && itemList.size() > 0) {

            for (int i = 0; i < itemList.size(); i++) {
                if (!TextUtils.isEmpty(itemList.get(i))) {

                    builder.append(itemList.get(i)).append(",");
                }

            }
            if (builder.toString().length() > 0) {
                return builder.toString().substring(0, builder.length() - 1);
            }
            return "";
        }
        return "";
    }

}
