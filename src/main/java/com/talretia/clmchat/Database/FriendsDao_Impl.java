/*
 * Persists and reads Friends rows for the FriendsDao interface on top of a RoomDatabase. The
 * constructor builds the reusable statements once: adapters for whole-entity insert, delete by id
 * and update by id, plus shared statements for emptying the table and for a partial profile
 * update. Each write first checks it is not inside a suspending transaction, then runs in its own
 * begin/setTransactionSuccessful/end block, so an exception rolls it back. Shared statements are
 * acquired before that block and released in its finally. Reads run a RoomSQLiteQuery through
 * DBUtil and map rows with __readFriends, always closing the cursor and releasing the query.
 */
package com.talretia.clmchat.Database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talretia.clmchat.Entidades.Friends;

import app.database.FriendsDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style DAO for the Friends table, in the form of the generated MensagensDao_Impl.
 */
public final class FriendsDao_Impl implements FriendsDao {
  /**
   * Database that every statement and transaction in this DAO runs against; each adapter below is
   * bound to it.
   */
  public final RoomDatabase __db;

  /**
   * Inserts a whole Friends row; INSERT OR ABORT makes a clashing primary key fail the statement
   * instead of replacing the existing row.
   */
  public final EntityInsertionAdapter<Friends> __insertionAdapterOfFriends;

  /**
   * Deletes by the entity's id alone; the other fields of the passed Friends play no part.
   */
  public final EntityDeletionOrUpdateAdapter<Friends> __deletionAdapterOfFriends;

  /**
   * Rewrites all eleven columns of the row whose id matches, id included.
   */
  public final EntityDeletionOrUpdateAdapter<Friends> __updateAdapterOfFriends;

  /**
   * Parameterless statement that empties the table.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Changes only the six profile columns of one id, leaving nickName, email, blocked and favorite
   * as they were.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateProfile;

  public FriendsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFriends = new EntityInsertionAdapter<Friends>(__db) {
      @Override
      public String createQuery() {
        // The column order here must match the positions bindFriends binds, 1 to 11.
        return "INSERT OR ABORT INTO `Friends` (`id`,`nickName`,`name`,`email`,`coverPic`,`frase`,`status`,`foto`,`uid`,`blocked`,`favorite`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Friends value) {
        bindFriends(stmt, value);
      }
    };
    this.__deletionAdapterOfFriends = new EntityDeletionOrUpdateAdapter<Friends>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Friends` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Friends value) {
        // The id is the only placeholder in this DELETE, at position 1.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfFriends = new EntityDeletionOrUpdateAdapter<Friends>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Friends` SET `id` = ?,`nickName` = ?,`name` = ?,`email` = ?,`coverPic` = ?,`frase` = ?,`status` = ?,`foto` = ?,`uid` = ?,`blocked` = ?,`favorite` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Friends value) {
        bindFriends(stmt, value);
        // Placeholder 12 is the WHERE id, after the eleven SET values from bindFriends; the same
        // id goes in both, so the key itself does not change.
        stmt.bindLong(12, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Friends";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateProfile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Friends SET uid = ?, frase = ?, name = ?, foto = ?, status = ?, coverPic = ? WHERE id = ?";
        return _query;
      }
    };
  }

  // Binds the eleven columns in table order; shared by the insert and the update adapter.
  static void bindFriends(SupportSQLiteStatement stmt, Friends value) {
    stmt.bindLong(1, value.getId());
    // bindString turns a null field into SQL NULL instead of passing null to the statement.
    bindString(stmt, 2, value.getNickName());
    bindString(stmt, 3, value.getName());
    bindString(stmt, 4, value.getEmail());
    bindString(stmt, 5, value.getCoverPic());
    bindString(stmt, 6, value.getFrase());
    stmt.bindLong(7, value.getStatus());
    bindString(stmt, 8, value.getFoto());
    bindString(stmt, 9, value.getUid());
    final int _tmp;
    // Booleans are stored as 0 or 1; __readFriends reads any nonzero value back as true.
    _tmp = value.isBlocked() ? 1 : 0;
    stmt.bindLong(10, _tmp);
    final int _tmp_1;
    _tmp_1 = value.isFavorite() ? 1 : 0;
    stmt.bindLong(11, _tmp_1);
  }

  /**
   * Null goes in as SQL NULL, anything else as text.
   */
  static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insert(Friends friend) {
    // Room's guard against running this blocking write inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFriends.insert(friend);
      // Reached only when the insert did not throw; without it endTransaction rolls the insert
      // back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Friends friend) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // When no row has this id, nothing is deleted and no error is raised.
      __deletionAdapterOfFriends.handle(friend);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Friends friend) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // When no row has this id, nothing is updated and no error is raised.
      __updateAdapterOfFriends.handle(friend);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the finally, so the next caller can reuse
    // the statement.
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
  public void updateProfile(final int id, final String uid, final String frase, final String name,
      final String foto, final int status, final String coverPic) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProfile.acquire();
    // Bind order follows the query: uid, frase, name, foto, status, coverPic, then id at 7.
    // Example: updateProfile(5, ...) binds 5 at position 7, so only row 5 changes.
    bindString(_stmt, 1, uid);
    bindString(_stmt, 2, frase);
    bindString(_stmt, 3, name);
    bindString(_stmt, 4, foto);
    _stmt.bindLong(5, status);
    bindString(_stmt, 6, coverPic);
    _stmt.bindLong(7, id);
    __db.beginTransaction();
    try {
      // With no row matching the id, nothing changes and no error is raised.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateProfile.release(_stmt);
    }
  }

  @Override
  public Friends findById(final int id) {
    final String _sql = "SELECT * FROM Friends WHERE id = ? LIMIT 1";
    // A pooled query with one argument slot, released in the finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly, not copied, and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // No row gives null; callers check it before inserting.
      final List<Friends> _result = __readFriends(_cursor);
      return _result.isEmpty() ? null : _result.get(0);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Friends> getAll() {
    final String _sql = "SELECT * FROM Friends";
    // No argument slots, since this query takes no parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An empty table gives an empty list, not null.
      return __readFriends(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Maps every row of the cursor, reading the columns by name.
  private static List<Friends> __readFriends(Cursor _cursor) {
    // getColumnIndexOrThrow throws when a column is missing, so the cursor must carry all eleven
    // columns, as SELECT * does.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
    final int _cursorIndexOfCoverPic = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPic");
    final int _cursorIndexOfFrase = CursorUtil.getColumnIndexOrThrow(_cursor, "frase");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
    final int _cursorIndexOfFoto = CursorUtil.getColumnIndexOrThrow(_cursor, "foto");
    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
    final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
    final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
    // Sized from the row count up front.
    final List<Friends> _result = new ArrayList<Friends>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      final Friends _item;
      _item = new Friends();
      _item.setId(_cursor.getInt(_cursorIndexOfId));
      // A NULL text column comes back as a null field, the reverse of bindString.
      _item.setNickName(_cursor.getString(_cursorIndexOfNickName));
      _item.setName(_cursor.getString(_cursorIndexOfName));
      _item.setEmail(_cursor.getString(_cursorIndexOfEmail));
      _item.setCoverPic(_cursor.getString(_cursorIndexOfCoverPic));
      _item.setFrase(_cursor.getString(_cursorIndexOfFrase));
      _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
      _item.setFoto(_cursor.getString(_cursorIndexOfFoto));
      _item.setUid(_cursor.getString(_cursorIndexOfUid));
      // Any nonzero stored value reads as true.
      _item.setBlocked(_cursor.getInt(_cursorIndexOfBlocked) != 0);
      _item.setFavorite(_cursor.getInt(_cursorIndexOfFavorite) != 0);
      _result.add(_item);
    }
    return _result;
  }
}
