/*
 * Reply envelope of result, msg and a data payload whose only content is a TabCounts object, read
 * as getData().getTabCounts().
 */
package com.torvotra.gwt3.networkService.module;

public class SendTabCountsResponse {
    private String result;
    private String msg;
    private TabCountsData data;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public TabCountsData getData() {
        return data;
    }

    public void setData(TabCountsData data) {
        this.data = data;
    }

    /**
     * Has a getter but no setter, so a newly constructed instance returns null from getTabCounts.
     */
    public static class TabCountsData {
        private TabCounts tabCounts;

        public TabCounts getTabCounts() {
            return tabCounts;
        }
    }
}
