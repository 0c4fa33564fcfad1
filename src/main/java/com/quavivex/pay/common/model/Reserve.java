/*
 * Public fields plus getDesc, which joins them with spaces and an x before number; a null date or
 * name prints as null.
 */
package com.quavivex.pay.common.model;

/**
 * One reserved meal: its date, the meal's name and how many.
 */
public class Reserve {
    public long id;
    public String date;
    public String name;
    public int number;

    /**
     * Row text, e.g. "2026-12-15 午餐 x2".
     */
    public String getDesc() {
        return date + " " + name + " x" + number;
    }
}
