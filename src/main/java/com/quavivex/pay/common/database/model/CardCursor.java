/*
 * Writes Card objects into ObjectBox. put gathers the set fields into a single collect313311 call
 * and copies the returned id back onto the entity. Property ids are read once from Card_ into
 * static fields, and CardCursorFactory lets the store create a cursor for each transaction.
 */
package com.quavivex.pay.common.database.model;

import com.quavivex.pay.common.database.convert.BabyConvert;
import com.quavivex.pay.common.model.Baby;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class CardCursor extends Cursor<Card> {

    private static final Card_.CardIdGetter ID_GETTER = Card_.__ID_GETTER;

    private static final int __ID_card = Card_.card.id;
    private static final int __ID_status = Card_.status.id;
    private static final int __ID_baby = Card_.baby.id;

    private final BabyConvert babyConverter = new BabyConvert();

    public CardCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Card_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Card entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Null values are passed with id 0 and so written with no value, as in CategoryCursor.
     */
    @Override
    public final long put(Card entity) {
        String card = entity.card;
        int __id1 = card != null ? __ID_card : 0;
        Baby baby = entity.baby;
        int __id2 = baby != null ? __ID_baby : 0;
        // BabyConvert runs only for a non-null baby, turning it into the string stored in that
        // slot.
        String baby__ = __id2 != 0 ? babyConverter.convertToDatabaseValue(baby) : null;

        // Every field fits in one call, so it carries both PUT_FLAG_FIRST and PUT_FLAG_COMPLETE;
        // status goes in an int slot.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, card, __id2, baby__, 0, null,
                0, null,
                0, 0L, 0, 0L, 0, 0L,
                __ID_status, entity.status, 0, 0, 0, 0,
                0, 0.0F, 0, 0.0);

        // entity.id went in as the key. Copying the returned id back means the caller's object
        // holds the id it was saved under.
        entity.id = __assignedId;
        return __assignedId;
    }

    static final class CardCursorFactory implements io.objectbox.internal.CursorFactory<Card> {
        @Override
        public Cursor<Card> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new CardCursor(tx, cursor, boxStoreForEntities);
        }
    }
}
