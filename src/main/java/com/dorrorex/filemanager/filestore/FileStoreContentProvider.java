/*
 * Stores and reads file records in a local SQLite database through the ContentProvider interface,
 * with one table per file category. Each data method first resolves its URI to a table with
 * getTableName, where an unrecognised URI throws IllegalArgumentException, and then runs on
 * dbHelper. dbHelper is assigned only in onCreate, so calls made before it has run hit a null
 * helper, and that NullPointerException is caught like a database error. applyBatch wraps the
 * inherited batch in one transaction, so an insert, update or delete that rethrows rolls back
 * every operation in the batch. query instead logs its failures and returns null.
 */
package com.dorrorex.filemanager.filestore;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.dorrorex.filemanager.utils.ExceptionLogger;

import database.FileStoreDatabaseHelper;

import java.util.ArrayList;
import java.util.Objects;

public class FileStoreContentProvider extends ContentProvider {

    /**
     * Unmatched URIs give -1, which falls to the default branch of getTableName and throws; only
     * authority "filestore" with one of the eight single-segment paths matches.
     */
    public static final UriMatcher URI_MATCHER = new UriMatcher(-1);

    static {
        URI_MATCHER.addURI("filestore", "audio", 1);
        URI_MATCHER.addURI("filestore", "video", 2);
        URI_MATCHER.addURI("filestore", "image", 3);
        URI_MATCHER.addURI("filestore", "app", 4);
        URI_MATCHER.addURI("filestore", "archive", 5);
        URI_MATCHER.addURI("filestore", "document", 6);
        URI_MATCHER.addURI("filestore", "webpage", 7);
        URI_MATCHER.addURI("filestore", "file", 8);
    }

    /**
     * Built through the private constructor, so it has no context, and its dbHelper stays null
     * unless it is assigned from outside, because onCreate is the only code here that sets the
     * field.
     */
    public static final FileStoreContentProvider INSTANCE = new FileStoreContentProvider();
    public FileStoreDatabaseHelper dbHelper;

    private FileStoreContentProvider() {
    }

    public static String getTableName(Uri uri) {
        String tableName;
        switch (URI_MATCHER.match(uri)) {
            case 1:
                tableName = "fs_audio";
                break;
            case 2:
                tableName = "fs_video";
                break;
            case 3:
                tableName = "fs_image";
                break;
            case 4:
                tableName = "fs_app";
                break;
            case 5:
                tableName = "fs_archive";
                break;
            case 6:
                tableName = "fs_document";
                break;
            case 7:
                tableName = "fs_webpage";
                break;
            case 8:
                tableName = "fs_file";
                break;
            default:
                throw new IllegalArgumentException("Unknown URI:" + uri);
        }
        return tableName;
    }

    @Override
    @NonNull
    public final ContentProviderResult[] applyBatch(@NonNull ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        ContentProviderResult[] results = new ContentProviderResult[0];
        SQLiteDatabase database = null;
        try {
            database = dbHelper.getWritableDatabase();
            // The transaction starts before super.applyBatch, so each insert, update and delete it
            // dispatches runs inside it, assuming the helper returns the same database object on
            // each call.
            database.beginTransaction();
            results = super.applyBatch(operations);
            // Success is marked only after every operation has returned; if anything throws,
            // endTransaction in the finally block rolls the batch back.
            database.setTransactionSuccessful();
        } catch (OperationApplicationException e) {
            throw e;
        } catch (Exception e) {
            ExceptionLogger.logException();
            throw new OperationApplicationException(e);
        } finally {
            // database is still null when getWritableDatabase itself threw, and then there is no
            // transaction to end.
            if (database != null) {
                database.endTransaction();
            }
        }
        return results;
    }

    @Override
    public final int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        int delete = 0;
        try {
            // Returns 0 when the table has no matching rows; a failed delete is logged and
            // rethrown, so inside applyBatch it rolls the batch back.
            delete = dbHelper.getWritableDatabase().delete(getTableName(uri), selection, selectionArgs);
        } catch (SQLException | NullPointerException e) {
            ExceptionLogger.logException();
            throw e;
        }
        return delete;
    }

    @Override
    public final String getType(@NonNull Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    @Override
    public final Uri insert(@NonNull Uri uri, ContentValues contentValues) {
        RuntimeException e;
        try {
            long insertWithOnConflict = dbHelper.getWritableDatabase().insertWithOnConflict(getTableName(uri), null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
            if (insertWithOnConflict >= 0) {
                return ContentUris.withAppendedId(uri, insertWithOnConflict);
            }
            Objects.toString(contentValues);
            ExceptionLogger.logMessage();
            // A negative row id is logged and reported as Uri.EMPTY, not null.
            return Uri.EMPTY;
        } catch (SQLException | NullPointerException e2) {
            e = e2;
        }
        Objects.toString(contentValues);
        ExceptionLogger.logException();
        // Like delete and update, and unlike query, insert logs and then rethrows SQLException or
        // NullPointerException to the caller.
        throw e;
    }

    @Override
    public final boolean onCreate() {
        // Without a context no helper is built and false is returned, leaving dbHelper null.
        if (getContext() != null) {
            // Database file "file_store", schema version 1, default cursor factory.
            dbHelper = new FileStoreDatabaseHelper(getContext(), "file_store", null, 1);
        } else {
            try {
                throw new AssertionError("FileStoreContentProvider not initialized");
            } catch (Throwable e) {
                ExceptionLogger.logException();
                return false;
            }
        }
        return true;
    }

    @Override
    public final Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        // The table is resolved outside the try, so an unknown URI throws instead of being logged.
        queryBuilder.setTables(getTableName(uri));
        Cursor query = null;
        try {
            query = queryBuilder.query(dbHelper.getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
        } catch (SQLException | NullPointerException e) {
            // The error is swallowed and the caller receives a null cursor.
            ExceptionLogger.logException();
        }
        return query;
    }

    @Override
    public final int update(@NonNull Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        int updateWithOnConflict = 0;
        try {
            // CONFLICT_NONE keeps the default conflict rule, so a constraint clash throws; it is
            // logged and rethrown, so inside applyBatch it rolls the batch back.
            updateWithOnConflict = dbHelper.getWritableDatabase().updateWithOnConflict(getTableName(uri), contentValues, selection, selectionArgs, SQLiteDatabase.CONFLICT_NONE);
        } catch (SQLException | NullPointerException e) {
            Objects.toString(contentValues);
            ExceptionLogger.logException();
            throw e;
        }
        return updateWithOnConflict;
    }
}
