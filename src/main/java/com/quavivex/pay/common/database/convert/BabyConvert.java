/*
 * Turns a Baby into a JSON string with fastjson for an ObjectBox column, and parses it back. A
 * null Baby is written as an empty string, and any value that CommonUtils.isEmpty reports as empty
 * reads back as null.
 */
package com.quavivex.pay.common.database.convert;

import lib.common.app.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.quavivex.pay.common.model.Baby;

import io.objectbox.converter.PropertyConverter;

public class BabyConvert implements PropertyConverter<Baby, String> {
    @Override
    public String convertToDatabaseValue(Baby entityProperty) {
        if (entityProperty == null) {
            return "";
        }
        return JSON.toJSONString(entityProperty);
    }

    @Override
    public Baby convertToEntityProperty(String databaseValue) {
        if (!CommonUtils.isEmpty(databaseValue)) {
            return JSON.parseObject(databaseValue, Baby.class);
        }
        return null;
    }
}
