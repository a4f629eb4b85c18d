package com.misanix.liverfatstudy.model.connect;

public interface ScanListener {

	/**
	 * NullDeviceController calls only this method. BaseDeviceController leaves it empty.
	 */
	void onScanStart();

	/**
	 * 发现设备
	 *
	 * @param now
	 */
	void onDeviceDiscovered(final BltDevice now);

	/**
	 * 当扫描失败时，调用此方法
	 *
	 * @param errorCode
	 * @param address
	 */
	void onScanFailure(final int errorCode, final String address);

	/**
	 * 传递当前扫描地址
	 *
	 * @param address
	 */
	void onScanFinished(final String address);
}
