/*
 * Abstract ResponseListener that adds nothing, leaving both callbacks to subclasses.
 */
package com.misanix.common.http;

public abstract class ResponseObserver<T> implements ResponseListener<T> {
}
