// Stand-in for the citypicker library (com.lljjcoder): the names a CityPickerView opens on and
// which columns it shows (province only, province and city, or all three).
package com.lljjcoder.citywheel;

public class CityConfig {

    private final String province;
    private final String city;
    private final String district;
    private final WheelType wheelType;

    private CityConfig(Builder builder) {
        this.province = builder.province;
        this.city = builder.city;
        this.district = builder.district;
        this.wheelType = builder.wheelType;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public WheelType getWheelType() {
        return wheelType;
    }

    public enum WheelType {
        PRO, PRO_CITY, PRO_CITY_DIS
    }

    public static class Builder {

        private String province;
        private String city;
        private String district;
        private WheelType wheelType = WheelType.PRO_CITY_DIS;

        public Builder() {
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder setCityWheelType(WheelType wheelType) {
            this.wheelType = wheelType;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
