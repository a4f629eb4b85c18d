package com.huawei.hms.support.api.entity.auth;

/**
 * Stand-in for HMS Core's sign-in Scope: one requested permission, named by its URI. The
 * stand-in sign-in grants every scope, so the URI is not kept.
 */
public class Scope {

    public Scope(String uri) {
    }
}
