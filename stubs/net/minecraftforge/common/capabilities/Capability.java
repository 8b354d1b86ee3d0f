// Stand-in for Forge's Capability: one instance a type, compared by identity.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
    Capability() {
    }
}
