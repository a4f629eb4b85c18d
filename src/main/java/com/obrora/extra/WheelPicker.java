package com.obrora.extra;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器: a wheel over a list of texts, positions counted from 0.
 */
public class WheelPicker extends NumberPicker {

    private final List<String> dataList = new ArrayList<>();

    public WheelPicker(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }

    /**
     * Replaces the list; the position is kept when still inside it, else moved to the last item.
     */
    public void setDataList(List<String> list) {
        int position = getCurrentPosition();
        dataList.clear();
        dataList.addAll(list);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, dataList.size() - 1));
        if (!dataList.isEmpty()) {
            setDisplayedValues(dataList.toArray(new String[0]));
        }
        setWrapSelectorWheel(false);
        setCurrentPosition(position);
    }

    /**
     * Out-of-range positions are clamped to the list.
     */
    public void setCurrentPosition(int position) {
        setValue(Math.max(getMinValue(), Math.min(position, getMaxValue())));
    }

    public int getCurrentPosition() {
        return getValue();
    }

    /**
     * Told when the user scrolls to another item, not when the position is set in code.
     */
    public void setOnWheelChangeListener(final OnWheelChangeListener<String> listener) {
        if (listener == null) {
            setOnValueChangedListener(null);
            return;
        }
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (newVal >= 0 && newVal < dataList.size()) {
                listener.onWheelSelected(dataList.get(newVal), newVal);
            }
        });
    }

    public interface OnWheelChangeListener<T> {
        void onWheelSelected(T data, int currentPosition);
    }
}
