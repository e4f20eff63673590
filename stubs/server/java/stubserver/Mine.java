// Replacement for the app's two backends (GWT gateway and YMS API), for tests and the start command.
package stubserver;

import static stubserver.StubServer.map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Fail;

/** The office system's "mine" tab: profile and avatar, org switch, phone and password, devices, the update check. */
public class Mine {

    /** What the profile pages edit, per user; seed key "profiles", by username. */
    public static class Profile {
        public String sex = "1", duty = "", phone = "", remark = "", userLevelName = "", avatar = "";
        /** The orgs the user belongs to. */
        public List<Membership> orgs = new ArrayList<>();
    }

    /** An org and the user's sysOrgUserX id there. */
    public static class Membership {
        public String orgId, xId;
    }

    /** The newest APK that the update check offers; seed key "appVersion". */
    public static class AppVersion {
        public String versionCode, versionName, versionDesc;
    }

    static void register(StubServer s) {
        State st = s.state;
        // The stored APK holds only a line of UTF-8 text naming the version code, not an
        // installable package, so the file behind versionDown downloads but cannot be installed as
        // the real update would be.
        State.StoredFile apk = st.store("gwt3-" + st.appVersion.versionName + ".apk",
                ("stand-in APK, versionCode " + st.appVersion.versionCode).getBytes(StandardCharsets.UTF_8));
        s.gateway("/system/sysUserZone/getUserInfo", false, c -> userInfo(st, c.user));
        s.gateway("/system/sysUserZone/updateUser", false, c -> {
            Profile p = profile(st, c.user);
            JsonObject x = c.params.getAsJsonObject("sysOrgUserX");
            p.sex = c.str("sex");
            p.duty = text(x, "duty");
            p.phone = text(x, "phone");
            p.remark = text(x, "remark");
            return null;
        });
        s.gateway("/system/sysUserAttachRelation/changeHead", false, c -> {
            State.StoredFile f = st.file("/api/file/" + c.str("attrId"));
            if (f == null) {
                throw new Fail("0001", "附件不存在", null);
            }
            profile(st, c.user).avatar = f.attaPath + "/" + f.storeName;
            return null;
        });
        s.gateway("/getCurrentSysAllOrg", false, c -> {
            List<Object> rows = new ArrayList<>();
            for (Membership m : profile(st, c.user).orgs) {
                State.Org o = st.org(m.orgId);
                rows.add(map("orgId", o.orgId, "orgName", o.orgName, "orgAllName", o.orgAllName));
            }
            return map("hashMap", rows);
        });
        s.gateway("/system/sysOrg/saveRedisOrgAndUserXId", false, c -> {
            for (Membership m : profile(st, c.user).orgs) {
                if (m.orgId.equals(c.str("orgId"))) {
                    c.user.orgId = m.orgId;
                    c.user.xId = m.xId;
                    return null;
                }
            }
            throw new Fail("0001", "您不属于该机构", null);
        });
        s.gateway("/system/sysUserZone/judgePhone", false, c -> {
            if (!c.user.password.equals(c.str("password"))) {
                throw new Fail("0001", "密码错误", null);
            }
            return null;
        });
        s.gateway("/system/sysUserZone/selectPassWord", false, c -> {
            if (!c.user.password.equals(c.str("firstPassWord"))) {
                throw new Fail("0001", "原密码错误", null);
            }
            c.user.password = c.str("newPassWord");
            return null;
        });
        s.gateway("/system/sysUserZone/changPhone", false, c -> {
            String phone = c.str("newPhoneNum");
            if (st.user(c.str("oldPhone")) != c.user || !st.smsCodes.containsKey(phone)) {
                throw new Fail("0001", "请先获取验证码", null);
            }
            if (st.user(phone) != null) {
                throw new Fail("0001", "该手机号已被使用", null);
            }
            c.user.mobilePhone = phone;
            return null;
        });
        s.gateway("/system/sysEquipmentAuth/list", false, c -> {
            List<Object> rows = new ArrayList<>();
            for (Object d : c.user.devices) {
                Map<?, ?> m = (Map<?, ?>) d;
                rows.add(map("id", m.get("uuid"), "equipmentUuid", m.get("uuid"),
                        "equipmentName", m.get("manufacturer") + " " + m.get("model"), "lastLoginTime", m.get("lastLoginTime")));
            }
            return map("sysEquipmentAuthList", rows);
        });
        s.gateway("/system/sysEquipmentAuth/del", false, c -> {
            JsonElement ids = c.params.get("id");
            List<String> gone = new ArrayList<>();
            if (ids != null && ids.isJsonArray()) {
                ids.getAsJsonArray().forEach(e -> gone.add(e.getAsString()));
            } else if (ids != null) {
                gone.addAll(Arrays.asList(ids.getAsString().split(",")));
            }
            c.user.devices.removeIf(d -> gone.contains(String.valueOf(((Map<?, ?>) d).get("uuid"))));
            return null;
        });
        // the app sends its versionCode; CODE 0 offers the newer APK, 1 says it is up to date
        s.gateway("/getAppVersion", true, c -> {
            AppVersion v = st.appVersion;
            boolean newer = Long.parseLong(v.versionCode) > Long.parseLong(c.str("versionCode"));
            return map("hashMap", map("CODE", newer ? 0 : 1, "MSG", newer ? "发现新版本" : "当前已经是最新版本",
                    "appVersion", map("versionCode", v.versionCode, "versionName", v.versionName,
                            "versionDesc", v.versionDesc, "versionDown", s.url() + "/" + apk.attaPath + "/" + apk.storeName)));
        });
    }

    static Profile profile(State st, State.User u) {
        Profile p = st.profiles.get(u.username);
        if (p == null) {
            Membership m = new Membership();
            m.orgId = u.orgId;
            m.xId = u.xId;
            p = new Profile();
            p.orgs.add(m);
            st.profiles.put(u.username, p);
        }
        return p;
    }

    private static String text(JsonObject o, String key) {
        return o == null || o.get(key) == null || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static Object userInfo(State st, State.User u) {
        Profile p = profile(st, u);
        State.Org org = st.org(u.orgId), top = st.topOrg(u.orgId);
        return map("sysOrg", map("orgId", org.orgId, "orgName", org.orgName, "orgAllName", org.orgAllName),
                "AttrHeadId", p.avatar, "topOrgId", top.orgId, "topOrgName", top.orgName,
                "user", map("userName", u.username, "realName", u.realName, "mobilePhone", u.mobilePhone, "sex", p.sex,
                        "sysOrgUserX", map("id", u.xId, "orgId", org.orgId, "orgName", org.orgName,
                                "userLevelName", p.userLevelName, "duty", p.duty, "phone", p.phone, "remark", p.remark)));
    }
}
