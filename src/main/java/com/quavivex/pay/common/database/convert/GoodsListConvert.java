/*
 * Stores a list of OrderGoods as a JSON array string with fastjson and parses it back. A null list
 * is written as "[]", so it reads back as an empty list rather than null. An empty stored value
 * also yields a new empty ArrayList.
 */
package com.quavivex.pay.common.database.convert;

import lib.common.app.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.quavivex.pay.common.model.OrderGoods;

import io.objectbox.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.List;

public class GoodsListConvert implements PropertyConverter<List<OrderGoods>, String> {
    @Override
    public String convertToDatabaseValue(List<OrderGoods> entityProperty) {
        if (entityProperty == null) {
            return "[]";
        }
        return JSON.toJSONString(entityProperty);
    }

    @Override
    public List<OrderGoods> convertToEntityProperty(String databaseValue) {
        if (!CommonUtils.isEmpty(databaseValue)) {
            return JSON.parseArray(databaseValue, OrderGoods.class);
        }
        return new ArrayList<>();
    }
}
