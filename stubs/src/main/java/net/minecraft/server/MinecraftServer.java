// Stand-in for Minecraft 1.20.1 (stubs/): the server: its levels, players and commands.
// Work handed to execute() runs at once: the stand-in has one thread, the server's.
package net.minecraft.server;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

public class MinecraftServer implements Executor {
    private final PlayerList playerList = new PlayerList();
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final Commands commands = new Commands();

    public MinecraftServer(File worldFolder) {
        // Only the overworld exists here, while a Minecraft server also has the nether and the
        // end.
        levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_, new File(worldFolder, "data")));
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public Iterable<ServerLevel> m_129785_() {
        return levels.values();
    }

    public ServerLevel m_129783_() {
        return levels.get(Level.f_46428_);
    }

    public Commands m_129892_() {
        return commands;
    }

    public CommandSourceStack m_129893_() {
        return new CommandSourceStack(this, null, 4, "Server");
    }

    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
