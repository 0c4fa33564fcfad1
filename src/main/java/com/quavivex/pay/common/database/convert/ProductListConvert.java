/*
 * Stores a list of Product as a JSON array string and parses it back; Category_ and CategoryCursor
 * use it for the products column. A null list is written as "[]", so it comes back as an empty
 * list. An empty stored value reads back as a new empty ArrayList.
 */
package com.quavivex.pay.common.database.convert;

import lib.common.app.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.quavivex.pay.common.database.model.Product;

import io.objectbox.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.List;

public class ProductListConvert implements PropertyConverter<List<Product>, String> {
    @Override
    public String convertToDatabaseValue(List<Product> entityProperty) {
        if (entityProperty == null) {
            return "[]";
        }
        return JSON.toJSONString(entityProperty);
    }

    @Override
    public List<Product> convertToEntityProperty(String databaseValue) {
        if (!CommonUtils.isEmpty(databaseValue)) {
            return JSON.parseArray(databaseValue, Product.class);
        }
        return new ArrayList<>();
    }
}
