/*
 * Describes the Product entity to ObjectBox: its names, entity id 8, the cursor factory from
 * ProductCursor, the id getter and one Property per stored field. The EntityInfo getters return
 * these unchanged. Product.count has no Property here, so it is not stored. The ids must match the
 * Product entry in MyObjectBox.
 */
package com.quavivex.pay.common.database.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Product_ implements EntityInfo<Product> {

    public static final String __DB_NAME = "Product";

    @SuppressWarnings("unchecked") public static final Class<Product> __ENTITY_CLASS = Product.class;

    public static final String __ENTITY_NAME = "Product";

    public static final int __ENTITY_ID = 8;

    public static final CursorFactory<Product> __CURSOR_FACTORY = new ProductCursor.ProductCursorFactory();

    static final ProductIdGetter __ID_GETTER = new ProductIdGetter();

    /**
     * Must stay above the Property fields, which pass it to their constructors during static
     * initialization in textual order.
     */
    public static final Product_ __INSTANCE = new Product_();

    public static final Property<Product> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<Product> title = new Property<>(__INSTANCE, 1, 2, String.class, "title");

    /**
     * The second argument is the position in __ALL_PROPERTIES and the third is the model property
     * id. pinyin sits at position 2 but has id 7, matching its entry in MyObjectBox.
     */
    public static final Property<Product> pinyin = new Property<>(__INSTANCE, 2, 7, String.class, "pinyin");

    /**
     * barcode has position 3 and id 3; its unique hashed index is defined in MyObjectBox, not
     * here.
     */
    public static final Property<Product> barcode = new Property<>(__INSTANCE, 3, 3, String.class, "barcode");

    public static final Property<Product> imgUrl = new Property<>(__INSTANCE, 4, 4, String.class, "imgUrl");

    public static final Property<Product> price = new Property<>(__INSTANCE, 5, 5, float.class, "price");

    public static final Property<Product> isBooking = new Property<>(__INSTANCE, 6, 6, boolean.class, "isBooking");

    @SuppressWarnings("unchecked") public static final Property<Product>[] __ALL_PROPERTIES = new Property[] {
            id, title, pinyin, barcode, imgUrl, price, isBooking
    };

    /**
     * The id property is the long id field, at position 0 with property id 1.
     */
    public static final Property<Product> __ID_PROPERTY = id;

    @Override
    public Property<Product>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Product> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<Product> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<Product> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Product> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the public id field directly, so the id getter needs no accessor on Product.
     */
    static final class ProductIdGetter implements IdGetter<Product> {

        @Override
        public long getId(Product object) {
            return object.id;
        }
    }
}
