/*
 * Implements TokenDao with SQL on the TokenData table through a RoomDatabase. The constructor
 * prepares one reusable statement holder per write. The insert, delete and update adapters bind
 * TokenData fields by column position, and two shared statements serve the delete-by-ID and
 * whole-table deletes. Each write method wraps its statement in a transaction, marks it successful
 * only if no exception escapes, and ends it in finally. The three readers run a SELECT * query,
 * resolve column indexes by name, build one TokenData per row through the no-argument constructor
 * and setters, then close the cursor and release the pooled query.
 */
package com.selvovik.cortextv.database.tokenDB;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TokenDao_Impl implements TokenDao {
  // The database that every statement and transaction in this class goes through, supplied by the
  // owning database.
  private final RoomDatabase __db;

  // The adapters and shared statements are built once in the constructor and reuse their compiled
  // SQL across calls.
  private final EntityInsertionAdapter<TokenData> __insertionAdapterOfTokenData;

  private final EntityDeletionOrUpdateAdapter<TokenData> __deletionAdapterOfTokenData;

  private final EntityDeletionOrUpdateAdapter<TokenData> __updateAdapterOfTokenData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TokenDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTokenData = new EntityInsertionAdapter<TokenData>(__db) {
      @Override
      public String createQuery() {
        // Because of OR ABORT, inserting a TokenData whose ID already exists violates the primary
        // key and throws. The transaction in insert is then rolled back instead of the old row
        // being replaced.
        return "INSERT OR ABORT INTO `TokenData`(`ID`,`roomNo`,`tokenNo`,`doctorName`,`lastUpdatedTime`,`companyID`,`callCnt`,`department`,`doctorId`,`createdDate`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TokenData value) {
        // ID and doctorId are primitive ints and are always bound as values. A TokenData never
        // given an ID is therefore stored with ID 0, and a second such insert collides with it.
        stmt.bindLong(1, value.getID());
        // Nullable String, Long and Integer fields bind SQL NULL when null, since bindString
        // rejects a null argument.
        if (value.getRoomNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRoomNo());
        }
        if (value.getTokenNo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTokenNo());
        }
        if (value.getDoctorName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDoctorName());
        }
        if (value.getLastUpdatedTime() == null) {
          stmt.bindNull(5);
        } else {
          // The Long and Integer values unbox only after the null check, so an absent value never
          // throws NullPointerException.
          stmt.bindLong(5, value.getLastUpdatedTime());
        }
        if (value.getCompanyID() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCompanyID());
        }
        if (value.getCallCnt() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getCallCnt());
        }
        if (value.getDepartment() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDepartment());
        }
        stmt.bindLong(9, value.getDoctorId());
        if (value.getCreatedDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreatedDate());
        }
      }
    };
    this.__deletionAdapterOfTokenData = new EntityDeletionOrUpdateAdapter<TokenData>(__db) {
      @Override
      public String createQuery() {
        // Matches on ID alone, so every other field of the passed TokenData is ignored, and an ID
        // with no row deletes nothing.
        return "DELETE FROM `TokenData` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TokenData value) {
        stmt.bindLong(1, value.getID());
      }
    };
    this.__updateAdapterOfTokenData = new EntityDeletionOrUpdateAdapter<TokenData>(__db) {
      @Override
      public String createQuery() {
        // Rewrites all columns of the row whose ID equals the entity's ID. Position 11 repeats
        // that ID for the WHERE clause, so SET ID writes the same value and the row key never
        // changes.
        return "UPDATE OR ABORT `TokenData` SET `ID` = ?,`roomNo` = ?,`tokenNo` = ?,`doctorName` = ?,`lastUpdatedTime` = ?,`companyID` = ?,`callCnt` = ?,`department` = ?,`doctorId` = ?,`createdDate` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TokenData value) {
        stmt.bindLong(1, value.getID());
        if (value.getRoomNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRoomNo());
        }
        if (value.getTokenNo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTokenNo());
        }
        if (value.getDoctorName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDoctorName());
        }
        if (value.getLastUpdatedTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getLastUpdatedTime());
        }
        if (value.getCompanyID() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCompanyID());
        }
        if (value.getCallCnt() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getCallCnt());
        }
        if (value.getDepartment() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDepartment());
        }
        stmt.bindLong(9, value.getDoctorId());
        if (value.getCreatedDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreatedDate());
        }
        stmt.bindLong(11, value.getID());
      }
    };
    // Same effect as the delete adapter, but keyed by a bare int so callers need no TokenData.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TokenData WHERE ID = ?";
        return _query;
      }
    };
    // Deletes every row but, unlike clearAllTables in the database class, does not checkpoint or
    // vacuum the file.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TokenData";
        return _query;
      }
    };
  }

  @Override
  public void insert(TokenData tokenData) {
    // If the caller already holds a transaction, this one nests inside it and its work commits
    // only when the outer one does.
    __db.beginTransaction();
    try {
      // The adapter acquires its statement, binds the fields, executes it and releases it. The new
      // row id is not returned to the caller.
      __insertionAdapterOfTokenData.insert(tokenData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(TokenData tokenData) {
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected, which is ignored here, so deleting an entity
      // that is not in the table completes silently.
      __deletionAdapterOfTokenData.handle(tokenData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(TokenData tokenData) {
    __db.beginTransaction();
    try {
      // Likewise, an update whose ID matches no row changes nothing and reports nothing.
      __updateAdapterOfTokenData.handle(tokenData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(int id) {
    // acquire hands back the shared compiled statement when no other caller holds it, and
    // otherwise a fresh one. release in finally returns it even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Parameters are 1-based, so index 1 fills the single placeholder in the DELETE.
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction ends, so no other caller can reuse it
      // while this delete is still in progress.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<TokenData> getAll() {
    // Rows come back with the oldest lastUpdatedTime first. SQLite sorts NULL before any number in
    // ascending order, so rows without a time lead the list, and ties have no guaranteed order.
    final String _sql = "SELECT * FROM TokenData ORDER BY lastUpdatedTime ASC";
    // RoomSQLiteQuery objects are pooled: 0 is the bind-argument count, and release in finally
    // returns the object to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each column is looked up by name, so a result missing one fails with
      // IllegalArgumentException rather than reading the wrong column.
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfRoomNo = _cursor.getColumnIndexOrThrow("roomNo");
      final int _cursorIndexOfTokenNo = _cursor.getColumnIndexOrThrow("tokenNo");
      final int _cursorIndexOfDoctorName = _cursor.getColumnIndexOrThrow("doctorName");
      final int _cursorIndexOfLastUpdatedTime = _cursor.getColumnIndexOrThrow("lastUpdatedTime");
      final int _cursorIndexOfCompanyID = _cursor.getColumnIndexOrThrow("companyID");
      final int _cursorIndexOfCallCnt = _cursor.getColumnIndexOrThrow("callCnt");
      final int _cursorIndexOfDepartment = _cursor.getColumnIndexOrThrow("department");
      final int _cursorIndexOfDoctorId = _cursor.getColumnIndexOrThrow("doctorId");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      // Sized from the cursor's row count; an empty table gives an empty list, never null.
      final List<TokenData> _result = new ArrayList<TokenData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TokenData _item;
        _item = new TokenData();
        final int _tmpID;
        // ID and doctorId are NOT NULL columns read straight into ints. Text columns go through
        // getString, which returns null for SQL NULL.
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        _item.setID(_tmpID);
        final String _tmpRoomNo;
        _tmpRoomNo = _cursor.getString(_cursorIndexOfRoomNo);
        _item.setRoomNo(_tmpRoomNo);
        final String _tmpTokenNo;
        _tmpTokenNo = _cursor.getString(_cursorIndexOfTokenNo);
        _item.setTokenNo(_tmpTokenNo);
        final String _tmpDoctorName;
        _tmpDoctorName = _cursor.getString(_cursorIndexOfDoctorName);
        _item.setDoctorName(_tmpDoctorName);
        final Long _tmpLastUpdatedTime;
        // getLong on a NULL column would give 0, so isNull is checked first to keep an absent time
        // as null.
        if (_cursor.isNull(_cursorIndexOfLastUpdatedTime)) {
          _tmpLastUpdatedTime = null;
        } else {
          _tmpLastUpdatedTime = _cursor.getLong(_cursorIndexOfLastUpdatedTime);
        }
        _item.setLastUpdatedTime(_tmpLastUpdatedTime);
        final String _tmpCompanyID;
        _tmpCompanyID = _cursor.getString(_cursorIndexOfCompanyID);
        _item.setCompanyID(_tmpCompanyID);
        final Integer _tmpCallCnt;
        if (_cursor.isNull(_cursorIndexOfCallCnt)) {
          _tmpCallCnt = null;
        } else {
          _tmpCallCnt = _cursor.getInt(_cursorIndexOfCallCnt);
        }
        _item.setCallCnt(_tmpCallCnt);
        final String _tmpDepartment;
        _tmpDepartment = _cursor.getString(_cursorIndexOfDepartment);
        _item.setDepartment(_tmpDepartment);
        final int _tmpDoctorId;
        _tmpDoctorId = _cursor.getInt(_cursorIndexOfDoctorId);
        _item.setDoctorId(_tmpDoctorId);
        final String _tmpCreatedDate;
        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        _item.setCreatedDate(_tmpCreatedDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, and both steps run even if
      // reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TokenData> getTokenById(int id) {
    // ID is the primary key, so the list holds at most one row, and an unknown ID gives an empty
    // list.
    final String _sql = "SELECT * FROM TokenData WHERE ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfRoomNo = _cursor.getColumnIndexOrThrow("roomNo");
      final int _cursorIndexOfTokenNo = _cursor.getColumnIndexOrThrow("tokenNo");
      final int _cursorIndexOfDoctorName = _cursor.getColumnIndexOrThrow("doctorName");
      final int _cursorIndexOfLastUpdatedTime = _cursor.getColumnIndexOrThrow("lastUpdatedTime");
      final int _cursorIndexOfCompanyID = _cursor.getColumnIndexOrThrow("companyID");
      final int _cursorIndexOfCallCnt = _cursor.getColumnIndexOrThrow("callCnt");
      final int _cursorIndexOfDepartment = _cursor.getColumnIndexOrThrow("department");
      final int _cursorIndexOfDoctorId = _cursor.getColumnIndexOrThrow("doctorId");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final List<TokenData> _result = new ArrayList<TokenData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TokenData _item;
        _item = new TokenData();
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        _item.setID(_tmpID);
        final String _tmpRoomNo;
        _tmpRoomNo = _cursor.getString(_cursorIndexOfRoomNo);
        _item.setRoomNo(_tmpRoomNo);
        final String _tmpTokenNo;
        _tmpTokenNo = _cursor.getString(_cursorIndexOfTokenNo);
        _item.setTokenNo(_tmpTokenNo);
        final String _tmpDoctorName;
        _tmpDoctorName = _cursor.getString(_cursorIndexOfDoctorName);
        _item.setDoctorName(_tmpDoctorName);
        final Long _tmpLastUpdatedTime;
        if (_cursor.isNull(_cursorIndexOfLastUpdatedTime)) {
          _tmpLastUpdatedTime = null;
        } else {
          _tmpLastUpdatedTime = _cursor.getLong(_cursorIndexOfLastUpdatedTime);
        }
        _item.setLastUpdatedTime(_tmpLastUpdatedTime);
        final String _tmpCompanyID;
        _tmpCompanyID = _cursor.getString(_cursorIndexOfCompanyID);
        _item.setCompanyID(_tmpCompanyID);
        final Integer _tmpCallCnt;
        if (_cursor.isNull(_cursorIndexOfCallCnt)) {
          _tmpCallCnt = null;
        } else {
          _tmpCallCnt = _cursor.getInt(_cursorIndexOfCallCnt);
        }
        _item.setCallCnt(_tmpCallCnt);
        final String _tmpDepartment;
        _tmpDepartment = _cursor.getString(_cursorIndexOfDepartment);
        _item.setDepartment(_tmpDepartment);
        final int _tmpDoctorId;
        _tmpDoctorId = _cursor.getInt(_cursorIndexOfDoctorId);
        _item.setDoctorId(_tmpDoctorId);
        final String _tmpCreatedDate;
        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        _item.setCreatedDate(_tmpCreatedDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TokenData> getTokenByRoom(String roomno) {
    // An exact, case-sensitive string match on roomNo.
    final String _sql = "SELECT * FROM TokenData WHERE roomNo = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null room binds SQL NULL, and roomNo = NULL is never true in SQL. So null finds no rows,
    // not even rows whose roomNo is null.
    if (roomno == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomno);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfRoomNo = _cursor.getColumnIndexOrThrow("roomNo");
      final int _cursorIndexOfTokenNo = _cursor.getColumnIndexOrThrow("tokenNo");
      final int _cursorIndexOfDoctorName = _cursor.getColumnIndexOrThrow("doctorName");
      final int _cursorIndexOfLastUpdatedTime = _cursor.getColumnIndexOrThrow("lastUpdatedTime");
      final int _cursorIndexOfCompanyID = _cursor.getColumnIndexOrThrow("companyID");
      final int _cursorIndexOfCallCnt = _cursor.getColumnIndexOrThrow("callCnt");
      final int _cursorIndexOfDepartment = _cursor.getColumnIndexOrThrow("department");
      final int _cursorIndexOfDoctorId = _cursor.getColumnIndexOrThrow("doctorId");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      // Neither this query nor getTokenById has an ORDER BY, so rows come in whatever order SQLite
      // returns them.
      final List<TokenData> _result = new ArrayList<TokenData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TokenData _item;
        _item = new TokenData();
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        _item.setID(_tmpID);
        final String _tmpRoomNo;
        _tmpRoomNo = _cursor.getString(_cursorIndexOfRoomNo);
        _item.setRoomNo(_tmpRoomNo);
        final String _tmpTokenNo;
        _tmpTokenNo = _cursor.getString(_cursorIndexOfTokenNo);
        _item.setTokenNo(_tmpTokenNo);
        final String _tmpDoctorName;
        _tmpDoctorName = _cursor.getString(_cursorIndexOfDoctorName);
        _item.setDoctorName(_tmpDoctorName);
        final Long _tmpLastUpdatedTime;
        if (_cursor.isNull(_cursorIndexOfLastUpdatedTime)) {
          _tmpLastUpdatedTime = null;
        } else {
          _tmpLastUpdatedTime = _cursor.getLong(_cursorIndexOfLastUpdatedTime);
        }
        _item.setLastUpdatedTime(_tmpLastUpdatedTime);
        final String _tmpCompanyID;
        _tmpCompanyID = _cursor.getString(_cursorIndexOfCompanyID);
        _item.setCompanyID(_tmpCompanyID);
        final Integer _tmpCallCnt;
        if (_cursor.isNull(_cursorIndexOfCallCnt)) {
          _tmpCallCnt = null;
        } else {
          _tmpCallCnt = _cursor.getInt(_cursorIndexOfCallCnt);
        }
        _item.setCallCnt(_tmpCallCnt);
        final String _tmpDepartment;
        _tmpDepartment = _cursor.getString(_cursorIndexOfDepartment);
        _item.setDepartment(_tmpDepartment);
        final int _tmpDoctorId;
        _tmpDoctorId = _cursor.getInt(_cursorIndexOfDoctorId);
        _item.setDoctorId(_tmpDoctorId);
        final String _tmpCreatedDate;
        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        _item.setCreatedDate(_tmpCreatedDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
