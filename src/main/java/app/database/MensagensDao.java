/*
 * Room queries over the Mensagens table keyed by contact id. They cover replacing inserts, marking
 * a contact's incoming rows read, deleting both directions of a conversation, and listing or
 * counting unread rows.
 */
package app.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.talretia.clmchat.Entidades.Mensagens;

import java.util.List;

/**
 * Room DAO for the Mensagens table.
 */
@Dao
public interface MensagensDao {

    /**
     * A row whose primary key already exists is overwritten rather than rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Mensagens history);

    @Query("UPDATE Mensagens SET visualizada = 1 where visualizada= 0 and de=:contatoid ")
    void setVisualizadaByDe(int contatoid);

    @Query("DELETE  from Mensagens where de=:contatoid or para=:contatoid")
    void deleteByDeOrPara(int contatoid);

    @Query("SELECT * from Mensagens where visualizada=0 and de=:contatoid  order by timeReceveid")
    List<Mensagens> getUnreadByDe(int contatoid);

    @Query("SELECT * FROM Mensagens WHERE paraId = :paraId ORDER BY time")
    List<Mensagens> getContatoMensagens(String paraId);

    /**
     * Uses the same filter as getUnreadByDe, so it returns that list's size, which is zero right
     * after setVisualizadaByDe for the same id.
     */
    @Query("SELECT COUNT(*) FROM Mensagens WHERE visualizada = 0 AND de = :de")
    int getMessagesNotReadByDe(int de);
}
