// Replacement for the app's two backends (GWT gateway and YMS API), for tests and the start command.
package stubserver;

import static stubserver.StubServer.map;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import stubserver.StubServer.Fail;

/**
 * The YMS education endpoints: course types, courses and chapters from the seed, each user's study
 * progress (chapters finished, first open), think reports (draft or submitted) and the managers'
 * counts of who is in which study state.
 */
public class Courses {

    private static final Map<State, Courses> OF_SERVER = new ConcurrentHashMap<>();

    static class Attachment {
        String name, text;
        transient State.StoredFile file;
    }

    static class Course {
        int courseId, ctypeId;
        String courseTitle, createDept, courseDesc, courseContent, img = "", isReport = "0";
        /** "3" on the shelf, "4" off it. */
        String courseStatus = "3";
        long startTime, endTime, createTime;
        /** The orgs whose users (sub-orgs included) learn the course. */
        List<String> orgIds = new ArrayList<>();
        List<Attachment> files = new ArrayList<>(), videos = new ArrayList<>();
    }

    static class Chapter {
        int chapterId, courseId;
        String chapterTitle, chapterContent;
        List<Attachment> files = new ArrayList<>(), videos = new ArrayList<>();
    }

    /** One user's progress in one course. */
    static class Study {
        String username;
        int courseId;
        long studyTime;
        Set<Integer> chapters = new HashSet<>();
        /** Set when a course without chapters was finished. */
        boolean done;
    }

    static class Report {
        String username, text = "", reportId;
        int courseId;
        boolean submitted;
        List<String> files = new ArrayList<>();
    }

    static class Seed {
        List<Map<String, String>> courseTypes;
        List<Course> courses;
        List<Chapter> chapters;
        List<Study> courseStudies;
        List<Report> courseReports;
    }

    private final State st;
    private final Seed seed;
    private final Map<String, Study> studies = new ConcurrentHashMap<>();
    private final Map<String, Report> reports = new ConcurrentHashMap<>();
    private int lastReportId;

    private Courses(State st) {
        this.st = st;
        try (Reader r = new InputStreamReader(State.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            seed = StubServer.GSON.fromJson(r, Seed.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (Course c : seed.courses) {
            store(c.files);
            store(c.videos);
        }
        for (Chapter ch : seed.chapters) {
            store(ch.files);
            store(ch.videos);
        }
        for (Study s : seed.courseStudies) {
            studies.put(s.username + "/" + s.courseId, s);
        }
        for (Report r : seed.courseReports) {
            r.reportId = String.valueOf(++lastReportId);
            reports.put(r.username + "/" + r.courseId, r);
        }
    }

    static void register(StubServer s) {
        Courses cs = new Courses(s.state);
        OF_SERVER.put(s.state, cs);
        s.api("/couseType/queryCourseType", false, c -> cs.seed.courseTypes);
        s.api("/course/ReserchMysCourseByParm", false, c -> c.records(cs.myCourses(c)));
        s.api("/course/queryCourseInfo", false, c -> c.records(cs.managedCourses(c)));
        s.api("/course/infoList", false, c -> cs.info(cs.course(c.str("courseId"))));
        s.api("/course/updateCourseStudyTime", false, c -> {
            Study sd = cs.study(c.user.username, cs.open(cs.course(c.str("courseId")), c.user).courseId);
            sd.studyTime = sd.studyTime == 0 ? System.currentTimeMillis() : sd.studyTime;
            return null;
        });
        s.api("/course/queryCourseStudyCount", false, c -> {
            Map<String, Object> counts = new LinkedHashMap<>();
            cs.byState(cs.course(c.str("courseId"))).forEach((k, users) -> counts.put(k, users.size()));
            return counts;
        });
        s.api("/course/queryCourseStudyApp", false, c -> cs.studyApp(cs.course(c.str("courseId"))));
        s.api("/coursechapter/selectlistPage", false, c -> {
            List<Object> rows = new ArrayList<>();
            for (Chapter ch : cs.chapters(cs.course(c.str("courseId")).courseId)) {
                rows.add(cs.chapterRow(ch, c.user.username, false));
            }
            return c.records(rows);
        });
        s.api("/coursechapter/selectChapterDetail", false, c -> {
            Chapter ch = cs.chapter(c.str("chapterId"));
            Course co = cs.course(String.valueOf(ch.courseId));
            return map("courseChapter", cs.chapterRow(ch, c.user.username, true), "videoList", beans(ch.videos),
                    "fileList", beans(ch.files), "systime", System.currentTimeMillis(),
                    "courseStartTime", co.startTime, "courseEndTime", co.endTime);
        });
        s.api("/coursechapter/finishStudy", false, c -> cs.finish(c));
        s.api("/coursethinkingreport/ReserchDraftByParm", false, c -> c.records(cs.reportCourses(c)));
        s.api("/coursethinkingreport/selectDraftTheOtherForAPP", false, c -> cs.reportOf(c));
        s.api("/coursethinkingreport/addDraft", false, c -> cs.writeReport(c, false));
        s.api("/coursethinkingreport/save", false, c -> cs.writeReport(c, true));
    }

    /** The education state of a running server. */
    public static Courses of(StubServer s) {
        return OF_SERVER.get(s.state);
    }

    public long studyTime(String username, int courseId) {
        return study(username, courseId).studyTime;
    }

    public double progress(String username, int courseId) {
        return progress(course(String.valueOf(courseId)), username);
    }

    /** "0" no report, "1" draft, "2" submitted. */
    public String reportStatus(String username, int courseId) {
        return draftStatus(course(String.valueOf(courseId)), username);
    }

    private void store(List<Attachment> list) {
        for (Attachment a : list) {
            a.file = st.store(a.name, a.text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A stored file in the fields of the app's FujianListBean and AccessData. */
    static Map<String, Object> bean(State.StoredFile f) {
        int dot = f.storeName.lastIndexOf('.');
        return map("fileId", f.id, "attaPath", f.attaPath, "storeName", f.storeName, "smallImgName", f.storeName,
                "originalName", f.originalName, "attaSize", String.valueOf(f.bytes.length),
                "suffix", dot < 0 ? "" : f.storeName.substring(dot));
    }

    private static List<Object> beans(List<Attachment> list) {
        List<Object> rows = new ArrayList<>();
        for (Attachment a : list) {
            rows.add(bean(a.file));
        }
        return rows;
    }

    private Course course(String id) {
        for (Course c : seed.courses) {
            if (String.valueOf(c.courseId).equals(id)) {
                return c;
            }
        }
        throw new Fail(1, "课程不存在");
    }

    private Chapter chapter(String id) {
        for (Chapter ch : seed.chapters) {
            if (String.valueOf(ch.chapterId).equals(id)) {
                return ch;
            }
        }
        throw new Fail(1, "章节不存在");
    }

    private List<Chapter> chapters(int courseId) {
        List<Chapter> list = new ArrayList<>();
        for (Chapter ch : seed.chapters) {
            if (ch.courseId == courseId) {
                list.add(ch);
            }
        }
        return list;
    }

    private Study study(String username, int courseId) {
        return studies.computeIfAbsent(username + "/" + courseId, k -> {
            Study s = new Study();
            s.username = username;
            s.courseId = courseId;
            return s;
        });
    }

    /** Percent of the course's chapters the user finished; a course without chapters is 0 or 100. */
    private double progress(Course c, String username) {
        Study s = study(username, c.courseId);
        List<Chapter> list = chapters(c.courseId);
        if (list.isEmpty()) {
            return s.done ? 100 : 0;
        }
        int finished = 0;
        for (Chapter ch : list) {
            finished += s.chapters.contains(ch.chapterId) ? 1 : 0;
        }
        return finished * 100.0 / list.size();
    }

    /** Whether the user may sign in and belongs to one of the course's orgs or their sub-orgs. */
    private boolean learns(Course c, State.User u) {
        if (u.status.equals("userdelete") || u.status.equals("userdisable")) {
            return false;
        }
        for (State.Org o = st.org(u.orgId); o != null; o = o.parentId == null ? null : st.org(o.parentId)) {
            if (c.orgIds.contains(o.orgId)) {
                return true;
            }
        }
        return false;
    }

    /** 0 not studied, 1 studying, 2 finished. */
    private int studyState(Course c, String username) {
        double p = progress(c, username);
        return p == 100 ? 2 : study(username, c.courseId).studyTime == 0 && p == 0 ? 0 : 1;
    }

    /** 0 not started, 1 running, 2 ended. */
    private static int timeState(Course c) {
        long now = System.currentTimeMillis();
        return now < c.startTime ? 0 : now > c.endTime ? 2 : 1;
    }

    /** The course, when the user learns it and may study it now. */
    private Course open(Course c, State.User u) {
        if (!learns(c, u)) {
            throw new Fail(1, "您不是该课程的学员");
        }
        if (c.courseStatus.equals("4")) {
            throw new Fail(1, "课程已下架");
        }
        if (timeState(c) != 1) {
            throw new Fail(1, timeState(c) == 0 ? "课程暂未开课" : "课程已结课");
        }
        return c;
    }

    /** 0 to write, 1 draft, 2 submitted. */
    private String draftStatus(Course c, String username) {
        Report r = reports.get(username + "/" + c.courseId);
        return r == null ? "0" : r.submitted ? "2" : "1";
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static boolean titleMatches(Course c, Call call) {
        return empty(call.str("courseTitle")) || c.courseTitle.contains(call.str("courseTitle"));
    }

    private static boolean typeMatches(Course c, Call call) {
        return empty(call.str("ctypeId")) || call.str("ctypeId").equals(String.valueOf(c.ctypeId));
    }

    private Map<String, Object> courseRow(Course c, String username) {
        return map("courseId", c.courseId, "courseTitle", c.courseTitle, "img", c.img, "createDept", c.createDept,
                "courseStartTime", c.startTime, "courseEndTime", c.endTime, "courseStatus", c.courseStatus,
                "sysTime", System.currentTimeMillis(), "studyTime", study(username, c.courseId).studyTime,
                "progress", progress(c, username), "isReport", c.isReport, "draftStatus", draftStatus(c, username),
                "userId", username);
    }

    private List<Object> myCourses(Call call) {
        String user = call.user.username;
        List<Object> rows = new ArrayList<>();
        for (Course c : seed.courses) {
            if (learns(c, call.user) && typeMatches(c, call) && titleMatches(c, call)
                    && (empty(call.str("studyStatus")) || call.str("studyStatus").equals(String.valueOf(studyState(c, user))))
                    && (empty(call.str("courseStatus")) || call.str("courseStatus").equals(c.courseStatus))
                    && (empty(call.str("startCourseStatus")) || call.str("startCourseStatus").equals(String.valueOf(timeState(c))))) {
                rows.add(courseRow(c, user));
            }
        }
        return rows;
    }

    private List<Object> managedCourses(Call call) {
        String status = call.str("courseStatus");
        List<Object> rows = new ArrayList<>();
        for (Course c : seed.courses) {
            if (typeMatches(c, call) && titleMatches(c, call)
                    && (empty(status) || status.equals("0") || status.equals(c.courseStatus))
                    && (empty(call.str("courseTime")) || call.str("courseTime").equals(String.valueOf(timeState(c))))) {
                rows.add(map("courseId", c.courseId, "ctypeId", c.ctypeId, "courseTitle", c.courseTitle, "img", c.img,
                        "createDept", c.createDept, "startTime", c.startTime, "endTime", c.endTime,
                        "courseStatus", c.courseStatus, "sysTime", System.currentTimeMillis(), "isReport", c.isReport));
            }
        }
        return rows;
    }

    private Object info(Course c) {
        return map("courseInfo", map("courseId", c.courseId, "courseTitle", c.courseTitle, "startTime", c.startTime,
                        "endTime", c.endTime, "createTime", c.createTime, "createDept", c.createDept,
                        "courseDesc", c.courseDesc, "courseContent", c.courseContent),
                "fileList", beans(c.files), "videoList", beans(c.videos), "courseUserList", new ArrayList<>());
    }

    private Map<String, Object> chapterRow(Chapter ch, String username, boolean detail) {
        Map<String, Object> row = map("chapterId", ch.chapterId, "courseId", ch.courseId, "chapterTitle", ch.chapterTitle,
                "chapterProgress", study(username, ch.courseId).chapters.contains(ch.chapterId) ? 100 : 0);
        if (detail) {
            row.put("chapterContent", ch.chapterContent);
            row.put("courseTitle", course(String.valueOf(ch.courseId)).courseTitle);
        }
        return row;
    }

    private Object finish(Call call) {
        Course c = open(course(call.str("courseId")), call.user);
        Study s = study(call.user.username, c.courseId);
        if (empty(call.str("chapterId"))) {
            if (!chapters(c.courseId).isEmpty()) {
                throw new Fail(1, "请先学完全部章节");
            }
            s.done = true;
        } else {
            Chapter ch = chapter(call.str("chapterId"));
            if (ch.courseId != c.courseId) {
                throw new Fail(1, "章节不属于该课程");
            }
            s.chapters.add(ch.chapterId);
        }
        s.studyTime = s.studyTime == 0 ? System.currentTimeMillis() : s.studyTime;
        call.msg = "学习完成";
        return null;
    }

    /** The course's learners by study state, in the keys of the app's count classes. */
    private Map<String, List<State.User>> byState(Course c) {
        Map<String, List<State.User>> m = new LinkedHashMap<>();
        for (String k : Arrays.asList("unlearn", "learning", "learned", "unsubmit", "submited")) {
            m.put(k, new ArrayList<>());
        }
        for (State.User u : st.users) {
            if (!learns(c, u)) {
                continue;
            }
            int state = studyState(c, u.username);
            m.get(state == 0 ? "unlearn" : state == 1 ? "learning" : "learned").add(u);
            if (c.isReport.equals("1") && draftStatus(c, u.username).equals("2")) {
                m.get("submited").add(u);
            } else if (c.isReport.equals("1") && state == 2) {
                m.get("unsubmit").add(u);
            }
        }
        return m;
    }

    private Object studyApp(Course c) {
        Map<String, Object> data = new LinkedHashMap<>();
        byState(c).forEach((k, users) -> {
            Map<String, Map<String, Object>> depts = new LinkedHashMap<>();
            for (State.User u : users) {
                State.Org o = st.org(u.orgId);
                Map<String, Object> dept = depts.computeIfAbsent(o.orgId, id -> map("userDept", o.orgName,
                        "UserCn", 0, "deptId", id, "userdata", new ArrayList<>()));
                dept.put("UserCn", (Integer) dept.get("UserCn") + 1);
                ((List<Object>) dept.get("userdata")).add(map("userId", u.username, "userName", u.realName,
                        "userDept", o.orgName, "courseId", String.valueOf(c.courseId), "courseTitle", c.courseTitle));
            }
            data.put(k, new ArrayList<>(depts.values()));
        });
        return data;
    }

    /** The courses of the signed-in user's reports in one state (all when empty): 0 finished and to write, 1 drafts, 2 submitted. */
    private List<Object> reportCourses(Call call) {
        String user = call.user.username, status = call.str("draftStatus");
        List<Object> rows = new ArrayList<>();
        for (Course c : seed.courses) {
            String s = draftStatus(c, user);
            if (c.isReport.equals("1") && learns(c, call.user) && titleMatches(c, call) && (empty(status) || s.equals(status))
                    && (!s.equals("0") || progress(c, user) == 100)) {
                rows.add(courseRow(c, user));
            }
        }
        return rows;
    }

    /** The report of userId for the course; another user's report only once submitted. */
    private Object reportOf(Call call) {
        Course c = course(call.str("courseId"));
        String user = empty(call.str("userId")) ? call.user.username : call.str("userId");
        Report r = reports.get(user + "/" + c.courseId);
        if (r != null && !r.submitted && !user.equals(call.user.username)) {
            r = null;
        }
        List<Object> files = new ArrayList<>();
        for (String id : r == null ? new ArrayList<String>() : r.files) {
            State.StoredFile f = st.file("/api/file/" + id);
            if (f != null) {
                files.add(bean(f));
            }
        }
        return map("courseThinkingReport", map("courseId", c.courseId, "reportId", r == null ? "" : r.reportId,
                "thinkingReport", r == null ? "" : r.text), "fileList", files);
    }

    private synchronized Object writeReport(Call call, boolean submit) {
        Course c = course(call.str("courseId"));
        String text = call.str("thinkingReport") == null ? "" : call.str("thinkingReport");
        if (!c.isReport.equals("1")) {
            throw new Fail(1, "该课程无需提交思想汇报");
        }
        if (progress(c, call.user.username) != 100) {
            throw new Fail(1, "请先学完课程");
        }
        if (submit && text.trim().isEmpty()) {
            throw new Fail(1, "思想汇报内容不能为空！");
        }
        if (text.length() > 200) {
            throw new Fail(1, "思想汇报内容不能超过200字！");
        }
        Report r = reports.get(call.user.username + "/" + c.courseId);
        if (r != null && r.submitted) {
            throw new Fail(1, "思想汇报已提交");
        }
        if (r == null) {
            r = new Report();
            r.username = call.user.username;
            r.courseId = c.courseId;
            r.reportId = String.valueOf(++lastReportId);
            reports.put(r.username + "/" + c.courseId, r);
        }
        r.text = text;
        r.files = empty(call.str("attId")) ? new ArrayList<>() : Arrays.asList(call.str("attId").split(","));
        r.submitted = submit;
        call.msg = submit ? "提交成功" : "保存成功";
        return null;
    }
}
