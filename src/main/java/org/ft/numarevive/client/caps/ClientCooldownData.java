/*
 * Keeps one process-wide int in a static field; it reads 0 until set is called.
 */
package org.ft.numarevive.client.caps;

public class ClientCooldownData {
    private static int value;

    public static void set(int value) {
        ClientCooldownData.value = value;
    }

    public static int getValue() {
        return value;
    }
}
