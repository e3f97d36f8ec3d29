/*
 * Gson type token carrying the generic type ArrayList<VipPriceModel> for JSON parsing.
 */
package app.callback;

import com.normeren.qswrite.mvvm.model.VipPriceModel;

import java.util.ArrayList;

class VipPriceListType extends com.google.gson.reflect.TypeToken<ArrayList<VipPriceModel>> {
    public VipPriceListType() {
    }
}
