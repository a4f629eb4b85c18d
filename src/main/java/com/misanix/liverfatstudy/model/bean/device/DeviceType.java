package com.misanix.liverfatstudy.model.bean.device;

import java.util.List;

/**
 * A kind of device the app supports, as listed in a device type string array: the name filter
 * used when scanning, the product type, its shown name, a one-line description and the texts of
 * its guide pages.
 */
public class DeviceType {

    private String filterName;

    private int productType;

    private String typeName;

    private String describe;

    private List<String> deviceDesrcribes;

    public String getTypeName() {
        return typeName;
    }

    public String getDescribe() {
        return describe;
    }

    public List<String> getDeviceDesrcribes() {
        return deviceDesrcribes;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setDeviceDesrcribes(List<String> deviceDesrcribes) {
        this.deviceDesrcribes = deviceDesrcribes;
    }
}
