package com.misanix.common;

/**
 * 配置基类; each app's config extends it with its own values.
 */
public class BaseConfig {

    protected BaseConfig() {
    }
}
