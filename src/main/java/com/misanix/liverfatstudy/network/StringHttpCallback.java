/*
 * A package-private ResponseObserver fixed to String results, adding no members.
 */
package com.misanix.liverfatstudy.network;

import com.misanix.common.http.ResponseObserver;

abstract class StringHttpCallback extends ResponseObserver<String> {

}
