/*
 * Writes Category entities into the store. put reads the entity's fields and turns the products
 * list into JSON with this cursor's own ProductListConvert. It passes everything to collect313311
 * in one call and writes the returned id back to the entity. Property ids and the id getter come
 * from Category_, and CategoryCursorFactory creates a cursor for each transaction.
 */
package com.quavivex.pay.common.database.model;

import com.quavivex.pay.common.database.convert.ProductListConvert;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.List;

public final class CategoryCursor extends Cursor<Category> {

    private static final Category_.CategoryIdGetter ID_GETTER = Category_.__ID_GETTER;

    private static final int __ID_name = Category_.name.id;
    private static final int __ID_products = Category_.products.id;

    private final ProductListConvert
            productsConverter = new ProductListConvert();

    public CategoryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Category_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Category entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Category entity) {
        String name = entity.name;
        // A property id of 0 marks a slot as absent, so a null field is skipped. For example, name
        // "Drinks" with products null passes id 2 for name and 0 with a null string for products.
        int __id1 = name != null ? __ID_name : 0;

        List<Product> products = entity.products;
        int __id2 = products != null ? __ID_products : 0;
        String products__ = __id2 != 0 ? productsConverter.convertToDatabaseValue(products) : null;

        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, name, __id2, products__, 0, null,
                0, null,
                0, 0L, 0, 0L, 0, 0L,
                0, 0, 0, 0, 0, 0,
                0, 0.0F, 0, 0.0);

        // Writing the id back lets a later put of the same object update it instead of inserting
        // it again.
        entity.id = __assignedId;
        return __assignedId;
    }

    static final class CategoryCursorFactory implements io.objectbox.internal.CursorFactory<Category> {
        @Override
        public Cursor<Category> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new CategoryCursor(tx, cursor, boxStoreForEntities);
        }
    }
}
