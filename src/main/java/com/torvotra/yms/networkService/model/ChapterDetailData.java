/*
 * Carries the result for one course chapter: the chapter body, its video and file attachment
 * lists, and three long timestamps for the course start, the course end and the system time. Both
 * list getters return a non-null list. getCourseChapter returns null whenever no chapter was set.
 * All three times are primitive longs, so an absent value reads as 0, not null.
 */
package com.torvotra.yms.networkService.model;

import com.torvotra.gwt3.networkService.module.FujianListBean;

import java.util.ArrayList;
import java.util.List;

public class ChapterDetailData {

    /**
     * 课程结束时间
     */
    private long courseEndTime;
    /**
     * 系统时间
     */
    private long systime;
    /**
     * 课程开始时间
     */
    private long courseStartTime;

    /**
     * courseChapter : {"chapterCourseId":1067132280537446L,"courseChapterTitle":"第一章","competitionEnd":1507730300000,"chapterOrder":1,"isAnnex":1,"turns":1,"chapterTime":60,"courseChapterContent":"第一章内容","chapterPurpose":"111","chapterEnd":1508072940000,"competitionIntegral":100,"createTime":null,"performanceEnd":1507723140000,"chapterStart":1507728900000,"competitionStart":1507636740000,"file":[{"fileName":"gb-trait-analysis.sql.sql","id":1070276125824875,"filePath":"/files/2017/10/10/gb-trait-analysis.sql.sql","fileSize":"21KB"}],"url":[{"urlTitle":"test01","id":1076542268470597,"url":"http://www.baidu.com"}]}
     * videoList : [{"fileName":"13627197905359907741.jpg","id":"52","filePath":"/files/2017/10/13/13627197905359907741.jpg","fileSize":"2K"}]
     * fileList : [{"fileName":"13627197905359907741.jpg","id":"52","filePath":"/files/2017/10/13/13627197905359907741.jpg","fileSize":"2K"}]
     */

    private CourseChapterDetail courseChapter;
    /**
     * Uses the same FujianListBean element type as fileList. The sample entries for both lists
     * carry fileName, id, filePath and fileSize.
     */
    private List<FujianListBean> videoList;
    private List<FujianListBean> fileList;

    public long getCourseEndTime() {
        return courseEndTime;
    }

    public void setCourseEndTime(long courseEndTime) {
        this.courseEndTime = courseEndTime;
    }

    public long getSystime() {
        return systime;
    }

    public void setSystime(long systime) {
        this.systime = systime;
    }

    public long getCourseStartTime() {
        return courseStartTime;
    }

    public void setCourseStartTime(long courseStartTime) {
        this.courseStartTime = courseStartTime;
    }

    /**
     * Unlike the list getters, this may return null, so check the result before reading chapter
     * fields.
     */
    public CourseChapterDetail getCourseChapter() {
        return courseChapter;
    }

    public void setCourseChapter(CourseChapterDetail courseChapter) {
        this.courseChapter = courseChapter;
    }

    /**
     * A missing list gives a new empty list on each call, and changes to it are not kept.
     */
    public List<FujianListBean> getVideoList() {
        if (videoList == null){
            return new ArrayList<>();
        }
        return videoList;
    }

    public void setVideoList(List<FujianListBean> videoList) {
        this.videoList = videoList;
    }

    public List<FujianListBean> getFileList() {
        if (fileList == null){
            return new ArrayList<>();
        }
        return fileList;
    }

    public void setFileList(List<FujianListBean> fileList) {
        this.fileList = fileList;
    }

}
