/*
 * Describes the Card entity to ObjectBox: its names, entity id 5, cursor factory, id getter and
 * one Property per stored field. The EntityInfo getters just return these static fields. Each
 * Property carries its position in __ALL_PROPERTIES and its model property id. Ids 1, 2, 3 and 6
 * must match the Card entry that MyObjectBox builds.
 */
package com.quavivex.pay.common.database.model;

import com.quavivex.pay.common.database.convert.BabyConvert;
import com.quavivex.pay.common.model.Baby;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Card_ implements EntityInfo<Card> {

    public static final String __DB_NAME = "Card";

    @SuppressWarnings("unchecked") public static final Class<Card> __ENTITY_CLASS = Card.class;

    public static final String __ENTITY_NAME = "Card";

    public static final int __ENTITY_ID = 5;

    public static final CursorFactory<Card> __CURSOR_FACTORY = new CardCursor.CardCursorFactory();

    static final CardIdGetter __ID_GETTER = new CardIdGetter();

    /**
     * Must be declared before the Property fields, because each of them passes it to its
     * constructor. Static fields initialize in textual order, so a later declaration would hand
     * them null.
     */
    public static final Card_ __INSTANCE = new Card_();

    public static final Property<Card> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<Card> card = new Property<>(__INSTANCE, 1, 2, String.class, "card");

    public static final Property<Card> status = new Property<>(__INSTANCE, 2, 3, int.class, "status");

    /**
     * In the database the baby column is a String; BabyConvert turns it into the Baby object the
     * entity holds.
     */
    public static final Property<Card> baby =
            new Property<>(__INSTANCE, 3, 6, String.class, "baby", false, "baby", BabyConvert.class, Baby.class);

    @SuppressWarnings("unchecked") public static final Property<Card>[] __ALL_PROPERTIES = new Property[] {
            id, card, status, baby
    };

    public static final Property<Card> __ID_PROPERTY = id;

    @Override
    public Property<Card>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Card> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<Card> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<Card> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Card> getEntityClass() {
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
     * Reads the id straight from the field; the store uses it to tell a new object from a stored
     * one.
     */
    static final class CardIdGetter implements IdGetter<Card> {

        @Override
        public long getId(Card object) {
            return object.id;
        }
    }
}
