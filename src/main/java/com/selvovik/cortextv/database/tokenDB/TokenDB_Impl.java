/*
 * Concrete Room database for the TokenData table. It builds the SQLite open helper, whose callback
 * creates, drops and checks the version 2 schema, and it lazily creates one shared TokenDao_Impl.
 * Opening a new file runs createAllTables, and opening after a migration runs validateMigration.
 * In both cases onOpen then stores the handle and starts invalidation tracking. clearAllTables
 * empties the table off the main thread and then compacts the file.
 */
package com.selvovik.cortextv.database.tokenDB;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TokenDB_Impl extends TokenDB {
  // Cached DAO. It is volatile so that the unsynchronized read in tokenDao sees an instance fully
  // published by another thread.
  private volatile TokenDao _tokenDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares version 2 with the file on disk to choose between creating,
    // migrating or simply opening. It checks the two hash strings after the delegate against the
    // one stored in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and NOT NULL flags must match both TokenData's field types and the layout
        // expected in validateMigration, or opening after a migration throws.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TokenData` (`ID` INTEGER NOT NULL, `roomNo` TEXT, `tokenNo` TEXT, `doctorName` TEXT, `lastUpdatedTime` INTEGER, `companyID` TEXT, `callCnt` INTEGER, `department` TEXT, `doctorId` INTEGER NOT NULL, `createdDate` TEXT, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the schema identity hash, which RoomOpenHelper reads back on later opens
        // and compares with the hashes passed below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d01682b4240fdf36891b91e540185c8b\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `TokenData`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected TokenData layout and compares it with what TableInfo.read finds in
        // the migrated file. Any difference in column name, type, NOT NULL flag or key position
        // throws, with both layouts in the message.
        final HashMap<String, TableInfo.Column> _columnsTokenData = new HashMap<String, TableInfo.Column>(10);
        // The last argument is the primary key position: 1 marks ID as the sole key column, and 0
        // means a column is not part of the key.
        _columnsTokenData.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1));
        _columnsTokenData.put("roomNo", new TableInfo.Column("roomNo", "TEXT", false, 0));
        _columnsTokenData.put("tokenNo", new TableInfo.Column("tokenNo", "TEXT", false, 0));
        _columnsTokenData.put("doctorName", new TableInfo.Column("doctorName", "TEXT", false, 0));
        _columnsTokenData.put("lastUpdatedTime", new TableInfo.Column("lastUpdatedTime", "INTEGER", false, 0));
        _columnsTokenData.put("companyID", new TableInfo.Column("companyID", "TEXT", false, 0));
        _columnsTokenData.put("callCnt", new TableInfo.Column("callCnt", "INTEGER", false, 0));
        _columnsTokenData.put("department", new TableInfo.Column("department", "TEXT", false, 0));
        // doctorId is the only NOT NULL column besides ID, matching the primitive int field in
        // TokenData.
        _columnsTokenData.put("doctorId", new TableInfo.Column("doctorId", "INTEGER", true, 0));
        _columnsTokenData.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTokenData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTokenData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTokenData = new TableInfo("TokenData", _columnsTokenData, _foreignKeysTokenData, _indicesTokenData);
        final TableInfo _existingTokenData = TableInfo.read(_db, "TokenData");
        if (! _infoTokenData.equals(_existingTokenData)) {
          throw new IllegalStateException("Migration didn't properly handle TokenData(com.selvovik.cortextv.database.tokenDB.TokenData).\n"
                  + " Expected:\n" + _infoTokenData + "\n"
                  + " Found:\n" + _existingTokenData);
        }
      }
    }, "d01682b4240fdf36891b91e540185c8b", "6a56754ca19ed01a332f5b976fce4c0c");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only TokenData is observed, so writes to this table are what trigger change notifications.
    return new InvalidationTracker(this, "TokenData");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `TokenData`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full WAL checkpoint and VACUUM sit in finally, so they run even when the delete
      // throws. The checkpoint moves log pages into the main file so that VACUUM can shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public TokenDao tokenDao() {
    // The fast path avoids the lock once the DAO exists. The second null check under the lock
    // stops two threads from each creating an instance.
    if (_tokenDao != null) {
      return _tokenDao;
    } else {
      synchronized(this) {
        if(_tokenDao == null) {
          _tokenDao = new TokenDao_Impl(this);
        }
        return _tokenDao;
      }
    }
  }
}
