/*
 * A plain holder for one network device that Android can pass between components as a Parcelable.
 */
package com.cyraren.applocker.wifi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One device of the local network, read from the ARP table. Written to a parcel in the order
 * IP, MAC, name, reachable (see ClientScanResultCreator).
 */
public class ClientScanResult implements Parcelable {

	/**
	 * Android looks up this public static field by the name CREATOR to rebuild objects from a
	 * parcel.
	 */
	public static final Parcelable.Creator<ClientScanResult> CREATOR = new ClientScanResultCreator();

	String ipAddress;
	String macAddress;
	String deviceName;
	boolean reachable;

	public ClientScanResult() {
	}

	/**
	 * reachable starts false and is set later through setReachable.
	 */
	public ClientScanResult(String ipAddress, String macAddress, String deviceName) {
		this(ipAddress, macAddress, deviceName, false);
	}

	public ClientScanResult(String ipAddress, String macAddress, String deviceName, boolean reachable) {
		this.ipAddress = ipAddress;
		this.macAddress = macAddress;
		this.deviceName = deviceName;
		this.reachable = reachable;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public boolean isReachable() {
		return reachable;
	}

	public void setReachable(boolean reachable) {
		this.reachable = reachable;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(ipAddress);
		dest.writeString(macAddress);
		dest.writeString(deviceName);
		// The flag goes out as one byte, 1 or 0; the reader must take the four values back in this
		// same order.
		dest.writeByte((byte) (reachable ? 1 : 0));
	}
}
