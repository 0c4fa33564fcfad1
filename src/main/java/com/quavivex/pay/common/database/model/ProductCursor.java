/*
 * Writes Product objects into ObjectBox with two collect calls, first the strings and then the
 * rest, and copies the returned id back onto the entity. Property ids come once from Product_, and
 * ProductCursorFactory lets the store create a cursor for each transaction.
 */
package com.quavivex.pay.common.database.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class ProductCursor extends Cursor<Product> {

    private static final Product_.ProductIdGetter ID_GETTER = Product_.__ID_GETTER;

    private static final int __ID_title = Product_.title.id;
    private static final int __ID_pinyin = Product_.pinyin.id;
    private static final int __ID_barcode = Product_.barcode.id;
    private static final int __ID_imgUrl = Product_.imgUrl.id;
    private static final int __ID_price = Product_.price.id;
    private static final int __ID_isBooking = Product_.isBooking.id;

    public ProductCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Product_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Product entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * The four strings go in a first call, the price and flag in the completing one.
     */
    @Override
    public final long put(Product entity) {
        String title = entity.title;
        // Each string gets its property id only when it is set; an id of 0 leaves that slot
        // unwritten.
        int __id1 = title != null ? __ID_title : 0;
        String pinyin = entity.pinyin;
        int __id2 = pinyin != null ? __ID_pinyin : 0;
        String barcode = entity.barcode;
        int __id3 = barcode != null ? __ID_barcode : 0;
        String imgUrl = entity.imgUrl;
        int __id4 = imgUrl != null ? __ID_imgUrl : 0;

        // This call passes id 0 and only PUT_FLAG_FIRST, so it starts the put without finishing
        // it; the completing call below must follow it.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, title, __id2, pinyin, __id3, barcode, __id4, imgUrl);

        // The completing call carries the real entity.id, isBooking as 1 for true and 0 for false,
        // and price in the float slot. Its return value is the saved id.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null,
                0, null,
                0, 0L, 0, 0L, 0, 0L,
                __ID_isBooking, entity.isBooking ? 1 : 0, 0, 0, 0, 0,
                __ID_price, entity.price, 0, 0.0);

        // Copied back so the caller's object holds the id it was saved under.
        entity.id = __assignedId;
        return __assignedId;
    }

    static final class ProductCursorFactory implements io.objectbox.internal.CursorFactory<Product> {
        @Override
        public Cursor<Product> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new ProductCursor(tx, cursor, boxStoreForEntities);
        }
    }
}
