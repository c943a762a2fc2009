/*
 * Holds one category row; RangeBeanSqlUtil writes the row id back into id after an insert, and a
 * bean that has an id is updated instead of inserted.
 */
package com.ixbenex.xdrawtool.Bean.SQL;

/**
 * One category. A null id means it is not stored yet.
 */
public class RangeBean {

    Long id;
    String rangeName;
    /**
     * Stored as INTEGER; searchAll orders by id, not by this value.
     */
    int sortNum;
    String time;

    public RangeBean(Long id, String rangeName, int sortNum, String time) {
        this.id = id;
        this.rangeName = rangeName;
        this.sortNum = sortNum;
        this.time = time;
    }

    public String getRangeName() {
        return rangeName;
    }

    public void setRangeName(String rangeName) {
        this.rangeName = rangeName;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }
}
