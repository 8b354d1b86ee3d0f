/*
 * Keeps one process-wide int in a static field; it starts at 0.
 */
package org.ft.numarevive.client.caps;

public class ClientTimeData {
    private static int value;

    public static void set(int value) {
        ClientTimeData.value = value;
    }

    public static int getValue() {
        return value;
    }
}
