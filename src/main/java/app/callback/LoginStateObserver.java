/*
 * Login screen observer. Kind 0 reacts to whether an image code is needed: on true it flags the
 * activity, shows groupOneKey and loads the image at imageCachePath into ivImageCode with Glide,
 * while false changes nothing. Any other kind only hides the loading indicator.
 */
package app.callback;

import android.view.View;
import androidx.lifecycle.Observer;

import com.normeren.qswrite.mvvm.view.activity.LoginActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import databinding.LoginBinding;
import app.ui.ToastUtils;

public final class LoginStateObserver implements Observer {

    public final int kind;
    public final LoginActivity activity;

    public LoginStateObserver(LoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        switch(kind) {
            case 0: {
                LoginActivity activity1 = this.activity;
                LoginActivity activity2 = activity1;
                Boolean needImageCode1 = (Boolean)object;
                // Unboxing requires the value to be non-null, since a null Boolean throws here.
                if(needImageCode1) {
                    activity2.imageCodeRequired = true;
                    ((LoginBinding) activity2.binding).groupOneKey.setVisibility(View.VISIBLE);
                    // The image comes from a local path, and AUTOMATIC lets Glide choose what to
                    // keep in its disk cache.
                    Glide.with(activity2.context).load(activity2.imageCachePath).centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(((LoginBinding) activity2.binding).ivImageCode);
                }
                break;
            }
            default: {
                LoginActivity activity1 = this.activity;
                Boolean aBoolean = (Boolean)object;
                ToastUtils.dismissLoading();
                break;
            }
        }
    }
}
