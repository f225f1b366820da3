/*
 * Groups ArrayBean entries under one initial string, and both levels are read-only.
 */
package com.zennomex.baselibrary.bean;

import java.util.List;

public class CodeBeans {
    private String initial;
    private List<CodeBeans.ArrayBean> array;

    public String getInitial() {
        return initial;
    }

    public List<CodeBeans.ArrayBean> getArray() {
        return array;
    }

    /**
     * One entry that pairs a country name with its telephone code, both as strings.
     */
    public static class ArrayBean {
        private String countryName;
        private String telephoneCode;

        public String getCountryName() {
            return countryName;
        }

        public String getTelephoneCode() {
            return telephoneCode;
        }
    }
}
