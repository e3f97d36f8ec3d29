package com.normeren.qswrite.mvvm.view.activity;

import com.normeren.qswrite.mvvm.model.VipPriceModel;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

/**
 * VIP价格列表类型Token类，用于Gson解析VIP价格列表JSON时的泛型类型
 */
class VipPriceListTypeToken extends TypeToken<ArrayList<VipPriceModel>> {
}
