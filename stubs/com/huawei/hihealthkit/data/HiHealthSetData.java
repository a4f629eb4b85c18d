package com.huawei.hihealthkit.data;

import java.util.Map;

/**
 * Stand-in for the HiHealth kit's set record: one measurement of several values (for the scale:
 * weight, body fat, impedances...) keyed by field type, with its time and source device. A test or
 * run builds these and puts them in HiHealthDataStore. DataSyncManager reads Double values under
 * 2004 (weight), 2031 (body fat), 2026 (visceral fat) and 2076 to 2088 but 2082 (the impedances).
 */
public class HiHealthSetData {
    private final int type;
    private final long startTime;
    private final Map<Integer, Object> map;
    private final SourceDevice sourceDevice;

    public HiHealthSetData(int type, long startTime, Map<Integer, Object> map, String deviceName) {
        this.type = type;
        this.startTime = startTime;
        this.map = map;
        this.sourceDevice = new SourceDevice(deviceName);
    }

    public int getType() {
        return type;
    }

    public long getStartTime() {
        return startTime;
    }

    public Map<Integer, Object> getMap() {
        return map;
    }

    public SourceDevice getSourceDevice() {
        return sourceDevice;
    }

    /**
     * The device that took the measurement.
     */
    public static class SourceDevice {
        private final String deviceName;

        SourceDevice(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getDeviceName() {
            return deviceName;
        }
    }
}
