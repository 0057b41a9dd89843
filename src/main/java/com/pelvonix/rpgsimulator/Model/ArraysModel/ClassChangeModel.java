package com.pelvonix.rpgsimulator.Model.ArraysModel;

/**
 * One unlocked class in the class change list.
 */
public class ClassChangeModel {
    private String className;

    public ClassChangeModel(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }
}
