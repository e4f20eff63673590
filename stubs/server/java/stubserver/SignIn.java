// Replacement for the app's two backends (GWT gateway and YMS API), for tests and the start command.
package stubserver;

import static stubserver.StubServer.map;

import stubserver.StubServer.Fail;

/** Sign-in on both backends, and the SMS code steps that run before a gateway login. */
class SignIn {

    static final int MAX_TRIES = 5;
    static final long LOCK_MS = 30 * 60 * 1000L;

    static void register(StubServer s) {
        State st = s.state;
        // the app sends /system/sysUser//login; the server folds the double slash
        s.gateway("/system/sysUser/login", true, c -> gatewayLogin(st, c));
        s.gateway("/getEquipRandom", true, c -> map("uuid", st.randomHex(16)));
        s.gateway("/getPhoneValidateCode", true, c -> {
            String phone = "updatePhone".equals(c.str("fromSource")) ? c.str("newPhoneNum") : smsPhone(st, c.str("phone"));
            if (phone == null) {
                throw new Fail("0001", "该手机号未注册", null);
            }
            st.smsCodes.put(phone, st.smsCode());
            return null;
        });
        s.gateway("/checkPhoneValidateCode", true, c -> {
            String phone = smsPhone(st, c.str("phone"));
            String code = st.smsCodes.get(phone == null ? c.str("phone") : phone);
            if (code == null || !code.equals(c.str("userCode"))) {
                throw new Fail("0001", "验证码错误", null);
            }
            return null;
        });
        s.api("/user/login", true, c -> {
            State.User u = st.user(c.str("username"));
            if (u == null || !u.password.equals(c.str("password"))) {
                throw new Fail(1, "用户名或密码错误");
            }
            if (u.status.equals("userdelete") || u.status.equals("userdisable")) {
                throw new Fail(1, u.status.equals("userdelete") ? "该用户已被删除" : "该用户已停用");
            }
            State.Org org = st.org(u.orgId);
            return map("token", st.signIn(u, false).token, "user", map("username", u.username,
                    "realName", u.realName, "mobilePhone", u.mobilePhone, "orgId", u.orgId, "orgName", org.orgName));
        });
    }

    /** The user's own mobile phone when a user has this name or phone, else null. */
    private static String smsPhone(State st, String nameOrPhone) {
        State.User u = st.user(nameOrPhone);
        return u == null ? null : u.mobilePhone;
    }

    private static Object gatewayLogin(State st, Call c) {
        State.User u = st.user(c.str("username"));
        long now = System.currentTimeMillis();
        if (u == null) {
            throw new Fail("0001", "用户名或密码错误", null);
        }
        if (u.lockedUntil <= now && !u.password.equals(c.str("password")) && ++u.failures >= MAX_TRIES) {
            u.failures = 0;
            u.lockedUntil = now + LOCK_MS;
        }
        if (u.lockedUntil > now) {
            throw new Fail("0001", "账号已被锁定", map("code", "locked", "locktime", (u.lockedUntil - now + 59999) / 60000 + "分钟"));
        }
        if (!u.password.equals(c.str("password"))) {
            throw new Fail("0001", "用户名或密码错误", map("code", "usererror", "resCounts", String.valueOf(MAX_TRIES - u.failures)));
        }
        u.failures = 0;
        if (u.status.equals("userdelete") || u.status.equals("userdisable")) {
            return map("code", u.status);
        }
        State.Org org = st.org(u.orgId), top = st.topOrg(u.orgId);
        return map("code", u.status, "token", st.signIn(u, true).token, "randomKey", st.randomHex(8),
                "topOrgId", top.orgId, "topOrgName", top.orgName,
                "loginInfo", map("sysUser", map("userName", u.username, "realName", u.realName,
                        "mobilePhone", u.mobilePhone, "orgId", u.orgId, "xId", u.xId,
                        "sysOrgUserX", map("id", u.xId, "orgId", org.orgId, "orgName", org.orgName,
                                "orgAllName", org.orgAllName))));
    }
}
