// Stand-in for Minecraft 1.20.1 (stubs/): a player on the server; what it is sent is printed as "[NAME] ...".
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerSetSpawnEvent;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    private final List<String> messages = new ArrayList<>();
    private BlockPos respawnPosition;
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        f_8924_ = server;
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    @Override
    public MinecraftServer m_20194_() {
        return f_8924_;
    }

    /** Every message this player was sent, in order. */
    public List<String> messages() {
        return messages;
    }

    @Override
    public void m_213846_(Component message) {
        messages.add(message.getString());
        System.out.println("[" + m_6302_() + "] " + message.getString());
    }

    @Override
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
        System.out.println("[" + m_6302_() + "] hears " + sound.m_11660_());
    }

    public int m_8088_() {
        // Any operator gets level 4 and everyone else gets 0, while Minecraft gives each operator
        // the level stored in the ops list.
        return f_8924_.m_6846_().m_11303_(m_36316_()) ? 4 : 0;
    }

    public CommandSourceStack m_20203_() {
        return new CommandSourceStack(f_8924_, this, m_8088_(), m_6302_());
    }

    public BlockPos m_8961_() {
        return respawnPosition;
    }

    public void m_9158_(ResourceKey<Level> dimension, BlockPos pos, float angle, boolean forced, boolean sendMessage) {
        if (MinecraftForge.EVENT_BUS.post(new PlayerSetSpawnEvent(this, pos == null ? Level.f_46428_ : dimension, pos, forced))) return;
        // Only the position is kept, while Minecraft also stores the dimension, angle and forced
        // flag and may send a message.
        respawnPosition = pos;
    }

    public int m_9217_() {
        containerCounter = containerCounter % 100 + 1;
        return containerCounter;
    }

    /** Makes the menu the open one: Forge fires PlayerContainerEvent.Open; the player's screen opens. */
    public void openedMenu(AbstractContainerMenu menu, Component title) {
        f_36096_ = menu;
        MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Open(this, menu));
        System.out.println("[" + m_6302_() + "] screen: " + title.getString());
    }

    public OptionalInt m_5893_(MenuProvider provider) {
        if (provider == null) return OptionalInt.empty();
        if (f_36096_ != null) m_6915_();
        int id = m_9217_();
        AbstractContainerMenu menu = provider.m_7208_(id, m_150109_(), this);
        if (menu == null) return OptionalInt.empty();
        openedMenu(menu, provider.m_5446_());
        return OptionalInt.of(id);
    }

    @Override
    public void m_6915_() {
        AbstractContainerMenu menu = f_36096_;
        if (menu == null) return;
        menu.m_6877_(this);
        MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Close(this, menu));
        f_36096_ = null;
        System.out.println("[" + m_6302_() + "] screen closed");
        net.minecraft.client.Minecraft client = net.minecraft.client.Minecraft.m_91087_();
        // Closes the local client's screen directly when its player has this UUID, where Minecraft
        // sends a close packet instead.
        if (client.f_91074_ != null && client.f_91074_.m_20148_().equals(m_20148_())) client.m_91152_(null);
    }
}
