package com.quavivex.pay.common.database.convert;

import lib.common.app.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.quavivex.pay.common.model.Goods;

import io.objectbox.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * A null list is written as "[]", and a value that CommonUtils.isEmpty accepts loads as a new
 * empty ArrayList, not null.
 */
public class GoodsListConvert implements PropertyConverter<List<Goods>, String> {
    @Override
    public String convertToDatabaseValue(List<Goods> entityProperty) {
        if (entityProperty == null) {
            return "[]";
        }
        return JSON.toJSONString(entityProperty);
    }

    @Override
    public List<Goods> convertToEntityProperty(String databaseValue) {
        if (!CommonUtils.isEmpty(databaseValue)) {
            return JSON.parseArray(databaseValue, Goods.class);
        }
        return new ArrayList<>();
    }
}
