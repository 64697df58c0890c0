/*
 * A Volley string request that declines a friend invitation. It sends a decline flag plus the ids
 * of the current user, the inviter and the invitation, on top of the RequestMap base built from
 * the adapter's screen.
 */
package app.request;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.talretia.clmchat.TelaSocitacaoAmizade;
import com.talretia.clmchat.Utils.RequestMap;

import app.chat.model.UserSession;

import java.util.HashMap;
import java.util.Map;

public class RejectFriendRequest extends StringRequest {

    public final TelaSocitacaoAmizade.FriendsRequestAdapter.DeclineListener item;

    public RejectFriendRequest(TelaSocitacaoAmizade.FriendsRequestAdapter.DeclineListener item, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.item = item;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> map = new RequestMap(item.adapter.screen);
        map.put("aceitar", "nao");
        map.put("userId", String.valueOf(UserSession.getInstance().getId()));
        map.put("userConvidou", String.valueOf(item.request.getId()));
        map.put("requestId", String.valueOf(item.request.getIdRequest()));
        return map;
    }
}
