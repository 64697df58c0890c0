/*
 * Plain data holder for one FAQ entry (question, answer, optional link, numeric category), plus a
 * static factory that builds the fixed list of eight entries from localized string resources.
 * Callers read the entries through the getters after calling getAll.
 */
package app.chat.model;

import android.content.Context;

import com.talretia.clmchat.R;

import java.util.ArrayList;

public class FaqItem {

    public String question;
    /**
     * Answer text; the field and accessor names keep this spelling, so rename them together.
     */
    public String aswer;
    /**
     * Stays null unless set; getAll gives a link to only two of the eight entries, so readers must
     * handle null.
     */
    public String link;
    /**
     * getAll never sets this, so every built entry has category 0.
     */
    public int categoria;

    public String getAswer() {
        return aswer;
    }

    public int getCategoria() {
        return categoria;
    }

    public String getLink() {
        return link;
    }

    public String getQuestion() {
        return question;
    }

    public void setAswer(String aswer) {
        this.aswer = aswer;
    }

    public void setCategoria(int categoria) {
        this.categoria = categoria;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    /**
     * Private, so outside code can change the link only through the public field.
     */
    private void setLink(String link) {
        this.link = link;
    }

    /**
     * Builds a new list on every call, resolving each string through the given Context, so the
     * text follows the current locale. The list order is the order of the add calls below, and
     * context must be non-null.
     */
    public static ArrayList<FaqItem> getAll(Context context)
    {
        ArrayList<FaqItem> itens = new ArrayList<>();
        FaqItem f = new FaqItem();
        f.setQuestion(context.getString(R.string.o_que_e));
        f.setAswer(context.getString(R.string.o_clm_e_um_servico));
       itens.add(f);
        FaqItem f2 = new FaqItem();
        f2.setQuestion(context.getString(R.string.posso_usar));
        f2.setAswer(context.getString(R.string.porem_temos));
        itens.add(f2);
        FaqItem f3 = new FaqItem();
        f3.setQuestion(context.getString(R.string.como_posso_ter));
        f3.setAswer(context.getString(R.string.preza_pela_seguranca));
        // Only this entry and the sixth one carry a link.
        f3.setLink("https://firebase.google.com/docs/auth");
        itens.add(f3);
        FaqItem f4 = new FaqItem();
        f4.setQuestion(context.getString(R.string.conversas_seguras));
        f4.setAswer(context.getString(R.string.sim_as_mensgaens));
        itens.add(f4);
        FaqItem f5 = new FaqItem();
        f5.setQuestion(context.getString(R.string.existe_versao_ios));
        f5.setAswer(context.getString(R.string.estamos_working));
        itens.add(f5);
        FaqItem f6= new FaqItem();
        f6.setQuestion(context.getString(R.string.clm_chat));
        f6.setAswer(context.getString(R.string.clm_original));
        f6.setLink("https://play.google.com/store/apps/details?id=com.example.chatapp");
        itens.add(f6);
        FaqItem f7 = new FaqItem();
        f7.setQuestion(context.getString(R.string.encontrei_erro));
        f7.setAswer(context.getString(R.string.no_momento_nada));
        itens.add(f7);
        FaqItem f8 = new FaqItem();
        f8.setQuestion(context.getString(R.string.quais_proximos_recursos));
        f8.setAswer(context.getString(R.string.esperamos));
        itens.add(f8);
        return itens;

    }
}
