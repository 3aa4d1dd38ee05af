/*
 * Pairs a Name string, kept in a capitalised field behind getName and setName, with an int type
 * that reads 0 until set.
 */
package com.caldaren.bean;

public class IssueDate {
    private String Name;
    private int type;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
