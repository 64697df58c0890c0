/*
 * Represents a friend both as a Room row and as a Parcelable passed between screens, and carries
 * the UI and sync actions tied to that friend. bind fills a list row and wires a tap to
 * startConversation, while seeProfile converts to a Pessoa for the profile screen.
 * clearConversation shows a dialog that deletes the chat either from the local database alone or
 * from Firebase first and then locally, announcing each outcome through EventBus.
 * getFriendsOnServer pulls the friend list through the shared Volley queue and merges it into Room
 * on a worker thread.
 */
package com.talretia.clmchat.Entidades;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import com.talretia.clmchat.Utils.AppUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.talretia.clmchat.Activitys.UserProfileActivity;
import com.talretia.clmchat.Core.App;
import com.talretia.clmchat.CustomViews.TextViewCLM;
import com.talretia.clmchat.Database.Banco;
import com.talretia.clmchat.R;
import com.talretia.clmchat.Utils.ImageUtils;

import app.chat.callback.CountCallback;
import app.chat.counter.UnreadMessageCounter;
import app.glide.DefaultPolicy;
import app.database.FriendsDao;
import app.database.MensagensDao;
import app.chat.model.UserSession;
import app.chat.core.events.FriendRemovedEvent;
import app.chat.base.events.ChatClearedEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Entity
public class Friends implements Parcelable {

    @PrimaryKey
    public int id;

    @ColumnInfo
    public String nickName;

    @ColumnInfo
    public String name;

    @ColumnInfo
    public String email;

    @ColumnInfo
    @SerializedName("cover")
    public String coverPic;

    @ColumnInfo
    public String frase;

    /**
     * Room skips this flag, but it is still written to the parcel, so it survives passing the
     * object to another screen.
     */
    @Ignore
    public boolean digitando = false;

    @ColumnInfo
    public int status;

    @ColumnInfo
    public String foto;

    @ColumnInfo
    public String uid;

    @ColumnInfo
    public boolean blocked;

    @ColumnInfo
    public boolean favorite;

    @Ignore
    public List<Mensagens> naoLidas;

    /**
     * Any view argument may be null and is then skipped. cor is the phrase colour and falls back
     * to grey when null. While the friend is typing, the phrase slot shows the typing string in
     * the primary dark colour instead of the phrase. The tap listener goes on v, not on the image
     * or name.
     */
    public void bind(final ImageView imgProfile, final TextView txtName,
                     final TextViewCLM txtFrase , @Nullable Integer cor, final View v){

        if(txtName != null) txtName.setText(getNameToShow());

        if(txtFrase != null && txtFrase.getContext() != null){
            if(isDigitando()){
                txtFrase.setText(txtFrase.getContext().getResources().getString(R.string.esta_digitando));
                txtFrase.setTextColor(txtFrase.getContext().getResources().getColor(R.color.colorPrimaryDark));
            }else{
                if(AppUtils.hasText(getFrase())){
                    if(cor == null) cor = Color.parseColor("#808080");
                    txtFrase.setTextAndColor(getFrase(),cor);
                }else{
                    txtFrase.setText("");
                }
            }
        }

        if(imgProfile != null && imgProfile.getContext() != null){
            ImageUtils.loadAvatarWithStatus(imgProfile.getContext(), imgProfile, getFotoRight(), getStatus());
        }
        if(v!= null && v.getContext() != null){
            v.setOnClickListener((view -> startConversation(v.getContext())));
        }


    }

    /**
     * The target screen class comes from UserSession, and the whole object is parceled under the
     * "friend" extra, so writeToParcel and the Parcel constructor must stay in step.
     */
    public void startConversation(Context ctx) {
        Intent it = new Intent(ctx, UserSession.getInstance().getConversationScreen());
        it.putExtra("friend",this);
        ctx.startActivity(it);
    }

    /**
     * The Pessoa gets the display name (the nickname when set) rather than the raw name, and the
     * cover picture goes into scene. The friend flag is always set.
     */
    public Pessoa toPessoa(){
        Pessoa pessoa = new Pessoa();

        pessoa.setId(getId());
        pessoa.setUid(getUid());
        pessoa.setAmigo(true);

        pessoa.setEmail(getEmail());
        pessoa.setFoto(getFoto());
        pessoa.setFrase(getFrase());
        pessoa.setScene(getCoverPic());
        pessoa.setNome(getNameToShow());

        return pessoa;
    }

    public void seeProfile(Context ctx) {
        ctx.startActivity(new Intent(ctx, UserProfileActivity.class)
                .putExtra("pessoa",toPessoa()));
    }

    public boolean isBlocked() {
        return blocked;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public static final Creator<Friends> CREATOR = new Creator<Friends>() {
        @Override
        public Friends createFromParcel(Parcel in) {
            return new Friends(in);
        }

        @Override
        public Friends[] newArray(int size) {
            return new Friends[size];
        }
    };

    public String getUid() {
        return uid;
    }

    @Override
    public String toString() {
        return getNameToShow();
    }

    /**
     * ctx is cast to Activity inside the callbacks, so it must be an Activity. The delete-sent
     * button removes local messages only and posts ChatClearedEvent with false. The clear button
     * removes the Firebase conversation node first, and only after that succeeds deletes local
     * messages and posts ChatClearedEvent with true.
     */
    public void clearConversation(final Context ctx){

        final android.app.Dialog alerta = new android.app.Dialog(ctx);

        View layout= LayoutInflater.from(ctx).inflate(R.layout.limpar_conversa, null);
        alerta.setContentView(layout);
        if(alerta.getWindow() !=null)
            alerta.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final LottieAnimationView animationView = layout.findViewById(R.id.animation);
        final TextView txtMessage = layout.findViewById(R.id.txtMessage);
        String msg = txtMessage.getText().toString();
        txtMessage.setText(msg.replace("%s", getNameToShow()));

        final Button btnDelFin = layout.findViewById(R.id.btnApagarEnviadas);
        final Button btnClearConversa = layout.findViewById(R.id.btnClearConversa);

        // Until countUnread reports back, the message and delete-sent button keep their layout
        // visibility. onFailed hides both; onSuccess shows them and only then attaches the click
        // handler.
        UnreadMessageCounter counter = new UnreadMessageCounter(ctx);
        // The count is queried off the UI thread
        new Thread(() -> counter.countUnread(getId(), new CountCallback() {
            @Override
            public void onFailed() {
                txtMessage.setVisibility(View.GONE);
                btnDelFin.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(int total) {
                txtMessage.setVisibility(View.VISIBLE);
                btnDelFin.setVisibility(View.VISIBLE);
                btnDelFin.setOnClickListener((view -> {
                    new Thread(() -> {
                        Banco db = AppUtils.openDatabase(ctx);
                        MensagensDao dao = db.mensagensDao();
                        dao.deleteByDeOrPara(getId());
                        db.close();
                        ((Activity)ctx).runOnUiThread(alerta::dismiss);
                        EventBus.getDefault().post(new ChatClearedEvent(getId(),false));
                    }).start();
                }));
            }
        })).start();

        btnClearConversa.setOnClickListener((view) -> {
            animationView.setAnimation("loadingcircle.json");
            animationView.setRepeatCount(LottieDrawable.INFINITE);
            animationView.playAnimation();

            DatabaseReference myRef = AppUtils.conversation(Friends.this);

            myRef.removeValue((DatabaseError error, DatabaseReference ref) -> {
                // On a Firebase error the dialog closes without touching local messages, and no
                // event is posted.
                if(error != null){
                    error.toException().printStackTrace();
                    ((Activity)ctx).runOnUiThread(alerta::dismiss);
                    return;
                }
                new Thread(() -> {
                    Banco db = AppUtils.openDatabase(ctx);
                    MensagensDao dao = db.mensagensDao();
                    dao.deleteByDeOrPara(getId());
                    db.close();
                    ((Activity)ctx).runOnUiThread(alerta::dismiss);
                    EventBus.getDefault().post(new ChatClearedEvent(getId(),true));
                }).start();
            });
        });
        alerta.show();
    }

    // Conversation key: the uid of the user with the lower id comes first
    public String getParaId() {

        String para_id;
        int minha_id;

        Pessoa me = App.currentUser;
        minha_id = me.getId();

        int user_id = this.getId();

        if (user_id < minha_id) {
            para_id = this.getUid() + "_" + me.getUid();
        } else {
            para_id = me.getUid() + "_" + this.getUid();
        }

        return para_id;
    }

    /**
     * The row update runs on a new thread, but the object is posted to EventBus right after the
     * thread starts, so subscribers may receive it before the row is written.
     */
    public void updateOnDb(final Context ctx){
        Thread thread = new Thread(()->{
            Banco db = AppUtils.openDatabase(ctx);
            FriendsDao friendsDao = db.friendsDao();
            friendsDao.update(this);
            db.close();
        });
        thread.start();
        EventBus.getDefault().post(this);
    }

    public @Nullable List<Mensagens> getNaoLidas() {
        return naoLidas;
    }

    public void setNaoLidas(@Nullable List<Mensagens> naoLidas) {
        this.naoLidas = naoLidas;
    }

    public boolean isDigitando() {
        return digitando;
    }

    public void setDigitando(boolean digitando) {
        this.digitando = digitando;
    }

    /**
     * Returns "1" when AppUtils.hasText rejects foto. Numeric text is normalized by parsing, so
     * "007" becomes "7". Text that fails to parse and contains "firebasestorage" is returned as
     * is. Any other text is treated as a relative path, appended to a fixed base and passed
     * through App.serverUrl.
     */
    public String getFotoRight(){
        if(!AppUtils.hasText(this.foto)){
            return "1";
        }

        try {

            int num_foto = Integer.parseInt(foto);
            return String.valueOf(num_foto);

        }catch(NumberFormatException e){

            if(foto.contains("firebasestorage")){

                return foto;

            }else{

                return App.serverUrl("http://203.0.113.10/app/"+foto);

            }

        }

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so reordering one side shifts
     * every later field. Booleans are single bytes, with nonzero meaning true.
     */
    public Friends(Parcel in) {
        id = in.readInt();
        nickName = in.readString();
        name = in.readString();
        email = in.readString();
        coverPic = in.readString();
        frase = in.readString();
        digitando = in.readByte() != 0;
        status = in.readInt();
        foto = in.readString();
        uid = in.readString();
        blocked = in.readByte() != 0;
        favorite = in.readByte() != 0;
        if (in.readByte() == 0x01) {
            naoLidas = new ArrayList<Mensagens>();
            in.readList(naoLidas, Mensagens.class.getClassLoader());
        } else {
            naoLidas = null;
        }
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public String getFrase() {
        return frase;
    }

    public void setFrase(String frase) {
        this.frase = frase;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNameToShow() {
        // The nickname wins when it is non-null and non-empty, so even a single space counts.
        // Otherwise name is returned, which may itself be null.
        return nickName != null && !nickName.isEmpty()? nickName:name;
    }

    public Friends(){}

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Equality rests on id alone, so objects with the same id but different profile data are
     * equal. A FriendsRequest argument also compares by inherited id here.
     */
    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof Friends)){
            return false;
        }

        boolean e = false;
        Friends b = (Friends) obj;

        if(this.getId() == b.getId()){
            e = true;
        }

        return e;
    }

    /**
     * Fetches the friends of the session user id. Parsing and database work move off the Volley
     * callback onto a new thread. Errors are only printed, so the local list is left unchanged.
     */
    public static void getFriendsOnServer(final Context ctx){
        final String URL_BASE = "https://chat-backend.example/";
        String url = URL_BASE + "amigos/" + UserSession.getInstance().getId();

        StringRequest request = new StringRequest(Request.Method.GET, url, (response)->{
            new Thread(()->{
                List<Friends> friendsList = new Gson().fromJson(response, new TypeToken<List<Friends>>(){}.getType());
                Banco db = AppUtils.openDatabase(ctx);
                for (Friends friend : friendsList) {
                    // New ids are inserted and subscribed to their per-friend messaging topic.
                    // Existing rows go through updateProfile, which receives no nickName, email,
                    // blocked or favorite value.
                    if (db.friendsDao().findById(friend.getId()) == null) {
                        db.friendsDao().insert(friend);
                        FirebaseMessaging.getInstance().subscribeToTopic("user_friends_"+friend.getId());
                    } else {
                        db.friendsDao().updateProfile(friend.getId(),friend.getUid(),
                                friend.getFrase(), friend.getName(), friend.getFoto(), friend.getStatus(),
                                friend.getCoverPic());
                    }
                }
                // Posted once, after every row is merged. The sticky post lets subscribers that
                // register later still get it. Friends missing from the response are not deleted
                // here.
                EventBus.getDefault().postSticky(new FriendRemovedEvent());
                db.close();
            }).start();
        },(e)->{
            e.printStackTrace();

        });

        request.setRetryPolicy(new DefaultPolicy());
        App.requestQueue.add(request);
    }

    /**
     * naoLidas is preceded by a flag byte: 0x00 for null, or 0x01 followed by the list. A null
     * list is therefore restored as null rather than as an empty list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(nickName);
        dest.writeString(name);
        dest.writeString(email);
        dest.writeString(coverPic);
        dest.writeString(frase);
        dest.writeByte((byte) (digitando ? 0x01 : 0x00));
        dest.writeInt(status);
        dest.writeString(foto);
        dest.writeString(uid);
        dest.writeByte((byte) (blocked ? 0x01 : 0x00));
        dest.writeByte((byte) (favorite ? 0x01 : 0x00));
        if (naoLidas == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(naoLidas);
        }
    }
}
