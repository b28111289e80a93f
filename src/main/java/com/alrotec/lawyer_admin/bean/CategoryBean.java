/*
 * A tree node: children holds further CategoryBean of the same shape, so the type puts no limit on
 * depth.
 */
package com.alrotec.lawyer_admin.bean;

import java.util.List;

/**
 * A category with its sub-categories.
 */
public class CategoryBean {
    private int id;
    private String name;
    private boolean select;
    /**
     * Null until set, for example on a leaf, so code walking the tree must check it before
     * iterating.
     */
    private List<CategoryBean> children;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<CategoryBean> getChildren() {
        return children;
    }

    public void setChildren(List<CategoryBean> children) {
        this.children = children;
    }
}
