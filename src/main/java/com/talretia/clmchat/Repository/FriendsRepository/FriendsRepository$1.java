package com.talretia.clmchat.Repository.FriendsRepository;

import com.google.gson.reflect.TypeToken;
import com.talretia.clmchat.Entidades.Pessoa;

import java.util.ArrayList;

/**
 * Captures the generic type ArrayList<Pessoa> so Gson can deserialize a list of people.
 */
public final class FriendsRepository$1 extends TypeToken<ArrayList<Pessoa>> {
}
