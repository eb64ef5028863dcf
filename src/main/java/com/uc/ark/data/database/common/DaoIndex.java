package com.uc.ark.data.database.common;

/**
 * A named index of a DAO's table over one or more of its columns.
 */
public class DaoIndex {
    public final String name;
    public final DaoProperty[] properties;

    public DaoIndex(String name, DaoProperty... properties) {
        this.name = name;
        this.properties = properties;
    }
}
