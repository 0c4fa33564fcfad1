/*
 * Public fields only; PayDialogFragment shows them, and Card stores one through BabyConvert.
 */
package com.quavivex.pay.common.model;

/**
 * A student as the server gives it: name, class name and photo URL.
 */
public class Baby {
    public String name;
    public String cname;
    public String head;
}
