// Stand-in for Minecraft 1.20.1 (stubs/): a chest's 27 slots at its position.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;

public class ChestBlockEntity extends SimpleContainer {
    private final BlockPos pos;

    public ChestBlockEntity(BlockPos pos) {
        super(27);
        this.pos = pos;
    }

    @Override
    public boolean m_6542_(Player player) {
        // Unlike the game, it does not check the chest still stands.
        return player.m_20182_().m_82554_(new net.minecraft.world.phys.Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5)) <= 8.0;
    }
}
