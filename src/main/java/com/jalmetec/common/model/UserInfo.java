/*
 * Holds the user's profile fields and token; UserData stores it as JSON.
 */
package com.jalmetec.common.model;

public class UserInfo {

    public String avatar;
    public int gender;
    public String id;
    public String nickname;
    public String token;
    public String uuid;
    public boolean vip;
}
