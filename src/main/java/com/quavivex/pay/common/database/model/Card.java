/*
 * Saved by CardCursor, which writes card, status and baby, the last turned into one string by
 * BabyConvert.
 */
package com.quavivex.pay.common.database.model;

import com.quavivex.pay.common.model.Baby;

import io.objectbox.annotation.Entity;

/**
 * A card known on this terminal and its student.
 */
@Entity
public class Card {
    public long id;
    public String card;
    public int status;
    public Baby baby;
}
