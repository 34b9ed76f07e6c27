package com.jalmetec.common.model;

public enum  ShitEnum {
    SHAPE,//性状
    COLOR,//颜色
    SMELL,//气味
    WEIGHT,//分量
    FEELING //感受
}
