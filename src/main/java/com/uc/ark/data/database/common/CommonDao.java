/*
 * Supplies a greenDAO DAO built on BaseDatabaseDao whose entity-mapping hooks do nothing: binding
 * writes no values, row reads yield null, and no entity reports a key or is updateable.
 */
package com.uc.ark.data.database.common;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.DatabaseStatement;

public class CommonDao extends BaseDatabaseDao {
    /**
     * Hands the greenDAO config and session straight to BaseDatabaseDao and keeps no state of its
     * own.
     */
    public CommonDao(DaoConfig daoConfig, AbstractDaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    @Override
    public void bindValues(DatabaseStatement statement, Object entity) {

    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {

    }

    @Override
    public Object readEntity(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public Object updateKeyAfterInsert(Object entity, long rowId) {
        return null;
    }

    @Override
    public Object getKey(Object entity) {
        return null;
    }

    @Override
    public boolean hasKey(Object entity) {
        // Every entity reports no key, which agrees with getKey returning null.
        return false;
    }

    @Override
    public boolean isEntityUpdateable() {
        return false;
    }
}
