/*
 * Writes one ExcursionMetaDataEntity per row into excursion_result_meta_data, replacing any row it
 * clashes with; bind fills the eleven placeholders of createQuery in column order, with NULL for
 * absent strings and for an absent recommended flag.
 */
package com.valraren.database.tables.excursions.list;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class ResultMetaInsertionAdapter extends EntityInsertionAdapter<ExcursionMetaDataEntity> {

    public ResultMetaInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    /**
     * Parameters 1 to 6 are int fields widened to long and never NULL; parameters 7 to 10 are
     * nullable strings bound as NULL when absent.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, ExcursionMetaDataEntity value) {
        statement.bindLong(1, (long) value.getPagingHashId());
        statement.bindLong(2, (long) value.getRequestHashId());
        statement.bindLong(3, (long) value.getNumberOfResultsPerPage());
        statement.bindLong(4, (long) value.getTotalNumberOfResults());
        statement.bindLong(5, (long) value.getPageNumber());
        statement.bindLong(6, (long) value.getNumberOfPages());
        final String _tmpFromDate = value.getFromDate();
        if (_tmpFromDate == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, _tmpFromDate);
        }
        final String _tmpToDate = value.getToDate();
        if (_tmpToDate == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, _tmpToDate);
        }
        final String _tmpHotelId = value.getHotelId();
        if (_tmpHotelId == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, _tmpHotelId);
        }
        final String _tmpHotelName = value.getHotelName();
        if (_tmpHotelName == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, _tmpHotelName);
        }
        // Three-state flag: null binds NULL, true binds 1 and false binds 0, which matches how the
        // DAO reads recommended back.
        final Integer _tmp;
        final Boolean _tmpRecommended = value.getRecommended();
        if (_tmpRecommended == null) {
            _tmp = null;
        } else {
            _tmp = _tmpRecommended ? 1 : 0;
        }
        if (_tmp == null) {
            statement.bindNull(11);
        } else {
            statement.bindLong(11, (long) _tmp);
        }
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `excursion_result_meta_data` (`request_paging_hash_id`,`request_hash_id`,`numberOfResultsPerPage`,`totalNumberOfResults`,`pageNumber`,`numberOfPages`,`fromDate`,`toDate`,`hotelId`,`hotelName`,`recommended`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }
}
