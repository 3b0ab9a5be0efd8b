/*
 * Carries one page of team rankings: the rows as TeamEntity objects and a PaginationBean with the
 * current page, page size and total from the sample.
 */
package com.renmelia.api_lib.network.entity;

import java.util.List;

public class TeamObjectEntity {

    /**
     * Null when no rows were set; setRows keeps the caller's list by reference.
     */
    private List<TeamEntity> rows;
    /**
     * pagination : {"current":1,"page_size":15,"total":20}
     */

    private PaginationBean pagination;

    public List<TeamEntity> getRows() {
        return rows;
    }

    public void setRows(List<TeamEntity> rows) {
        this.rows = rows;
    }

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    /**
     * Only carries the numbers, 1, 15 and 20 in the sample; no page count or next-page test is
     * computed here, so callers do that arithmetic themselves.
     */
    public static class PaginationBean {
        /**
         * current : 1
         * page_size : 15
         * total : 20
         */

        private int current;
        private int page_size;
        private int total;

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public int getPage_size() {
            return page_size;
        }

        public void setPage_size(int page_size) {
            this.page_size = page_size;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
