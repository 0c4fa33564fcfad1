/*
 * getText never returns: throw null raises a NullPointerException on every call.
 */
package com.quavivex.app.canteen.provider;

public class StubText {
    public String getText() {
        throw null;
    }
}
