package com.talretia.clmchat.Database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.talretia.clmchat.Entidades.Friends;
import com.talretia.clmchat.Entidades.Mensagens;

import app.database.FriendsDao;
import app.database.MensagensDao;

/**
 * The local database (file "amigos"): the friend list and the stored messages. Room builds
 * Banco_Impl, found by name.
 */
@Database(entities = {Friends.class, Mensagens.class}, version = 1, exportSchema = false)
public abstract class Banco extends RoomDatabase {

    // Banco_Impl creates each DAO on first use and then returns that same instance every time.
    public abstract FriendsDao friendsDao();

    public abstract MensagensDao mensagensDao();
}
