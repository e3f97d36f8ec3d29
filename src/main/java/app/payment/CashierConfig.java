/*
 * Describes a "cashier"/"main" request that reports itself disabled; buildParams builds that same
 * action for every variant value, whether 0 or any other.
 */
package app.payment;

import org.json.JSONException;
import org.json.JSONObject;

import app.request.BaseRequest;

public final class CashierConfig extends BaseRequest {

    /**
     * Set once by the constructor and read only by buildParams.
     */
    public final int variant;

    public CashierConfig(int variant) {
        this.variant = variant;
    }

    @Override
    public final JSONObject buildParams() throws JSONException {
        switch (this.variant) {
            case 0:
                return BaseRequest.buildAction("cashier", "main");
            default:
                return BaseRequest.buildAction("cashier", "main");
        }
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }
}
