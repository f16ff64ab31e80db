/*
 * Binds one RatingReviewEntity at a time to an insert-or-replace statement on rating_reviews.
 */
package com.valraren.database.tables.excursions.reviews;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class ReviewInsertionAdapter extends EntityInsertionAdapter<RatingReviewEntity> {
    public ReviewInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) stores NULL for a row id of 0 and the id itself otherwise, so 0 becomes
        // NULL and 42 stays 42; a row whose _id already exists is replaced.
        return "INSERT OR REPLACE INTO `rating_reviews` (`_id`,`customerNickname`,`customerCountry`,`date`,`comment`,`ratingValue`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, RatingReviewEntity ratingReviewEntity) {
        RatingReviewEntity review = ratingReviewEntity;
        // Bind positions 1 to 6 follow the column order in createQuery, so reordering either side
        // means changing both.
        supportSQLiteStatement.bindLong(1, review.getRowId());
        String customerNickname = review.getCustomerNickname();
        // Each nullable text field is bound as SQL NULL explicitly rather than being passed to
        // bindString.
        if (customerNickname == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, customerNickname);
        }
        String customerCountry = review.getCustomerCountry();
        if (customerCountry == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, customerCountry);
        }
        String date = review.getDate();
        if (date == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, date);
        }
        String comment = review.getComment();
        if (comment == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, comment);
        }
        // The rating has no null branch and is always written as a double.
        supportSQLiteStatement.bindDouble(6, review.getRatingValue());
    }
}
