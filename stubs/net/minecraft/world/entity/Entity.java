// Stand-in for Minecraft's Entity with Forge's capabilities: position, look, box, pose, movement and saved capabilities.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class Entity implements ICapabilityProvider {
    /** The stand-in has players only: a 0.6 x 1.8 box with the eyes at 1.62. */
    private static final double WIDTH = 0.6;
    private static final double HEIGHT = 1.8;
    private static final double EYE_HEIGHT = 1.62;

    public Level f_19853_;
    /** Whether the entity is in water; the host sets it. */
    public boolean f_19798_;
    private final Map<ResourceLocation, ICapabilityProvider> capabilities = new LinkedHashMap<>();
    private Vec3 position = new Vec3(0, 0, 0);
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    private float xRot;
    private float yRot;
    private Pose pose = Pose.STANDING;

    protected Entity(Level level) {
        this.f_19853_ = level;
        MinecraftForge.EVENT_BUS.post(new AttachCapabilitiesEvent<>(this, capabilities));
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        for (ICapabilityProvider provider : capabilities.values()) {
            LazyOptional<T> found = provider.getCapability(capability, side);
            if (found.isPresent()) {
                return found;
            }
        }
        return LazyOptional.empty();
    }

    /** Saves what each attached provider serialises, under that provider's key. */
    @SuppressWarnings("unchecked")
    public CompoundTag m_20240_(CompoundTag tag) {
        capabilities.forEach((key, provider) -> {
            if (provider instanceof INBTSerializable<?> serializable) {
                tag.m_128365_(key.toString(), ((INBTSerializable<CompoundTag>) serializable).serializeNBT());
            }
        });
        return tag;
    }

    @SuppressWarnings("unchecked")
    public void m_20258_(CompoundTag tag) {
        capabilities.forEach((key, provider) -> {
            if (provider instanceof INBTSerializable<?> serializable && tag.m_128441_(key.toString())) {
                ((INBTSerializable<CompoundTag>) serializable).deserializeNBT(tag.m_128469_(key.toString()));
            }
        });
    }

    public Level m_9236_() {
        return f_19853_;
    }

    public void m_6034_(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public Vec3 m_20252_(float partialTicks) {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    /**
     * Eye height stays 1.62 in every pose, whereas a swimming player in Minecraft has its eyes at
     * 0.4.
     */
    public Vec3 m_20299_(float partialTicks) {
        return position.m_82549_(new Vec3(0, EYE_HEIGHT, 0));
    }

    /**
     * The box is 1.8 high in every pose, unlike Minecraft, where a swimming player's box is 0.6
     * high.
     */
    public AABB m_20191_() {
        return new AABB(position.x() - WIDTH / 2, position.y(), position.z() - WIDTH / 2,
                position.x() + WIDTH / 2, position.y() + HEIGHT, position.z() + WIDTH / 2);
    }

    public float m_6143_() {
        return 0;
    }

    public float m_20270_(Entity other) {
        return (float) position.m_82554_(other.position);
    }

    public void m_20124_(Pose pose) {
        this.pose = pose;
    }

    public Pose m_20089_() {
        return pose;
    }

    public void m_20334_(double x, double y, double z) {
        deltaMovement = new Vec3(x, y, z);
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    /** The stand-in has no crouching. */
    public void m_20260_(boolean shiftKeyDown) {
    }

    public boolean m_20069_() {
        return f_19798_;
    }
}
