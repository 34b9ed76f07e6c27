/*
 * Color and name for one pie chart legend entry; the empty constructor leaves both at defaults.
 */
package com.dalnoria.poop.bean;

/**
 * 饼状图比例示例
 */
public class PieLabel {

    public int color;
    public String name;

    public PieLabel(int color, String name) {
        this.color = color;
        this.name = name;
    }

    public PieLabel() {
    }
}
