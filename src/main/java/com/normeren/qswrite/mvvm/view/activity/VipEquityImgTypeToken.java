package com.normeren.qswrite.mvvm.view.activity;

import com.normeren.qswrite.mvvm.model.VipEquityImgBean;

import com.google.gson.reflect.TypeToken;

/**
 * Gson 类型标记辅助类
 * 用于解决 Java 泛型类型擦除问题，帮助 Gson 正确解析复杂泛型
 */
class VipEquityImgTypeToken extends TypeToken<VipEquityImgBean> {
}
