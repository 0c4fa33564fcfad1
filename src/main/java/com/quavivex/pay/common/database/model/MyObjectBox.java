/*
 * Builds the binary ObjectBox model for Product, Category and Card, and returns a BoxStoreBuilder
 * with each entity's EntityInfo registered. getModel first records the highest entity, index and
 * relation ids in use. It then adds each entity with its property names, types, flags and id
 * pairs. Every id here must agree with the ids in Product_, Category_ and Card_, which carry the
 * same numbers for each entity and property.
 */
package com.quavivex.pay.common.database.model;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.model.EntityFlags;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

public class MyObjectBox {
    private static void buildEntityCard(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Card");
        // Entity id 5 matches Card_.__ENTITY_ID. The last property id is 6, the id of baby, so no
        // current Card property uses ids 4 or 5.
        entityBuilder.id(5, 5521638968515216384L);
        entityBuilder.lastPropertyId(6, 2108328086682445219L);
        // ObjectBox creates these entities with their no-argument constructor and then sets
        // fields, so each entity class needs one.
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        ModelBuilder.PropertyBuilder propertyBuilder =
                entityBuilder.property("id", PropertyType.Long);
        propertyBuilder.id(1, 4639955041255278576L);
        propertyBuilder.flags(PropertyFlags.ID);
        propertyBuilder = entityBuilder.property("card", PropertyType.String);
        propertyBuilder.id(2, 976676866105875067L);
        // card gets a hashed unique index, so two Cards with the same card string can't both be
        // stored. Its index id 3 is below the model's last index id, 4.
        propertyBuilder.flags(PropertyFlags.INDEX_HASH | PropertyFlags.UNIQUE);
        propertyBuilder.indexId(3, 2437947407106539607L);
        propertyBuilder = entityBuilder.property("status", PropertyType.Int);
        propertyBuilder.id(3, 2886751224479642882L);
        // NOT_NULL matches the primitive int field, which has no null state.
        propertyBuilder.flags(PropertyFlags.NOT_NULL);
        propertyBuilder = entityBuilder.property("baby", PropertyType.String);
        propertyBuilder.id(6, 2108328086682445219L);
        entityBuilder.entityDone();
    }

    private static void buildEntityCategory(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Category");
        entityBuilder.id(2, 211774307116447810L);
        entityBuilder.lastPropertyId(3, 3591049256691803976L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        ModelBuilder.PropertyBuilder propertyBuilder =
                entityBuilder.property("id", PropertyType.Long);
        propertyBuilder.id(1, 6826508889107432847L);
        // ID_SELF_ASSIGNABLE lets a Category be put with an id the caller chose; Card's id
        // property carries only the ID flag.
        propertyBuilder.flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);
        propertyBuilder = entityBuilder.property("name", PropertyType.String);
        propertyBuilder.id(2, 6609319648480878649L);
        propertyBuilder = entityBuilder.property("products", PropertyType.String);
        propertyBuilder.id(3, 3591049256691803976L);
        entityBuilder.entityDone();
    }

    private static void buildEntityProduct(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Product");
        entityBuilder.id(8, 3788140967070299396L);
        entityBuilder.lastPropertyId(7, 120786940516794276L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        ModelBuilder.PropertyBuilder propertyBuilder =
                entityBuilder.property("id", PropertyType.Long);
        propertyBuilder.id(1, 7046732765344554023L);
        propertyBuilder.flags(PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE);
        propertyBuilder = entityBuilder.property("title", PropertyType.String);
        propertyBuilder.id(2, 6050047399152303799L);
        propertyBuilder = entityBuilder.property("pinyin", PropertyType.String);
        // pinyin is declared second but has property id 7, the entity's last property id.
        // Declaration order need not follow id order; Product_ also lists it at position 2 with id
        // 7.
        propertyBuilder.id(7, 120786940516794276L);
        propertyBuilder = entityBuilder.property("barcode", PropertyType.String);
        propertyBuilder.id(3, 4014821422488667542L);
        // barcode is unique through hashed index 4, which is the model's last index id.
        propertyBuilder.flags(PropertyFlags.INDEX_HASH | PropertyFlags.UNIQUE);
        propertyBuilder.indexId(4, 1268884192409790272L);
        propertyBuilder = entityBuilder.property("imgUrl", PropertyType.String);
        propertyBuilder.id(4, 9012566737512183701L);
        propertyBuilder = entityBuilder.property("price", PropertyType.Float);
        propertyBuilder.id(5, 2779267993041948473L);
        propertyBuilder.flags(PropertyFlags.NOT_NULL);
        propertyBuilder = entityBuilder.property("isBooking", PropertyType.Bool);
        propertyBuilder.id(6, 2127932618353037183L);
        propertyBuilder.flags(PropertyFlags.NOT_NULL);
        entityBuilder.entityDone();
    }

    public static BoxStoreBuilder builder() {
        // getModel runs first, so the model is complete before any EntityInfo is registered.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(Product_.__INSTANCE);
        builder.entity(Category_.__INSTANCE);
        builder.entity(Card_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        modelBuilder.lastEntityId(8, 3788140967070299396L);
        modelBuilder.lastIndexId(4, 1268884192409790272L);
        modelBuilder.lastRelationId(3, 3125422481441267300L);
        buildEntityProduct(modelBuilder);
        buildEntityCategory(modelBuilder);
        buildEntityCard(modelBuilder);
        return modelBuilder.build();
    }
}
