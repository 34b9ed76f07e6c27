/*
 * Receives ad results: show and timeout have empty default bodies, while error and finish must be
 * implemented.
 */
package com.dalnoria.poop.utils;

public abstract class AdCallback {

    public void onAdShow(){

    }

    public abstract void onAdError();

    public void onAdTimeout(){

    }

    public abstract void onAdFinish();

}
