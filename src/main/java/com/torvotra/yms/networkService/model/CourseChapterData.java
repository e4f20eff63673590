/*
 * Wraps the list of CourseChapter records. The getter returns the stored list itself, null until
 * set.
 */
package com.torvotra.yms.networkService.model;

import java.util.List;

public class CourseChapterData {
    private List<CourseChapter> records;

    public List<CourseChapter> getRecords() {
        return records;
    }

    public void setRecords(List<CourseChapter> records) {
        this.records = records;
    }
}
