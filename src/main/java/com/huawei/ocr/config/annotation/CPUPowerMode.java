/*
 * Lint-checked string set for power-mode parameters such as OCRConfig.setPowerMode; only these six
 * constants pass. With SOURCE retention nothing remains at runtime, so any string still compiles
 * and is accepted.
 */
package com.huawei.ocr.config.annotation;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * CPU模式类
 */
@StringDef({
        CPUPowerMode.HIGH,
        CPUPowerMode.LOW,
        CPUPowerMode.FULL,
        CPUPowerMode.BAND_HIGH,
        CPUPowerMode.BAND_LOW,
        CPUPowerMode.NO_BIND
})
@Retention(RetentionPolicy.SOURCE)
public @interface CPUPowerMode {
    String HIGH = "LITE_POWER_HIGH";
    String LOW = "LITE_POWER_LOW";
    String FULL = "LITE_POWER_FULL";
    String BAND_HIGH = "LITE_POWER_BAND_HIGH";
    String BAND_LOW = "LITE_POWER_BAND_LOW";
    String NO_BIND = "LITE_POWER_NO_BIND";
}
