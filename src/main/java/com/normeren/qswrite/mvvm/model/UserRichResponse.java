package com.normeren.qswrite.mvvm.model;

/**
 * The user's wealth as getUserRich answers it: the same fields as the login's userrich, which is
 * how the "user_rich" cache it is written to is read back (isvalidvip decides VIP).
 */
public class UserRichResponse extends LoginResponse.UserRichBean {
}
