// Stand-in for Minecraft's LivingEntity: health, hurt and death with Forge's events, effects, attributes and jumps.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    /**
     * Health is capped at a fixed 20, whereas Minecraft reads the cap from the max-health
     * attribute.
     */
    private static final float MAX_HEALTH = 20;

    private float health = MAX_HEALTH;
    private DamageSource lastDamageSource;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();

    protected LivingEntity(Level level) {
        super(level);
    }

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0, Math.min(health, MAX_HEALTH));
    }

    public boolean m_21224_() {
        return health <= 0;
    }

    public DamageSource m_21225_() {
        return lastDamageSource;
    }

    /** A cancelled LivingHurtEvent deals no damage; at 0 health a cancelled LivingDeathEvent lets the entity live. */
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_21224_()) {
            return false;
        }
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt)) {
            return false;
        }
        lastDamageSource = source;
        m_21153_(health - hurt.getAmount());
        if (m_21224_()) {
            MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
        }
        return true;
    }

    public void m_6135_() {
        m_20334_(m_20184_().x(), 0.42, m_20184_().z());
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this));
    }

    /**
     * Replaces any instance of the same effect outright, with no Forge event; Minecraft updates
     * the existing instance instead.
     */
    public boolean m_7292_(MobEffectInstance instance) {
        effects.put(instance.m_19544_(), instance);
        return true;
    }

    public boolean m_21023_(MobEffect effect) {
        return effects.containsKey(effect);
    }

    public MobEffectInstance m_21124_(MobEffect effect) {
        return effects.get(effect);
    }

    public Collection<MobEffectInstance> m_21220_() {
        return effects.values();
    }

    /** The host's effect tick: each effect ticks, and one that is over is gone. */
    public void m_21217_() {
        effects.values().removeIf(instance -> !instance.m_19552_(this));
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        // Creates the instance at the attribute's default on first use, whereas Minecraft returns
        // null for an attribute the entity lacks.
        return attributes.computeIfAbsent(attribute, type -> new AttributeInstance(type.m_22082_()));
    }
}
