/*
 * Detail view of one chapter: course id and title, chapter title, body text and progress.
 * Everything is a plain field with no logic.
 */
package com.torvotra.yms.networkService.model;

public class CourseChapterDetail {
    private int courseId;
    private String courseTitle;
    private String chapterTitle;
    /**
     * Getter only, so a new instance returns null for the chapter content.
     */
    private String chapterContent;
    /**
     * Plain int with no bounds check; it starts at 0.
     */
    private int chapterProgress;

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public String getChapterContent() {
        return chapterContent;
    }

    public int getChapterProgress() {
        return chapterProgress;
    }

    public void setChapterProgress(int chapterProgress) {
        this.chapterProgress = chapterProgress;
    }
}
