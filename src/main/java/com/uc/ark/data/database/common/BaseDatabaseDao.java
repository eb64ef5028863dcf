package com.uc.ark.data.database.common;

import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Base of the feed's DAOs: subclasses bind and read through DatabaseStatement only. A subclass
 * that cannot bind an entity says so with setBindValueSuccess(false), and the write is refused
 * instead of storing the previous entity's values.
 */
public abstract class BaseDatabaseDao<T, K> extends AbstractDao<T, K> {
    private boolean mBindValueSuccess = true;

    public BaseDatabaseDao(DaoConfig config) {
        super(config);
    }

    public BaseDatabaseDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, T entity) {
        mBindValueSuccess = true;
        bindValues(new StandardDatabaseStatement(stmt), entity);
        if (!mBindValueSuccess) {
            throw new DaoException("cannot bind entity " + entity);
        }
    }

    protected void setBindValueSuccess(boolean success) {
        mBindValueSuccess = success;
    }

    /** Text columns are stored as "" in place of null. */
    protected String getValue(String value) {
        return value == null ? "" : value;
    }

    /**
     * Called after an entity's biz data was read, with the biz data's class (null when the stored
     * class name was not found); subclasses that derive entity fields from the biz data do it here.
     */
    protected void execConvertFromData(Class<?> bizClass, T entity) {
    }
}
