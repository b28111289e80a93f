/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.alrotec.lawyer_admin.bean;

public class UserInfoBean {
}
