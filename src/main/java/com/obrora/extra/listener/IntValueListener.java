/*
 * Receives one int the user chose, such as a list index.
 */
package com.obrora.extra.listener;

/**
 * 整数取值回调
 */
public interface IntValueListener {

    void onValueSelected(int value);
}
