/*
 * Drives a ProfileView for one Pessoa. It asks a server over Volley whether that person is a
 * friend and shows or hides song details based on the person's phrase. It also fills in biography,
 * location, age, relationship and gender from a UserInformation. The view is set in the
 * constructor, but person must be assigned before checkFriendship or updateSongState, since both
 * dereference it. Friendship results arrive later through one ImageLoadListener, which is given to
 * both the success listener and the ErrorCallbackBridge.
 */
package app.request.profile;

import com.talretia.clmchat.Utils.AppUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.firebase.firestore.FirebaseFirestore;
import com.talretia.clmchat.Core.App;
import com.talretia.clmchat.Entidades.Pessoa;
import com.talretia.clmchat.Entidades.UserInformation;

import app.chat.callback.ImageLoadListener;
import app.chat.callback.InactivityTask;
import app.chat.model.ChatModel;
import app.chat.profile.ProfileView;
import app.chat.request.FriendshipRequest;
import app.glide.DefaultPolicy;

import common.util.callback.bridge.ErrorCallbackBridge;
import common.util.callback.bridge.FailureCallbackBridge;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class ProfilePresenter implements ChatModel {

    public ProfileView view;
    public Pessoa person;

    public ProfilePresenter(ProfileView view) {
        this.view = view;
    }

    /**
     * Shows the loading state and then queues a POST carrying the person's id. The loading
     * indicator is hidden only inside onResult, after the view has been told friend or not friend.
     */
    public void checkFriendship() {
        view.showLoadingSituation();

        int id = person.getId();

        ImageLoadListener callback = new ImageLoadListener() {
            @Override
            public void onResult(boolean result) {
                if (result) view.isFriends();
                else view.isNotFriends();
                view.hideLoadingSituation();
            }
        };

        Response.Listener<String> listener = response -> AppUtils.deliverFriendship(callback, response);
        ErrorCallbackBridge errorListener = new ErrorCallbackBridge(callback);
        Request<String> request = new FriendshipRequest(Request.Method.POST, "https://api.example/verificaramizade", listener, errorListener, id);
        // Uses DefaultPolicy instead of Volley's default retry settings.
        request.setRetryPolicy(new DefaultPolicy());
        // The request goes onto the shared App.requestQueue, so this method returns at once and
        // the view updates when Volley delivers the response.
        App.requestQueue.add(request);
    }

    public void updateSongState() {
        // A phrase counts as a song only when it starts with ♪♫ and ends with ♫♪. For example, "♪♫
        // hello ♫♪" shows song info, while "♪ hello ♪" hides it. getFrase must not return null.
        boolean isSong = person.getFrase().startsWith("♪♫") && person.getFrase().endsWith("♫♪");
        if (isSong) view.showSongInformation();
        else view.hideSongInformation();
    }

    /**
     * Each field is shown or hidden on its own. Location is hidden at once when localId has no
     * text, and otherwise the Firestore lookup decides later.
     */
    public final void showUserInformation(UserInformation userInfo) {
        view.showBiografia(userInfo.getBio());

        String localId = userInfo.getLocalId();
        if (AppUtils.hasText(localId)) {
            // Crie uma versão final de 'task'
            final InactivityTask task;
            // This one task hides the location. It is handed to both the success path and the
            // failure listener, so a failed fetch also ends with the location hidden.
            task = new InactivityTask() {
                @Override
                public void execute() {
                    view.hideLocation();
                }
            };

            if (AppUtils.hasText(localId)) {
                // Reads document localId from the Local collection. The snapshot and the task go
                // to AppUtils.runIfMissing, and failures reach the same task through
                // FailureCallbackBridge.
                FirebaseFirestore.getInstance().collection("Local").document(localId)
                        .get()
                        .addOnSuccessListener(documentSnapshot -> AppUtils.runIfMissing(task, documentSnapshot))
                        .addOnFailureListener(new FailureCallbackBridge(task));
            } else {
                task.execute();
            }
        } else view.hideLocation();

        long dateNascimento = userInfo.getDateNascimento();
        // Zero or negative millis mean no birth date is stored, so the age is hidden.
        if (dateNascimento > 0) {
            GregorianCalendar dateOfBirth = new GregorianCalendar();
            dateOfBirth.setTimeInMillis(dateNascimento);

            int anoNascimento = dateOfBirth.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, hence the +1, which matches Date.getMonth() + 1 below.
            // The birth date is read in the device's default time zone.
            int mesNascimento = dateOfBirth.get(Calendar.MONTH) + 1;
            int diaNascimento = dateOfBirth.get(Calendar.DAY_OF_MONTH);

            Date date = new Date();
            int currentMonth = date.getMonth() + 1;
            int currentDay = date.getDate();

            // Date.getYear counts from 1900. Example: for a birth date of 15 Aug 2000 and today 10
            // Mar 2024, 2024 - 2000 = 24. Month 8 is after 3, so the birthday is still ahead and
            // the age becomes 23.
            int age = (date.getYear() + 1900) - anoNascimento;

            // && binds tighter than ||, so this means a later month, or the same month with a
            // later day. On 15 Aug 2024 the test 15 > 15 fails, and 24 stands.
            if (mesNascimento > currentMonth || mesNascimento == (currentMonth) && diaNascimento > currentDay) {
                // Se ainda não fez aniversário então subtrai a idade.
                age -= 1;
            }
            view.showAge(String.valueOf(age));
        } else {
            view.hideAge();
        }

        int relacionamento = userInfo.getRelacionamento();
        // Negative codes mean unset. Zero and up show the text from getRelacionamentoText.
        if (relacionamento < 0) {
            view.hideRelationship();
        } else {
            view.showRelationship(userInfo.getRelacionamentoText());
        }

        int genero = userInfo.getGenero();
        // Same rule as relationship: a negative code hides gender, and any other code shows
        // getGeneroText.
        if (genero < 0) {
            view.hideGender();
        } else {
            view.showGender(userInfo.getGeneroText());
        }
    }

}
