/*
 * Builds DeviceType entries from string-array resources, one entry per listed array id; at present
 * only device_type_fat is in the list.
 */
package com.misanix.liverfatstudy.cloudsync;

import android.content.Context;

import com.misanix.liverfatstudy.App;
import com.misanix.liverfatstudy.model.bean.device.DeviceType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DeviceTypeLoader {

    public static List<DeviceType> loadDeviceTypes() {
        Context context = App.getAppContext();
        List arrayIds = new ArrayList(3);
        arrayIds.add(Integer.valueOf(com.misanix.liverfatstudy.R.array.device_type_fat));
        List deviceTypes = new ArrayList(arrayIds.size());
        Iterator it = arrayIds.iterator();

        while (it.hasNext()) {
            int arrayRes = ((Integer) it.next()).intValue();
            String[] stringArray = context.getResources().getStringArray(arrayRes);
            DeviceType deviceType = new DeviceType();
            // The array layout is positional. Index 0 is the filter name, 1 is the product type
            // parsed as an integer (a non-numeric value throws NumberFormatException), 2 is the
            // type name and 3 is the description. An array with fewer than four items throws
            // ArrayIndexOutOfBoundsException.
            deviceType.setFilterName(stringArray[0]);
            deviceType.setProductType(Integer.valueOf(stringArray[1]));
            deviceType.setTypeName(stringArray[2]);
            deviceType.setDescribe(stringArray[3]);
            List describes = new ArrayList(3);
            // Items from index 4 onward become the describe list; a six-item array gives items 4
            // and 5, and a four-item array gives an empty list.
            for (int i = 4; i < stringArray.length; i++) {
                describes.add(stringArray[i]);
            }
            deviceType.setDeviceDesrcribes((List<String>)describes);
            deviceTypes.add(deviceType);
        }

        return deviceTypes;
    }

}
