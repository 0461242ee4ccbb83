/*
 * A read-only record filled by deserialization and read only through its getters.
 */
package com.norbevo.baozhang.model;

import java.io.Serializable;

/**
 * One delivery address. Serializable, because the address list hands it to the edit screen in a
 * Bundle. isDefault is 1 for the default address.
 */
public class AddressModel implements Serializable {

    /**
     * An int, so an address whose id was not supplied reads as 0.
     */
    private int addressId;
    private String receiver;
    private String receiverPhone;
    private String province;
    private String city;
    private String area;
    private String address;
    private String zipCode;
    /**
     * An int flag, so a missing value reads as 0, which means not the default address.
     */
    private int isDefault;

    public int getAddressId() {
        return addressId;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public String getZipCode() {
        return zipCode;
    }

    public int getIsDefault() {
        return isDefault;
    }
}
