/*
 * Holds the current user in one lazily created instance and saves it to SpUtil preferences as
 * JSON, so it survives restarts. getUserInfo and getToken reload the stored JSON whenever the
 * in-memory copy is null. A stored user therefore stays visible until clearUser removes it. The
 * two typefaces are loaded from assets on first use and then kept.
 */
package com.jalmetec.common.model;

import android.graphics.Typeface;
import android.text.TextUtils;

import com.jiajia.mvp.utils.SpUtil;
import com.jalmetec.common.app.App;
import com.jalmetec.common.http.retrofit.RetrofitManager;

public class UserData {
    private static UserData userData;
    private UserInfo userInfo;
    private Typeface mJMTypeface;
    private Typeface mKTypeface;

    public static UserData getInstance() {
        if (userData == null) {
            synchronized (UserData.class) {
                if (userData == null) {
                    userData = new UserData();
                }
            }
        }
        return userData;
    }

    /**
     * A non-null model is saved and kept; null only drops the in-memory copy, so the next read
     * reloads the stored user.
     */
    public void setUserInfo(UserInfo model) {
        if (model != null) {
            this.userInfo = model;
            SpUtil.putUserString(AppConstant.USER_INFO, App.gson.toJson(model));
        }
        this.userInfo = model;


    }

    public UserInfo getUserInfo() {
        if (this.userInfo == null) {
            String userString = SpUtil.getUserString(AppConstant.USER_INFO);
            if (!TextUtils.isEmpty(userString))
                userInfo = App.gson.fromJson(userString, UserInfo.class);
        }
        return userInfo;
    }

    public boolean isLogin() {
        return getUserInfo() != null;
    }


    public String getToken() {
        if (this.userInfo == null) {
            String userString = SpUtil.getUserString(AppConstant.USER_INFO);
            if (!TextUtils.isEmpty(userString))
                userInfo = App.gson.fromJson(userString, UserInfo.class);
        }
        // Returns an empty string when no user is stored, which ProxyHandler treats as no token.
        return userInfo == null ? "" : userInfo.token;
    }

    /**
     * Clears memory, preferences and RetrofitManager's cookie map, so later reads find no user.
     */
    public void clearUser() {
        this.userInfo = null;
        SpUtil.clearUser();
        RetrofitManager.getInstance().clearCookieStore();
    }

    public Typeface getJMTypeFace() {
        if (mJMTypeface == null) {
            mJMTypeface = Typeface.createFromAsset(App.getContext().getAssets(), "jimoti.TTF");
        }
        return mJMTypeface;
    }

    public Typeface getKTypeFace() {
        if (mKTypeface == null) {
            mKTypeface = Typeface.createFromAsset(App.getContext().getAssets(), "kaiti.ttc");
        }
        return mKTypeface;
    }
     public boolean isVip(){
        // && binds tighter than ||, so the paid flag alone is enough; otherwise a stored user with
        // vip set is needed.
        return SpUtil.readBoolean(AppConstant.IS_PAY)||getUserInfo()!=null&&getUserInfo().vip;
    }
}
