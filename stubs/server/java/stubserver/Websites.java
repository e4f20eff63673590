// Replacement for the app's two backends (GWT gateway and YMS API), for tests and the start command.
package stubserver;

import static stubserver.StubServer.map;

import stubserver.StubServer.Fail;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Website notices (网站信息, noticeType 7): drafts, publishing to departments, the receivers' inbox with
 * signing, refusing and forwarding, and the sender's follow-up, reminders, change and withdrawal.
 */
public class Websites {

    /** A sent notice can be withdrawn within this time, and changed only after it. */
    public static final long CANCEL_MS = 2 * 60 * 1000L;
    public static final String SENT = "1000", DRAFT = "1001", WITHDRAWN = "1002", CHANGED = "1003";
    public static final String UNSIGNED = "未签收", SIGNED = "已签收", REFUSED = "已拒签";

    public static class Site {
        public String id, title, profile = "", address = "", startTime = "", endTime = "", updateTime, status;
        public State.User creator;
        public List<String> orgIds = new ArrayList<>(), attachIds = new ArrayList<>();
        public long sentAt;
        /** Set on a notice that replaces a changed one. */
        public boolean fromChange;
    }

    public static class Forward {
        public long id;
        public Site site;
        public Forward parent;
        public State.User user;
        public String desc, time;
    }

    /** One receiver's copy of a notice; its id is also the message id. */
    public static class Receipt {
        public long id;
        public Site site;
        /** The forward it came through, null for the sender's own delivery. */
        public Forward forward;
        public State.User user;
        /** The department it was addressed to, null when addressed to the person. */
        public String orgId;
        public String status = UNSIGNED, signTime, refuseTime, refuseReason;
        public boolean read, reminded;
    }

    private static final Map<State, Websites> ALL = Collections.synchronizedMap(new WeakHashMap<>());

    public final List<Site> sites = new ArrayList<>();
    public final List<Forward> forwards = new ArrayList<>();
    public final List<Receipt> receipts = new ArrayList<>();
    private final State st;
    private final AtomicLong lastId = new AtomicLong(7000);

    private Websites(State st) {
        this.st = st;
    }

    public static Websites of(State st) {
        return ALL.get(st);
    }

    static void register(StubServer s) {
        Websites w = new Websites(s.state);
        ALL.put(s.state, w);
        String site = "/website/tbWebsite/", draft = "/website/tbWebsiteDraft/", fwd = "/website/tbWebsiteForward/";
        s.gateway(draft + "save", false, c -> {
            Site d = w.draft(c.str("noticeId"), c.user);
            if (d == null) {
                d = w.add(c.user, DRAFT);
            }
            d.updateTime = now();
            w.fill(d, c);
            return null;
        });
        s.gateway(draft + "list", false, c -> map("tbNoticePageBean",
                c.pageBean(w.list(x -> x.creator == c.user && DRAFT.equals(x.status), Websites::draftRow))));
        s.gateway(draft + "delByWebsiteIds", false, c -> {
            List<Site> gone = new ArrayList<>();
            for (String id : ids(c.str("noticeIds"))) {
                Site d = w.draft(id, c.user);
                if (d == null) {
                    throw new Fail("0001", "草稿不存在", null);
                }
                gone.add(d);
            }
            synchronized (w) {
                w.sites.removeAll(gone);
            }
            return null;
        });
        s.gateway(site + "save", false, c -> {
            w.publish(c);
            return null;
        });
        s.gateway(site + "getWebsiteDraftDetail", false, c -> {
            Site d = w.draft(c.str("noticeId"), c.user);
            d = d != null ? d : w.mine(c);
            List<Object> files = new ArrayList<>(), orgs = new ArrayList<>();
            for (String id : d.attachIds) {
                State.StoredFile f = w.file(id);
                files.add(map("id", f.id, "attaPath", f.attaPath, "storeName", f.storeName, "originalName", f.originalName,
                        "attaSize", String.valueOf(f.bytes.length)));
            }
            for (String id : d.orgIds) {
                State.Org o = w.st.org(id);
                orgs.add(map("orgId", o.orgId, "orgName", o.orgName, "orgAllName", o.orgAllName));
            }
            return map("tbNotice", draftRow(d), "attrIds", files, "selectedUsersOrg", orgs);
        });
        s.gateway(site + "get", false, c -> {
            Site n = w.site(c.str("noticeId"));
            State.Org o = w.st.org(n.creator.orgId);
            return map("tbNotice", map("noticeTitle", n.title, "noticeProfile", n.profile, "noticeType", "7",
                    "noticeTypeName", "网站信息", "noticeAdress", n.address, "startTime", n.startTime, "endTime", n.endTime,
                    "updateTime", n.updateTime, "orgName", o.orgName, "userName", n.creator.realName, "noticeStatus", n.status));
        });
        s.gateway(site + "sendedList", false, c -> map("noticePageBean",
                c.pageBean(w.list(x -> x.creator == c.user && !DRAFT.equals(x.status), x -> w.sentRow(x, null)))));
        s.gateway(fwd + "newList", false, c -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            synchronized (w) {
                for (int i = w.forwards.size() - 1; i >= 0; i--) {
                    if (w.forwards.get(i).user == c.user) {
                        rows.add(w.sentRow(w.forwards.get(i).site, w.forwards.get(i)));
                    }
                }
            }
            return map("noticePageBean", c.pageBean(rows));
        });
        s.gateway(site + "tabCounts", false, c -> {
            List<Receipt> rs = w.scope(c);
            return map("tabCounts", map("unSignUsers", count(rs, UNSIGNED), "signUsers", count(rs, SIGNED),
                    "refuseUsers", count(rs, REFUSED), "smsNoticeFailedUsers", w.smsFailed(rs).size(), "attachment", 0, "registUsers", 0));
        });
        s.gateway(site + "itemList", false, c -> map("tbNoticeItemPageBean", c.pageBean(w.groupRows(w.byStatus(c, UNSIGNED), "DATA_TYPE"))));
        s.gateway(site + "queryMobileOrgList", false, c -> map("registerOrgList",
                w.groupRows(w.byStatus(c, "2".equals(c.str("dataType")) ? SIGNED : REFUSED), "DATA_TYPE")));
        s.gateway(site + "smsWebsiteFailedListForApp", false, c -> map("tbNoticeSmsNoticeFailedPageBean",
                c.pageBean(w.groupRows(w.smsFailed(w.scope(c)), "dataType"))));
        s.gateway(site + "orgReceiveList", false, c -> map("tbOrgReceivePageBean", c.pageBean(w.people(w.inOrg(c, w.byStatus(c, UNSIGNED))))));
        s.gateway(site + "queryMobileUserList", false, c -> map("registerOrgList",
                w.people(w.inOrg(c, w.byStatus(c, "2".equals(c.str("dataType")) ? SIGNED : REFUSED)))));
        s.gateway(site + "getsmsWebsiteFailedListByOrgId", false, c -> map("tbNoticeSmsNoticeFailedPageBean",
                c.pageBean(w.people(w.inOrg(c, w.smsFailed(w.scope(c)))))));
        s.gateway(site + "smsRemind", false, c -> {
            List<Receipt> rs = w.byStatus(c, UNSIGNED);
            rs.removeIf(r -> r.reminded);
            if (rs.isEmpty()) {
                throw new Fail("0001", "没有需要提醒的人员", null);
            }
            rs.forEach(r -> r.reminded = true);
            return null;
        });
        s.gateway("/website/tbWebsiteSendTemp/cancelOrChangeFlag", false, c -> {
            Site n = w.mine(c);
            String flag = !SENT.equals(n.status) || w.ended(n) ? "" : System.currentTimeMillis() - n.sentAt < CANCEL_MS ? "cancel" : "change";
            return map("cancelOrChangeFlag", flag);
        });
        s.gateway("/website/tbWebsiteSendTemp/validateChange", false, c -> map("failCode", w.changeFailCode(w.mine(c), c.str("changeType"))));
        s.gateway(site + "updateToCancel", false, c -> {
            Site n = w.mine(c);
            if (!"0".equals(w.changeFailCode(n, "cancel"))) {
                throw new Fail("0001", "通知超过2分钟，不能撤销，请使用更改功能", null);
            }
            n.status = WITHDRAWN;
            return null;
        });
        s.gateway("/system/tbWebsiteAttachment/attachmentList", false, c -> {
            Site n = w.site(c.str("noticeId"));
            List<Object> files = new ArrayList<>();
            for (String id : "1".equals(c.str("attaUploadNode")) ? n.attachIds : Collections.<String>emptyList()) {
                State.StoredFile f = w.file(id);
                files.add(map("attaPath", f.attaPath, "smallImgName", f.storeName, "storeName", f.storeName,
                        "originalName", f.originalName, "attaSize", String.valueOf(f.bytes.length),
                        "suffix", f.storeName.substring(f.storeName.lastIndexOf('.') + 1)));
            }
            return map("tbNoticeAttachmentPageBean", files.isEmpty() ? files
                    : Collections.singletonList(map("ATTA_INFOS", files, "REAL_NAME", n.creator.realName, "HEADIMG", "")));
        });
        // the receiving side
        s.gateway(site + "getNewUserReceiveWebsiteList", false, c -> {
            String want = "1000".equals(c.str("recStatus")) ? UNSIGNED : "1002".equals(c.str("recStatus")) ? REFUSED : null;
            List<Map<String, Object>> rows = new ArrayList<>();
            synchronized (w) {
                for (int i = w.receipts.size() - 1; i >= 0; i--) {
                    Receipt r = w.receipts.get(i);
                    if (r.user == c.user && !WITHDRAWN.equals(r.site.status) && (want == null || want.equals(r.status))) {
                        rows.add(w.inboxRow(r));
                    }
                }
            }
            return map("noticePageBean", c.pageBean(rows));
        });
        s.gateway(site + "changStatus", false, c -> {
            w.receipt(c, c.str("receId") != null ? "receId" : "messageId").read = true;
            return null;
        });
        s.gateway(site + "getWebsiteInfoByMessageId", false, c -> {
            Site n = w.receipt(c, "messageId").site;
            State.Org o = w.st.org(n.creator.orgId);
            return map("tbNotice", map("noticeId", n.id, "noticeTitle", n.title, "noticeType", "7", "noticeProfile", n.profile,
                    "orgName", o.orgName, "userName", n.creator.realName, "startTime", n.startTime, "endTime", n.endTime,
                    "sysdateTime", now(), "updateTime", n.updateTime, "createOrg", o.orgId, "noticeAdress", n.address));
        });
        s.gateway(site + "getWebsiteTotalInfo", false, c -> {
            Receipt r = w.receipt(c, "receId");
            return map("tbNoticeSign", SIGNED.equals(r.status) ? map("REAL_NAME", r.user.realName, "SIGN_TIME", r.signTime, "ATTACH_PATH", "") : null,
                    "tbNoticeRefuse", REFUSED.equals(r.status) ? map("REAL_NAME", r.user.realName, "REFUSE_TIME", r.refuseTime,
                            "REFUSE_REASON", r.refuseReason, "ATTACH_PATH", "") : null);
        });
        s.gateway("/website/tbWebsiteSign/signWebsite", false, c -> {
            Receipt r = w.open(w.receipt(c, "receId"));
            r.status = SIGNED;
            r.signTime = now();
            return null;
        });
        s.gateway("/website/tbWebsiteRefuse/refuseWebsite", false, c -> {
            String reason = c.str("refuseReason");
            if (reason == null || reason.trim().isEmpty() || reason.length() > 20) {
                throw new Fail("0001", "请输入20字以内的拒签理由", null);
            }
            Receipt r = w.open(w.receipt(c, "receId"));
            r.status = REFUSED;
            r.refuseReason = reason;
            r.refuseTime = now();
            return null;
        });
        s.gateway(fwd + "save", false, c -> {
            w.forward(c);
            return null;
        });
        s.gateway(fwd + "getForwardHistory", false, c -> {
            List<Object> rows = new ArrayList<>();
            for (Forward f = w.forward(c.str("forwardId")); f != null; f = f.parent) {
                rows.add(0, historyRow(w.st, f.user, f.time, "转发", f.desc));
            }
            Site n = w.site(c.str("noticeId"));
            rows.add(0, historyRow(w.st, n.creator, n.updateTime, "发布", ""));
            return map("forwardHistoryList", rows);
        });
    }

    static String now() {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
    }

    static List<String> ids(String commaList) {
        List<String> out = new ArrayList<>();
        for (String id : (commaList == null ? "" : commaList).split(",")) {
            if (!id.trim().isEmpty()) {
                out.add(id.trim());
            }
        }
        return out;
    }

    private synchronized Site add(State.User creator, String status) {
        Site n = new Site();
        n.id = String.valueOf(lastId.incrementAndGet());
        n.creator = creator;
        n.status = status;
        sites.add(n);
        return n;
    }

    private void fill(Site n, Call c) {
        n.title = nz(c.str("noticeTitle"));
        n.profile = nz(c.str("noticeProfile"));
        n.address = nz(c.str("noticeAdress"));
        n.startTime = nz(c.str("startTime"));
        n.endTime = nz(c.str("endTime"));
        n.orgIds = ids(c.str("orgArray"));
        n.attachIds = ids(c.str("attrArray"));
        for (String id : n.orgIds) {
            if (st.org(id) == null) {
                throw new Fail("0001", "接收部门不存在", null);
            }
        }
        for (String id : n.attachIds) {
            if (file(id) == null) {
                throw new Fail("0001", "附件不存在", null);
            }
        }
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    /** Publishes a new notice, a draft, a change of a sent notice, or a notice again after withdrawing it. */
    private void publish(Call c) {
        if (!c.user.password.equals(c.str("publishPwd"))) {
            throw new Fail("0001", "发布密码错误", null);
        }
        if (nz(c.str("noticeTitle")).trim().isEmpty() || ids(c.str("orgArray")).isEmpty() || nz(c.str("endTime")).isEmpty()) {
            throw new Fail("0001", "请填写标题、截止时间和接收部门", null);
        }
        Site old = null;
        String changeType = c.str("changeType");
        if (changeType != null) {
            old = site(c.str("changeNoticeId"));
            if (old.creator != c.user || !("change".equals(changeType) ? "0".equals(changeFailCode(old, "change")) : WITHDRAWN.equals(old.status))) {
                throw new Fail("0001", "该信息不能变更", null);
            }
        }
        Site n = draft(c.str("noticeId"), c.user);
        n = n != null ? n : add(c.user, SENT);
        fill(n, c);
        if (time(n.endTime) <= System.currentTimeMillis()) {
            throw new Fail("0001", "截止时间不能早于当前时间", null);
        }
        n.status = SENT;
        n.sentAt = System.currentTimeMillis();
        n.updateTime = now();
        if (n.startTime.isEmpty()) {
            n.startTime = n.updateTime;
        }
        if ("change".equals(changeType)) {
            old.status = CHANGED;
            n.fromChange = true;
        }
        for (String orgId : n.orgIds) {
            for (State.User u : st.users) {
                if (u.orgId.equals(orgId) && u != c.user && active(u)) {
                    deliver(n, null, u, orgId);
                }
            }
        }
    }

    private void forward(Call c) {
        Site n = site(c.str("noticeId"));
        boolean signed = false;
        synchronized (this) {
            for (Receipt r : receipts) {
                signed |= r.site == n && r.user == c.user && SIGNED.equals(r.status);
            }
        }
        if (!signed || !SENT.equals(n.status)) {
            throw new Fail("0001", "请先签收该信息再转发", null);
        }
        Forward f = new Forward();
        f.id = lastId.incrementAndGet();
        f.site = n;
        f.parent = "0".equals(c.str("parentId")) ? null : forward(c.str("parentId"));
        f.user = c.user;
        f.desc = nz(c.str("forwardDesc"));
        f.time = now();
        List<State.User> sent = new ArrayList<>();
        for (String orgId : ids(c.str("orgArray"))) {
            for (State.User u : st.users) {
                if (u.orgId.equals(orgId) && !holds(n, u) && active(u)) {
                    deliver(n, f, u, orgId);
                    sent.add(u);
                }
            }
        }
        for (String xId : ids(c.str("selectedUsers"))) {
            for (State.User u : st.users) {
                if (u.xId.equals(xId) && !holds(n, u) && active(u)) {
                    deliver(n, f, u, null);
                    sent.add(u);
                }
            }
        }
        if (sent.isEmpty()) {
            throw new Fail("0001", "所选接收人都已收到该信息", null);
        }
        synchronized (this) {
            forwards.add(f);
        }
    }

    private static boolean active(State.User u) {
        return !u.status.equals("userdelete") && !u.status.equals("userdisable");
    }

    private synchronized boolean holds(Site n, State.User u) {
        for (Receipt r : receipts) {
            if (r.site == n && r.user == u) {
                return true;
            }
        }
        return false;
    }

    private synchronized void deliver(Site n, Forward f, State.User u, String orgId) {
        Receipt r = new Receipt();
        r.id = lastId.incrementAndGet();
        r.site = n;
        r.forward = f;
        r.user = u;
        r.orgId = orgId;
        receipts.add(r);
    }

    /** "0" when the change or withdrawal is allowed now, else the app's fail code. */
    private String changeFailCode(Site n, String changeType) {
        if (!SENT.equals(n.status)) {
            return "10040";
        }
        boolean early = System.currentTimeMillis() - n.sentAt < CANCEL_MS;
        if ("cancel".equals(changeType)) {
            return early ? "0" : "10000";
        }
        return early ? "10010" : ended(n) ? "10040" : "0";
    }

    private boolean ended(Site n) {
        return time(n.endTime) <= System.currentTimeMillis();
    }

    private static long time(String t) {
        try {
            return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(t.replace('-', '/')).getTime();
        } catch (ParseException e) {
            throw new Fail("0001", "时间格式错误", null);
        }
    }

    private synchronized Site draft(String id, State.User owner) {
        for (Site n : sites) {
            if (n.id.equals(id) && n.creator == owner && DRAFT.equals(n.status)) {
                return n;
            }
        }
        return null;
    }

    private synchronized Site site(String id) {
        for (Site n : sites) {
            if (n.id.equals(id) && !DRAFT.equals(n.status)) {
                return n;
            }
        }
        throw new Fail("0001", "信息不存在", null);
    }

    private Site mine(Call c) {
        Site n = site(c.str("noticeId"));
        if (n.creator != c.user) {
            throw new Fail("0001", "只能操作自己发送的信息", null);
        }
        return n;
    }

    private synchronized Forward forward(String id) {
        for (Forward f : forwards) {
            if (String.valueOf(f.id).equals(id)) {
                return f;
            }
        }
        return null;
    }

    private synchronized Receipt receipt(Call c, String key) {
        for (Receipt r : receipts) {
            if (String.valueOf(r.id).equals(c.str(key)) && r.user == c.user) {
                return r;
            }
        }
        throw new Fail("0001", "信息不存在", null);
    }

    /** A receipt that can still be signed or refused. */
    private Receipt open(Receipt r) {
        if (!SENT.equals(r.site.status)) {
            throw new Fail("0001", "通知已变更，无法操作", null);
        }
        if (!UNSIGNED.equals(r.status)) {
            throw new Fail("0001", "该信息已" + r.status.substring(1), null);
        }
        return r;
    }

    private State.StoredFile file(String id) {
        for (State.StoredFile f : st.files.values()) {
            if (f.id.equals(id)) {
                return f;
            }
        }
        return null;
    }

    /** The receipts a follow-up screen looks at: the sender's own delivery, or one forward's. */
    private synchronized List<Receipt> scope(Call c) {
        Site n = site(c.str("noticeId"));
        String forwardId = c.str("forwardId");
        List<Receipt> out = new ArrayList<>();
        for (Receipt r : receipts) {
            if (r.site == n && (forwardId == null ? r.forward == null : r.forward != null && String.valueOf(r.forward.id).equals(forwardId))) {
                out.add(r);
            }
        }
        return out;
    }

    private List<Receipt> byStatus(Call c, String status) {
        List<Receipt> rs = scope(c);
        rs.removeIf(r -> !r.status.equals(status));
        return rs;
    }

    private List<Receipt> inOrg(Call c, List<Receipt> rs) {
        rs.removeIf(r -> !String.valueOf(r.orgId).equals(c.str("orgId")));
        return rs;
    }

    /** Receivers an SMS cannot reach: no mobile phone. */
    private List<Receipt> smsFailed(List<Receipt> rs) {
        List<Receipt> out = new ArrayList<>(rs);
        out.removeIf(r -> r.user.mobilePhone != null && !r.user.mobilePhone.isEmpty());
        return out;
    }

    private static int count(List<Receipt> rs, String status) {
        int n = 0;
        for (Receipt r : rs) {
            n += r.status.equals(status) ? 1 : 0;
        }
        return n;
    }

    private synchronized List<Map<String, Object>> list(Predicate<Site> which, Function<Site, Map<String, Object>> row) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = sites.size() - 1; i >= 0; i--) {
            if (which.test(sites.get(i))) {
                rows.add(row.apply(sites.get(i)));
            }
        }
        return rows;
    }

    private static Map<String, Object> draftRow(Site d) {
        return map("noticeId", d.id, "noticeTitle", d.title, "noticeProfile", d.profile, "noticeAdress", d.address,
                "startTime", d.startTime, "endTime", d.endTime, "noticeType", "7", "noticeTypeName", "网站信息",
                "noticeStatus", d.status, "updateTime", d.updateTime);
    }

    private Map<String, Object> sentRow(Site n, Forward f) {
        State.User by = f == null ? n.creator : f.user;
        return map("NOTICE_ID", n.id, "NOTICE_TITLE", n.title, "ITEM_NAME", "网站信息", "CONTENT", n.profile,
                "REAL_NAME", by.realName, "ORG_ALL_NAME", st.org(by.orgId).orgAllName, "HEAD_PORTRAIT", "",
                "CREATE_TIME", f == null ? n.updateTime : f.time, "FORWARD_TIME", f == null ? "" : f.time,
                "FORWARD_ID", f == null ? 0 : f.id, "NOTICE_STATUS", n.status, "FROM_ID", n.fromChange ? 1 : 0);
    }

    private Map<String, Object> inboxRow(Receipt r) {
        State.User by = r.forward == null ? r.site.creator : r.forward.user;
        return map("ID", r.id, "RECEIVE_ID", r.id, "MSG_RECEIVE_ID", r.id, "NOTICE_ID", r.site.id, "APP_ID", 6,
                "TITLE", r.site.title, "TYPE_DESC", "网站信息", "CONTENT", r.site.profile, "REAL_NAME", by.realName,
                "DEPT_NAME", st.org(by.orgId).orgName, "ORG_ALL_NAME", st.org(by.orgId).orgAllName, "MOBILE_PHONE", by.mobilePhone,
                "HEAD_PORTRAIT", "", "CREATE_USER", r.site.creator.xId, "CREATE_TIME", r.forward == null ? r.site.updateTime : r.forward.time,
                "FORWARD_TIME", r.forward == null ? "" : r.forward.time, "REC_STATUS", r.status, "READ_FLAG", r.read ? "已读" : "未读",
                "NOTICE_STATUS", CHANGED.equals(r.site.status) ? "已更改" : "正常", "FORWARD_STATE", r.forward == null ? 0 : 1,
                "FORWARD_ID", r.forward == null ? 0 : r.forward.id, "FROM_STATE", r.site.fromChange ? 1 : 0,
                "RECEIVE_ORG_ID", r.orgId == null ? r.user.orgId : r.orgId);
    }

    /** Rows by receiving department, and one row per receiver addressed as a person. */
    private List<Map<String, Object>> groupRows(List<Receipt> rs, String typeKey) {
        Map<String, List<Receipt>> byOrg = new LinkedHashMap<>();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Receipt r : rs) {
            if (r.orgId == null) {
                Map<String, Object> row = person(r);
                row.put(typeKey, "person");
                rows.add(row);
            } else {
                byOrg.computeIfAbsent(r.orgId, k -> new ArrayList<>()).add(r);
            }
        }
        for (Map.Entry<String, List<Receipt>> e : byOrg.entrySet()) {
            State.Org o = st.org(e.getKey());
            Receipt first = e.getValue().get(0);
            boolean reminded = e.getValue().stream().allMatch(r -> r.reminded);
            rows.add(map(typeKey, "org", "ORG_ALL_NAME", o.orgAllName, "RECEIVE_NAME", o.orgName, "RECEIVE_OBJ_ID", o.orgId,
                    "RECEIVE_ORG_ID", o.orgId, "ORG_ID", Long.valueOf(o.orgId), "RECEUSERNUM", e.getValue().size(),
                    "SEND_FLAG", reminded ? "1" : "0", "READ_FLAG", "", "NOTICE_ID", first.site.id,
                    "FORWARD_ID", first.forward == null ? 0 : first.forward.id, "NOTICE_STATUS", first.site.status));
        }
        return rows;
    }

    private List<Map<String, Object>> people(List<Receipt> rs) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Receipt r : rs) {
            rows.add(person(r));
        }
        return rows;
    }

    private Map<String, Object> person(Receipt r) {
        return map("REAL_NAME", r.user.realName, "RECEIVE_NAME", r.user.realName, "ORG_ALL_NAME", st.org(r.user.orgId).orgAllName,
                "HEAD_PORTRAIT", "", "MOBILE_PHONE", r.user.mobilePhone, "PHONE", "", "READ_FLAG", r.read ? "已读" : "未读",
                "SEND_FLAG", r.reminded ? "1" : "0", "SIGN_TIME", r.signTime, "REFUSE_TIME", r.refuseTime,
                "REFUSE_REASON", r.refuseReason, "NOTICE_ID", r.site.id, "USER_ID", Long.valueOf(r.user.xId));
    }

    private static Map<String, Object> historyRow(State st, State.User u, String time, String type, String desc) {
        return map("REAL_NAME", u.realName, "CREATE_TIME", time, "TYPE_NAME", type, "FORWARD_DESC", desc,
                "SMALL_IMG_PATH", "", "DEPT_ALLNAME", st.org(u.orgId).orgAllName);
    }
}
