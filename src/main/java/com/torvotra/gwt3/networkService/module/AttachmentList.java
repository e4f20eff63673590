/*
 * Describes one attachment. It holds an id, a path, a stored name and an original name kept as
 * separate strings, and a size. All five are Strings with plain getters and setters, and each is
 * null until set.
 */
package com.torvotra.gwt3.networkService.module;

public class AttachmentList {
    private String id;
    private String attaPath;
    private String storeName;
    private String originalName;
    /**
     * The size is kept as a String rather than a number, so any arithmetic or comparison on it
     * needs parsing first, and a null or non-numeric value must be handled.
     */
    private String attaSize;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAttaPath() {
        return attaPath;
    }

    public void setAttaPath(String attaPath) {
        this.attaPath = attaPath;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getOriginalName() {
        return originalName;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    public String getAttaSize() {
        return attaSize;
    }

    public void setAttaSize(String attaSize) {
        this.attaSize = attaSize;
    }
}
