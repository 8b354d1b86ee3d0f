/*
 * Keeps one static array reference; getValue returns null until set stores one.
 */
package org.ft.numarevive.client.caps;

public class ClientTableData {
    private static int[] array;

    public static void set(int[] value) {
        ClientTableData.array = value;
    }

    public static int[] getValue() {
        return array;
    }
}
