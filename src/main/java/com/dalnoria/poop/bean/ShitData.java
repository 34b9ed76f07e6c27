/*
 * Wraps a list of records so they can be uploaded as one object.
 */
package com.dalnoria.poop.bean;

import com.dalnoria.poop.bean.table.ShitPropertyBean;

import java.util.List;

/**
 * 上传屎数据
 */
public class ShitData {

    public List<ShitPropertyBean> shitList;

}
