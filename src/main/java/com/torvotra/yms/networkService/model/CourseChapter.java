/*
 * Chapter summary linking a chapter to its course, with title and progress. The int fields start
 * at 0.
 */
package com.torvotra.yms.networkService.model;

public class CourseChapter {
    /**
     * No setter, so chapterId keeps its default 0 on a new instance.
     */
    private int chapterId;
    private int courseId;
    private String chapterTitle;
    /**
     * Plain int with no range check, so any value, including a negative one, is accepted.
     */
    private int chapterProgress;

    public int getChapterId() {
        return chapterId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public int getChapterProgress() {
        return chapterProgress;
    }

    public void setChapterProgress(int chapterProgress) {
        this.chapterProgress = chapterProgress;
    }
}
