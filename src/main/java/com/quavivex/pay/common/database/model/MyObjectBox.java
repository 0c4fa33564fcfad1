package com.quavivex.pay.common.database.model;

import io.objectbox.b_2;
import io.objectbox.e;

/**
 * Builds the schema bytes for the store. Every id/long pair must stay as it is and match the ids
 * used in Product_, Category_ and Card_.
 */
public class MyObjectBox {
    private static void buildEntityCard(e modelBuilder) {
        e.a_2 entityBuilder = modelBuilder.a("Card");
        entityBuilder.a(5, 5521638968515216384L);
        // The same pair as the baby property below. Category and Product follow the same pattern
        // with their highest-numbered property, so keep this in step when properties are added.
        entityBuilder.b(6, 2108328086682445219L);
        entityBuilder.a(1);
        e.b_2 propertyBuilder =
                entityBuilder.a("id", 6);
        propertyBuilder.a(1, 4639955041255278576L);
        propertyBuilder.a(1);
        propertyBuilder = entityBuilder.a("card", 9);
        propertyBuilder.a(2, 976676866105875067L);
        propertyBuilder.a(2080);
        propertyBuilder.b(3, 2437947407106539607L);
        propertyBuilder = entityBuilder.a("status", 5);
        propertyBuilder.a(3, 2886751224479642882L);
        propertyBuilder.a(4);
        propertyBuilder = entityBuilder.a("baby", 9);
        propertyBuilder.a(6, 2108328086682445219L);
        entityBuilder.b();
    }

    private static void buildEntityCategory(e modelBuilder) {
        e.a_2 entityBuilder = modelBuilder.a("Category");
        entityBuilder.a(2, 211774307116447810L);
        entityBuilder.b(3, 3591049256691803976L);
        entityBuilder.a(1);
        e.b_2 propertyBuilder =
                entityBuilder.a("id", 6);
        propertyBuilder.a(1, 6826508889107432847L);
        propertyBuilder.a(129);
        propertyBuilder = entityBuilder.a("name", 9);
        propertyBuilder.a(2, 6609319648480878649L);
        propertyBuilder = entityBuilder.a("products", 9);
        propertyBuilder.a(3, 3591049256691803976L);
        entityBuilder.b();
    }

    private static void buildEntityProduct(e modelBuilder) {
        e.a_2 entityBuilder = modelBuilder.a("Product");
        entityBuilder.a(8, 3788140967070299396L);
        entityBuilder.b(7, 120786940516794276L);
        entityBuilder.a(1);
        e.b_2 propertyBuilder =
                entityBuilder.a("id", 6);
        propertyBuilder.a(1, 7046732765344554023L);
        propertyBuilder.a(129);
        propertyBuilder = entityBuilder.a("title", 9);
        propertyBuilder.a(2, 6050047399152303799L);
        propertyBuilder = entityBuilder.a("pinyin", 9);
        propertyBuilder.a(7, 120786940516794276L);
        propertyBuilder = entityBuilder.a("barcode", 9);
        propertyBuilder.a(3, 4014821422488667542L);
        propertyBuilder.a(2080);
        propertyBuilder.b(4, 1268884192409790272L);
        propertyBuilder = entityBuilder.a("imgUrl", 9);
        propertyBuilder.a(4, 9012566737512183701L);
        propertyBuilder = entityBuilder.a("price", 7);
        propertyBuilder.a(5, 2779267993041948473L);
        propertyBuilder.a(4);
        propertyBuilder = entityBuilder.a("isBooking", 1);
        propertyBuilder.a(6, 2127932618353037183L);
        propertyBuilder.a(4);
        entityBuilder.b();
    }

    /**
     * Registers Product, Category and Card. Each instance must describe an entity that getModel
     * declares.
     */
    public static b_2 builder() {
        b_2 builder = new b_2(getModel());
        builder.a(Product_.__INSTANCE);
        builder.a(Category_.__INSTANCE);
        builder.a(Card_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        e modelBuilder = new e();
        // The same pair as the Product entity (8). The next call repeats the second pair of the
        // barcode property (4).
        modelBuilder.a(8, 3788140967070299396L);
        modelBuilder.b(4, 1268884192409790272L);
        modelBuilder.c(3, 3125422481441267300L);
        buildEntityProduct(modelBuilder);
        buildEntityCategory(modelBuilder);
        buildEntityCard(modelBuilder);
        return modelBuilder.a();
    }
}
