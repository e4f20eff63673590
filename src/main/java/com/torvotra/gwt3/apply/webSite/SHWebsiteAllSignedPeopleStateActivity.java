package com.torvotra.gwt3.apply.webSite;

import com.torvotra.gwt3.apply.notify.activity.SHAllSignedPeopleStateActivity;
import com.torvotra.gwt3.networkService.ApiService;

import java.util.HashMap;

/**
 * Website twin of SHAllSignedPeopleStateActivity: the same lists from the website endpoint family.
 */
public class SHWebsiteAllSignedPeopleStateActivity extends SHAllSignedPeopleStateActivity {

    @Override
    protected <T> void postList(String path, HashMap<String, Object> map, Class<T> clazz, boolean showLoading, ApiService.ResponseCallback<T> callback) {
        httpRequestManager.postWebsite(path.replace("Notice", "Website"), map, clazz, showLoading, callback);
    }
}
