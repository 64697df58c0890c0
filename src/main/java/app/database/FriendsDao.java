package app.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.talretia.clmchat.Entidades.Friends;

import java.util.List;

/**
 * Room DAO for the Friends table.
 */
@Dao
public interface FriendsDao {

    @Query("DELETE FROM Friends")
    void deleteAll();

    @Query("SELECT * FROM Friends WHERE id = :id LIMIT 1")
    Friends findById(int id);

    // Unordered; the friend list sorts by its own settings.
    @Query("SELECT * FROM Friends")
    List<Friends> getAll();

    @Insert
    void insert(Friends friend);

    @Update
    void update(Friends friend);

    @Delete
    void delete(Friends friend);

    // Refreshes only the profile fields, so the local nickName, blocked and favorite stay.
    @Query("UPDATE Friends SET uid = :uid, frase = :frase, name = :name, foto = :foto, status = :status, coverPic = :coverPic WHERE id = :id")
    void updateProfile(int id, String uid, String frase, String name, String foto, int status, String coverPic);
}
