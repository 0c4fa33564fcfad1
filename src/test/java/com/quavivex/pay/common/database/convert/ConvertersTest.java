/*
 * Checks the database converters. A Baby is stored as one JSON object, and product and goods lists
 * as JSON arrays, each read back into its fields. The tests also fix what null and empty values
 * turn into on the way in and on the way out.
 */
package com.quavivex.pay.common.database.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quavivex.pay.common.database.model.Product;
import com.quavivex.pay.common.model.Baby;
import com.quavivex.pay.common.model.OrderGoods;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ConvertersTest {
    @Test
    public void babyIsStoredAsJsonAndEmptyReadsBackAsNull() {
        BabyConvert convert = new BabyConvert();
        Baby baby = new Baby();
        baby.name = "张小明";
        baby.cname = "一年级一班";
        Baby back = convert.convertToEntityProperty(convert.convertToDatabaseValue(baby));
        assertEquals("张小明", back.name);
        assertEquals("一年级一班", back.cname);
        // null writes an empty string, and an empty string reads back as null, so a missing Baby
        // round-trips.
        assertEquals("", convert.convertToDatabaseValue(null));
        assertNull(convert.convertToEntityProperty(""));
    }

    @Test
    public void listsAreStoredAsJsonArraysAndEmptyReadsBackAsAnEmptyList() {
        ProductListConvert products = new ProductListConvert();
        Product product = new Product();
        product.id = 3;
        product.barcode = "6901234567890";
        product.imgUrl = "a.png";
        product.count = 5;
        String stored = products.convertToDatabaseValue(Collections.singletonList(product));
        // Product fields are written under the JSON names bar_code and img, and count is not
        // written at all.
        assertTrue(stored, stored.contains("\"bar_code\":\"6901234567890\"") && stored.contains("\"img\":\"a.png\""));
        assertTrue(stored, !stored.contains("count"));
        Product back = products.convertToEntityProperty(stored).get(0);
        assertEquals("6901234567890", back.barcode);
        // Because count is not stored, the 5 set above comes back as 1.
        assertEquals(1, back.count);
        // A null list writes [] and reads back as an empty list, not as null as with BabyConvert.
        assertEquals("[]", products.convertToDatabaseValue(null));
        assertTrue(products.convertToEntityProperty(null).isEmpty());

        GoodsListConvert goods = new GoodsListConvert();
        OrderGoods line = new OrderGoods();
        line.refundNumber = 2;
        List<OrderGoods> lines = goods.convertToEntityProperty(goods.convertToDatabaseValue(Collections.singletonList(line)));
        assertEquals(2, lines.get(0).refundNumber);
        // For goods, an empty string also reads back as an empty list.
        assertTrue(goods.convertToEntityProperty("").isEmpty());
    }
}
