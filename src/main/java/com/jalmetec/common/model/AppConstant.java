/*
 * Groups application-wide constants: network timeouts, paging values, identifiers, and string keys
 * for stored values, navigation, events and screen parameters. The nested static classes only
 * group constants by use. RetrofitManager reads the two timeouts, UserData reads IS_PAY and
 * USER_INFO, and getShareUrl, the one method, builds its result anew on each call.
 */
package com.jalmetec.common.model;

import com.blankj.utilcode.util.AppUtils;

public class AppConstant {
   public static final int DESIGN_SCREEN_WIDTH= 207;
    public static final String BASE_URL = "http://203.0.113.10:61773/";
    public static final String WX_APP_ID="YOUR_WX_APP_ID";//微信appid

    /**
     * Milliseconds, passed to OkHttp by RetrofitManager: 5 s to connect and 50 s to wait on reads.
     */
    public static final long CONNECT_TIME_OUT = 5000;
    public static final long READ_TIME_OUT = 50000;

    public static final int PAGE_NUM=1;
    public static final int PAGE_SIZE = 20;

    /**
     * Preference key for a boolean that alone makes UserData.isVip true, whatever user is stored.
     */
    public static final String IS_PAY="isPay";
    public static final String IS_OFFLINE="IS_OFFLINE";
    /**
     * Param.UUID holds the same string, so both constants name one key.
     */
    public static final String UUID="uuid";
    public static final String SHOW_PRICE_DATE="showPriceDate";
    public static final String AD_DATA ="AD_DATA" ;
    /**
     * Preference key under which UserData keeps the UserInfo serialized as JSON.
     */
    public static final String USER_INFO="userInfo";
    /**
     * Same text as ProxyHandler's token key.
     */
    public static final String AUTHORIZATION="Authorization";
    /**
     * Appends the running app's package name, read through AppUtils, to a store listing address.
     */
    public static String getShareUrl() {
        return "https://play.google.com/store/apps/details?id=" + AppUtils.getAppPackageName();
    }
    public static class Csj{
        public static final String APP_ID="YOUR_CSJ_APP_ID";
        public static final String SPLASH_ID="YOUR_CSJ_SPLASH_ID";
        public static final String BANNER_ID="YOUR_CSJ_BANNER_ID";
        public static final String REWARD_ID="YOUR_CSJ_REWARD_ID";
    }
    public static class RequestCode{
        public static final int REQUEST_CODE=111;
    }
    public static class Path{
        public static final String MAIN_MAIN_ACTIVITY="/main/MainActivity";
    }
    /**
     * Each event string equals its constant's name.
     */
    public static class Event {
        public static final String EVENT_CHANGE_PAGE="EVENT_CHANGE_PAGE";
        public static final String EVENT_WX_AUTH_SUCCESS="EVENT_WX_AUTH_SUCCESS";
        public static final String EVENT_PAY_SUCCESS="EVENT_PAY_SUCCESS";
        public static final String EVENT_OFFLINE="EVENT_OFFLINE";
        public static final String EVENT_REFRESH_SYNC_DATA="EVENT_REFRESH_SYNC_DATA";
        public static final String EVENT_APP_PAY_SUCCESS="EVENT_APP_PAY_SUCCESS";
        public static final String EVENT_APP_PAY_FAILED="EVENT_APP_PAY_FAILED";
    }
    public static class Param {
        public static final String LAST_LOGIN_USER = "lastLoginUser";
        public static final String IS_VIP_DIALOG_SHOW = "IS_VIP_DIALOG_SHOW";
        public static final String USER_ID="userId";
        public static final String POSITION = "position";
        public static final String TYPE = "type";
        public static final String SHOW_GET_IT ="showGotIt" ;
        public static final String URL="url";
        public static final String DETAIL="detail";
        public static final String CONTENT="content";
        public static final String IS_SHOW="isShow";
        public static final String TITLE="title";
        /**
         * An int among string keys; it differs from RequestCode.REQUEST_CODE, 111, so the two
         * codes stay apart.
         */
        public static final int REQUEST_OPEN_ALBUM = 122;

        public static final String PRICE_SYSTEM_ID="priceSystemId";
        public static final String POS_TYPE = "posType";
        public static final String ID="id";
        public static final String DATA="data";
        public static final String  IS_AUTO_LOGIN="isAutoLogin";
        public static final String  IS_REMEMBER_PASS="isRememberPass";
        public static final String  ACCOUNT="account";
        public static final String  PASSWORD="password";
        public static final String  IS_CHOOSE_STADIUM="isChooseStadium";
        public static final String  IS_NOT_FIRST="isNotFirst";
        public static final String UUID="uuid";
        public static final String   USER_ACCOUNT="userAccount";
        public static final String DICTIONARY_VERSION="dictionaryVersion";
        public static final String DICTIONARY ="dictionary";
        public static final String CANCEL_TEXT = "cancelText";
        public static final String SUBMIT_TEXT = "submitText";
        public static final String COUNT = "count";
        public static final String ORDER_COUNT = "orderCount";
        public static final String HAS_CHANGE_DUTY = "hasChangeDuty";

    }
    public static class Cache {
        public static final String NEW_TIME ="new_down_time" ;
    }
}
