/*
 * Binds a SeasonSelectorEntity into an INSERT OR REPLACE on season_selector_table. A row that
 * clashes with an existing one on a unique or primary key replaces it instead of failing.
 */
package com.valraren.tda.data.storage.provider.tables.search.seasonselector;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class SeasonSelectorInsertionAdapter extends EntityInsertionAdapter<SeasonSelectorEntity> {
  public SeasonSelectorInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `season_selector_table` (`config_name`,`text`,`selected`) VALUES (?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, SeasonSelectorEntity entity) {
    if (entity.getConfig() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getConfig());
    }
    if (entity.getText() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getText());
    }
    // The nullable Boolean is stored as an integer: true binds 1, false binds 0 and null binds SQL
    // NULL, matching how the DAO reads selected back.
    final Integer _tmp;
    if (entity.getSelected() == null) {
      _tmp = null;
    } else {
      _tmp = entity.getSelected() ? 1 : 0;
    }
    if (_tmp == null) {
      statement.bindNull(3);
    } else {
      statement.bindLong(3, _tmp);
    }
  }
}
