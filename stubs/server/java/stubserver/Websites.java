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
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Website notices (网站信息, noticeType 7): drafts, publishing to departments, the receivers' inbox with
 * signing, refusing and forwarding, each receiver's message, and the sender's follow-up, reminders, change
 * and withdrawal.
 */
public class Websites {

    /** A sent notice can be withdrawn within this time, and changed only after it. */
    public static final long CANCEL_MS = 2 * 60 * 1000L;
    public static final String SENT = "1000", DRAFT = "1001", WITHDRAWN = "1002", CHANGED = "1003";
    public static final String UNSIGNED = "未签收", SIGNED = "已签收", REFUSED = "已拒签";

    public static class Site {
        public String id, title, profile, address, startTime, endTime, updateTime, status;
        /** Set when an administrator deleted it after a report. */
        public String deleteReason;
        public State.User creator;
        public List<String> orgIds, attachIds;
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

    /** One receiver's copy of a notice; its id is that of its message in the receiver's Messages tab (APP_ID 6). */
    public static class Receipt {
        public long id;
        public Site site;
        /** The forward it came through, null for the sender's own delivery. */
        public Forward forward;
        public State.User user;
        /** The department it was addressed to, null when addressed to the person. */
        public String orgId;
        public String status = UNSIGNED, signTime, refuseTime, refuseReason;
        public boolean reminded;
        public Notices.Message message;
    }

    private static final Map<State, Websites> ALL = Collections.synchronizedMap(new WeakHashMap<>());

    public final List<Site> sites = new CopyOnWriteArrayList<>();
    public final List<Forward> forwards = new CopyOnWriteArrayList<>();
    public final List<Receipt> receipts = new CopyOnWriteArrayList<>();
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
            w.fill(w.draft(c.str("noticeId"), c.user), c);
            return null;
        });
        s.gateway(draft + "list", false, c -> map("tbNoticePageBean",
                c.pageBean(newest(w.sites, x -> x.creator == c.user && DRAFT.equals(x.status), Websites::draftRow))));
        s.gateway(draft + "delByWebsiteIds", false, c -> {
            List<Site> gone = new ArrayList<>();
            for (String id : ids(c.str("noticeIds"))) {
                Site d = w.draft(id, c.user);
                if (d == null) {
                    throw new Fail("0001", "草稿不存在", null);
                }
                gone.add(d);
            }
            w.sites.removeAll(gone);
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
            Map<String, Object> fields = w.noticeFields(n);
            fields.put("noticeStatus", n.status);
            return map("tbNotice", fields);
        });
        s.gateway(site + "sendedList", false, c -> map("noticePageBean",
                c.pageBean(newest(w.sites, x -> x.creator == c.user && !DRAFT.equals(x.status), x -> w.sentRow(x, null)))));
        s.gateway(fwd + "newList", false, c -> map("noticePageBean",
                c.pageBean(newest(w.forwards, f -> f.user == c.user, f -> w.sentRow(f.site, f)))));
        s.gateway(site + "tabCounts", false, c -> {
            List<Receipt> rs = w.scope(c, null);
            return map("tabCounts", map("unSignUsers", w.scope(c, UNSIGNED).size(), "signUsers", w.scope(c, SIGNED).size(),
                    "refuseUsers", w.scope(c, REFUSED).size(), "smsNoticeFailedUsers", smsFailed(rs).size()));
        });
        // follow-up lists: by department and person, then one department's people
        s.gateway(site + "itemList", false, c -> map("tbNoticeItemPageBean", c.pageBean(w.groupRows(w.scope(c, UNSIGNED), "DATA_TYPE"))));
        s.gateway(site + "queryMobileOrgList", false, c -> map("registerOrgList", w.groupRows(w.scope(c, signedOrRefused(c)), "DATA_TYPE")));
        s.gateway(site + "smsWebsiteFailedListForApp", false, c -> map("tbNoticeSmsNoticeFailedPageBean",
                c.pageBean(w.groupRows(smsFailed(w.scope(c, null)), "dataType"))));
        s.gateway(site + "orgReceiveList", false, c -> map("tbOrgReceivePageBean", c.pageBean(w.people(c, w.scope(c, UNSIGNED)))));
        s.gateway(site + "queryMobileUserList", false, c -> map("registerOrgList", w.people(c, w.scope(c, signedOrRefused(c)))));
        s.gateway(site + "getsmsWebsiteFailedListByOrgId", false, c -> map("tbNoticeSmsNoticeFailedPageBean",
                c.pageBean(w.people(c, smsFailed(w.scope(c, null))))));
        s.gateway(site + "smsRemind", false, c -> {
            List<Receipt> rs = w.scope(c, UNSIGNED);
            rs.removeIf(r -> r.reminded);
            if (rs.isEmpty()) {
                throw new Fail("0001", "没有需要提醒的人员", null);
            }
            rs.forEach(r -> r.reminded = true);
            return null;
        });
        s.gateway("/website/tbWebsiteSendTemp/cancelOrChangeFlag", false, c -> {
            Site n = w.mine(c);
            return map("cancelOrChangeFlag", !SENT.equals(n.status) || ended(n) ? "" : early(n) ? "cancel" : "change");
        });
        s.gateway("/website/tbWebsiteSendTemp/validateChange", false, c -> map("failCode", changeFailCode(w.mine(c), c.str("changeType"))));
        s.gateway(site + "updateToCancel", false, c -> {
            Site n = w.mine(c);
            if (!"0".equals(changeFailCode(n, "cancel"))) {
                throw new Fail("0001", "通知超过2分钟，不能撤销，请使用更改功能", null);
            }
            n.status = WITHDRAWN;
            w.receipts.stream().filter(r -> r.site == n).forEach(r -> r.message.deleted = true);
            return null;
        });
        s.gateway(site + "del", false, c -> {
            Site n = w.site(c.str("noticeId"));
            if (nz(c.str("cause")).trim().isEmpty()) {
                throw new Fail("0001", "请输入删除理由", null);
            }
            n.status = WITHDRAWN;
            n.deleteReason = c.str("cause");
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
            return map("noticePageBean", c.pageBean(newest(w.receipts, r -> r.user == c.user && (!WITHDRAWN.equals(r.site.status) || r.site.deleteReason != null)
                    && (want == null || want.equals(r.status)), w::inboxRow)));
        });
        s.gateway(site + "changStatus", false, c -> {
            w.receipt(c, c.str("receId") != null ? "receId" : "messageId").message.read = true;
            return null;
        });
        s.gateway(site + "getWebsiteInfoByMessageId", false, c -> {
            Site n = w.receipt(c, "messageId").site;
            Map<String, Object> fields = w.noticeFields(n);
            fields.putAll(map("noticeId", n.id, "sysdateTime", now(), "createOrg", n.creator.orgId));
            return map("tbNotice", fields);
        });
        s.gateway(site + "getWebsiteTotalInfo", false, c -> {
            Receipt r = w.receipt(c, "receId");
            return map("tbNoticeSign", SIGNED.equals(r.status) ? map("REAL_NAME", r.user.realName, "SIGN_TIME", r.signTime, "ATTACH_PATH", "") : null,
                    "tbNoticeRefuse", REFUSED.equals(r.status) ? map("REAL_NAME", r.user.realName, "REFUSE_TIME", r.refuseTime,
                            "REFUSE_REASON", r.refuseReason, "ATTACH_PATH", "") : null);
        });
        s.gateway("/website/tbWebsiteSign/signWebsite", false, c -> {
            Receipt r = open(w.receipt(c, "receId"));
            r.status = SIGNED;
            r.signTime = now();
            return null;
        });
        s.gateway("/website/tbWebsiteRefuse/refuseWebsite", false, c -> {
            String reason = c.str("refuseReason");
            if (reason == null || reason.trim().isEmpty() || reason.length() > 20) {
                throw new Fail("0001", "请输入20字以内的拒签理由", null);
            }
            Receipt r = open(w.receipt(c, "receId"));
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
                rows.add(0, w.historyRow(f.user, f.time, "转发", f.desc));
            }
            Site n = w.site(c.str("noticeId"));
            rows.add(0, w.historyRow(n.creator, n.updateTime, "发布", ""));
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

    /** The rows of the items that match, newest first. */
    private static <T> List<Map<String, Object>> newest(List<T> items, Predicate<T> which, Function<T, Map<String, Object>> row) {
        List<Map<String, Object>> rows = items.stream().filter(which).map(row).collect(Collectors.toList());
        Collections.reverse(rows);
        return rows;
    }

    /** Writes the form into the notice, a new draft when n is null. */
    private Site fill(Site n, Call c) {
        List<String> orgIds = ids(c.str("orgArray")), attachIds = ids(c.str("attrArray"));
        if (orgIds.stream().anyMatch(id -> st.org(id) == null) || attachIds.stream().anyMatch(id -> file(id) == null)) {
            throw new Fail("0001", "接收部门或附件不存在", null);
        }
        if (n == null) {
            n = new Site();
            n.id = String.valueOf(lastId.incrementAndGet());
            n.creator = c.user;
            n.status = DRAFT;
            sites.add(n);
        }
        n.title = nz(c.str("noticeTitle"));
        n.profile = nz(c.str("noticeProfile"));
        n.address = nz(c.str("noticeAdress"));
        n.startTime = nz(c.str("startTime"));
        n.endTime = nz(c.str("endTime"));
        n.orgIds = orgIds;
        n.attachIds = attachIds;
        n.updateTime = now();
        return n;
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
        if (time(c.str("endTime")) <= System.currentTimeMillis()) {
            throw new Fail("0001", "截止时间不能早于当前时间", null);
        }
        Site old = null;
        String changeType = c.str("changeType");
        if (changeType != null) {
            old = site(c.str("changeNoticeId"));
            if (old.creator != c.user || !("change".equals(changeType) ? "0".equals(changeFailCode(old, "change")) : WITHDRAWN.equals(old.status))) {
                throw new Fail("0001", "该信息不能变更", null);
            }
        }
        Site n = fill(draft(c.str("noticeId"), c.user), c);
        n.status = SENT;
        n.sentAt = System.currentTimeMillis();
        n.startTime = n.startTime.isEmpty() ? n.updateTime : n.startTime;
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

    /** Forwards a notice the forwarder has signed to departments and persons who do not hold it yet. */
    private void forward(Call c) {
        Site n = site(c.str("noticeId"));
        if (!SENT.equals(n.status) || receipts.stream().noneMatch(r -> r.site == n && r.user == c.user && SIGNED.equals(r.status))) {
            throw new Fail("0001", "请先签收该信息再转发", null);
        }
        Forward f = new Forward();
        f.id = lastId.incrementAndGet();
        f.site = n;
        f.parent = forward(c.str("parentId"));
        f.user = c.user;
        f.desc = nz(c.str("forwardDesc"));
        f.time = now();
        int before = receipts.size();
        List<String> orgIds = ids(c.str("orgArray")), xIds = ids(c.str("selectedUsers"));
        for (State.User u : st.users) {
            if (active(u) && receipts.stream().noneMatch(r -> r.site == n && r.user == u) && (orgIds.contains(u.orgId) || xIds.contains(u.xId))) {
                deliver(n, f, u, orgIds.contains(u.orgId) ? u.orgId : null);
            }
        }
        if (receipts.size() == before) {
            throw new Fail("0001", "所选接收人都已收到该信息", null);
        }
        forwards.add(f);
    }

    static boolean active(State.User u) {
        return !u.status.equals("userdelete") && !u.status.equals("userdisable");
    }

    private void deliver(Site n, Forward f, State.User u, String orgId) {
        Receipt r = new Receipt();
        r.site = n;
        r.forward = f;
        r.user = u;
        r.orgId = orgId;
        // the Messages tab's list names the type by its code
        r.message = st.notices.addMessage(u, 6, 0, n.title, () -> {
            Map<String, Object> row = inboxRow(r);
            row.put("TYPE_DESC", "7");
            return row;
        });
        r.id = r.message.id;
        receipts.add(r);
    }

    private static boolean early(Site n) {
        return System.currentTimeMillis() - n.sentAt < CANCEL_MS;
    }

    private static boolean ended(Site n) {
        return time(n.endTime) <= System.currentTimeMillis();
    }

    /** "0" when the change or withdrawal is allowed now, else the app's fail code. */
    private static String changeFailCode(Site n, String changeType) {
        if (!SENT.equals(n.status)) {
            return "10040";
        }
        if ("cancel".equals(changeType)) {
            return early(n) ? "0" : "10000";
        }
        return early(n) ? "10010" : ended(n) ? "10040" : "0";
    }

    private static long time(String t) {
        try {
            return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(t.replace('-', '/')).getTime();
        } catch (ParseException e) {
            throw new Fail("0001", "时间格式错误", null);
        }
    }

    private Site draft(String id, State.User owner) {
        return sites.stream().filter(n -> n.id.equals(id) && n.creator == owner && DRAFT.equals(n.status)).findFirst().orElse(null);
    }

    private Site site(String id) {
        return sites.stream().filter(n -> n.id.equals(id) && !DRAFT.equals(n.status)).findFirst()
                .orElseThrow(() -> new Fail("0001", "信息不存在", null));
    }

    private Site mine(Call c) {
        Site n = site(c.str("noticeId"));
        if (n.creator != c.user) {
            throw new Fail("0001", "只能操作自己发送的信息", null);
        }
        return n;
    }

    private Forward forward(String id) {
        return forwards.stream().filter(f -> String.valueOf(f.id).equals(id)).findFirst().orElse(null);
    }

    private Receipt receipt(Call c, String key) {
        return receipts.stream().filter(r -> String.valueOf(r.id).equals(c.str(key)) && r.user == c.user).findFirst()
                .orElseThrow(() -> new Fail("0001", "信息不存在", null));
    }

    /** A receipt that can still be signed or refused. */
    private static Receipt open(Receipt r) {
        if (!SENT.equals(r.site.status)) {
            throw new Fail("0001", "通知已变更，无法操作", null);
        }
        if (!UNSIGNED.equals(r.status)) {
            throw new Fail("0001", "该信息" + r.status, null);
        }
        return r;
    }

    private State.StoredFile file(String id) {
        return st.files.values().stream().filter(f -> f.id.equals(id)).findFirst().orElse(null);
    }

    /** The receipts a follow-up screen looks at (the sender's own delivery, or one forward's), in one status or all. */
    private List<Receipt> scope(Call c, String status) {
        Site n = site(c.str("noticeId"));
        String forwardId = c.str("forwardId");
        return receipts.stream().filter(r -> r.site == n && (status == null || status.equals(r.status))
                && (forwardId == null ? r.forward == null : r.forward != null && String.valueOf(r.forward.id).equals(forwardId)))
                .collect(Collectors.toList());
    }

    private static String signedOrRefused(Call c) {
        return "2".equals(c.str("dataType")) ? SIGNED : REFUSED;
    }

    /** Receivers an SMS cannot reach: no mobile phone. */
    private static List<Receipt> smsFailed(List<Receipt> rs) {
        return rs.stream().filter(r -> r.user.mobilePhone == null || r.user.mobilePhone.isEmpty()).collect(Collectors.toList());
    }

    private Map<String, Object> noticeFields(Site n) {
        return map("noticeTitle", n.title, "noticeProfile", n.profile, "noticeType", "7", "noticeTypeName", "网站信息",
                "noticeAdress", n.address, "startTime", n.startTime, "endTime", n.endTime, "updateTime", n.updateTime,
                "orgName", st.org(n.creator.orgId).orgName, "userName", n.creator.realName);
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
                "FORWARD_TIME", r.forward == null ? "" : r.forward.time, "REC_STATUS", r.status, "READ_FLAG", r.message.read ? "已读" : "未读",
                "NOTICE_STATUS", r.site.deleteReason != null ? "删除" : CHANGED.equals(r.site.status) ? "已更改" : "正常",
                "DELETE_REASON", r.site.deleteReason, "FORWARD_STATE", r.forward == null ? 0 : 1,
                "FORWARD_ID", r.forward == null ? 0 : r.forward.id, "FROM_STATE", r.site.fromChange ? 1 : 0,
                "RECEIVE_ORG_ID", r.orgId == null ? r.user.orgId : r.orgId);
    }

    /** One row per receiving department with its count, and one per receiver addressed as a person. */
    private List<Map<String, Object>> groupRows(List<Receipt> rs, String typeKey) {
        Map<String, List<Receipt>> byOrg = new LinkedHashMap<>();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Receipt r : rs) {
            if (r.orgId == null) {
                rows.add(person(r));
                rows.get(rows.size() - 1).put(typeKey, "person");
            } else {
                byOrg.computeIfAbsent(r.orgId, k -> new ArrayList<>()).add(r);
            }
        }
        byOrg.forEach((orgId, in) -> {
            State.Org o = st.org(orgId);
            rows.add(map(typeKey, "org", "ORG_ALL_NAME", o.orgAllName, "RECEIVE_NAME", o.orgName, "RECEIVE_OBJ_ID", orgId,
                    "RECEIVE_ORG_ID", orgId, "ORG_ID", Long.valueOf(orgId), "RECEUSERNUM", in.size(),
                    "SEND_FLAG", in.stream().allMatch(r -> r.reminded) ? "1" : "0", "READ_FLAG", "", "NOTICE_ID", in.get(0).site.id,
                    "FORWARD_ID", in.get(0).forward == null ? 0 : in.get(0).forward.id, "NOTICE_STATUS", in.get(0).site.status));
        });
        return rows;
    }

    /** The receivers of the department in the request. */
    private List<Map<String, Object>> people(Call c, List<Receipt> rs) {
        return rs.stream().filter(r -> String.valueOf(r.orgId).equals(c.str("orgId"))).map(this::person).collect(Collectors.toList());
    }

    private Map<String, Object> person(Receipt r) {
        return map("REAL_NAME", r.user.realName, "RECEIVE_NAME", r.user.realName, "ORG_ALL_NAME", st.org(r.user.orgId).orgAllName,
                "HEAD_PORTRAIT", "", "MOBILE_PHONE", r.user.mobilePhone, "PHONE", "", "READ_FLAG", r.message.read ? "已读" : "未读",
                "SEND_FLAG", r.reminded ? "1" : "0", "SIGN_TIME", r.signTime, "REFUSE_TIME", r.refuseTime,
                "REFUSE_REASON", r.refuseReason, "NOTICE_ID", r.site.id, "USER_ID", Long.valueOf(r.user.xId));
    }

    private Map<String, Object> historyRow(State.User u, String time, String type, String desc) {
        return map("REAL_NAME", u.realName, "CREATE_TIME", time, "TYPE_NAME", type, "FORWARD_DESC", desc,
                "SMALL_IMG_PATH", "", "DEPT_ALLNAME", st.org(u.orgId).orgAllName);
    }
}
