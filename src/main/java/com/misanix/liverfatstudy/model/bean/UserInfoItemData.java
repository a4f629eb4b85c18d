/*
 * An empty class: it declares no fields, constructors or methods.
 */
package com.misanix.liverfatstudy.model.bean;

public class UserInfoItemData {
}
