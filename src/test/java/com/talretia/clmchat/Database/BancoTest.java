package com.talretia.clmchat.Database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
        m.setMessage("text " + id);
        m.setVisualizada(visualizada);
        return m;
    }

    @Test
    public void friendsAreStoredUpdatedAndDeleted() {
        Friends f = friend(7, "Ana");
        f.setNickName("Aninha");
        f.setFavorite(true);
        db.friendsDao().insert(f);
        db.friendsDao().insert(friend(8, "Bia"));

        Friends read = db.friendsDao().findById(7);
        assertEquals("Ana", read.getName());
        assertEquals("uid7", read.getUid());
        assertTrue(read.isFavorite());
        assertNull(db.friendsDao().findById(99));
        assertEquals(2, db.friendsDao().getAll().size());

        // updateProfile replaces the server fields but keeps the local nickname and favourite flag.
        db.friendsDao().updateProfile(7, "uid7b", "nova frase", "Ana Maria", "3", 1, "cover");
        read = db.friendsDao().findById(7);
        assertEquals("Ana Maria", read.getName());
        assertEquals("nova frase", read.getFrase());
        assertEquals("uid7b", read.getUid());
        assertEquals(1, read.getStatus());
        assertEquals("cover", read.getCoverPic());
        assertEquals("Aninha", read.getNickName());
        assertTrue(read.isFavorite());

        read.setBlocked(true);
        db.friendsDao().update(read);
        assertTrue(db.friendsDao().findById(7).isBlocked());

        db.friendsDao().delete(read);
        assertNull(db.friendsDao().findById(7));
        db.friendsDao().deleteAll();
        assertTrue(db.friendsDao().getAll().isEmpty());
    }

    @Test
    public void conversationIsReadInTimeOrder() {
        db.mensagensDao().insert(message("c", "u1_u2", 2, 1, 300, false));
        db.mensagensDao().insert(message("a", "u1_u2", 1, 2, 100, true));
        db.mensagensDao().insert(message("b", "u1_u2", 2, 1, 200, false));
        db.mensagensDao().insert(message("x", "u1_u3", 3, 1, 150, false));
        // Inserting the same id again replaces the row.
        Mensagens edited = message("b", "u1_u2", 2, 1, 200, false);
        edited.setMessage("edited");
        db.mensagensDao().insert(edited);

        List<Mensagens> conversa = db.mensagensDao().getContatoMensagens("u1_u2");
        assertEquals(3, conversa.size());
        assertEquals("a", conversa.get(0).getId());
        assertEquals("b", conversa.get(1).getId());
        assertEquals("edited", conversa.get(1).getMessage());
        assertEquals("c", conversa.get(2).getId());
        // The chat screen inserts the "unread" separator into this list.
        conversa.add(1, new Mensagens());
    }

    @Test
    public void unreadMessagesAreCountedAndMarkedReadPerSender() {
        db.mensagensDao().insert(message("a", "u1_u2", 2, 1, 100, false));
        db.mensagensDao().insert(message("b", "u1_u2", 2, 1, 200, false));
        db.mensagensDao().insert(message("c", "u1_u2", 1, 2, 300, false));
        db.mensagensDao().insert(message("d", "u1_u3", 3, 1, 400, false));

        assertEquals(2, db.mensagensDao().getMessagesNotReadByDe(2));
        assertEquals(2, db.mensagensDao().getUnreadByDe(2).size());

        db.mensagensDao().setVisualizadaByDe(2);
        assertEquals(0, db.mensagensDao().getMessagesNotReadByDe(2));
        assertTrue(db.mensagensDao().getUnreadByDe(2).isEmpty());
        assertEquals(1, db.mensagensDao().getMessagesNotReadByDe(3));
        assertEquals(1, db.mensagensDao().getMessagesNotReadByDe(1));
    }

    @Test
    public void deletingAConversationRemovesBothDirectionsOnly() {
        db.mensagensDao().insert(message("a", "u1_u2", 2, 1, 100, false));
        db.mensagensDao().insert(message("b", "u1_u2", 1, 2, 200, false));
        db.mensagensDao().insert(message("c", "u1_u3", 3, 1, 300, false));

        db.mensagensDao().deleteByDeOrPara(2);
        assertTrue(db.mensagensDao().getContatoMensagens("u1_u2").isEmpty());
        assertEquals(1, db.mensagensDao().getContatoMensagens("u1_u3").size());
    }
}
