/*
 * Product is stored by ObjectBox and read from JSON by fastjson, with the JSON names of three
 * fields overridden. count lives only in memory. Equality depends on id alone, and the two format
 * helpers turn a price into text with one decimal.
 */
package com.quavivex.pay.common.database.model;

import com.alibaba.fastjson.annotation.JSONField;

import io.objectbox.annotation.Entity;

import java.util.Locale;
import java.util.Objects;

@Entity
public class Product {
    public long id;
    public String title;
    public String pinyin;
    @JSONField(name = "bar_code")
    public String barcode;
    @JSONField(name = "img")
    public String imgUrl;
    public float price;
    @JSONField(name = "is_booking")
    public boolean isBooking;

    /**
     * count is excluded from JSON in both directions and is not among Product_'s stored
     * properties, so each new Product starts at 1.
     */
    @JSONField(serialize = false, deserialize = false)
    public int count = 1;

    /**
     * Copies only id, title, imgUrl, price and isBooking; pinyin and barcode stay null and count
     * is reset to 1.
     */
    public Product copy() {
        Product product = new Product();
        product.id = this.id;
        product.title = this.title;
        product.imgUrl = this.imgUrl;
        product.price = this.price;
        product.isBooking = this.isBooking;
        product.count = 1;
        return  product;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Product)) return false;
        Product product = (Product) o;
        // Two products with the same id are equal whatever their count or price, so list and set
        // lookups match by id.
        return this.id == product.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public String priceStr() {
        return String.format(Locale.CHINESE,"%.1f", price);
    }

    public String totalStr() {
        // For example, price 2.5 with count 3 gives "7.5".
        return String.format(Locale.CHINESE,"%.1f", price*count);
    }

    @Override
    public String toString() {
        return "Product{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", price='" + price + '\'' +
                ", isBooking=" + isBooking +
                ", count=" + count +
                '}';
    }
}
