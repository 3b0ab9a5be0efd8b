/*
 * Splits games into two lists of SelectBean, one followed and one not followed. Each bean carries
 * a mutable select flag and a mutable name, so the UI can toggle and rename entries in place.
 */
package com.renmelia.api_lib.network.entity;

import java.util.List;

/**
 * The games the user has chosen to follow and the ones left.
 */
public class GameSelectEntity {
    private List<SelectBean> select;
    private List<SelectBean> unselect;

    public List<SelectBean> getSelect() {
        return select;
    }

    public List<SelectBean> getUnselect() {
        return unselect;
    }

    public static class SelectBean {
        private String _id;
        private String name;
        private String icon;
        /**
         * Changed through setSelect; flipping it does not move the bean from one list to the
         * other.
         */
        private boolean select;

        public String get_id() {
            return _id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
