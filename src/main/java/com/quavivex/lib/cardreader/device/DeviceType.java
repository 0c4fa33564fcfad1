/*
 * HANDSET is the only constant, so it is the only value callers can pass.
 */
package com.quavivex.lib.cardreader.device;

/**
 * The kind of terminal the reader sits in; it picks the reader's activate command.
 */
public enum DeviceType {
    HANDSET
}
