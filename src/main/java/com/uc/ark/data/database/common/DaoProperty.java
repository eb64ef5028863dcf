package com.uc.ark.data.database.common;

import org.greenrobot.greendao.Property;

/**
 * One column of a DAO's table: its ordinal in the bind and read order, Java type, entity field
 * name, whether it is the primary key, and column name.
 */
public class DaoProperty extends Property {
    public DaoProperty(int ordinal, Class<?> type, String name, boolean primaryKey, String columnName) {
        super(ordinal, type, name, primaryKey, columnName);
    }
}
