/*
 * Adds /rpdate Jour Mois Année, which turns the given date at midnight in the JVM's default zone
 * into epoch milliseconds and stores it with TimeManager.setRpTime.
 */
package com.lanmerio.medievalrpmod.command;

import com.lanmerio.medievalrpmod.time.TimeManager;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.time.LocalDateTime;
import java.time.ZoneId;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

public class TimeCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("rpdate")
            .requires(cs -> cs.m_6761_(2)) // OP uniquement
            .then(Commands.m_82129_("Jour", IntegerArgumentType.integer(1, 31))
                .then(Commands.m_82129_("Mois", IntegerArgumentType.integer(1, 12))
                    .then(Commands.m_82129_("Année", IntegerArgumentType.integer())
                        .executes(context -> {
                            int day = IntegerArgumentType.getInteger(context, "Jour");
                            int month = IntegerArgumentType.getInteger(context, "Mois");
                            int year = IntegerArgumentType.getInteger(context, "Année");

                            // The range checks ignore month length: 31 2 1250 passes parsing, then
                            // LocalDateTime.of throws DateTimeException and the RP time is left
                            // unchanged.
                            LocalDateTime date = LocalDateTime.of(year, month, day, 0, 0);
                            // Dates before 1970 give negative values; 15 6 1250 yields a large
                            // negative millisecond count.
                            long millis = date.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();

                            TimeManager.setRpTime(millis);

                            context.getSource().m_288197_(() -> Component.m_237113_("§aDate RP mise à jour !"), false);
                            return 1;
                        })
                    )
                )
            )
        );
    }
}
