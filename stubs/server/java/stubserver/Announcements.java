// Replacement for the app's two backends (GWT gateway and YMS API), for tests and the start command.
package stubserver;

import static stubserver.StubServer.map;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.StubServer.Fail;

/**
 * Announcements (公告): saved for departments, listed for the users of those departments (or of their
 * sub-departments), each of whom gets a message (APP_ID 37), and in the creator's maintain list, deleted
 * with a reason, marked read when read;
 * and content reports (举报), kept for the administrators' messages.
 */
public class Announcements {

    public static class Anno {
        public String id, title, content, createTime, deleteReason, deleteUserName, isDelete = "0";
        public State.User creator;
        public List<String> orgIds = new ArrayList<>();
        public List<State.StoredFile> files = new ArrayList<>();
        public Set<String> readBy = new HashSet<>();
    }

    /** One report, in the field names of the app's ReportBeanData. */
    public static class Report {
        public String id, appId, contentId, contentType, cause, title, realName, reportTime, reportored, reportoredOrg;
        public State.User reporter;
    }

    static void register(StubServer s) {
        State st = s.state;
        s.gateway("/business/tbAnnouncement/save", false, c -> {
            if (blank(c.str("title")) || blank(c.str("orgArray"))) {
                throw new Fail("0001", blank(c.str("title")) ? "请输入标题" : "请选择接收部门", null);
            }
            Anno a = new Anno();
            a.id = String.valueOf(st.announcements.size() + 1);
            a.title = c.str("title");
            a.content = c.str("content") == null ? "" : c.str("content");
            a.creator = c.user;
            a.createTime = now();
            for (String orgId : c.str("orgArray").split(",")) {
                if (st.org(orgId) == null) {
                    throw new Fail("0001", "接收部门不存在", null);
                }
                a.orgIds.add(orgId);
            }
            for (String fileId : blank(c.str("attrArray")) ? new String[0] : c.str("attrArray").split(",")) {
                a.files.add(file(st, fileId));
            }
            st.announcements.add(a);
            for (State.User u : st.users) {
                if (receives(st, u, a) && Websites.active(u)) {
                    st.notices.addMessage(u, 37, 0, a.title, () -> messageRow(st, a)).about = a;
                }
            }
            return null;
        });
        s.gateway("/business/tbAnnouncement/getUserAnnoList", false, c -> list(c, st, false));
        s.gateway("/business/tbAnnouncement/getAnnoMaintainList", false, c -> list(c, st, true));
        s.gateway("/business/tbAnnouncement/getAnnoDetail", false, c -> detail(c, st));
        s.gateway("/business/tbAnnouncement/getAnnoDetailForPhone", false, c -> detail(c, st));
        s.gateway("/business/tbAnnouncement/updateStatus", false, c -> {
            read(st, anno(st, c.str("annoId")), c.user);
            return null;
        });
        // id: one or several, comma-separated
        s.gateway("/business/tbAnnouncement/del", false, c -> {
            if (blank(c.str("deleteReason"))) {
                throw new Fail("0001", "请输入删除原因", null);
            }
            Set<Anno> gone = new LinkedHashSet<>();
            for (String id : String.valueOf(c.str("id")).split(",")) {
                Anno a = anno(st, id);
                if (a.isDelete.equals("1")) {
                    throw new Fail("0001", "该公告已被删除", null);
                }
                gone.add(a);
            }
            for (Anno a : gone) {
                a.isDelete = "1";
                a.deleteReason = c.str("deleteReason");
                a.deleteUserName = c.user.realName;
            }
            return null;
        });
    }

    /** The creator's announcements (maintain), or those sent to the user's department or a department above it. */
    private static Object list(Call c, State st, boolean maintain) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = st.announcements.size() - 1; i >= 0; i--) {
            Anno a = st.announcements.get(i);
            if (maintain ? a.creator == c.user : receives(st, c.user, a)) {
                rows.add(map("id", a.id, "title", a.title, "createUserName", a.creator.realName,
                        "createOrgName", st.org(a.creator.orgId).orgName, "createTime", a.createTime,
                        "isDelete", a.isDelete, "deleteReason", a.deleteReason));
            }
        }
        return map("tbAnnouncementBean", c.pageBean(rows));
    }

    private static Object detail(Call c, State st) {
        Anno a = anno(st, c.str("annoId"));
        if (receives(st, c.user, a)) {
            read(st, a, c.user);
        }
        List<Map<String, Object>> files = new ArrayList<>(), orgs = new ArrayList<>(), attrs = new ArrayList<>();
        for (State.StoredFile f : a.files) {
            files.add(map("attaPath", f.attaPath, "storeName", f.storeName, "smallImgName", f.storeName,
                    "originalName", f.originalName, "attaSize", String.valueOf(f.bytes.length),
                    "suffix", f.storeName.substring(f.storeName.lastIndexOf('.') + 1)));
            attrs.add(map("annoId", a.id));
        }
        for (String orgId : "Y".equals(c.str("needOrgListFlag")) ? a.orgIds : new ArrayList<String>()) {
            orgs.add(map("ORG_ID", orgId, "DOMAIN_ORG_NAME", st.org(orgId).orgAllName));
        }
        State.Org org = st.org(a.creator.orgId);
        return map("tbAnnouncement", map("id", a.id, "title", a.title, "content", a.content,
                "createUser", a.creator.xId, "createUserName", a.creator.realName, "createOrg", org.orgId,
                "createOrgName", org.orgName, "headPortrait", "", "updateTime", a.createTime, "isDelete", a.isDelete),
                "attachmentList", files, "receiveDoaminAndOrgs", orgs, "annoAttrs", attrs);
    }

    /** The row of a receiver's message about the announcement (NoticePageBeanData names). */
    private static Map<String, Object> messageRow(State st, Anno a) {
        return map("TB_ANNOUNCEMENT_ID", a.id, "TYPE_DESC", "37", "CONTENT", a.content, "REAL_NAME", a.creator.realName,
                "DEPT_NAME", st.org(a.creator.orgId).orgName, "HEAD_PORTRAIT", "", "UPDATE_TIME", a.createTime,
                "IS_DELETE", a.isDelete.equals("1") ? "已删除" : "", "DELETE_REASON", a.deleteReason,
                "DELETE_USER_NAME", a.deleteUserName);
    }

    /** Marks the announcement, and the user's message about it, read. */
    private static void read(State st, Anno a, State.User u) {
        a.readBy.add(u.username);
        for (Notices.Message m : st.notices.messages) {
            if (m.about == a && m.user == u) {
                m.read = true;
            }
        }
    }

    private static boolean receives(State st, State.User u, Anno a) {
        for (State.Org o = st.org(u.orgId); o != null; o = st.org(o.parentId)) {
            if (a.orgIds.contains(o.orgId)) {
                return true;
            }
        }
        return false;
    }

    private static Anno anno(State st, String id) {
        for (Anno a : st.announcements) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        throw new Fail("0001", "公告不存在", null);
    }

    private static State.StoredFile file(State st, String id) {
        for (State.StoredFile f : st.files.values()) {
            if (f.id.equals(id)) {
                return f;
            }
        }
        throw new Fail("0001", "附件不存在", null);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
