/*
 * Public fields with no accessors; strings default to null and gsmLocationArea to 0 until a caller
 * assigns them.
 */
package com.allemex.android.model;

public class DeviceInformation {

    public String deviceId;
    public String deviceSoftwareVersion;
    public String deviceType;
    public int gsmLocationArea;
    /**
     * Roaming state kept as a String, not a boolean.
     */
    public String isNetworkRoaming;
    public String networkCountryIso;
    public String networkOperator;
    public String networkOperatorName;
    public String simCountryIso;
    public String simOperator;
    public String simOperatorName;
    public String simSerialNumber;
    public String simSubscriberId;
}
