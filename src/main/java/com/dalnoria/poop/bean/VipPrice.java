/*
 * One membership price option from getVipPrice, held as dictionary label, type and value fields.
 */
package com.dalnoria.poop.bean;

/**
 * 会员价格
 */
public class VipPrice {

    public String dictLabel;
    public String dictType;
    public String dictValue;
    public String dictValue1;
    public String id;
}
