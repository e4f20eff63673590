/*
 * Holds one page of sign-up entries as a list of SignUpInfoBean, null until set.
 */
package com.torvotra.gwt3.networkService.module;

import java.util.List;

public class SignUpDateRespone {
    private List<SignUpInfoBean> datas;

    public List<SignUpInfoBean> getDatas() {
        return datas;
    }

    public void setDatas(List<SignUpInfoBean> datas) {
        this.datas = datas;
    }
}
