package app.database;

import androidx.room.Dao;

/**
 * Room DAO with no queries declared yet; Room still generates an implementation.
 */
@Dao
public interface HistoryDao {

}
