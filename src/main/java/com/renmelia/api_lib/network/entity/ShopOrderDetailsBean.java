/*
 * Wraps a list of DataBean rows, each with a key, a title, a value and an is_show int. Value is
 * the only field that can change after the rows are filled.
 */
package com.renmelia.api_lib.network.entity;

import java.util.List;

/**
 * The detail rows of a shop order, parsed from ShopOrderEntity.details: each a key, its title and
 * value, and whether it is shown.
 */
public class ShopOrderDetailsBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String key;
        private String title;
        private String value;
        private int is_show;

        public String getKey() {
            return key;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        /**
         * The only mutator; it changes this row in place, so every list holding the row sees the
         * new value.
         */
        public void setValue(String value) {
            this.value = value;
        }

        public int getIs_show() {
            return is_show;
        }
    }
}
