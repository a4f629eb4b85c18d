/*
 * Marker type for the platform-level controller that BaseDeviceController wraps.
 */
package com.misanix.liverfatstudy.model.connect;

public interface DeviceController extends DeviceConnectable  {
}
