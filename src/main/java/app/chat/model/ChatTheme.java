package app.chat.model;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.talretia.clmchat.R;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatTheme {
    public String name;
    public int cor;
    public String imagem;


    /**
     * Stores the resource id as its decimal text in imagem, so a saved theme carries a
     * build-specific id. getResourceImage resolves by name instead.
     */
    public static ChatTheme newTheme(String name, int imagem, int cor)throws JSONException
    {
      return   new ChatTheme(name, cor, imagem);
    }
    /**
     * Goes through a JSON round trip with Gson, so imagem keeps the given string as is.
     */
    public static ChatTheme newTheme(String name, String  imagem, int cor)throws JSONException
    {
        JSONObject o =  new JSONObject();
        o.put("name",name);
        o.put("cor",cor);
        o.put("imagem", imagem);

        Gson g = new Gson();
        return   g.fromJson(o.toString(), ChatTheme.class);

    }

    /**
     * Does nothing below API 21. The translucent flags are cleared first; otherwise the bar
     * colours set below would not show.
     */
    public static void changeActivityColor(Activity activity, int color)
    {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(color);
            window.setStatusBarColor(color);
        }
    }
    /**
     * Colours only the navigation bar and makes the status bar transparent.
     * FLAG_TRANSLUCENT_NAVIGATION is left as it was.
     */
    public static void changeActivityNavigationColor(Activity activity, int color)
    {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(color);
        }
    }

    /**
     * Order matters: element 0 ("teste") is what getDefaultCover returns. Any name added here
     * needs a matching case in getResourceImage. If a JSONException is thrown, only the themes
     * added before it are returned.
     */
    public static ArrayList<ChatTheme> getScenes()
    {
        ArrayList<ChatTheme> themes = new ArrayList<>();
      try {
          themes.add(newTheme("teste", R.drawable.top_old_background, Color.parseColor("#1b7edb")));
          themes.add(newTheme("default", R.drawable.top_background, Color.parseColor("#1b7edb")));
          themes.add(newTheme("default2", R.drawable.testeste, Color.parseColor("#1b7edb")));
          themes.add(newTheme("bamboo", R.drawable.bamboo, Color.parseColor("#7aaa14")));
          themes.add(newTheme("rocho", R.drawable.pink_cover_png, Color.parseColor("#59347f")));
          themes.add(newTheme("folhas", R.drawable.folhas, Color.parseColor("#708d06")));
          themes.add(newTheme("folhas2", R.drawable.cover_verde_dark, Color.parseColor("#046355")));
          themes.add(newTheme("tartaruga", R.drawable.tartaruga, Color.parseColor("#37a7cd")));
          themes.add(newTheme("carinhavoando", R.drawable.carinha_voando, Color.parseColor("#0095A8")));
          themes.add(newTheme("bonecos", R.drawable.bonecos, Color.parseColor("#4a4a4a")));
          themes.add(newTheme("coracoes", R.drawable.coracoes, Color.parseColor("#332136")));
          themes.add(newTheme("folhasamerelas", R.drawable.folhas_amarelas, Color.parseColor("#7e0705")));
          themes.add(newTheme("smiliguido", R.drawable.smiliguido, Color.parseColor("#2E3B6F")));
          themes.add(newTheme("foguete", R.drawable.foguete, Color.parseColor("#12031A")));
          themes.add(newTheme("amarela", R.drawable.floramarela, Color.parseColor("#5B2678")));
          themes.add(newTheme("rosa", R.drawable.rosa, Color.parseColor("#a7706e")));
          themes.add(newTheme("grafitti", R.drawable.grafitti, Color.parseColor("#656565")));
          themes.add(newTheme("morty", R.drawable.morty, Color.parseColor("#4f5d61")));
          themes.add(newTheme("robot", R.drawable.robot, Color.parseColor("#384455")));
          themes.add(newTheme("daisy", R.drawable.daisy, Color.parseColor("#518891")));
          themes.add(newTheme("caveira", R.drawable.caveira, Color.parseColor("#452868")));



      }catch (JSONException e)
      {
          e.printStackTrace();
      }

       return themes;
    }

    /**
     * Missing fields in the JSON stay at their Gson defaults (null or 0). A null or empty string
     * falls back to the default cover through fromJson.
     */
    public ChatTheme(String json)
    {
        ChatTheme t = fromJson(json);
        this.name = t.name;
        this.cor = t.cor;
        this.imagem = t.imagem;
    }

    public ChatTheme()
    {}

    public ChatTheme(String name, int cor, String imagem)
    {
        this.name = name;
        this.cor = cor;
        this.imagem = imagem;
    }
    public ChatTheme(String name, int cor, int imagem)
    {
        this.name = name;
        this.cor = cor;
        this.imagem = String.valueOf(imagem);
    }

    /**
     * Gson returns null for null or empty input, in which case the first scene is used instead of
     * null.
     */
    public static ChatTheme fromJson(String json)
    {
        Gson g = new Gson();
        ChatTheme o = g.fromJson(json,ChatTheme.class);
        return o == null ? g.fromJson(getDefaultCover(),ChatTheme.class) : o;
    }

    public int getCor() {
        return cor;
    }

    public String getImagem() {
        return imagem;
    }

    public String getName() {
        return name;
    }

    /**
     * Resolves the drawable from the theme name, not from imagem. A null name gives testeste, and
     * an unknown name gives top_background.
     */
    public int getResourceImage()
    {
        if(name == null) return R.drawable.testeste;
        switch (name)
        {
            case "default2":
                return R.drawable.testeste;
            case "default":
                return  R.drawable.top_background;
            case "teste":
                return  R.drawable.top_old_background;
            case "bamboo":
                return R.drawable.bamboo;
            case "rocho":
                return R.drawable.pink_cover_png;
            case "folhas":
                return R.drawable.folhas;
            case "folhas2":
                return R.drawable.cover_verde_dark;
            case "tartaruga":
                return R.drawable.tartaruga;
            case "carinhavoando":
                return R.drawable.carinha_voando;
            case "caveira":
                return R.drawable.caveira;
            case "daisy":
                return R.drawable.daisy;
            case "robot":
                return R.drawable.robot;
            case "morty":
                return R.drawable.morty;
            case "grafitti":
                return R.drawable.grafitti;
            case "rosa":
                return R.drawable.rosa;
            case "amarela":
                return R.drawable.floramarela;
            case "foguete":
                return R.drawable.foguete;
            case "smiliguido":
                return R.drawable.smiliguido;
            case "folhasamerelas":
                return R.drawable.folhas_amarelas;
            case "coracoes":
                return R.drawable.coracoes;
            case "bonecos":
                return R.drawable.bonecos;
        }
        // Also reached for names that getScenes never produces.
        return R.drawable.top_background ;
    }

    public void setCor(int cor) {
        this.cor = cor;
    }

    public void setImagem(String imagem) {
        this.imagem = imagem;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        Gson g = new Gson();
        return g.toJson(this);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ChatTheme && Objects.equals(((ChatTheme) obj).getName(), this.getName());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getName());
    }

    /**
     * This is the JSON of getScenes().get(0); reordering getScenes changes the default.
     */
    public static String getDefaultCover() {
        Gson g = new Gson();
        return g.toJson(getScenes().get(0));
    }
}
