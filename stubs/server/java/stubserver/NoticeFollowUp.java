// Replacement for the app's two backends (GWT gateway and YMS API), for tests and the start command.
package stubserver;

import static stubserver.StubServer.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import stubserver.Notices.Forward;
import stubserver.Notices.Notice;
import stubserver.Notices.Receiver;
import stubserver.StubServer.Fail;

/**
 * The sender's follow-up of paper notices (meeting, notice, material collection): sent and forwarded
 * lists, receivers by status, SMS reminders, collected materials, and change or withdrawal within the
 * time rules. Mirrors Websites for website notices.
 */
public class NoticeFollowUp {

    /** A sent notice can be withdrawn within this time, and changed only after it. */
    public static final long CANCEL_MS = 2 * 60 * 1000L;
    public static final String WITHDRAWN = "1003";

    private static final Map<State, NoticeFollowUp> ALL = Collections.synchronizedMap(new WeakHashMap<>());

    /** Receivers an SMS reminder went to. */
    public final List<Receiver> reminded = new CopyOnWriteArrayList<>();
    private final State st;
    private final Notices ns;

    private NoticeFollowUp(State st) {
        this.st = st;
        this.ns = st.notices;
    }

    public static NoticeFollowUp of(State st) {
        return ALL.get(st);
    }

    static void register(StubServer s) {
        NoticeFollowUp f = new NoticeFollowUp(s.state);
        ALL.put(s.state, f);
        Notices ns = f.ns;
        String list = "/notice/tbNotice/", temp = "/notice/tbNoticeSendTemp/";
        s.gateway(list + "sendedList", false, c -> map("noticePageBean", c.pageBean(Notices.newestFirst(ns.notices).stream()
                .filter(n -> n.creator == c.user && !n.status.equals(Notices.DRAFT) && typed(c, n))
                .map(n -> f.sentRow(n, null)).collect(Collectors.toList()))));
        s.gateway("/notice/tbNoticeForward/newList", false, c -> map("noticePageBean", c.pageBean(Notices.newestFirst(ns.forwards).stream()
                .filter(w -> w.user == c.user && typed(c, w.notice)).map(w -> f.sentRow(w.notice, w)).collect(Collectors.toList()))));
        s.gateway(list + "tabCounts", false, c -> {
            List<Receiver> rs = f.scope(c, r -> true);
            return map("tabCounts", map("unSignUsers", count(rs, "1000"), "signUsers", count(rs, "1001"),
                    "registUsers", count(rs, "1004"), "refuseUsers", count(rs, "1002"),
                    "attachment", rs.stream().filter(r -> !r.files.isEmpty()).count(), "smsNoticeFailedUsers", smsFailed(rs).size()));
        });
        s.gateway(list + "itemList", false, c -> map("tbNoticeItemPageBean", c.pageBean(f.groupRows(f.scope(c, unsigned()), "DATA_TYPE"))));
        // the registered (dataType 1) are listed as people, the others by department and person
        s.gateway(list + "queryMobileOrgList", false, c -> {
            List<Receiver> rs = f.scope(c, dataType(c));
            return map("registerOrgList", "1".equals(c.str("dataType")) ? rs.stream().map(f::person).collect(Collectors.toList())
                    : f.groupRows(rs, "DATA_TYPE"));
        });
        s.gateway(list + "smsNoticeFailedListForApp", false, c -> map("tbNoticeSmsNoticeFailedPageBean",
                c.pageBean(f.groupRows(smsFailed(f.scope(c, r -> true)), "dataType"))));
        s.gateway(list + "orgReceiveList", false, c -> map("tbOrgReceivePageBean", c.pageBean(f.people(c, f.scope(c, unsigned())))));
        s.gateway(list + "queryMobileUserList", false, c -> {
            List<Map<String, Object>> people = f.people(c, f.scope(c, dataType(c)));
            return map("registerOrgList", people, "registerOrgPageBean", people);
        });
        s.gateway(list + "getsmsNoticeFailedListByOrgId", false, c -> map("tbNoticeSmsNoticeFailedPageBean",
                c.pageBean(f.people(c, smsFailed(f.scope(c, r -> true))))));
        s.gateway(list + "smsRemind", false, c -> {
            List<Receiver> rs = f.scope(c, unsigned());
            rs.removeAll(f.reminded);
            if (rs.isEmpty()) {
                throw new Fail("0001", "没有需要提醒的人员", null);
            }
            // Only records the receivers in reminded and sends no SMS; later calls skip anyone
            // already recorded and fail once every unsigned receiver has been reminded.
            f.reminded.addAll(rs);
            return null;
        });
        s.gateway(temp + "cancelOrChangeFlag", false, c -> {
            Notice n = f.mine(c);
            String action = early(n) ? "cancel" : "change";
            return map("cancelOrChangeFlag", "0".equals(failCode(n, action)) ? action : "");
        });
        s.gateway(temp + "validateChange", false, c -> map("failCode", failCode(f.mine(c), c.str("changeType"))));
        s.gateway(list + "updateToCancel", false, c -> {
            Notice n = f.mine(c);
            if (!"0".equals(failCode(n, "cancel"))) {
                throw new Fail("0001", "通知超过2分钟，不能撤销，请使用更改功能", null);
            }
            n.status = WITHDRAWN;
            for (Receiver r : ns.receivers) {
                if (r.notice == n) {
                    r.message.deleted = true;
                    ns.receivers.remove(r);
                }
            }
            return null;
        });
    }

    /** Called by the editors' save with the new notice: a change replaces the earlier one; a refused change drops the new one. */
    static void changed(State st, Call c, Notice n) throws Exception {
        String changeType = c.str("changeType");
        if (changeType == null || changeType.isEmpty() || "drafts".equals(changeType)) {
            return;
        }
        Notice old = st.notices.notice(c.str("changeNoticeId"));
        if (old.creator != c.user || !("change".equals(changeType) ? "0".equals(failCode(old, "change")) : WITHDRAWN.equals(old.status))) {
            st.notices.notices.remove(n);
            throw new Fail("0001", "该通知不能变更", null);
        }
        if ("change".equals(changeType)) {
            old.replacedBy = n;
            n.from = old;
        }
    }

    private static boolean typed(Call c, Notice n) {
        return c.str("noticeType") == null || c.str("noticeType").equals(n.type);
    }

    private static long count(List<Receiver> rs, String status) {
        return rs.stream().filter(r -> r.status.equals(status)).count();
    }

    private static Predicate<Receiver> unsigned() {
        return r -> r.status.equals("1000");
    }

    /** dataType 1 registered, 2 signed, 3 refused, 4 those who uploaded material. */
    private static Predicate<Receiver> dataType(Call c) {
        String t = c.str("dataType");
        return "4".equals(t) ? r -> !r.files.isEmpty() : r -> r.status.equals("1".equals(t) ? "1004" : "2".equals(t) ? "1001" : "1002");
    }

    /** Receivers an SMS cannot reach: no mobile phone. */
    private static List<Receiver> smsFailed(List<Receiver> rs) {
        return rs.stream().filter(r -> r.user.mobilePhone == null || r.user.mobilePhone.isEmpty()).collect(Collectors.toList());
    }

    private static long sentAt(Notice n) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(n.createTime.replace('/', '-')).getTime();
        } catch (java.text.ParseException e) {
            throw new Fail("0001", "时间格式错误", null);
        }
    }

    private static boolean early(Notice n) {
        return System.currentTimeMillis() - sentAt(n) < CANCEL_MS;
    }

    private static boolean passed(String time) throws Exception {
        return time != null && !time.isEmpty() && Notices.millis(time) <= System.currentTimeMillis();
    }

    /** "0" when the change or withdrawal is allowed now, else the app's fail code. */
    static String failCode(Notice n, String changeType) throws Exception {
        if (!Notices.SENT.equals(n.status) || n.replacedBy != null) {
            return "10040";
        }
        if (n.type.equals("1") && passed(n.startTime)) {
            return "10020";
        }
        if (n.type.equals("3") && passed(n.endTime)) {
            return "10030";
        }
        if ("cancel".equals(changeType)) {
            return early(n) ? "0" : "10000";
        }
        return early(n) ? "10010" : "0";
    }

    private Notice mine(Call c) {
        Notice n = ns.notice(c.str("noticeId"));
        if (n.creator != c.user || n.status.equals(Notices.DRAFT)) {
            throw new Fail("0001", "只能操作自己发送的通知", null);
        }
        return n;
    }

    /** The receivers a follow-up screen looks at (the sender's own delivery, or one forward's) that match. */
    private List<Receiver> scope(Call c, Predicate<Receiver> which) {
        Notice n = ns.notice(c.str("noticeId"));
        String forwardId = c.str("forwardId");
        return ns.receivers.stream().filter(r -> r.notice == n && which.test(r)
                && (forwardId == null ? r.forward == null : r.forward != null && String.valueOf(r.forward.id).equals(forwardId)))
                .collect(Collectors.toList());
    }

    /** Chosen as a person, not through a department. */
    private static boolean asPerson(Receiver r) {
        return r.forward == null && r.notice.userIds.contains(r.user.xId);
    }

    /** One row per receiving department with its count, and one per receiver chosen as a person. */
    private List<Map<String, Object>> groupRows(List<Receiver> rs, String typeKey) {
        Map<String, List<Receiver>> byOrg = new LinkedHashMap<>();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Receiver r : rs) {
            if (asPerson(r)) {
                rows.add(person(r));
                rows.get(rows.size() - 1).put(typeKey, "person");
            } else {
                byOrg.computeIfAbsent(r.orgId, k -> new ArrayList<>()).add(r);
            }
        }
        byOrg.forEach((orgId, in) -> {
            State.Org o = st.org(orgId);
            Receiver first = in.get(0);
            rows.add(map(typeKey, "org", "ORG_ALL_NAME", o.orgAllName, "RECEIVE_NAME", o.orgName, "RECEIVE_OBJ_ID", orgId,
                    "RECEIVE_ORG_ID", orgId, "ORG_ID", Long.valueOf(orgId), "RECEUSERNUM", in.size(), "HEAD_PORTRA", "",
                    "SEND_FLAG", reminded.containsAll(in) ? "1" : "0", "READ_FLAG", "", "NOTICE_ID", String.valueOf(first.notice.id),
                    "FORWARD_ID", first.forward == null ? 0 : first.forward.id, "NOTICE_STATUS", status(first.notice)));
        });
        return rows;
    }

    /** The receivers of the department in the request, as org rows group them. */
    private List<Map<String, Object>> people(Call c, List<Receiver> rs) {
        return rs.stream().filter(r -> !asPerson(r) && r.orgId.equals(c.str("orgId"))).map(this::person).collect(Collectors.toList());
    }

    private Map<String, Object> person(Receiver r) {
        String orgAll = st.org(r.user.orgId).orgAllName;
        return map("REAL_NAME", r.user.realName, "RECEIVE_NAME", r.user.realName, "ORG_ALL_NAME", orgAll, "HEAD_PORTRAIT", "",
                "HEAD_PORTRA", "", "MOBILE_PHONE", r.user.mobilePhone, "PHONE", "", "READ_FLAG", r.message.read ? "已读" : "未读",
                "SEND_FLAG", reminded.contains(r) ? "1" : "0", "SIGN_TIME", r.signTime, "REFUSE_TIME", r.refuseTime,
                "REFUSE_REASON", r.refuseReason, "NOTICE_ID", String.valueOf(r.notice.id), "USER_ID", Long.valueOf(r.user.xId),
                "RECEIVE_ORG_ID", r.orgId, "ATTA_INFOS", Notices.files(r.files));
    }

    /** The sent list's status: "1003" once withdrawn or changed (no further action), else the notice's. */
    private static String status(Notice n) {
        return n.replacedBy != null ? WITHDRAWN : n.status;
    }

    private Map<String, Object> sentRow(Notice n, Forward w) {
        State.User by = w == null ? n.creator : w.user;
        return map("NOTICE_ID", String.valueOf(n.id), "NOTICE_TITLE", n.title, "ITEM_NAME", n.type, "CONTENT", n.profile,
                "REAL_NAME", by.realName, "ORG_ALL_NAME", st.org(by.orgId).orgAllName, "HEAD_PORTRAIT", "",
                "CREATE_TIME", w == null ? n.updateTime : w.time, "FORWARD_TIME", w == null ? "" : w.time,
                "FORWARD_ID", w == null ? 0 : w.id, "NOTICE_STATUS", status(n), "FROM_ID", n.from == null ? 0 : 1);
    }
}
