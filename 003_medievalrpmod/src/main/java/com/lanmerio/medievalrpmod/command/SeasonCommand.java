/*
 * Registers the /saison command with no permission requirement, which replies with the translated
 * current season and its day number out of DAYS_PER_SEASON.
 */
package com.lanmerio.medievalrpmod.command;

import com.lanmerio.medievalrpmod.config.ConfigManager;
import com.lanmerio.medievalrpmod.lang.LangManager;
import com.lanmerio.medievalrpmod.time.Season;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

public class SeasonCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {

        dispatcher.register(Commands.m_82127_("saison")

                .executes(context -> {

                    String season = LangManager.tr(Season.getTranslationKey());
                    long day = Season.getSeasonDay();
                    long max = ConfigManager.DAYS_PER_SEASON;

                    // The message is built inside a supplier and uses section-sign color codes
                    // (gold label, yellow season, gray day count); with day 12 and the default 92
                    // days it ends in "12/92)".
                    context.getSource().m_288197_(
                            () -> Component.m_237113_(
                                    "§6" + LangManager.tr("season.current")
                                            + " : §e" + season
                                            + " §7(" + LangManager.tr("season.day") + " "
                                            + day + "/" + max + ")"
                            ),
                            false
                    );

                    // Returns 1 as the command's success count.
                    return 1;
                })
        );
    }
}
