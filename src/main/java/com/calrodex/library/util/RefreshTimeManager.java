/*
 * Saves and reads one refresh timestamp per section. The timestamp is stored as a formatted date
 * string in the preferences file named by refreshTimeKey, and currentPart is the key within that
 * file.
 */
package com.calrodex.library.util;

import android.content.Context;

import java.util.Date;

public class RefreshTimeManager {
    private static final String userInfoPrefName = "dream_userInfo";
    private static final String refreshTimeKey = "dream_refreshTime";

    private static RefreshTimeManager instance = null;

    private PrefsHelper prefs = new PrefsHelper();

    /**
     * The shared instance is created on the first call and reused afterwards.
     */
    public static RefreshTimeManager getInstance() {
        if (instance == null) {
            instance = new RefreshTimeManager();
        }
        return instance;
    }


    public Date getRefreshTime(Context context, String currentPart) {
        // If nothing is stored for this part, the current time is used as the default, so the
        // result is roughly now.
        String defaultValue = CommonUtils.formatDate(new Date());
        String ld = prefs.getString(refreshTimeKey, currentPart, defaultValue, context);
        return CommonUtils.parseDateTime(ld);
    }

    public void setRefreshTime(Date refreshDate, Context context, String currentPart) {
        String d = CommonUtils.formatDate(refreshDate);
        // Written through putString, which commits synchronously.
        prefs.putString(refreshTimeKey, currentPart, d, context);
    }
}
