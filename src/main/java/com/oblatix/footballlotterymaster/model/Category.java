/*
 * Mutable public fields set by the constructor without checks, so a null name or icon is stored as
 * given.
 */
package com.oblatix.footballlotterymaster.model;

/**
 * A cell of the home category grid, built from a TypeResult.
 */
public class Category {

    public int id;
    public String name;
    /**
     * Image path relative to ServerUrls.IMAGE_URL.
     */
    public String icon;

    public Category(int id, String name, String icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }
}
