package com.huawei.hihealthkit;

/**
 * Stand-in for the HiHealth kit's query options; the project asks with the defaults only.
 */
public class HiHealthDataQueryOption {
}
