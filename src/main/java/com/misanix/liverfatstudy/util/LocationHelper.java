/*
 * Resolves the device position to a Chinese province and city and reports the result to a
 * LocationCallback on the main thread. start2 checks permissions and enabled providers, starts a
 * dedicated HandlerThread and requests network updates with a 10-second timeout. On that timeout
 * it switches to GPS if GPS is enabled, and a GPS timeout falls back to the last known GPS or
 * network fix. The first fix the listener receives is reverse geocoded on that thread, cancels the
 * pending timeout, stops updates and quits the thread. Results and errors are posted through the
 * main-thread handler and are dropped once stop has cleared the callback.
 */
package com.misanix.liverfatstudy.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.App;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.model.bean.UserLocation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * LocationHelper
 */
public class LocationHelper {
    private static final String TAG = "b0";

    /**
     * Coarse and fine location, for callers to request before start2. start2 proceeds if at least
     * one of them is granted.
     */
    private static String[] PERMISSIONS = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Read when posted results run on the main thread. start2 sets it and stop clears it, so
     * results that arrive after stop are discarded.
     */
    private LocationCallback callback;

    private Context context;

    /**
     * 主线程Handler，用于回调结果
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 定位线程的Handler，用于定位超时，让超时后的逆地理编码也不在主线程
     */
    private Handler workHandler;
    private LocationManager locationManager;
    private LocationListener locationListener;
    /**
     * Holds the timeout for the current stage. Switching from network to GPS replaces it, so
     * onLocationChanged cancels whichever stage is active.
     */
    private Runnable timeoutTask;
    /**
     * Created anew by each start2 and quit when the attempt ends, either on a fix or on the final
     * timeout.
     */
    private HandlerThread handlerThread;

    /**
     * Only builds the listener; nothing is requested until start2. context supplies the Geocoder
     * and the error strings, while start2 gets the LocationManager from the application context.
     */
    public LocationHelper(Context context) {
        AssetUtils.getProvinceNames();
        this.context = context;
        this.locationListener = new LocationListener() {
            /*位置发生改变后调用*/
            @Override
            public void onLocationChanged(Location location) {
                LogUtils.i(TAG, "成功获取到经纬度, Provider:" + location.getProvider());
                // Geocoding blocks the location thread before the timeout is removed. The timeout
                // cannot run in between because it is queued on the same looper.
                reverseGeocode(location.getLatitude(), location.getLongitude());

                if (timeoutTask != null) {
                    workHandler.removeCallbacks(timeoutTask);
                }

                if (LocationHelper.this.locationManager != null) {
                    LocationHelper.this.locationManager.removeUpdates(locationListener);
                    LogUtils.i(TAG, "removeUpdates");
                }
                // quitSafely lets messages that are already due finish and then ends the looper,
                // so later updates or timeouts for this attempt are not delivered.
                handlerThread.quitSafely();
            }

            @Override
            public void onProviderDisabled(String provider) {
                // provider被disable时触发此函数，比如GPS被关闭
                LogUtils.i(TAG, "onProviderEnabled");
            }

            @Override
            public void onProviderEnabled(String provider) {
                // provider被enable时触发此函数，比如GPS被打开
                LogUtils.i(TAG, "onProviderEnabled");
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                // provider的状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
                LogUtils.i(TAG, "onLocationChanged");
            }
        };
    }

    // 逆地理编码：把经纬度转换为地址的过程
    private void reverseGeocode(double latitude, double longitude) {
        List<Address> addList = null;// 解析经纬度所返回的地址集合
        // Locale.CHINESE asks for Chinese place names where the geocoder has them. getFromLocation
        // blocks while it looks up the address, which is why this method runs on the location
        // thread.
        Geocoder ge = new Geocoder(context, Locale.CHINESE); // 逆编码的接口作用
        try {
            // At most one address is requested, so the loop below runs at most once. An empty
            // result is reported as a location failure.
            addList = ge.getFromLocation(latitude, longitude, 1); // 返回解析后的地址集合
        } catch (IOException e) {
            LogUtils.w(TAG, "根据经纬度获取地址失败，" + Log.getStackTraceString(e));
            notifyError(context.getString(R.string.location_failed));
        }
        if (addList == null || addList.size() <= 0) {
            // A null list has already been reported by the catch above.
            if (addList != null) {
                notifyError(context.getString(R.string.location_failed));
            }
            return;
        }
        LogUtils.i(TAG, "addList.size:" + addList.size());
        for (Address address : addList) {
            // The country code must equal "CN" exactly; a null code also counts as outside China.
            if (!"CN".equals(address.getCountryCode())) {//不是中国地区
                LogUtils.w(TAG, "不是中国地区，code:" + address.getCountryCode());
                notifyError(context.getString(R.string.location_outside_china));
                continue;
            }

            LogUtils.i(TAG, "省份:" + address.getAdminArea() + ", 城市：" + address.getLocality());
            // Province and city are passed on as returned and may be null if the geocoder leaves
            // those fields empty.
            notifyLocated(address.getAdminArea(), address.getLocality());
            break;
        }
    }

    //尝试以最后一次GPS位置求逆地理编码的方式进行定位
    @SuppressLint("MissingPermission")
    private void locateFromLastKnown(LocationManager manager, boolean gpsEnabled, boolean netEnabled) {
        // Tries the cached GPS fix before the cached network fix, each only if its provider was
        // enabled when start2 ran. These cached fixes can be old. If neither exists, a failure is
        // reported.
        Location location;
        if (gpsEnabled) {
            location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location != null) {
                LogUtils.i(TAG, "GPS获取到经纬度成功");
                reverseGeocode(location.getLatitude(), location.getLongitude());
                return;
            }
        }

        if (netEnabled) {
            location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                LogUtils.i(TAG, "NET获取到经纬度成功");
                reverseGeocode(location.getLatitude(), location.getLongitude());
                return;
            }
        }

        LogUtils.i(TAG, "获取定位失败");
        notifyError(context.getString(R.string.location_failed));
    }

    public static String[] getPermissions() {
        return PERMISSIONS;
    }

    /**
     * A null callback returns without doing anything. The permission check passes when either fine
     * or coarse access is granted. The provider flags are read once here and reused by every later
     * stage.
     */
    public void start2(LocationCallback callback) {
        if (callback == null) {
            return;
        }

        this.callback = callback;
        Context appContext = App.getAppContext();
        locationManager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);

        // getProviders(true) lists only enabled providers, so the flags show whether network and
        // GPS location are switched on.
        List<String> providers = locationManager.getProviders(true);
        boolean netEnabled = providers.contains(LocationManager.NETWORK_PROVIDER);
        boolean gpsEnabled = providers.contains(LocationManager.GPS_PROVIDER);

        if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {//定位权限被禁止
            notifyError(context.getString(R.string.location_permission_denied));
            LogUtils.i(TAG, "没有权限");
            return;
        }

        if (!netEnabled && !gpsEnabled) {
            LogUtils.i(TAG, "请检查网络或GPS是否打开");
            notifyError(context.getString(R.string.location_service_off));
            return;
        }

        // Updates and timeouts arrive on this thread's looper, so onLocationChanged and the
        // blocking Geocoder call stay off the main thread. The thread quits once the attempt ends.
        handlerThread = new HandlerThread("PositionerHandlerThread");
        handlerThread.start();
        workHandler = new Handler(handlerThread.getLooper());

        requestNetworkUpdates(locationManager, gpsEnabled, netEnabled);
    }

    @SuppressLint("MissingPermission")
    private void requestNetworkUpdates(final LocationManager manager, final boolean gpsEnabled,
                                       final boolean netEnabled) {
        // Network is tried first when it is enabled; when it is disabled, the GPS stage starts
        // directly.
        if (netEnabled) {
            LogUtils.i(TAG, "用requestLocationUpdates获取经纬度, NET");
            Looper looper = handlerThread.getLooper();
            // Updates arrive at most every 1000 ms and after 1 m of movement, on the location
            // thread's looper.
            manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 1, locationListener, looper);

            timeoutTask = new Runnable() {
                @Override
                public void run() {
                    LogUtils.i(TAG, "NET获取定位超时");
                    manager.removeUpdates(locationListener);
                    // Example: with network and GPS both on and no fix in 10 s, network updates
                    // stop and GPS gets its own 10 s. With only network on, the cached fix is
                    // tried and the thread quits.
                    if (gpsEnabled) {
                        requestGpsUpdates(manager, gpsEnabled, netEnabled);
                    } else {
                        locateFromLastKnown(manager, gpsEnabled, netEnabled);
                        handlerThread.quitSafely();
                    }
                }
            };
            // The timeout runs on the location thread; if GPS is enabled it hands over to GPS,
            // otherwise it falls back to the last known fix.
            workHandler.postDelayed(timeoutTask, 10 * 1000);
        } else {
            requestGpsUpdates(manager, gpsEnabled, netEnabled);
        }
    }

    @SuppressLint("MissingPermission")
    private void requestGpsUpdates(final LocationManager manager, final boolean gpsEnabled,
                                   final boolean netEnabled) {
        LogUtils.i(TAG, "用requestLocationUpdates获取经纬度，GPS");
        Looper looper = handlerThread.getLooper();
        // Same 1000 ms and 1 m limits as the network stage, also delivered on the location thread.
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, locationListener, looper);
        // 避免定位时间过太长，10s后终止定位
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                // After GPS has also timed out, the cached fix is the last resort. The thread is
                // then quit because no updates remain registered.
                manager.removeUpdates(locationListener);
                LogUtils.i(TAG, "GPS获取定位超时");
                //尝试以最后一次GPS位置求逆地理编码的方式进行定位
                locateFromLastKnown(manager, gpsEnabled, netEnabled);
                handlerThread.quitSafely();
            }
        };
        workHandler.postDelayed(timeoutTask, 10 * 1000);
    }

    /**
     * Does not stop location updates or quit the thread. It only causes pending and later results
     * to be dropped by notifyLocated and notifyError.
     */
    public void stop() {
        callback = null;
    }

    /**
     * @param province 省份/直辖市
     * @param city     地级市/直辖市的区
     */
    private void notifyLocated(final String province, final String city) {
        // Posting moves delivery to the main thread, and callback is read only when the post runs,
        // so a stop that happens first suppresses the result.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onLocated(province, city);
                }
            }
        });
    }

    /**
     * 定位错误
     */
    private void notifyError(final String err) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onLocationError(err);
                }
            }
        });
    }


    public static void saveUserLocation(String province, String city) {
        List<UserLocation> locations = new ArrayList<>(1);
        UserLocation location = new UserLocation();
        location.setProvince(province);
        location.setCity(city);
        locations.add(location);

    }

    /**
     * Both methods are called on the main thread through handler posts.
     */
    public interface LocationCallback {
        /**
         * @param province 省份/直辖市
         * @param city     地级市/直辖市的区
         */
        void onLocated(String province, String city);

        /**
         * 定位失败
         *
         * @param err 错误信息
         */
        void onLocationError(String err);
    }
}
