/*
 * Classifies a product type into a device source; each constant carries the int that
 * DevicesManager compares to detect a change of type.
 */
package com.misanix.liverfatstudy.model.connect;

public enum DeviceType2 {
    DEVICE_NONE(0),
    DEVICE_FROM_SP(1),
    DEVICE_FROM_WE(2);


    private int type;

    DeviceType2(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }


    /**
     * Returns 0 for any device, including null.
     */
    public static int getProductType(BltDevice device) {
        return 0;
    }

    /**
     * Constant predicates that ignore their argument and fix the outcome of recognizeDeviceType.
     */
    public static boolean isSensorProDevice(int productType) {
        return false;
    }

    public static boolean isWearEngineDevice(int productType) {
        return true;
    }

    /**
     * isSensorProDevice is always false and isWearEngineDevice is always true. Every product type
     * therefore resolves to DEVICE_FROM_WE.
     */
    public static DeviceType2 recognizeDeviceType(int productType){
        if(isSensorProDevice(productType)){
            return DEVICE_FROM_SP;

        }else if(isWearEngineDevice(productType)){
            return DEVICE_FROM_WE;
        }
        return DEVICE_NONE;
    }
}
