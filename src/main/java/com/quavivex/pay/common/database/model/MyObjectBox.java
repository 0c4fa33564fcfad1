package com.quavivex.pay.common.database.model;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Builds the schema bytes for the store. Every id/long pair must stay as it is and match the ids
 * used in Product_, Category_ and Card_.
 */
public class MyObjectBox {
    private static void buildEntityCard(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Card");
        entityBuilder.id(5, 5521638968515216384L);
        // The same pair as the baby property below. Category and Product follow the same pattern
        // with their highest-numbered property, so keep this in step when properties are added.
        entityBuilder.lastPropertyId(6, 2108328086682445219L);
        entityBuilder.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder =
                entityBuilder.property("id", 6);
        propertyBuilder.id(1, 4639955041255278576L);
        propertyBuilder.flags(1);
        propertyBuilder = entityBuilder.property("card", 9);
        propertyBuilder.id(2, 976676866105875067L);
        propertyBuilder.flags(2080);
        propertyBuilder.indexId(3, 2437947407106539607L);
        propertyBuilder = entityBuilder.property("status", 5);
        propertyBuilder.id(3, 2886751224479642882L);
        propertyBuilder.flags(4);
        propertyBuilder = entityBuilder.property("baby", 9);
        propertyBuilder.id(6, 2108328086682445219L);
        entityBuilder.entityDone();
    }

    private static void buildEntityCategory(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Category");
        entityBuilder.id(2, 211774307116447810L);
        entityBuilder.lastPropertyId(3, 3591049256691803976L);
        entityBuilder.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder =
                entityBuilder.property("id", 6);
        propertyBuilder.id(1, 6826508889107432847L);
        propertyBuilder.flags(129);
        propertyBuilder = entityBuilder.property("name", 9);
        propertyBuilder.id(2, 6609319648480878649L);
        propertyBuilder = entityBuilder.property("products", 9);
        propertyBuilder.id(3, 3591049256691803976L);
        entityBuilder.entityDone();
    }

    private static void buildEntityProduct(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Product");
        entityBuilder.id(8, 3788140967070299396L);
        entityBuilder.lastPropertyId(7, 120786940516794276L);
        entityBuilder.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder =
                entityBuilder.property("id", 6);
        propertyBuilder.id(1, 7046732765344554023L);
        propertyBuilder.flags(129);
        propertyBuilder = entityBuilder.property("title", 9);
        propertyBuilder.id(2, 6050047399152303799L);
        propertyBuilder = entityBuilder.property("pinyin", 9);
        propertyBuilder.id(7, 120786940516794276L);
        propertyBuilder = entityBuilder.property("barcode", 9);
        propertyBuilder.id(3, 4014821422488667542L);
        propertyBuilder.flags(2080);
        propertyBuilder.indexId(4, 1268884192409790272L);
        propertyBuilder = entityBuilder.property("imgUrl", 9);
        propertyBuilder.id(4, 9012566737512183701L);
        propertyBuilder = entityBuilder.property("price", 7);
        propertyBuilder.id(5, 2779267993041948473L);
        propertyBuilder.flags(4);
        propertyBuilder = entityBuilder.property("isBooking", 1);
        propertyBuilder.id(6, 2127932618353037183L);
        propertyBuilder.flags(4);
        entityBuilder.entityDone();
    }

    /**
     * Registers Product, Category and Card. Each instance must describe an entity that getModel
     * declares.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(Product_.__INSTANCE);
        builder.entity(Category_.__INSTANCE);
        builder.entity(Card_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The same pair as the Product entity (8). The next call repeats the second pair of the
        // barcode property (4).
        modelBuilder.lastEntityId(8, 3788140967070299396L);
        modelBuilder.lastIndexId(4, 1268884192409790272L);
        modelBuilder.lastRelationId(3, 3125422481441267300L);
        buildEntityProduct(modelBuilder);
        buildEntityCategory(modelBuilder);
        buildEntityCard(modelBuilder);
        return modelBuilder.build();
    }
}
