/*
 * Opens and checks the SQLite schema for the Friends and Mensagens tables and hands out the two
 * DAOs. RoomOpenHelper drives the callbacks below. It creates the tables on first open, and
 * compares the stored identity hash with the hash passed in. It checks each table's columns
 * against the entity shape and lets registered callbacks run on create, open and destructive
 * migration. The DAOs are built lazily and once each, shared by all callers.
 */
package com.talretia.clmchat.Database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.FriendsDao;
import app.database.MensagensDao;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room-style implementation of Banco, in the form Room generates; Room.databaseBuilder finds it by
 * name. The identity hash is the MD5 of the two CREATE TABLE statements.
 */
public final class Banco_Impl extends Banco {
  /**
   * volatile is needed for the double-checked lazy creation in friendsDao to publish a fully built
   * object.
   */
  private volatile FriendsDao _friendsDao;

  private volatile MensagensDao _mensagensDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 given to Delegate is the schema version and must match version 1 in the @Database
    // annotation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Friends` (`id` INTEGER NOT NULL, `nickName` TEXT, `name` TEXT, `email` TEXT, `coverPic` TEXT, `frase` TEXT, `status` INTEGER NOT NULL, `foto` TEXT, `uid` TEXT, `blocked` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Mensagens` (`id` TEXT NOT NULL, `paraId` TEXT, `de` INTEGER NOT NULL, `para` INTEGER NOT NULL, `tipo` INTEGER NOT NULL, `message` TEXT, `font` INTEGER NOT NULL, `color` INTEGER NOT NULL, `enviado` INTEGER NOT NULL, `received` INTEGER NOT NULL, `riscado` INTEGER NOT NULL, `sublinhado` INTEGER NOT NULL, `italico` INTEGER NOT NULL, `negrito` INTEGER NOT NULL, `visualizada` INTEGER NOT NULL, `time` INTEGER NOT NULL, `timeReceveid` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Row 42 of room_master_table holds the identity hash; the same string is passed as the
        // last constructor argument, and the two must stay equal or the open is treated as a
        // schema change.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1001f29fcef2262a8f9d3dcd365f5f97')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Called for destructive migration: both tables go, then listeners learn of it.
        _db.execSQL("DROP TABLE IF EXISTS `Friends`");
        _db.execSQL("DROP TABLE IF EXISTS `Mensagens`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs only when the database file is first created, after createAllTables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set and the invalidation tracker started before the callbacks run, so
        // their queries see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text sync triggers before migration steps run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsFriends = new HashMap<String, TableInfo.Column>(11);
        // TableInfo.Column arguments are name, type, not-null, primary key position, default, and
        // origin; id is not-null and position 1 in the key, while nullable TEXT columns use false
        // and 0.
        _columnsFriends.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriends.put("nickName", new TableInfo.Column("nickName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriends.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriends.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriends.put("coverPic", new TableInfo.Column("coverPic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriends.put("frase", new TableInfo.Column("frase", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriends.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriends.put("foto", new TableInfo.Column("foto", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriends.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriends.put("blocked", new TableInfo.Column("blocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriends.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFriends = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFriends = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFriends = new TableInfo("Friends", _columnsFriends, _foreignKeysFriends, _indicesFriends);
        // Reads the table's real shape from the open database and compares it in full with the
        // expected shape.
        final TableInfo _existingFriends = TableInfo.read(_db, "Friends");
        if (! _infoFriends.equals(_existingFriends)) {
          // The message holds both shapes so a mismatch can be seen column by column.
          return new RoomOpenHelper.ValidationResult(false, "Friends(com.talretia.clmchat.Entidades.Friends).\n"
                  + " Expected:\n" + _infoFriends + "\n"
                  + " Found:\n" + _existingFriends);
        }
        final HashMap<String, TableInfo.Column> _columnsMensagens = new HashMap<String, TableInfo.Column>(17);
        _columnsMensagens.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMensagens.put("paraId", new TableInfo.Column("paraId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMensagens.put("de", new TableInfo.Column("de", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMensagens.put("para", new TableInfo.Column("para", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMensagens.put("tipo", new TableInfo.Column("tipo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMensagens.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMensagens.put("font", new TableInfo.Column("font", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMensagens.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMensagens.put("enviado", new TableInfo.Column("enviado", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMensagens.put("received", new TableInfo.Column("received", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMensagens.put("riscado", new TableInfo.Column("riscado", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMensagens.put("sublinhado", new TableInfo.Column("sublinhado", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMensagens.put("italico", new TableInfo.Column("italico", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMensagens.put("negrito", new TableInfo.Column("negrito", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMensagens.put("visualizada", new TableInfo.Column("visualizada", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMensagens.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMensagens.put("timeReceveid", new TableInfo.Column("timeReceveid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMensagens = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMensagens = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMensagens = new TableInfo("Mensagens", _columnsMensagens, _foreignKeysMensagens, _indicesMensagens);
        final TableInfo _existingMensagens = TableInfo.read(_db, "Mensagens");
        if (! _infoMensagens.equals(_existingMensagens)) {
          return new RoomOpenHelper.ValidationResult(false, "Mensagens(com.talretia.clmchat.Entidades.Mensagens).\n"
                  + " Expected:\n" + _infoMensagens + "\n"
                  + " Found:\n" + _existingMensagens);
        }
        // Reached only when both tables match exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1001f29fcef2262a8f9d3dcd365f5f97");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration builds the helper, so the SQLite backend can be swapped
    // without changing this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these two tables are watched, and there are no shadow tables or views, so DAO observers
    // are notified only for changes to Friends or Mensagens.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Friends","Mensagens");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes and VACUUM below can be slow.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Both deletes run in one transaction: either both tables are emptied or neither is.
      _db.execSQL("DELETE FROM `Friends`");
      _db.execSQL("DELETE FROM `Mensagens`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally even if a delete failed; the checkpoint folds the write-ahead log into the
      // main file first.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so it is skipped while one is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Neither DAO requires a type converter, so both lists are empty.
    _typeConvertersMap.put(FriendsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(MensagensDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public FriendsDao friendsDao() {
    // Fast path without a lock once the DAO exists; the lock and second check make sure only one
    // FriendsDao_Impl is ever built.
    if (_friendsDao != null) {
      return _friendsDao;
    } else {
      synchronized(this) {
        if(_friendsDao == null) {
          _friendsDao = new FriendsDao_Impl(this);
        }
        return _friendsDao;
      }
    }
  }

  @Override
  public MensagensDao mensagensDao() {
    // Same double-checked creation as friendsDao, using the same lock on this instance.
    if (_mensagensDao != null) {
      return _mensagensDao;
    } else {
      synchronized(this) {
        if(_mensagensDao == null) {
          _mensagensDao = new MensagensDao_Impl(this);
        }
        return _mensagensDao;
      }
    }
  }
}
