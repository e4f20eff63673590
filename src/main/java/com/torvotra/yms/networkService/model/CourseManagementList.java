/*
 * Describes one course in a management list and can be passed between Android components as a
 * Parcelable. The parcel constructor reads fields in exactly the order writeToParcel writes them.
 * Adding or moving a field means changing both together, or every later field is read from the
 * wrong slot. A new instance starts with courseId and ctypeId at -1, its three times at 0, and all
 * strings null, which the String getters report as "". Status and flag values are kept as strings,
 * with their codes listed on the setters.
 */
package com.torvotra.yms.networkService.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseManagementList implements Parcelable {
    private int courseId;

    /**
     * Sets both ids to -1 so an unset id is distinct from 0, the value an int field would
     * otherwise default to.
     */
    public CourseManagementList() {
        courseId=-1;
        ctypeId=-1;
    }

    private int ctypeId;
    private String courseTitle;
    private long startTime;
    private long endTime;
    private String courseDesc;
    private String courseContent;
    private String createDept;
    private String courseStatus;
    private String createTime;
    private String learnerNum;
    private String img;
    private String typeName;
    private String courseUser;
    private String courseDept;
    private String isReport;
    private String smsStatus;
    private long sysTime;
    private String isMsg;

    /**
     * Each read here must line up with the write in the same position in writeToParcel. For
     * example, sysTime is written after isReport and before smsStatus, and it is read back at that
     * same point.
     */
    protected CourseManagementList(Parcel in) {
        courseId = in.readInt();
        ctypeId = in.readInt();
        courseTitle = in.readString();
        // writeValue boxed the primitive long on the write side and tagged it with its type, so
        // readValue returns a Long, which is cast and unboxed here.
        startTime = (Long) in.readValue(Long.class.getClassLoader());
        endTime = (Long) in.readValue(Long.class.getClassLoader());
        courseDesc = in.readString();
        courseContent = in.readString();
        createDept = in.readString();
        courseStatus = in.readString();
        createTime = in.readString();
        learnerNum = in.readString();
        img = in.readString();
        typeName = in.readString();
        courseUser = in.readString();
        courseDept = in.readString();
        isReport = in.readString();
        sysTime = (Long) in.readValue(Long.class.getClassLoader());
        smsStatus = in.readString();
        isMsg = in.readString();
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getCtypeId() {
        return ctypeId;
    }

    public void setCtypeId(int ctypeId) {
        this.ctypeId = ctypeId;
    }

    public String getCourseTitle() {
        return courseTitle == null ? "" : courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }


    public String getCourseDesc() {
        return courseDesc == null ? "" : courseDesc;
    }

    public void setCourseDesc(String courseDesc) {
        this.courseDesc = courseDesc;
    }

    public String getCourseContent() {
        return courseContent == null ? "" : courseContent;
    }

    public void setCourseContent(String courseContent) {
        this.courseContent = courseContent;
    }

    public String getCreateDept() {
        return createDept == null ? "" : createDept;
    }

    public void setCreateDept(String createDept) {
        this.createDept = createDept;
    }

    public String getCourseStatus() {
        return courseStatus == null ? "" : courseStatus;
    }

    /**
     * 1：保存并发布（1-未开始、2-已开始、3-已结束、6-未发布）
     * 5：保存
     * 3-已结束  不显示
     * 6-未发布 待发布列表显示
     */
    public void setCourseStatus(String courseStatus) {
        this.courseStatus = courseStatus;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLearnerNum() {
        return learnerNum == null ? "" : learnerNum;
    }

    public void setLearnerNum(String learnerNum) {
        this.learnerNum = learnerNum;
    }

    public String getImg() {
        return img == null ? "" : img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTypeName() {
        return typeName == null ? "" : typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getCourseUser() {
        return courseUser == null ? "" : courseUser;
    }

    public void setCourseUser(String courseUser) {
        this.courseUser = courseUser;
    }

    public String getCourseDept() {
        return courseDept == null ? "" : courseDept;
    }

    public void setCourseDept(String courseDept) {
        this.courseDept = courseDept;
    }

    public String getIsReport() {
        return isReport == null ? "" : isReport;
    }

    /**
     * 是否上报管理员：0-不上报 1-上报
     *
     * @param isReport
     */
    public void setIsReport(String isReport) {
        this.isReport = isReport;
    }

    public String getSmsStatus() {
        return smsStatus == null ? "" : smsStatus;
    }

    /**
     * 短信状态(-1已删除， 0-未发送,1-已发送)
     */
    public void setSmsStatus(String smsStatus) {
        this.smsStatus = smsStatus;
    }

    /**
     * Returns the primitive field boxed as a Long, so the result is never null, and an unset time
     * reads as 0.
     */
    public Long getStartTime() {
        return startTime;
    }

    /**
     * The argument must not be null, because unboxing it into the long field throws
     * NullPointerException.
     */
    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public Long getSysTime() {
        return sysTime;
    }

    /**
     * As with the other time setters, a null argument throws NullPointerException on unboxing.
     */
    public void setSysTime(Long sysTime) {
        this.sysTime = sysTime;
    }

    public String getIsMsg() {
        return isMsg == null ? "" : isMsg;
    }

    public void setIsMsg(String isMsg) {
        this.isMsg = isMsg;
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances from a parcel,
     * and createFromParcel hands the parcel to the protected constructor.
     */
    public static final Creator<CourseManagementList> CREATOR = new Creator<CourseManagementList>() {
        @Override
        public CourseManagementList createFromParcel(Parcel in) {
            return new CourseManagementList(in);
        }

        @Override
        public CourseManagementList[] newArray(int size) {
            return new CourseManagementList[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString also carries null, so a null string field comes back null after the round
        // trip, and its getter still returns "".
        dest.writeInt(courseId);
        dest.writeInt(ctypeId);
        dest.writeString(courseTitle);
        dest.writeValue(startTime);
        dest.writeValue(endTime);
        dest.writeString(courseDesc);
        dest.writeString(courseContent);
        dest.writeString(createDept);
        dest.writeString(courseStatus);
        dest.writeString(createTime);
        dest.writeString(learnerNum);
        dest.writeString(img);
        dest.writeString(typeName);
        dest.writeString(courseUser);
        dest.writeString(courseDept);
        dest.writeString(isReport);
        dest.writeValue(sysTime);
        dest.writeString(smsStatus);
        dest.writeString(isMsg);
    }
}
