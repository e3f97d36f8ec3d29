/*
 * Keeps the exchange screen's three views in final fields set once by the constructor; getRoot
 * returns the outer LinearLayout.
 */
package binding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** Views of layout activity_exchange_vip (2131427364). */
public final class ExchangeVipBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText cardInput;
    public final TextView exchangeButton;

    public ExchangeVipBinding(LinearLayout rootView, EditText cardInput, TextView exchangeButton) {
        this.rootView = rootView;
        this.cardInput = cardInput;
        this.exchangeButton = exchangeButton;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, so callers get the layout type
     * without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
