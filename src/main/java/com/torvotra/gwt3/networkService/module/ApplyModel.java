package com.torvotra.gwt3.networkService.module;

/**
 * One row of the app grid: TypeOne is a group header, TypeTwo an app entry.
 */
public class ApplyModel {

    public enum Type {
        TypeOne, TypeTwo
    }

    private Type type;
    private String name;
    private ResList resList;

    public ApplyModel(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ResList getResList() {
        return resList;
    }

    public void setResList(ResList resList) {
        this.resList = resList;
    }
}
