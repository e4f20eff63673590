/*
 * Supplies User-Agent strings: the default WebView agent with a fallback to the http.agent system
 * property, and an escaped copy of http.agent.
 */
package com.torvotra.gwt3.networkService.error;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;

import com.calrodex.library.util.log.LogUtils;

public class UserAgentUtil {
    /***
     * 获取webview的userAgent，ua有值就取webview的，反之去系统的
     * @param context
     * @return
     */
    public static String getWebUserAgent(Context context) {
        String userAgent = getWebViewUserAgent(context);
        // A null or empty WebView agent falls back to http.agent, which may itself be null.
        if (userAgent == null || userAgent.isEmpty()) userAgent = getSystemUserAgent();
        return userAgent;
    }

    /**
     * 获取webview默认的ua
     *
     * @param context
     * @return
     */
    private static String getWebViewUserAgent(Context context) {
        // WebSettings.getDefaultUserAgent exists from API 17. Below that, or if the call throws,
        // null is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                return WebSettings.getDefaultUserAgent(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /***
     * 获取系统User Agents 中http.agent
     * @return
     */
    private static String getSystemUserAgent() {

        return System.getProperty("http.agent");

    }

    /***
     * 将http.agent中的非ASCII可见字符转为unicode转义形式
     * @return
     */
    public static String getUserAgent() {

        StringBuffer sb = new StringBuffer();

        String httpAgent = System.getProperty("http.agent");

        for (int i = 0, length = httpAgent.length(); i < length; i++) {

            char c = httpAgent.charAt(i);

            // Control characters and anything from 0x7f up become a backslash-u escape with four
            // hex digits, so the result is printable ASCII, e.g. é (0xe9) becomes backslash-u00e9.
            if (c <= '\u001f' || c >= '\u007f') {

                sb.append(String.format("\\u%04x", (int) c));

            } else {

                sb.append(c);

            }

        }
        LogUtils.e("User-Agent", "User-Agent: " + sb.toString());

        return sb.toString();

    }

}
