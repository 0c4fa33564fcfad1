package com.quavivex.lib.encrypt.aes;

import java.util.ArrayList;

/**
 * Growable byte buffer for assembling encrypt's plaintext: append adds arrays in order and returns
 * this, size gives the count so far, and toArray copies everything into a new array.
 */
class ByteCollector {
    private ArrayList<Byte> bytes;

    ByteCollector() {
        this.bytes = new ArrayList<>();
    }

    public ByteCollector append(byte[] storageBytes) {
        for (byte b: storageBytes) {
            bytes.add(b);
        }
        return this;
    }

    public byte[] toArray() {
        int total = bytes.size();
        byte[] result = new byte[total];

        for (int i = 0; i < bytes.size(); i++) {
            result[i] = bytes.get(i);
        }

        return result;
    }
    public int size(){
        return bytes.size();
    }
}
