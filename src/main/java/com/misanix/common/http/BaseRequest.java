/*
 * Empty abstract base type for request objects; it declares no members.
 */
package com.misanix.common.http;

public abstract class BaseRequest {
}
