package com.alrotec.lawyer_admin.bean;

/**
 * Has no fields or methods, so an instance carries no data.
 */
public class UserInfoBean {
}
