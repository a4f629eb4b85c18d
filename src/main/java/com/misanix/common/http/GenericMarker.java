/*
 * Empty generic marker interface with one type parameter and no members.
 */
package com.misanix.common.http;

public interface GenericMarker<T> {
}
