// Replacement for the app's two backends (GWT gateway and YMS API), for tests and the start command.
package stubserver;

import static stubserver.StubServer.map;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Supplier;

import stubserver.StubServer.Fail;

/**
 * Notices (meeting 1, notice 2, material collection 3): drafts, sending, receivers who read, sign or
 * refuse, forwards, reports, and the per-user messages that the Messages tab counts.
 * Seeded from seed.json "notices": who may send to departments and who receives reports.
 */
public class Notices {

    public static final String DRAFT = "1001", SENT = "1000", DELETED = "1002";
    /** Receiver status codes (the recStatus filter) and the texts the lists show. */
    public static final Map<String, String> REC_TEXT = new LinkedHashMap<>();

    /** The Messages tab's name of each app; the app picks the icon by it. */
    public static final Map<Integer, String> APP_NAMES = new LinkedHashMap<>();

    static {
        APP_NAMES.put(1, "平台");
        APP_NAMES.put(5, "公务通知");
        APP_NAMES.put(6, "网站信息");
        APP_NAMES.put(37, "公告管理");
        REC_TEXT.put("1000", "未签收");
        REC_TEXT.put("1001", "已签收");
        REC_TEXT.put("1002", "已拒签");
        REC_TEXT.put("1003", "未报名");
        REC_TEXT.put("1004", "已报名");
    }

    public static class Notice {
        public long id;
        public String type, title, profile, address, startTime, endTime, createTime, updateTime;
        public String status = DRAFT, deleteReason;
        public State.User creator;
        /** The recipients as chosen: sysOrgUserX ids and org ids. */
        public List<String> userIds = new ArrayList<>(), orgIds = new ArrayList<>();
        public List<State.StoredFile> files = new ArrayList<>();
        /** Set when this notice changes an earlier one, and on the earlier one when it was changed. */
        public Notice from, replacedBy;
    }

    public static class Forward {
        public long id;
        public Notice notice;
        public Forward parent;
        public State.User user;
        public String desc, time;
    }

    public static class Receiver {
        public long id;
        public Notice notice;
        public State.User user;
        public String orgId, status = "1000", signTime, refuseTime, refuseReason;
        /** The forward it came through, null when sent directly. */
        public Forward forward;
        public Message message;
        /** Files the receiver uploaded (material collection, attaUploadNode 2). */
        public List<State.StoredFile> files = new ArrayList<>();
    }

    /** One entry of a user's Messages tab; appId 5 notices, 1 platform; other apps add their own. */
    public static class Message {
        public long id;
        public State.User user;
        public int appId, msgTypeId;
        public String title, time;
        public boolean read, deleted;
        /** The list row's own fields (NoticePageBeanData names), computed when listed. */
        public Supplier<Map<String, Object>> fields;
        /** What it is about, for the calls that open it: a Receiver, an Announcements.Report. */
        public Object about;
    }

    /** Seeded: usernames that may send to departments, and usernames that receive reports. */
    public List<String> deptSenders = new ArrayList<>(), admins = new ArrayList<>();
    public final transient List<Notice> notices = new CopyOnWriteArrayList<>();
    public final transient List<Receiver> receivers = new CopyOnWriteArrayList<>();
    public final transient List<Forward> forwards = new CopyOnWriteArrayList<>();
    public final transient List<Message> messages = new CopyOnWriteArrayList<>();
    private final transient AtomicLong ids = new AtomicLong(100);

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public Notice notice(String id) {
        for (Notice n : notices) {
            if (String.valueOf(n.id).equals(id)) {
                return n;
            }
        }
        throw new Fail("0001", "通知不存在", null);
    }

    public Receiver receiver(String id) {
        for (Receiver r : receivers) {
            if (String.valueOf(r.id).equals(id)) {
                return r;
            }
        }
        throw new Fail("0001", "接收记录不存在", null);
    }

    public Message message(String id) {
        for (Message m : messages) {
            if (String.valueOf(m.id).equals(id)) {
                return m;
            }
        }
        throw new Fail("0001", "消息不存在", null);
    }

    public Message addMessage(State.User to, int appId, int msgTypeId, String title, Supplier<Map<String, Object>> fields) {
        Message m = new Message();
        m.id = ids.incrementAndGet();
        m.user = to;
        m.appId = appId;
        m.msgTypeId = msgTypeId;
        m.title = title;
        m.time = now();
        m.fields = fields;
        messages.add(m);
        return m;
    }

    static State.User byXId(State st, String xId) {
        for (State.User u : st.users) {
            if (u.xId.equals(xId)) {
                return u;
            }
        }
        throw new Fail("0001", "用户不存在", null);
    }

    /** Who receives what is sent to an org: its users that can sign in. */
    static List<State.User> orgReceivers(State st, String orgId) {
        List<State.User> list = new ArrayList<>();
        for (State.User u : st.users) {
            if (u.orgId.equals(orgId) && !u.status.equals("userdelete") && !u.status.equals("userdisable")) {
                list.add(u);
            }
        }
        return list;
    }

    static List<String> ids(String commaList) {
        List<String> list = new ArrayList<>();
        for (String s : (commaList == null ? "" : commaList).split(",")) {
            if (!s.trim().isEmpty()) {
                list.add(s.trim());
            }
        }
        return list;
    }

    /** A draft of a user's, to persons (sysOrgUserX ids), as the editors' draft save makes it. */
    public Notice draft(State.User from, String type, String title, String profile, String... userIds) {
        Notice n = new Notice();
        n.id = ids.incrementAndGet();
        n.creator = from;
        n.type = type;
        n.title = title;
        n.profile = profile;
        n.address = n.startTime = n.endTime = "";
        n.createTime = n.updateTime = now();
        n.userIds = new ArrayList<>(java.util.Arrays.asList(userIds));
        notices.add(n);
        return n;
    }

    /** A sent notice, delivered as the editors' save does. */
    public Notice send(State st, State.User from, String type, String title, String profile, String... userIds) {
        Notice n = draft(from, type, title, profile, userIds);
        n.status = SENT;
        deliver(st, n, null, n.userIds, n.orgIds);
        return n;
    }

    /** Delivers the notice to the chosen persons and the receivers of the chosen orgs, each once. */
    void deliver(State st, Notice n, Forward via, List<String> userIds, List<String> orgIds) {
        Map<State.User, String> to = new LinkedHashMap<>();
        for (String x : userIds) {
            State.User u = byXId(st, x);
            to.put(u, u.orgId);
        }
        for (String org : orgIds) {
            for (State.User u : orgReceivers(st, org)) {
                to.putIfAbsent(u, org);
            }
        }
        for (Map.Entry<State.User, String> e : to.entrySet()) {
            Receiver r = new Receiver();
            r.id = ids.incrementAndGet();
            r.notice = n;
            r.user = e.getKey();
            r.orgId = e.getValue();
            r.forward = via;
            r.message = addMessage(r.user, 5, Integer.parseInt(n.type) + 1, n.title, () -> receiverRow(st, r));
            r.message.about = r;
            receivers.add(r);
        }
    }

    Map<String, Object> receiverRow(State st, Receiver r) {
        Notice n = r.notice;
        State.User from = r.forward == null ? n.creator : r.forward.user;
        State.Org org = st.org(from.orgId);
        return map("NOTICE_ID", String.valueOf(n.id), "RECEIVE_ID", r.id, "RECEIVE_ORG_ID", r.orgId,
                "FORWARD_ID", r.forward == null ? 0 : r.forward.id, "FORWARD_STATE", r.forward == null ? 0 : 1,
                "FORWARD_TIME", r.forward == null ? "" : r.forward.time, "FROM_STATE", n.from == null ? 0 : 1,
                "NOTICE_TITLE", n.title, "CONTENT", n.profile, "TYPE_DESC", n.type, "REC_STATUS", REC_TEXT.get(r.status),
                "NOTICE_STATUS", n.status.equals(DELETED) ? "删除" : n.replacedBy != null ? "已更改" : "正常",
                "IS_DELETE", n.status.equals(DELETED) ? "已删除" : "", "DELETE_REASON", n.deleteReason,
                "CREATE_USER", n.creator.xId, "REAL_NAME", from.realName, "DEPT_NAME", org.orgName,
                "ORG_ALL_NAME", org.orgAllName, "MOBILE_PHONE", from.mobilePhone, "HEAD_PORTRAIT", "",
                "CREATE_TIME", n.createTime, "UPDATE_TIME", n.updateTime);
    }

    static Map<String, Object> row(Message m) {
        Map<String, Object> row = new LinkedHashMap<>(m.fields.get());
        String read = m.read ? "已读" : "未读";
        row.putAll(map("ID", m.id, "MSG_RECEIVE_ID", String.valueOf(m.id), "APP_ID", m.appId, "TITLE", m.title,
                "READ_FLAG", read, "STATE", read));
        row.putIfAbsent("UPDATE_TIME", m.time);
        row.putIfAbsent("CREATE_TIME", m.time);
        return row;
    }

    static <T> List<T> newestFirst(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        java.util.Collections.reverse(copy);
        return copy;
    }

    /** The notice as the editors and detail screens read it (DraftsPageBeanData, MsgInfoNoticeBean, MsgSendNoticeBean). */
    static Map<String, Object> noticeFields(State st, Notice n) {
        State.Org org = st.org(n.creator.orgId);
        return map("noticeId", String.valueOf(n.id), "noticeTitle", n.title, "noticeType", n.type,
                "noticeTypeName", n.type.equals("1") ? "会议" : n.type.equals("2") ? "通知" : "材料征集",
                "noticeProfile", n.profile, "noticeAdress", n.address, "startTime", n.startTime, "endTime", n.endTime,
                "noticeStatus", n.status, "createUser", n.creator.xId, "createOrg", n.creator.orgId,
                "orgName", org.orgName, "userName", n.creator.realName, "createTime", n.createTime,
                "updateTime", n.updateTime, "sysdateTime", now(), "deleteReason", n.deleteReason);
    }

    static List<Map<String, Object>> files(List<State.StoredFile> files) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.StoredFile f : files) {
            rows.add(map("id", f.id, "attaPath", f.attaPath, "storeName", f.storeName, "smallImgName", f.storeName,
                    "originalName", f.originalName, "attaSize", String.valueOf(f.bytes.length),
                    "suffix", f.storeName.contains(".") ? f.storeName.substring(f.storeName.lastIndexOf('.')) : ""));
        }
        return rows;
    }

    /** Fills a notice from the editors' params. */
    static void fill(State st, Notice n, Call c) {
        n.type = c.str("noticeType");
        n.title = c.str("noticeTitle");
        n.profile = c.str("noticeProfile");
        n.address = c.str("noticeAdress");
        n.startTime = c.str("startTime");
        n.endTime = c.str("endTime");
        n.userIds = ids(c.str("selectedUsers"));
        n.orgIds = ids(c.str("orgArray"));
        n.files = new ArrayList<>();
        for (String id : ids(c.str("attrArray"))) {
            State.StoredFile f = st.file("/api/file/" + id);
            if (f == null) {
                throw new Fail("0001", "附件不存在", null);
            }
            n.files.add(f);
        }
        n.updateTime = now();
    }

    /** The caller's own draft by id, else a new notice, filled from the params and kept. */
    Notice ownDraft(State st, Call c) {
        String id = c.str("noticeId");
        Notice n = id == null || id.isEmpty() ? new Notice() : notice(id);
        if (n.creator == null) {
            n.id = ids.incrementAndGet();
            n.creator = c.user;
            n.createTime = now();
        } else if (n.creator != c.user || !n.status.equals(DRAFT)) {
            throw new Fail("0001", "草稿不存在", null);
        }
        fill(st, n, c);
        if (!notices.contains(n)) {
            notices.add(n);
        }
        return n;
    }

    static long millis(String time) throws Exception {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA).parse(time.replace('-', '/')).getTime();
    }

    static void register(StubServer s) {
        State st = s.state;
        Notices ns = st.notices;
        s.gateway("/notice/tbNotice/getCurrentDate", false, c -> map("currentDate", String.valueOf(System.currentTimeMillis())));
        s.gateway("/notice/tbNoticeMaintenance/checkPermission", false, c -> map("permission", ns.deptSenders.contains(c.user.username)));
        s.gateway("/notice/tbNoticeRecePermission/getAllReceByOrgId", false, c -> {
            List<Map<String, Object>> people = new ArrayList<>();
            for (State.User u : orgReceivers(st, c.str("orgId"))) {
                State.Org org = st.org(u.orgId);
                people.add(map("realName", u.realName, "sysOrgUserX", map("id", u.xId, "orgName", org.orgName,
                        "orgAllName", org.orgAllName, "phone", u.mobilePhone)));
            }
            return map("sysUserPageBean", c.pageBean(people));
        });

        // drafts and sending
        s.gateway("/notice/tbNoticeDraft/save", false, c -> {
            ns.ownDraft(st, c);
            return null;
        });
        s.gateway("/notice/tbNoticeDraft/list", false, c -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            String type = c.str("noticeType");
            for (Notice n : newestFirst(ns.notices)) {
                if (n.creator == c.user && n.status.equals(DRAFT) && (type == null || type.equals(n.type))) {
                    rows.add(noticeFields(st, n));
                }
            }
            return map("tbNoticePageBean", c.pageBean(rows));
        });
        s.gateway("/notice/tbNoticeDraft/delByNoticeIds", false, c -> {
            for (String id : ids(c.str("noticeIds"))) {
                Notice n = ns.notice(id);
                if (n.creator == c.user && n.status.equals(DRAFT)) {
                    ns.notices.remove(n);
                }
            }
            return null;
        });
        s.gateway("/notice/tbNotice/getNoticeDraftDetail", false, c -> {
            Notice n = ns.notice(c.str("noticeId"));
            if (n.creator != c.user) {
                throw new Fail("0001", "无权查看", null);
            }
            List<Map<String, Object>> users = new ArrayList<>(), orgs = new ArrayList<>();
            for (String x : n.userIds) {
                State.User u = byXId(st, x);
                users.add(map("ID", x, "USER_ID", x, "REAL_NAME", u.realName, "ORG_ID", u.orgId,
                        "ORG_ALL_NAME", st.org(u.orgId).orgAllName, "MOBILE_PHONE", u.mobilePhone));
            }
            for (String id : n.orgIds) {
                State.Org o = st.org(id);
                orgs.add(map("orgId", o.orgId, "orgName", o.orgName, "orgAllName", o.orgAllName,
                        "receNum", String.valueOf(orgReceivers(st, id).size())));
            }
            return map("tbNotice", noticeFields(st, n), "attrIds", files(n.files), "selectedUser", users,
                    "selectedUsersOrg", orgs);
        });
        s.gateway("/notice/tbNotice/save", false, c -> {
            if (!c.user.password.equals(c.str("publishPwd"))) {
                throw new Fail("0001", "发布密码错误", null);
            }
            String title = c.str("noticeTitle"), type = c.str("noticeType");
            if (title == null || title.isEmpty() || title.length() > 50) {
                throw new Fail("0001", "标题不能为空且不能超过50字", null);
            }
            if (ids(c.str("selectedUsers")).isEmpty() && ids(c.str("orgArray")).isEmpty()) {
                throw new Fail("0001", "请选择接收人或接收部门", null);
            }
            if (!ids(c.str("orgArray")).isEmpty() && !ns.deptSenders.contains(c.user.username)) {
                throw new Fail("0001", "没有向部门发送的权限", null);
            }
            String time = c.str(type.equals("1") ? "startTime" : type.equals("3") ? "endTime" : "noticeType");
            if (!type.equals("2") && (time == null || time.isEmpty() || millis(time) < System.currentTimeMillis() + 10 * 60000L)) {
                throw new Fail("0001", (type.equals("1") ? "开始" : "截止") + "时间不能小于当前时间后10分钟", null);
            }
            Notice n = ns.ownDraft(st, c);
            NoticeFollowUp.changed(st, c, n);
            n.status = SENT;
            n.createTime = n.updateTime;
            ns.deliver(st, n, null, n.userIds, n.orgIds);
            return null;
        });

        // the Messages tab
        s.gateway("/business/msgRecvUser/mobileList", false, c -> {
            Map<Integer, Map<String, Object>> groups = new LinkedHashMap<>();
            for (Message m : newestFirst(ns.messages)) {
                if (m.user != c.user) {
                    continue;
                }
                Map<String, Object> g = groups.computeIfAbsent(m.appId, k -> map("APP_ID", m.appId,
                        "APP_NAME", APP_NAMES.get(m.appId), "ALL_COUNT", 0, "UNREAD_COUNT", 0));
                g.put("ALL_COUNT", (int) g.get("ALL_COUNT") + 1);
                if (!m.deleted) {
                    g.putIfAbsent("TITLE", m.title);
                    g.putIfAbsent("CREATE_TIME", m.time);
                    g.put("UNREAD_COUNT", (int) g.get("UNREAD_COUNT") + (m.read ? 0 : 1));
                }
            }
            groups.values().removeIf(g -> !g.containsKey("TITLE"));
            return map("messagePageBean", new ArrayList<>(groups.values()));
        });
        s.gateway("/business/msgRecvUser/delMsgTypeGroup", false, c -> {
            for (Message m : ns.messages) {
                if (m.user == c.user && String.valueOf(m.appId).equals(c.str("appId"))) {
                    m.deleted = true;
                }
            }
            return null;
        });
        s.gateway("/business/msgRecvUser/update", false, c -> {
            Message m = ns.message(c.str("id"));
            if (m.user == c.user) {
                m.read = "1".equals(c.str("state"));
            }
            return null;
        });
        s.gateway("/business/message/delete", false, c -> {
            for (String id : ids(c.str("id"))) {
                Message m = ns.message(id);
                if (m.user == c.user) {
                    m.deleted = true;
                }
            }
            return null;
        });
        s.gateway("/notice/tbNoticeMsgBizInfo/getMessagesAndStateByType", false, c -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Message m : newestFirst(ns.messages)) {
                if (m.user == c.user && !m.deleted && String.valueOf(m.appId).equals(c.str("appId"))
                        && (c.str("msgTypeId") == null || c.str("msgTypeId").equals(String.valueOf(m.msgTypeId)))) {
                    rows.add(row(m));
                }
            }
            return map("noticePageBean", c.pageBean(rows));
        });

        // a received notice
        s.gateway("/notice/tbNotice/getNewUserReceiveNoticeList", false, c -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Receiver r : newestFirst(ns.receivers)) {
                if (r.user == c.user && (c.str("recStatus") == null || c.str("recStatus").equals(r.status))) {
                    rows.add(row(r.message));
                }
            }
            return map("noticePageBean", c.pageBean(rows));
        });
        s.gateway("/notice/tbNotice/changStatus", false, c -> {
            Receiver r = ns.receiver(c.str("receId"));
            if (r.user == c.user) {
                r.message.read = true;
            }
            return null;
        });
        s.gateway("/notice/tbNotice/getNoticeInfoByMessageId", false, c -> {
            Message m = ns.message(c.str("messageId"));
            if (!(m.about instanceof Receiver) || m.user != c.user) {
                throw new Fail("0001", "通知不存在", null);
            }
            return map("tbNotice", noticeFields(st, ((Receiver) m.about).notice));
        });
        s.gateway("/system/tbNoticeAttachment/attachmentList", false, c -> {
            Notice n = ns.notice(c.str("noticeId"));
            List<Map<String, Object>> rows = new ArrayList<>();
            if (!"2".equals(c.str("attaUploadNode"))) {
                if (!n.files.isEmpty()) {
                    rows.add(map("NOTICE_ID", n.id, "REAL_NAME", n.creator.realName, "ATTA_INFOS", files(n.files)));
                }
            } else {
                for (Receiver r : ns.receivers) {
                    if (r.notice == n && !r.files.isEmpty() && (c.str("receId") == null || c.str("receId").equals(String.valueOf(r.id)))) {
                        rows.add(map("NOTICE_ID", n.id, "REAL_NAME", r.user.realName, "MOBILE_PHONE", r.user.mobilePhone,
                                "ORG_ALL_NAME", st.org(r.orgId).orgAllName, "ATTA_INFOS", files(r.files)));
                    }
                }
            }
            return map("tbNoticeAttachmentPageBean", rows);
        });
        s.gateway("/notice/tbNotice/getNoticeTotalInfo", false, c -> {
            Receiver r = ns.receiver(c.str("receId"));
            return map("tbNoticeSign", r.signTime == null ? null : map("REAL_NAME", r.user.realName, "SIGN_TIME", r.signTime, "ATTACH_PATH", ""),
                    "tbNoticeRefuse", r.refuseTime == null ? null : map("REAL_NAME", r.user.realName,
                            "REFUSE_TIME", r.refuseTime, "REFUSE_REASON", r.refuseReason, "ATTACH_PATH", ""));
        });
        s.gateway("/notice/tbNoticeSign/signNotice", false, c -> {
            Receiver r = ns.answerable(c);
            r.files.addAll(NoticeReplies.uploads(st, c.str("attrArray")));
            r.status = "1001";
            r.signTime = now();
            r.message.read = true;
            return null;
        });
        s.gateway("/notice/tbNoticeRefuse/refuseNotice", false, c -> {
            String reason = c.str("refuseReason");
            if (reason == null || reason.trim().isEmpty() || reason.length() > 20) {
                throw new Fail("0001", "拒签理由不能为空且不能超过20个汉字", null);
            }
            Receiver r = ns.answerable(c);
            r.status = "1002";
            r.refuseTime = now();
            r.refuseReason = reason;
            r.message.read = true;
            return null;
        });
        s.gateway("/notice/tbNoticeForward/save", false, c -> {
            Notice n = ns.notice(c.str("noticeId"));
            Forward parent = null;
            boolean received = false;
            for (Receiver r : ns.receivers) {
                if (r.notice == n && r.user == c.user) {
                    received = true;
                    if (r.forward != null && String.valueOf(r.forward.id).equals(c.str("parentId"))) {
                        parent = r.forward;
                    }
                }
            }
            List<String> users = ids(c.str("selectedUsers")), orgs = ids(c.str("orgArray"));
            if (!received || !n.status.equals(SENT)) {
                throw new Fail("0001", "该通知不能转发", null);
            }
            if (users.isEmpty() && orgs.isEmpty()) {
                throw new Fail("0001", "请选择接收人或接收部门", null);
            }
            Forward f = new Forward();
            f.id = ns.ids.incrementAndGet();
            f.notice = n;
            f.parent = parent;
            f.user = c.user;
            f.desc = c.str("forwardDesc");
            f.time = now();
            ns.forwards.add(f);
            ns.deliver(st, n, f, users, orgs);
            return null;
        });
        s.gateway("/notice/tbNoticeForward/getForwardHistory", false, c -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Forward f : ns.forwards) {
                if (String.valueOf(f.id).equals(c.str("forwardId"))) {
                    for (; f != null; f = f.parent) {
                        rows.add(0, map("FORWARD_DESC", f.desc, "REAL_NAME", f.user.realName, "CREATE_TIME", f.time,
                                "TYPE_NAME", "转发", "SMALL_IMG_PATH", "", "DEPT_ALLNAME", st.org(f.user.orgId).orgAllName));
                    }
                    break;
                }
            }
            return map("forwardHistoryList", rows);
        });

        // reports and their handling
        s.gateway("/system/sysReport/report", false, c -> {
            String type = c.str("arrayContentType"), cause = c.str("cause");
            if (type == null || type.trim().isEmpty() || cause == null || cause.trim().isEmpty() || cause.length() > 200) {
                throw new Fail("0001", "请选择举报类型并填写举报内容（不超过200字）", null);
            }
            Announcements.Report r = ns.report(st, c.user, c.str("appId"), c.str("contentId"), type, cause, c.str("title"));
            r.reportored = c.str("reportored");
            r.reportoredOrg = c.str("reportoredOrg");
            return null;
        });
        s.gateway("/system/sysReport/get", false, c -> {
            Message m = ns.message(c.str("msgId"));
            if (!(m.about instanceof Announcements.Report) || m.user != c.user) {
                throw new Fail("0001", "举报不存在", null);
            }
            Announcements.Report r = (Announcements.Report) m.about;
            return map("sysReport", map("realName", r.realName, "reportTime", r.reportTime,
                    "contentType", r.contentType, "cause", r.cause, "appId", r.appId, "contentId", r.contentId));
        });
        s.gateway("/notice/tbNotice/get", false, c -> map("tbNotice", noticeFields(st, ns.notice(c.str("noticeId")))));
        s.gateway("/notice/tbNotice/del", false, c -> {
            Notice n = ns.notice(c.str("noticeId"));
            String cause = c.str("cause");
            if (!ns.admins.contains(c.user.username)) {
                throw new Fail("0001", "没有删除权限", null);
            }
            if (cause == null || cause.isEmpty() || cause.length() > 20) {
                throw new Fail("0001", "删除原因不能为空且不能超过20字", null);
            }
            if (n.status.equals(DELETED)) {
                throw new Fail("0001", "该举报已被处理！", null);
            }
            n.status = DELETED;
            n.deleteReason = cause;
            ns.message(c.str("msgId")).read = true;
            ns.addMessage(n.creator, 1, 0, c.str("msgTitle"), () -> map("TYPE_DESC", "5", "REPORT_APP_ID", "5",
                    "NOTICE_ID", String.valueOf(n.id), "CONTENT", cause, "REAL_NAME", c.user.realName,
                    "DEPT_NAME", st.org(c.user.orgId).orgName, "HEAD_PORTRAIT", ""));
            return null;
        });
    }

    /** A report on some content (appId 5 notice, 6 website, 37 announcement), kept in State.reports and listed to every admin as a platform message. */
    public Announcements.Report report(State st, State.User reporter, String appId, String contentId, String type, String cause, String title) {
        Announcements.Report r = new Announcements.Report();
        r.id = String.valueOf(st.reports.size() + 1);
        r.reporter = reporter;
        r.realName = reporter.realName;
        r.appId = appId;
        r.contentId = contentId;
        r.contentType = type;
        r.cause = cause;
        r.title = title;
        r.reportTime = now();
        st.reports.add(r);
        for (String admin : admins) {
            addMessage(st.user(admin), 1, 0, title, () -> map("TYPE_DESC", "5", "REPORT_APP_ID", r.appId,
                    "NOTICE_ID", r.contentId, "CONTENT", r.cause, "REAL_NAME", r.realName,
                    "DEPT_NAME", st.org(reporter.orgId).orgName, "HEAD_PORTRAIT", "")).about = r;
        }
        return r;
    }

    /** The caller's receiver record that can still be signed or refused. */
    Receiver answerable(Call c) {
        Receiver r = receiver(c.str("receId"));
        if (r.user != c.user) {
            throw new Fail("0001", "接收记录不存在", null);
        }
        if (r.notice.status.equals(DELETED) || r.notice.replacedBy != null) {
            throw new Fail("0001", "通知已变更，无法操作", null);
        }
        if (!r.status.equals("1000")) {
            throw new Fail("0001", "该通知已" + REC_TEXT.get(r.status).substring(1), null);
        }
        return r;
    }
}
