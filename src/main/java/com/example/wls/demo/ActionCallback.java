/*
 * One-method callback that signals an action has finished, with no result passed.
 */
package com.example.wls.demo;

public interface ActionCallback {
    void onComplete();
}
