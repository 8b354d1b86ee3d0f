// Stand-in for Minecraft's DamageSource: a cause of damage; the stand-in tells causes apart by identity.
package net.minecraft.world.damagesource;

public class DamageSource {
    public static final DamageSource f_19319_ = new DamageSource("magic");

    /** The message id only names the cause in death messages, which the stand-in does not show. */
    public DamageSource(String msgId) {
    }
}
