package com.huawei.wearengine.auth;

/**
 * Stand-in for a WearEngine permission the app asks the user for.
 */
public class Permission {
    public static final Permission DEVICE_MANAGER = new Permission("device_manager");

    private final String name;

    private Permission(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
