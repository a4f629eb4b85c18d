/*
 * Keeps the logged-in flag as the boolean preference "isLogin", which reads as false until it is
 * set.
 */
package com.misanix.liverfatstudy.util;

public class LoginStatus {

    public static boolean isLogin(){
        return PrefsUtils.getBoolean("isLogin",false);
    }

    public static void setLogin(boolean isLogin){
        PrefsUtils.putBoolean("isLogin",isLogin);
    }
}
