package com.evsarel.erpsys.entity;

public class DeviceInfoEntity {
    public String board;
    public String brand;
    public String cpu_abi;
    public String device;
    public String id;
    public String manufacturer;
    public String model;
    public String product;
    public String tags;
    public String type;
    public String user;
    public String IMEI1;
    public String IMEI2;
    public String serial;
    public String MEID;
    public int verify;
    public int hashDevice;
}
