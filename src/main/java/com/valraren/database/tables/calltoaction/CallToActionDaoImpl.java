/*
 * Persists call-to-action records in the call_to_action table through Room and exposes one record
 * as observable LiveData. insert binds each entity field to a slot of a compiled INSERT OR REPLACE
 * statement inside a transaction and returns the row id. getCallToAction builds a query bound to
 * an id and hands it to the invalidation tracker, which reruns it when the table changes. Nullable
 * strings map to NULL, the header map is written as a JSON string, and the cookie flag is stored
 * as an integer. The StringMapConverter field decodes headers on the read path, while JsonUtils
 * encodes them on the write path.
 */
package com.valraren.database.tables.calltoaction;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import com.fasterxml.jackson.core.JsonProcessingException;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.typeconverters.StringMapConverter;

import com.valraren.utils.serialization.JsonUtils;

import java.util.Map;
import java.util.concurrent.Callable;

public final class CallToActionDaoImpl extends CallToActionDao {
    /**
     * 0 marks an entity with no id yet; nullif(?, 0) in the insert writes it as NULL.
     */
    public static final int UNSET_ID = 0;

    public final RoomDatabase database;

    /**
     * Holds the compiled insert for the table, built once in the constructor and reused by every
     * insert call.
     */
    public final EntityInsertionAdapter<CallToActionEntity> insertAdapter;

    public final StringMapConverter converter = new StringMapConverter();

    public CallToActionDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<CallToActionEntity>(database) {
            @Override
            public final String createQuery() {
                // The fourteen placeholders follow the column list in order, and bind fills them
                // by the same positions, so adding or reordering a column means changing both the
                // list and the bind indexes.
                return "INSERT OR REPLACE INTO `call_to_action` (`title`,`actionType`,`target`,`method`,`layoutType`,`subtitle`,`landscapeImage`,`portraitImage`,`icon`,`body`,`headers`,`cookie`,`iabStyle`,`cta_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public final void bind(SupportSQLiteStatement stmt, CallToActionEntity value) {
                // Each nullable string column is bound as NULL when the getter returns null, so a
                // missing value is stored as SQL NULL and read back as null by getCallToAction.
                if (value.getTitle() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getTitle());
                }
                if (value.getActionType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getActionType());
                }
                if (value.getTarget() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTarget());
                }
                if (value.getMethod() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getMethod());
                }
                if (value.getLayoutType() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLayoutType());
                }
                if (value.getSubtitle() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getSubtitle());
                }
                if (value.getLandscapeImage() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getLandscapeImage());
                }
                if (value.getPortraitImage() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getPortraitImage());
                }
                if (value.getIcon() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getIcon());
                }
                if (value.getBody() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getBody());
                }
                // Missing headers are stored as an empty string
                final Map<String, String> _tmpHeaders = value.getHeaders();
                String _tmpJson;
                try {
                    // Both a null map and a map that fails to serialize end up as the empty
                    // string, so slot 11 is never bound to NULL.
                    _tmpJson = _tmpHeaders != null ? JsonUtils.toJson(_tmpHeaders) : "";
                } catch (JsonProcessingException e) {
                    // Headers that cannot be written are stored as missing.
                    _tmpJson = "";
                }
                final String _tmp = _tmpJson;
                stmt.bindString(11, _tmp);
                final Integer _tmp_1;
                // The Boolean cookie flag becomes 1 for true, 0 for false and NULL for null;
                // getCallToAction reverses this, turning any nonzero integer back into true.
                if (value.getSetCookie() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = value.getSetCookie() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, _tmp_1);
                }
                if (value.getIabStyle() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getIabStyle());
                }
                // With the nullif in the query, an id of 0 becomes NULL, while any other value
                // targets that exact row and, through OR REPLACE, overwrites it if present.
                stmt.bindLong(14, value.getId());
            }
        };
    }

    /**
     * Runs the insert in its own transaction and returns the row id that insertAndReturnId reports
     * for the written row; if binding or inserting throws, the transaction ends without being
     * marked successful and nothing is kept.
     */
    @Override
    public final long insert(CallToActionEntity data) {
        long _result;
        // This check throws if the calling thread is inside a suspending transaction, where this
        // blocking insert is not allowed.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            _result = insertAdapter.insertAndReturnId(data);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return _result;
    }

    @Override
    public final LiveData<CallToActionEntity> getCallToAction(long ctaId) {
        // Because a bound long's text contains no % or _ characters, the LIKE compares cta_id's
        // text form with the number's digits; for example, ctaId 42 matches only a row whose id
        // reads 42.
        final String _sql = "SELECT * FROM call_to_action WHERE cta_id like ?";
        // The query object is acquired and bound once, then reused by every rerun of the
        // LiveData's callable until finalize releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, ctaId);
        // Observing call_to_action makes the LiveData query again each time a write invalidates
        // that table; false means the query runs outside a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"call_to_action"}, false, new Callable<CallToActionEntity>() {
            @Override
            public final CallToActionEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "actionType");
                    final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
                    final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
                    final int _cursorIndexOfLayoutType = CursorUtil.getColumnIndexOrThrow(_cursor, "layoutType");
                    final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
                    final int _cursorIndexOfLandscapeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "landscapeImage");
                    final int _cursorIndexOfPortraitImage = CursorUtil.getColumnIndexOrThrow(_cursor, "portraitImage");
                    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
                    final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
                    final int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "headers");
                    final int _cursorIndexOfCookie = CursorUtil.getColumnIndexOrThrow(_cursor, "cookie");
                    final int _cursorIndexOfIabStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "iabStyle");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "cta_id");
                    final CallToActionEntity _result;
                    // A missing id yields null as the LiveData value instead of an error; with
                    // several matches, only the first row is used.
                    if(_cursor.moveToFirst()) {
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpActionType;
                        if (_cursor.isNull(_cursorIndexOfActionType)) {
                            _tmpActionType = null;
                        } else {
                            _tmpActionType = _cursor.getString(_cursorIndexOfActionType);
                        }
                        final String _tmpTarget;
                        if (_cursor.isNull(_cursorIndexOfTarget)) {
                            _tmpTarget = null;
                        } else {
                            _tmpTarget = _cursor.getString(_cursorIndexOfTarget);
                        }
                        final String _tmpMethod;
                        if (_cursor.isNull(_cursorIndexOfMethod)) {
                            _tmpMethod = null;
                        } else {
                            _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
                        }
                        final String _tmpLayoutType;
                        if (_cursor.isNull(_cursorIndexOfLayoutType)) {
                            _tmpLayoutType = null;
                        } else {
                            _tmpLayoutType = _cursor.getString(_cursorIndexOfLayoutType);
                        }
                        final String _tmpSubtitle;
                        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
                            _tmpSubtitle = null;
                        } else {
                            _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
                        }
                        final String _tmpLandscapeImage;
                        if (_cursor.isNull(_cursorIndexOfLandscapeImage)) {
                            _tmpLandscapeImage = null;
                        } else {
                            _tmpLandscapeImage = _cursor.getString(_cursorIndexOfLandscapeImage);
                        }
                        final String _tmpPortraitImage;
                        if (_cursor.isNull(_cursorIndexOfPortraitImage)) {
                            _tmpPortraitImage = null;
                        } else {
                            _tmpPortraitImage = _cursor.getString(_cursorIndexOfPortraitImage);
                        }
                        final String _tmpIcon;
                        if (_cursor.isNull(_cursorIndexOfIcon)) {
                            _tmpIcon = null;
                        } else {
                            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                        }
                        final String _tmpBody;
                        if (_cursor.isNull(_cursorIndexOfBody)) {
                            _tmpBody = null;
                        } else {
                            _tmpBody = _cursor.getString(_cursorIndexOfBody);
                        }
                        // The stored headers string, or null for a NULL column, is passed to the
                        // converter; the empty string that insert writes for missing or unwritable
                        // headers also goes through it.
                        final Map<String, String> _tmpHeaders;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfHeaders)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfHeaders);
                        }
                        _tmpHeaders = converter.fromJson(_tmp);
                        final Boolean _tmpCookie;
                        final Integer _tmp_1;
                        // A NULL cookie column stays null, so the three states written by insert
                        // survive the round trip; for example, a stored 0 reads as false and a 1
                        // as true.
                        if (_cursor.isNull(_cursorIndexOfCookie)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfCookie);
                        }
                        if (_tmp_1 == null) {
                            _tmpCookie = null;
                        } else {
                            _tmpCookie = _tmp_1 != 0;
                        }
                        final String _tmpIabStyle;
                        if (_cursor.isNull(_cursorIndexOfIabStyle)) {
                            _tmpIabStyle = null;
                        } else {
                            _tmpIabStyle = _cursor.getString(_cursorIndexOfIabStyle);
                        }
                        _result = new CallToActionEntity(_tmpTitle,_tmpActionType,_tmpTarget,_tmpMethod,_tmpLayoutType,_tmpSubtitle,_tmpLandscapeImage,_tmpPortraitImage,_tmpIcon,_tmpBody,_tmpHeaders,_tmpCookie,_tmpIabStyle);
                        // The constructor takes no id, so it is set afterwards from cta_id, read
                        // as a long to match the long ctaId used in the lookup.
                        _result.setId(_cursor.getLong(_cursorIndexOfId));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releasing the statement is tied to the callable's finalization, so the query object
            // stays usable for as long as the LiveData can rerun it.
            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }
}
