package com.galvoto.api.models;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * The licences an item is sold under, with the lowest and highest price among them.
 */
public class LicensesAPI {
    @Json(name = "list")
    private List<License> list;
    @Json(name = "min_price")
    private Double minPrice;
    @Json(name = "max_price")
    private Double maxPrice;

    public List<License> getList() {
        return list;
    }

    public Double getMinPrice() {
        return minPrice;
    }

    public Double getMaxPrice() {
        return maxPrice;
    }

    /**
     * price is a number as text, or "offer_only" when the licence is sold only by negotiation.
     */
    public static class License {
        @Json(name = "id")
        private int id;
        @Json(name = "name")
        private String name;
        @Json(name = "price")
        private String price;
        @Json(name = "features")
        private List<Feature> features;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public List<Feature> getFeatures() {
            return features;
        }
    }

    public static class Feature {
        @Json(name = "name")
        private String name;
        @Json(name = "value")
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
