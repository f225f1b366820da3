/*
 * A read-only group of Country entries under one index string, where each Country holds a quick
 * index, an id and a name, all strings.
 */
package com.zennomex.baselibrary.bean;

import java.util.List;

public class CountryGroup {
    private List<CountryGroup.Country> countryList;
    private String index;

    public List<CountryGroup.Country> getCountryList() {
        return countryList;
    }

    public String getIndex() {
        return index;
    }

    public static class Country {
        /**
         * A per-country index string, held separately from the group's own index.
         */
        private String quickIndex;
        private String countryId;
        private String countryName;

        public String getQuickIndex() {
            return quickIndex;
        }

        public String getCountryId() {
            return countryId;
        }

        public String getCountryName() {
            return countryName;
        }
    }
}
