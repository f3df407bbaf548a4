// Stand-in for Minecraft 1.20.1 (stubs/): a world: blocks, chests, ground items, game and day time, game rules.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(ResourceKey.m_135788_(new ResourceLocation("dimension")), new ResourceLocation("overworld"));
    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    private final ResourceKey<Level> dimension;
    private final GameRules gameRules = new GameRules();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, ChestBlockEntity> chests = new HashMap<>();
    private final List<ItemEntity> items = new ArrayList<>();
    protected long gameTime;
    protected long dayTime;

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
    }

    public boolean m_5776_() {
        return f_46443_;
    }

    public long m_46467_() {
        return gameTime;
    }

    public long m_46468_() {
        return dayTime;
    }

    public GameRules m_46469_() {
        return gameRules;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.get("air").m_49966_());
    }

    /** Sets the block; a chest gets its 27-slot container, a removed chest drops its contents. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // Unlike the game, any block set here replaces a chest and drops its contents, even when
        // only its facing or type changes, which in the game keeps the chest and its items; the
        // game also scatters drops in random smaller stacks, while here each slot drops whole at
        // the block's base centre.
        ChestBlockEntity old = chests.remove(pos);
        if (old != null) {
            for (int i = 0; i < old.m_6643_(); i++) {
                if (!old.m_8020_(i).m_41619_()) m_7967_(new ItemEntity(this, pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, old.m_8020_(i)));
            }
        }
        blocks.put(pos, state);
        if (state.m_60734_() instanceof ChestBlock) chests.put(pos, new ChestBlockEntity(pos));
        return true;
    }

    public ChestBlockEntity m_7702_(BlockPos pos) {
        return chests.get(pos);
    }

    public boolean m_7967_(Entity entity) {
        if (entity instanceof ItemEntity item) items.add(item);
        return true;
    }

    /** Items lying on the ground (discarded ones are gone). */
    public List<ItemEntity> groundItems() {
        items.removeIf(Entity::m_213877_);
        return items;
    }

    public abstract List<? extends Player> m_6907_();

    public Player m_46003_(UUID uuid) {
        for (Player player : m_6907_()) {
            if (player.m_20148_().equals(uuid)) return player;
        }
        return null;
    }

    public abstract void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch);

    public abstract MinecraftServer m_7654_();
}
