/*
 * Wraps one page of event rows plus a tips string from a list response. rows is null when the JSON
 * omits it, and toString prints under the label LsEventListBean.
 */
package com.renmelia.api_lib.network.entity;

import java.util.List;

public class LsEventListDataEntity {

    private List<LsEventListEntity> rows;
    private String tips;

    public List<LsEventListEntity> getRows() {
        return rows;
    }

    public String getTips() {
        return tips;
    }

    public void setRows(List<LsEventListEntity> rows) {
        this.rows = rows;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    @Override
    public String toString() {
        return "LsEventListBean{" +
                "tips='" + tips + '\'' +
                ", rows=" + rows +
                '}';
    }
}
