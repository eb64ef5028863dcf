/*
 * Mutable holder for one location result. It keeps coordinates, country, province, city and
 * district data, IP, an access source and an encoded value, all as strings with plain getters and
 * setters. Every field starts null until it is set. LocationStatHelper attaches this object as
 * bizData when reporting a location.
 */
package com.uc.ark.sdk.components.location;

import json.JsonConvertible;

public class UcLocation implements JsonConvertible {
    @Override
    public Object convert2JsonObj() {
        // Returns the instance itself instead of building a JSON object, so any JSON step receives
        // this bean.
        return this;
    }

    private String mLat; // 纬度
    private String mLon; // 经度
    private String mCityCode;// 城市编号
    private String mCountryCode;
    private String mCountry;
    private String mProvinceCode;
    private String mCity;
    private String mDistrict;
    private String mIp;
    private String mAccessSource;
    private String mEncodedValue;

    public String getDistrict() {
        return mDistrict;
    }

    public String getLat() {
        return mLat;
    }

    public String getLon() {
        return mLon;
    }

    public String getIp() {
        return mIp;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public String getCity() {
        return mCity;
    }

    public String getCountry() {
        return mCountry;
    }

    public void setCountry(String country) {
        mCountry = country;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public String getCityCode() {
        return mCityCode;
    }

    public String getProvinceCode() {
        return mProvinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.mProvinceCode = provinceCode;
    }

    public void setCityCode(String cityCode) {
        mCityCode = cityCode;
    }

    public void setCountryCode(String countryCode) {
        mCountryCode = countryCode;
    }

    public void setLat(String lat) {
        mLat = lat;
    }


    public void setLon(String lon) {
        mLon = lon;
    }

    public void setIp(String ip) {
        mIp = ip;
    }

    public String getAccessSource() {
        return mAccessSource;
    }

    public void setAccessSource(String accessSource) {
        mAccessSource = accessSource;
    }

    /**
     * Stored as given; nothing here encodes or checks the value.
     */
    public void setEncodedValue(String value) {
        mEncodedValue = value;
    }

    public String getEncodedValue() {

        return mEncodedValue;
    }

    public void setDistrict(String mDistrict) {
        this.mDistrict = mDistrict;
    }

    @Override
    public String toString() {
        // Covers only latitude, longitude, city code, country code, country and city; district,
        // province code, IP, access source and encoded value are left out.
        return "UcLocation{" +
                "mLat=" + mLat +//纬度
                ", mLon=" + mLon +//经度
                ", mCityCode=" + mCityCode +// 城市编号
                ", mCountryCode=" + mCountryCode +//国家编号
                ",mCountry=" + mCountry +//国家名称
                ",mCity=" + mCity +//城市名称
                ",mCountryCode=" + mCountry +
                "}";
    }



}
