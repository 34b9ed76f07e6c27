/*
 * Plain Serializable holder of four public strings: id, accounts, username, token.
 */
package com.jalmetec.common.model;

import java.io.Serializable;

public class LoginData implements Serializable {
    public String id;
    public String accounts;
    public String username;
    public String token;
}
