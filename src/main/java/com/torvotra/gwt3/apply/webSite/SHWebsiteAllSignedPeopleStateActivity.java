package com.torvotra.gwt3.apply.webSite;

import com.torvotra.gwt3.apply.notify.activity.SHAllSignedPeopleStateActivity;
import com.torvotra.gwt3.networkService.ApiService;
import com.torvotra.gwt3.networkService.module.NoticePageBeanData;

import java.util.HashMap;

/**
 * Website twin of SHAllSignedPeopleStateActivity: the same lists from the website endpoint family.
 */
public class SHWebsiteAllSignedPeopleStateActivity extends SHAllSignedPeopleStateActivity {

    @Override
    protected <T> void postList(String path, HashMap<String, Object> map, Class<T> clazz, boolean showLoading, ApiService.ResponseCallback<T> callback) {
        // the website lists name a forwarded notice "已转发通知", which the notice screen does not check for
        if ("已转发通知".equals(getIntent().getStringExtra("mType"))) {
            map.put("forwardId", ((NoticePageBeanData) getIntent().getParcelableExtra("smsbean")).getFORWARD_ID());
        }
        httpRequestManager.postWebsite(path.replace("Notice", "Website"), map, clazz, showLoading, callback);
    }
}
