/*
 * Holds an id, a name and a list of Product objects in public fields, with no methods.
 */
package com.quavivex.pay.common.database.model;

import io.objectbox.annotation.Entity;

import java.util.List;

/**
 * A named group of products.
 */
@Entity
public class Category {
    public long id;
    public String name;
    public List<Product> products;
}
