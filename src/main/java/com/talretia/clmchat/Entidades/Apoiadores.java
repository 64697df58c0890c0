/*
 * Supplies a fixed list of supporter records built in code instead of loaded from storage.
 * Apoiadores adds a role and two social-profile fields to Pessoa. getAll creates each entry
 * through the inherited setters and this class's private setters, and callers read the entries
 * back through the public getters.
 */
package com.talretia.clmchat.Entidades;

import android.content.Context;

import java.util.ArrayList;

public class Apoiadores extends Pessoa {
  /**
   * Any of these may stay null: the first entry built by getAll never sets funcao, so getFuncao
   * returns null for it.
   */
  public String funcao, instagram, facebook;



    /**
     * Each call builds and returns a new list of two entries in a fixed order, so changes a caller
     * makes to the list or its entries do not carry over to the next call.
     */
    public static ArrayList<Apoiadores> getAll(Context context) {

        ArrayList<Apoiadores> apoiadores=new ArrayList<>();

        Apoiadores apoiador=new Apoiadores();

        apoiador.setId(2);
        apoiador.setNome("Carlos Andrade");
        apoiador.setInstagram("https://www.instagram.com/example_user1/");
        apoiador.setFacebook("https://www.facebook.com/example.user1");
        apoiador.setFoto("https://photos.example/supporter1.jpg");

        apoiadores.add(apoiador);

        // A new instance is needed because the first object is already in the list; reusing it
        // would overwrite that entry and leave the list holding the same object twice.
        apoiador=new Apoiadores();


        apoiador.setId(701876);
        apoiador.setNome("Lucas Ferreira");
        apoiador.setFuncao("Tester");
        apoiador.setInstagram("https://www.instagram.com/example_user2/");
        apoiador.setFacebook("https://www.facebook.com/example.user2");
        apoiador.setFoto("https://photos.example/supporter2.jpg");

        apoiadores.add(apoiador);




    return apoiadores;

    }



    /**
     * These setters are private, so within this class only getAll fills the role and profile
     * fields.
     */
    private void setFuncao(String funcao) {
        this.funcao = funcao;
    }

    private void setInstagram(String instagram) {
        this.instagram = instagram;
    }

    private void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public String getFuncao() {
        return funcao;
    }

    public String getInstagram() {
        return instagram;
    }

    public String getFacebook() {
        return facebook;
    }
}
