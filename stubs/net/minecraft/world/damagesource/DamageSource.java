// Stand-in for Minecraft's DamageSource: a cause of damage, named by its message id.
package net.minecraft.world.damagesource;

public class DamageSource {
    public static final DamageSource f_19319_ = new DamageSource("magic");

    private final String msgId;

    public DamageSource(String msgId) {
        this.msgId = msgId;
    }

    public String m_19385_() {
        return msgId;
    }
}
