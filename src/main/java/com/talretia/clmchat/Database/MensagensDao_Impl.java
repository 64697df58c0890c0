/*
 * Gives Room-backed access to the Mensagens table: saving messages, marking a contact's messages
 * as read, deleting a contact's messages, and reading messages back as lists or a count. The
 * constructor builds the insertion and deletion adapters and the shared prepared statements once,
 * bound to the given RoomDatabase, and the methods reuse them. Each write runs inside a
 * transaction opened and closed on __db. Each query acquires a pooled RoomSQLiteQuery, runs it
 * through DBUtil.query, maps each cursor row into a new Mensagens, and closes the cursor and
 * releases the statement in finally. Boolean flags are stored as 1 or 0 and read back as true for
 * any nonzero value.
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

import com.talretia.clmchat.Entidades.Mensagens;

import app.database.MensagensDao;

import java.util.ArrayList;
import java.util.List;

public final class MensagensDao_Impl implements MensagensDao {
  /**
   * All adapters and statements below are tied to this database, and every method opens its
   * transactions and cursors on it.
   */
  public final RoomDatabase __db;

  /**
   * Used by insert; it compiles the INSERT statement once and rebinds it for each entity.
   */
  public final EntityInsertionAdapter<Mensagens> __insertionAdapterOfMensagens;

  public final EntityDeletionOrUpdateAdapter<Mensagens> __deletionAdapterOfMensagens;

  /**
   * Shared compiled UPDATE used by setVisualizadaByDe; it must be acquired before binding and
   * released after use.
   */
  public final SharedSQLiteStatement __preparedStmtOfSetVisualizadaByDe;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByDeOrPara;

  public MensagensDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row that clashes on a unique or primary key constraint is deleted
    // and replaced by the new one rather than raising an error.
    this.__insertionAdapterOfMensagens = new EntityInsertionAdapter<Mensagens>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Mensagens` (`message`,`id`,`paraId`,`de`,`para`,`tipo`,`font`,`color`,`time`,`timeReceveid`,`enviado`,`received`,`riscado`,`sublinhado`,`italico`,`negrito`,`visualizada`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Mensagens value) {
        if (value.getMessage() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMessage());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getParaId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getParaId());
        }
        stmt.bindLong(4, value.getDe());
        stmt.bindLong(5, value.getPara());
        stmt.bindLong(6, value.getTipo());
        stmt.bindLong(7, value.getFont());
        stmt.bindLong(8, value.getColor());
        stmt.bindLong(9, value.getTime());
        stmt.bindLong(10, value.getTimeReceveid());
        final int _tmp;
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false; the
        // readers convert back with != 0.
        _tmp = value.isEnviado() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isReceived() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isRiscado() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isSublinhado() ? 1 : 0;
        stmt.bindLong(14, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isItalico() ? 1 : 0;
        stmt.bindLong(15, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isNegrito() ? 1 : 0;
        stmt.bindLong(16, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isVisualizada() ? 1 : 0;
        stmt.bindLong(17, _tmp_6);
      }
    };
    this.__deletionAdapterOfMensagens = new EntityDeletionOrUpdateAdapter<Mensagens>(__db) {
      @Override
      public String createQuery() {
        // Deletes by id alone. A null id binds NULL, and `id = NULL` is never true in SQL, so such
        // an entity deletes nothing.
        return "DELETE FROM `Mensagens` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Mensagens value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<Mensagens>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Mensagens` SET `message` = ?,`id` = ?,`paraId` = ?,`de` = ?,`para` = ?,`tipo` = ?,`font` = ?,`color` = ?,`time` = ?,`timeReceveid` = ?,`enviado` = ?,`received` = ?,`riscado` = ?,`sublinhado` = ?,`italico` = ?,`negrito` = ?,`visualizada` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Mensagens value) {
        if (value.getMessage() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMessage());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getParaId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getParaId());
        }
        stmt.bindLong(4, value.getDe());
        stmt.bindLong(5, value.getPara());
        stmt.bindLong(6, value.getTipo());
        stmt.bindLong(7, value.getFont());
        stmt.bindLong(8, value.getColor());
        stmt.bindLong(9, value.getTime());
        stmt.bindLong(10, value.getTimeReceveid());
        final int _tmp;
        _tmp = value.isEnviado() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isReceived() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isRiscado() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isSublinhado() ? 1 : 0;
        stmt.bindLong(14, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isItalico() ? 1 : 0;
        stmt.bindLong(15, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isNegrito() ? 1 : 0;
        stmt.bindLong(16, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isVisualizada() ? 1 : 0;
        stmt.bindLong(17, _tmp_6);
        if (value.getId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getId());
        }
      }
    };
    this.__preparedStmtOfSetVisualizadaByDe = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The visualizada = 0 filter means only unread rows are rewritten; rows that are already
        // read are left untouched.
        final String _query = "UPDATE Mensagens SET visualizada = 1 where visualizada= 0 and de=? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByDeOrPara = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both placeholders get the same contact id, so this removes every message the contact
        // sent or received.
        final String _query = "DELETE  from Mensagens where de=? or para=?";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from Mensagens";
        return _query;
      }
    };
  }

  @Override
  public void insert(Mensagens history) {
    // Room's guard against running this blocking call inside a suspending transaction; it throws
    // when that rule is broken.
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMensagens.insert(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setVisualizadaByDe(final int contatoid) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. It is released in finally, after
    // endTransaction, so later calls can reuse it even if the update fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetVisualizadaByDe.acquire();
    int _argIndex = 1;
    // For contatoid 42, every unread row with de = 42 gets visualizada = 1.
    _stmt.bindLong(_argIndex, contatoid);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetVisualizadaByDe.release(_stmt);
    }
  }

  @Override
  public void deleteByDeOrPara(final int contatoid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDeOrPara.acquire();
    int _argIndex = 1;
    // The same id fills both the de and para slots. For example, contatoid 7 deletes rows where de
    // = 7 as well as rows where para = 7.
    _stmt.bindLong(_argIndex, contatoid);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, contatoid);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByDeOrPara.release(_stmt);
    }
  }

  @Override
  public List<Mensagens> getUnreadByDe(final int contatoid) {
    // Returns only unread messages from one sender, ordered by timeReceveid ascending, so the
    // earliest received comes first.
    final String _sql = "SELECT * from Mensagens where visualizada=0 and de=?  order by timeReceveid";
    // The argument count, 1, must match the number of placeholders in the SQL. The statement comes
    // from Room's pool and is given back in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contatoid);
    __db.assertNotSuspendingTransaction();
    // The false flag skips copying the cursor into memory, and null means there is no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if a column is missing, so renaming a column in the schema fails here.
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfParaId = CursorUtil.getColumnIndexOrThrow(_cursor, "paraId");
      final int _cursorIndexOfDe = CursorUtil.getColumnIndexOrThrow(_cursor, "de");
      final int _cursorIndexOfPara = CursorUtil.getColumnIndexOrThrow(_cursor, "para");
      final int _cursorIndexOfTipo = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo");
      final int _cursorIndexOfFont = CursorUtil.getColumnIndexOrThrow(_cursor, "font");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfTimeReceveid = CursorUtil.getColumnIndexOrThrow(_cursor, "timeReceveid");
      final int _cursorIndexOfEnviado = CursorUtil.getColumnIndexOrThrow(_cursor, "enviado");
      final int _cursorIndexOfReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "received");
      final int _cursorIndexOfRiscado = CursorUtil.getColumnIndexOrThrow(_cursor, "riscado");
      final int _cursorIndexOfSublinhado = CursorUtil.getColumnIndexOrThrow(_cursor, "sublinhado");
      final int _cursorIndexOfItalico = CursorUtil.getColumnIndexOrThrow(_cursor, "italico");
      final int _cursorIndexOfNegrito = CursorUtil.getColumnIndexOrThrow(_cursor, "negrito");
      final int _cursorIndexOfVisualizada = CursorUtil.getColumnIndexOrThrow(_cursor, "visualizada");
      // Presized to the row count. No matching rows gives an empty list, never null.
      final List<Mensagens> _result = new ArrayList<Mensagens>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Mensagens _item;
        _item = new Mensagens();
        final String _tmpMessage;
        // getString yields null for a NULL column, so message, id and paraId may come back null.
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _item.setMessage(_tmpMessage);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpParaId;
        _tmpParaId = _cursor.getString(_cursorIndexOfParaId);
        _item.setParaId(_tmpParaId);
        final int _tmpDe;
        _tmpDe = _cursor.getInt(_cursorIndexOfDe);
        _item.setDe(_tmpDe);
        final int _tmpPara;
        _tmpPara = _cursor.getInt(_cursorIndexOfPara);
        _item.setPara(_tmpPara);
        final int _tmpTipo;
        _tmpTipo = _cursor.getInt(_cursorIndexOfTipo);
        _item.setTipo(_tmpTipo);
        final int _tmpFont;
        _tmpFont = _cursor.getInt(_cursorIndexOfFont);
        _item.setFont(_tmpFont);
        final int _tmpColor;
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        _item.setColor(_tmpColor);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final long _tmpTimeReceveid;
        _tmpTimeReceveid = _cursor.getLong(_cursorIndexOfTimeReceveid);
        _item.setTimeReceveid(_tmpTimeReceveid);
        final boolean _tmpEnviado;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnviado);
        // Any nonzero stored value counts as true, mirroring the 1/0 written by the insert
        // adapter.
        _tmpEnviado = _tmp != 0;
        _item.setEnviado(_tmpEnviado);
        final boolean _tmpReceived;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfReceived);
        _tmpReceived = _tmp_1 != 0;
        _item.setReceived(_tmpReceived);
        final boolean _tmpRiscado;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRiscado);
        _tmpRiscado = _tmp_2 != 0;
        _item.setRiscado(_tmpRiscado);
        final boolean _tmpSublinhado;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSublinhado);
        _tmpSublinhado = _tmp_3 != 0;
        _item.setSublinhado(_tmpSublinhado);
        final boolean _tmpItalico;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfItalico);
        _tmpItalico = _tmp_4 != 0;
        _item.setItalico(_tmpItalico);
        final boolean _tmpNegrito;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfNegrito);
        _tmpNegrito = _tmp_5 != 0;
        _item.setNegrito(_tmpNegrito);
        final boolean _tmpVisualizada;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfVisualizada);
        _tmpVisualizada = _tmp_6 != 0;
        _item.setVisualizada(_tmpVisualizada);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool even if the mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Mensagens> getContatoMensagens(final String paraId) {
    // The whole conversation, oldest first; the list is an ArrayList, so callers may add to it.
    final String _sql = "SELECT * FROM Mensagens WHERE paraId = ? ORDER BY time";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null paraId binds NULL, and `paraId = NULL` matches no row in SQL, so a null argument
    // returns an empty list.
    if (paraId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, paraId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfParaId = CursorUtil.getColumnIndexOrThrow(_cursor, "paraId");
      final int _cursorIndexOfDe = CursorUtil.getColumnIndexOrThrow(_cursor, "de");
      final int _cursorIndexOfPara = CursorUtil.getColumnIndexOrThrow(_cursor, "para");
      final int _cursorIndexOfTipo = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo");
      final int _cursorIndexOfFont = CursorUtil.getColumnIndexOrThrow(_cursor, "font");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfTimeReceveid = CursorUtil.getColumnIndexOrThrow(_cursor, "timeReceveid");
      final int _cursorIndexOfEnviado = CursorUtil.getColumnIndexOrThrow(_cursor, "enviado");
      final int _cursorIndexOfReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "received");
      final int _cursorIndexOfRiscado = CursorUtil.getColumnIndexOrThrow(_cursor, "riscado");
      final int _cursorIndexOfSublinhado = CursorUtil.getColumnIndexOrThrow(_cursor, "sublinhado");
      final int _cursorIndexOfItalico = CursorUtil.getColumnIndexOrThrow(_cursor, "italico");
      final int _cursorIndexOfNegrito = CursorUtil.getColumnIndexOrThrow(_cursor, "negrito");
      final int _cursorIndexOfVisualizada = CursorUtil.getColumnIndexOrThrow(_cursor, "visualizada");
      final List<Mensagens> _result = new ArrayList<Mensagens>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Mensagens _item;
        _item = new Mensagens();
        // Same row mapping as getUnreadByDe, written inline: strings may be null and flags become
        // true for any nonzero value.
        _item.setMessage(_cursor.getString(_cursorIndexOfMessage));
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setParaId(_cursor.getString(_cursorIndexOfParaId));
        _item.setDe(_cursor.getInt(_cursorIndexOfDe));
        _item.setPara(_cursor.getInt(_cursorIndexOfPara));
        _item.setTipo(_cursor.getInt(_cursorIndexOfTipo));
        _item.setFont(_cursor.getInt(_cursorIndexOfFont));
        _item.setColor(_cursor.getInt(_cursorIndexOfColor));
        _item.setTime(_cursor.getLong(_cursorIndexOfTime));
        _item.setTimeReceveid(_cursor.getLong(_cursorIndexOfTimeReceveid));
        _item.setEnviado(_cursor.getInt(_cursorIndexOfEnviado) != 0);
        _item.setReceived(_cursor.getInt(_cursorIndexOfReceived) != 0);
        _item.setRiscado(_cursor.getInt(_cursorIndexOfRiscado) != 0);
        _item.setSublinhado(_cursor.getInt(_cursorIndexOfSublinhado) != 0);
        _item.setItalico(_cursor.getInt(_cursorIndexOfItalico) != 0);
        _item.setNegrito(_cursor.getInt(_cursorIndexOfNegrito) != 0);
        _item.setVisualizada(_cursor.getInt(_cursorIndexOfVisualizada) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getMessagesNotReadByDe(final int de) {
    // Counts the same rows that getUnreadByDe returns, without loading them. For example, three
    // unread messages with de = 5 give 3 for de 5.
    final String _sql = "SELECT COUNT(*) FROM Mensagens WHERE visualizada = 0 AND de = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, de);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns one row even when nothing matches, giving 0. The else branch only covers
      // a cursor with no rows at all.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
