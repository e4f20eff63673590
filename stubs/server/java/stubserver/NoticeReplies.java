// Replacement for the app's two backends (GWT gateway and YMS API), for tests and the start command.
package stubserver;

import static stubserver.StubServer.map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import stubserver.StubServer.Fail;

/**
 * A receiver's replies to a meeting or material collection besides signing: registrations (报名) of colleagues or
 * hand-added attendees, kept in State.registrations; uploaded materials are the Receiver's files (Notices).
 */
public class NoticeReplies {

    public static class Registration {
        public long id;
        /** The receiver record it was made through; its user made it. */
        public Notices.Receiver receiver;
        /** The registered colleague, null when added by hand. */
        public State.User user;
        public String name, duty, telephone, orgName;
    }

    private static final AtomicLong ids = new AtomicLong(1000);

    /** The files of a comma list of upload ids (attrArray). */
    static List<State.StoredFile> uploads(State st, String attrArray) {
        List<State.StoredFile> list = new ArrayList<>();
        for (String id : Notices.ids(attrArray)) {
            State.StoredFile f = st.file("/api/file/" + id);
            if (f == null) {
                throw new Fail("0001", "附件不存在", null);
            }
            list.add(f);
        }
        return list;
    }

    /** The caller's signed receiver record of a meeting, through which people are registered. */
    static Notices.Receiver registering(State st, Call c, String receId) {
        Notices.Receiver r = st.notices.receiver(receId);
        if (r.user != c.user || !r.notice.type.equals("1")) {
            throw new Fail("0001", "接收记录不存在", null);
        }
        if (!r.status.equals("1001") && !r.status.equals("1004")) {
            throw new Fail("0001", "请先签收会议通知", null);
        }
        return r;
    }

    static Registration add(State st, Notices.Receiver r, State.User u, String name, String duty, String phone, String org) {
        Registration g = new Registration();
        g.id = ids.incrementAndGet();
        g.receiver = r;
        g.user = u;
        g.name = name;
        g.duty = duty;
        g.telephone = phone;
        g.orgName = org;
        st.registrations.add(g);
        r.status = "1004";
        return g;
    }

    static void register(StubServer s) {
        State st = s.state;
        s.gateway("/notice/tbNoticeRegister/batchAddRegisterByXId", false, c -> {
            Notices.Receiver r = registering(st, c, c.str("receId"));
            List<String> xIds = Notices.ids(c.str("userXIds"));
            if (xIds.isEmpty()) {
                throw new Fail("0001", "请选择人员", null);
            }
            List<String> again = new ArrayList<>();
            int added = 0;
            for (String x : xIds) {
                State.User u = Notices.byXId(st, x);
                if (st.registrations.stream().anyMatch(g -> g.receiver.notice == r.notice && g.user == u)) {
                    again.add(u.realName);
                } else {
                    add(st, r, u, u.realName, "", u.mobilePhone, st.org(u.orgId).orgName);
                    added++;
                }
            }
            c.msg = "成功报名" + added + "人" + (again.isEmpty() ? "" : "，" + String.join("、", again) + "已报名");
            return null;
        });
        s.gateway("/notice/tbNoticeRegister/batchSave", false, c -> {
            JsonElement rows = c.params.get("tbNoticeRegisters");
            if (rows == null || !rows.isJsonArray() || rows.getAsJsonArray().size() == 0) {
                throw new Fail("0001", "请填写报名人员", null);
            }
            for (JsonElement e : rows.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                String name = str(o, "name"), phone = str(o, "telephone");
                if (name.trim().isEmpty() || name.length() > 10 || !phone.matches("[-+]?\\d{5,20}")) {
                    throw new Fail("0001", "请输入正确的姓名和电话", null);
                }
                add(st, registering(st, c, str(o, "receId")), null, name, str(o, "duty"), phone, str(o, "orgName"));
            }
            return null;
        });
        s.gateway("/notice/tbNoticeRegister/del", false, c -> {
            for (Registration g : st.registrations) {
                if (String.valueOf(g.id).equals(c.str("id"))) {
                    if (g.receiver.user != c.user) {
                        throw new Fail("0001", "只能删除自己添加的报名人员", null);
                    }
                    st.registrations.remove(g);
                    return null;
                }
            }
            throw new Fail("0001", "报名记录不存在", null);
        });
        // the sender sees every registration of the notice, a receiver those he made
        s.gateway("/notice/tbNoticeRegister/getRegiseterList", false, c -> {
            Notices.Notice n = st.notices.notice(c.str("noticeId"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Registration g : st.registrations) {
                if (g.receiver.notice == n && (n.creator == c.user || g.receiver.user == c.user)) {
                    rows.add(map("id", String.valueOf(g.id), "name", g.name, "duty", g.duty, "telephone", g.telephone,
                            "orgName", g.orgName, "userId", g.user == null ? null : g.user.xId,
                            "createUser", g.receiver.user.xId, "ATTA_URL", ""));
                }
            }
            return map("tbNoticeRegisterPageBean", c.pageBean(rows));
        });
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
