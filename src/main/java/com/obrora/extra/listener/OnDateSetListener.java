package com.obrora.extra.listener;

/**
 * 日期选择回调; month and day are one-based.
 */
public interface OnDateSetListener {

    void onDateSet(int year, int month, int day);
}
