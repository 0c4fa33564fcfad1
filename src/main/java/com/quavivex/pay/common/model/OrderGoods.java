/*
 * Public, mutable fields and no methods; every value is stored as given, with no check between
 * fields.
 */
package com.quavivex.pay.common.model;

/**
 * One line of an order. refundNumber is how many of it may still be refunded.
 */
public class OrderGoods {
    public long id;
    public String sn;
    public String name;
    public String barcode;
    public float price;
    public int number;
    public int refundNumber;
}
