// Stand-in for Forge (stubs/): fired around drawing a living entity in the world.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

/**
 * Unlike Forge's event, this one carries no renderer or partial tick, and M is left unbounded
 * where Forge requires an entity model.
 */
public class RenderLivingEvent<T extends LivingEntity, M> extends Event {
    private final T entity;
    private final PoseStack poseStack;
    private final MultiBufferSource multiBufferSource;
    private final int packedLight;

    public RenderLivingEvent(T entity, PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLight) {
        this.entity = entity;
        this.poseStack = poseStack;
        this.multiBufferSource = multiBufferSource;
        this.packedLight = packedLight;
    }

    public T getEntity() {
        return entity;
    }

    public PoseStack getPoseStack() {
        return poseStack;
    }

    public MultiBufferSource getMultiBufferSource() {
        return multiBufferSource;
    }

    public int getPackedLight() {
        return packedLight;
    }

    public static class Post<T extends LivingEntity, M> extends RenderLivingEvent<T, M> {
        public Post(T entity, PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLight) {
            super(entity, poseStack, multiBufferSource, packedLight);
        }
    }
}
