package app.callback;

import com.normeren.qswrite.mvvm.model.VipPriceModel;

import java.util.ArrayList;

/**
 * Its b is passed to Gson so jbviplist parses into an ArrayList of VipPriceModel.
 */
class VipPriceListType extends o5.a_2<ArrayList<VipPriceModel>> {
    public VipPriceListType() {
    }
}
