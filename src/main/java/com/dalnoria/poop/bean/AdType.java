/*
 * One ad slot's platform and whether that slot is switched on.
 */
package com.dalnoria.poop.bean;

/**
 * 广告类型
 */
public class AdType {

    public String platform;
    public boolean status;

    public boolean getStatus() {
        return status;
    }
}
