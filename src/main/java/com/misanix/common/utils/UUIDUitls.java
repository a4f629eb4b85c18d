/*
 * Returns a new random UUID in its 36-character hyphenated string form.
 */
package com.misanix.common.utils;

import java.util.UUID;

/**
 * UUID 工具
 */
public final class UUIDUitls {

    private UUIDUitls() {
    }

    public static String createId() {
        return UUID.randomUUID().toString();
    }
}
