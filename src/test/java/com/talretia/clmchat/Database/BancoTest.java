/*
 * Runs the Room database Banco in memory under Robolectric to check two DAO behaviours. A friend's
 * profile update must leave the locally set nickname and favourite flag as they were, and a
 * conversation must come back filtered by its paraId and sorted by time. open builds a fresh
 * database before each test and close shuts it after, so no rows carry over from one test to the
 * next.
 */
package com.talretia.clmchat.Database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import com.talretia.clmchat.Entidades.Friends;
import com.talretia.clmchat.Entidades.Mensagens;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BancoTest {
    private Banco db;

    @Before
    public void open() {
        // allowMainThreadQueries lets the tests call the DAOs directly on the test thread, where
        // Room otherwise refuses to run queries.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), Banco.class).allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
    }

    private static Friends friend(int id, String name) {
        Friends f = new Friends();
        f.setId(id);
        f.setName(name);
        // The uid is derived from the id, so friend(7, "Ana") gets "uid7".
        f.setUid("uid" + id);
        return f;
    }

    private static Mensagens message(String id, String paraId, int de, int para, long time, boolean visualizada) {
        Mensagens m = new Mensagens();
        m.setId(id);
        m.setParaId(paraId);
        m.setDe(de);
        m.setPara(para);
        m.setTime(time);
        // The text is derived from the id, so a row whose text was later changed can be told apart
        // from the first insert.
        m.setMessage("text " + id);
        m.setVisualizada(visualizada);
        return m;
    }

    @Test
    public void profileUpdateKeepsTheLocalNicknameAndFavourite() {
        Friends f = friend(7, "Ana");
        f.setNickName("Aninha");
        f.setFavorite(true);
        db.friendsDao().insert(f);

        // The nickname and favourite flag are not among the arguments, so the asserts below show
        // the update leaves them alone.
        db.friendsDao().updateProfile(7, "uid7b", "nova frase", "Ana Maria", "3", 1, "cover");
        Friends read = db.friendsDao().findById(7);
        assertEquals("Ana Maria", read.getName());
        assertEquals("nova frase", read.getFrase());
        assertEquals("Aninha", read.getNickName());
        assertTrue(read.isFavorite());
    }

    @Test
    public void conversationIsReadInTimeOrder() {
        // Rows go in out of time order (300, 100, 200), so the read can only return a, b, c if the
        // query sorts by time and not by insertion order.
        db.mensagensDao().insert(message("c", "u1_u2", 2, 1, 300, false));
        db.mensagensDao().insert(message("a", "u1_u2", 1, 2, 100, true));
        db.mensagensDao().insert(message("b", "u1_u2", 2, 1, 200, false));
        // This row belongs to another paraId and its time of 150 falls between a's and b's, so
        // leaving it out proves the read filters by paraId.
        db.mensagensDao().insert(message("x", "u1_u3", 3, 1, 150, false));
        // Inserting the same id again replaces the row.
        Mensagens edited = message("b", "u1_u2", 2, 1, 200, false);
        edited.setMessage("edited");
        db.mensagensDao().insert(edited);

        List<Mensagens> conversa = db.mensagensDao().getContatoMensagens("u1_u2");
        // Three rows and not four, because the second insert of "b" replaced the first.
        assertEquals(3, conversa.size());
        assertEquals("a", conversa.get(0).getId());
        assertEquals("b", conversa.get(1).getId());
        assertEquals("edited", conversa.get(1).getMessage());
        assertEquals("c", conversa.get(2).getId());
    }
}
