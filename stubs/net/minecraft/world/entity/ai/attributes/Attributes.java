// Stand-in for Minecraft's Attributes: movement speed, with a player's base of 0.1 (the stand-in has players only).
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute f_22279_ = new Attribute(0.1);
}
