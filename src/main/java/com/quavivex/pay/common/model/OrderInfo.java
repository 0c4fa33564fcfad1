/*
 * goods starts as an empty list, so code that reads it before any goods are added iterates nothing
 * instead of failing on null.
 */
package com.quavivex.pay.common.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A student's latest order: the student, the card's balance and the order's goods.
 */
public class OrderInfo {
    public String name;
    public String clsName;
    public String head;
    public float balance;
    public List<OrderGoods> goods = new ArrayList<>();
}
