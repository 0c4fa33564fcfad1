/*
 * Describes the Category entity to ObjectBox: its names, entity id 2, cursor factory, id getter
 * and one Property per stored field. The EntityInfo getters return these unchanged. Property ids 1
 * to 3 match the Category entry in MyObjectBox, whose last property id is 3.
 */
package com.quavivex.pay.common.database.model;

import com.quavivex.pay.common.database.convert.ProductListConvert;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

public final class Category_ implements EntityInfo<Category> {

    public static final String __DB_NAME = "Category";

    @SuppressWarnings("unchecked") public static final Class<Category> __ENTITY_CLASS = Category.class;

    public static final String __ENTITY_NAME = "Category";

    public static final int __ENTITY_ID = 2;

    public static final CursorFactory<Category> __CURSOR_FACTORY = new CategoryCursor.CategoryCursorFactory();

    static final CategoryIdGetter __ID_GETTER = new CategoryIdGetter();

    /**
     * Declared before the Property fields because each passes __INSTANCE to its constructor.
     * Static fields initialize in textual order, so a later declaration would leave those
     * constructors with null.
     */
    public static final Category_ __INSTANCE = new Category_();

    public static final Property<Category> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<Category> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");

    /**
     * The column is a String in the database and a List of Product on the entity, converted by
     * ProductListConvert. The raw List class is the custom type because Java has no class literal
     * for a parameterized type.
     */
    public static final Property<Category> products =
            new Property<>(__INSTANCE, 2, 3, String.class, "products", false, "products", ProductListConvert.class, List.class);

    @SuppressWarnings("unchecked") public static final Property<Category>[] __ALL_PROPERTIES = new Property[] {
            id, name, products
    };

    public static final Property<Category> __ID_PROPERTY = id;

    @Override
    public Property<Category>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Category> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<Category> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<Category> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Category> getEntityClass() {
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
     * CategoryCursor takes this same getter through __ID_GETTER for its getId.
     */
    static final class CategoryIdGetter implements IdGetter<Category> {

        @Override
        public long getId(Category object) {
            return object.id;
        }
    }
}
