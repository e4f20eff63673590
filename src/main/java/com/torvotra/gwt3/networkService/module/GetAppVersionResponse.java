/*
 * Models a reply nested four levels deep: data holds a hashMap, which holds an int CODE, a MSG
 * string and an appVersion with version code, download, name and description strings. Callers walk
 * getData().getHashMap().getAppVersion(), and any level may be null because no level creates the
 * next one.
 */
package com.torvotra.gwt3.networkService.module;

public class GetAppVersionResponse {
    private String result;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private HashMapBean hashMap;

        public HashMapBean getHashMap() {
            return hashMap;
        }

        public void setHashMap(HashMapBean hashMap) {
            this.hashMap = hashMap;
        }

        public static class HashMapBean {
            /**
             * An int defaults to 0 when never assigned, so a 0 here cannot be told apart from a
             * missing value.
             */
            private int CODE;
            private String MSG;
            private AppVersionBean appVersion;

            public int getCODE() {
                return CODE;
            }

            public String getMSG() {
                return MSG;
            }

            public AppVersionBean getAppVersion() {
                return appVersion;
            }

            public static class AppVersionBean {
                /**
                 * Held as text: compared as strings, "10" sorts before "9", so parse it to a
                 * number before comparing versions.
                 */
                private String versionCode;
                private String versionDown;
                private String versionName;
                private String versionDesc;

                public String getVersionCode() {
                    return versionCode;
                }

                public String getVersionDown() {
                    return versionDown;
                }

                public String getVersionName() {
                    return versionName;
                }

                public String getVersionDesc() {
                    return versionDesc;
                }
            }
        }
    }
}
