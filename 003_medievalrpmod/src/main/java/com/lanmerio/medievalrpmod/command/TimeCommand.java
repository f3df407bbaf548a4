/*
 * Registers /rpdate Jour Mois Année for sources with permission level 2; it turns a calendar date
 * into RP milliseconds counted from 1 January of year 1, stores that in TimeManager, saves the
 * config and sends the resulting time to all players.
 */
package com.lanmerio.medievalrpmod.command;

import com.lanmerio.medievalrpmod.config.ConfigManager;
import com.lanmerio.medievalrpmod.network.NetworkHandler;
import com.lanmerio.medievalrpmod.network.TimeSyncPacket;
import com.lanmerio.medievalrpmod.time.TimeManager;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

public class TimeCommand {

    /**
     * Day zero of the RP calendar; choosing 1/1/1 gives an RP time of 0.
     */
    private static final LocalDate RP_EPOCH = LocalDate.of(1, 1, 1);

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("rpdate")
                .requires(cs -> cs.m_6761_(2))
                .then(Commands.m_82129_("Jour", IntegerArgumentType.integer(1,31))
                .then(Commands.m_82129_("Mois", IntegerArgumentType.integer(1,12))
                .then(Commands.m_82129_("Année", IntegerArgumentType.integer())
                .executes(context -> {
                    int day = IntegerArgumentType.getInteger(context, "Jour");
                    int month = IntegerArgumentType.getInteger(context, "Mois");
                    int year = IntegerArgumentType.getInteger(context, "Année");

                    // The argument ranges still allow impossible dates such as 31/2; for those
                    // LocalDate.of throws DateTimeException, so nothing below runs and no state
                    // changes.
                    LocalDate target = LocalDate.of(year, month, day);
                    long days = ChronoUnit.DAYS.between(RP_EPOCH, target);
                    // One day is 86,400,000 ms: 3/1/1 is 2 days after the epoch, giving
                    // 172,800,000, and dates before the epoch give negative values. The sync below
                    // sends TimeManager.getRpTime(), whatever TimeManager holds after setRpTime,
                    // rather than rpMillis itself.
                    long rpMillis = days * 86400000L;

                    // --- MISE À JOUR ---
                    TimeManager.setRpTime(rpMillis);

                    // Sauvegarde config
                    ConfigManager.save();

                    // Sync réseau
                    NetworkHandler.sendToAllPlayers(new TimeSyncPacket(TimeManager.getRpTime()));

                    // The reply echoes the numbers as typed, without zero padding, for example
                    // "5/3/1200".
                    context.getSource().m_288197_(
                            () -> Component.m_237113_("§aDate RP mise à jour : " + day + "/" + month + "/" + year),
                            false
                    );

                    return 1;
                })))));
    }
}
