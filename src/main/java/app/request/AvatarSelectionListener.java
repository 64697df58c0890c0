/*
 * Reacts to a selection in an AdapterView by fading in an ImageView. As the fade starts, it swaps
 * the view's background to one of four status drawables chosen by position. When the fade ends,
 * the avatar is dimmed for position 3 and fully opaque otherwise.
 */
package app.request;

import android.animation.Animator;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.talretia.clmchat.LoginActivity;
import com.talretia.clmchat.R;

public class AvatarSelectionListener implements AdapterView.OnItemSelectedListener {

    public final ImageView avatar;
    public final LoginActivity activity;

    public AvatarSelectionListener(LoginActivity activity, ImageView imageAvatar) {
        this.activity = activity;
        avatar = imageAvatar;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
        // position is final so the anonymous listener can read it. The background swap happens in
        // onAnimationStart, so the new image is the one that fades in.
        YoYo.with(Techniques.FadeIn).withListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Positions 0 to 3 map in order to av_online, av_ocupado, av_ausente and
                // av_offline. Any other position keeps the current background, though alpha is
                // still set at the end.
                switch (position) {
                    case 0:
                        avatar.setBackgroundResource(R.drawable.av_online);
                        break;
                    case 1:
                        avatar.setBackgroundResource(R.drawable.av_ocupado);
                        break;
                    case 2:
                        avatar.setBackgroundResource(R.drawable.av_ausente);
                        break;
                    case 3:
                        avatar.setBackgroundResource(R.drawable.av_offline);
                        break;
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Example: selecting position 3 ends at alpha 0.4, and selecting 0 afterwards ends
                // at 1.0, so the dimming never lingers from an earlier choice.
                avatar.setAlpha(position == 3 ? 0.4f : 1.0f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        }).playOn(avatar);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

}
