// Replacement for the app's two backends (GWT gateway and YMS API), for tests and the start command.
package stubserver;

import static stubserver.StubServer.map;

import stubserver.StubServer.Fail;

/** Device authorisation, identity check and password reset, and the two home screens' app lists. */
class Home {

    static void register(StubServer s) {
        State st = s.state;
        s.gateway("/system/sysEquipmentAuth/save", false, c -> {
            c.user.devices.add(StubServer.GSON.fromJson(c.str("device"), Object.class));
            c.user.status = "authorized";
            return null;
        });
        s.gateway("/system/sysUser/validateName", true, c -> {
            State.User u = st.user(c.str("mobilePhone"));
            if (u == null || !u.realName.equals(c.str("realName"))) {
                throw new Fail("0001", "姓名与手机号不匹配", null);
            }
            return null;
        });
        s.gateway("/system/sysUser/resetPwd", true, c -> {
            State.User u = st.user(c.str("mobilePhone"));
            if (u == null || !u.realName.equals(c.str("realName"))) {
                throw new Fail("0001", "姓名与手机号不匹配", null);
            }
            String code = c.str("code");
            if (!"first".equals(c.str("fromSouce")) && (code == null || !code.equals(st.smsCodes.get(u.mobilePhone)))) {
                throw new Fail("0001", "验证码错误", null);
            }
            u.password = c.str("passWord");
            if (u.status.equals("firstlogin")) {
                u.status = "authorized";
            }
            return null;
        });
        s.gateway("/system/sysResource/getAppList", false, c -> map("hashMap", st.apps));
        s.api("/user/info", false, c -> map("username", c.user.username, "avatar", "",
                "dept", map("name", st.org(c.user.orgId).orgName), "appPermissions", st.ymsApps));
    }
}
