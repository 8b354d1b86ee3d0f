/*
 * Keeps one process-wide boolean in a static field; it reads false until set is called.
 */
package org.ft.numarevive.client.caps;

public class ClientSelfReviveData {
    private static boolean value;

    public static void set(boolean value) {
        ClientSelfReviveData.value = value;
    }

    public static boolean getValue() {
        return value;
    }
}
