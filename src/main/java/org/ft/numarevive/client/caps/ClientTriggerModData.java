/*
 * Keeps one process-wide int in a static field, whose sign set may change; it starts at 0.
 */
package org.ft.numarevive.client.caps;

public class ClientTriggerModData {
    private static int value;

    public static void set(int value) {
        ClientTriggerModData.value = value;
    }

    public static int getValue() {
        return value;
    }
}
