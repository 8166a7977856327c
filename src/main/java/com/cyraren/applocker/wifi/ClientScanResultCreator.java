/*
 * Rebuilds a ClientScanResult from a Parcel by reading the IP address, MAC address, device name
 * and reachable flag in that order, which must match the order in which they were written.
 */
package com.cyraren.applocker.wifi;

import android.os.Parcel;
import android.os.Parcelable;

final class ClientScanResultCreator implements Parcelable.Creator<ClientScanResult> {
	@Override
	public ClientScanResult createFromParcel(Parcel source) {
		ClientScanResult result = new ClientScanResult();

		result.ipAddress = source.readString();
		result.macAddress = source.readString();
		result.deviceName = source.readString();
		// Any nonzero byte reads as reachable.
		result.reachable = source.readByte() != 0;

		return result;
	}

	@Override
	public ClientScanResult[] newArray(int size) {
		return new ClientScanResult[size];
	}
}
