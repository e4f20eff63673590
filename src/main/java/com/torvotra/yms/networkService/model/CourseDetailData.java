/*
 * Groups a course's info with three lists: attached files, videos and course users. Each list
 * getter returns a new empty list when its field is null.
 */
package com.torvotra.yms.networkService.model;

import com.torvotra.gwt3.networkService.module.FujianListBean;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailData {
    private CourseInfo courseInfo;
    private List<FujianListBean> fileList;
    private List<CourseUserList> courseUserList;
    private List<FujianListBean> videoList;

    /**
     * The empty list returned here is new on each call, so adding to it does not change this
     * object.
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

    public List<CourseUserList> getCourseUserList() {
        if (courseUserList == null){
            return new ArrayList<>();
        }
        return courseUserList;
    }

    public void setCourseUserList(List<CourseUserList> courseUserList) {
        this.courseUserList = courseUserList;
    }

    /**
     * Unlike the list getters, this returns null when no course info was set.
     */
    public CourseInfo getCourseInfo() {
        return courseInfo;
    }

    public void setCourseInfo(CourseInfo courseInfo) {
        this.courseInfo = courseInfo;
    }

    public List<FujianListBean> getFileList() {
        if (fileList  == null){
            return new ArrayList<>();
        }
        return fileList;
    }

    public void setFileList(List<FujianListBean> fileList) {
        this.fileList = fileList;
    }
}
