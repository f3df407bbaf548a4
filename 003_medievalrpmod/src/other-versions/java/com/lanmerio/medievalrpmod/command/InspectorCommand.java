/*
 * Registers /inspect for sources with permission level 2; it flips the calling player's inspection
 * mode in StaffInspector and tells them the new state.
 */
package com.lanmerio.medievalrpmod.command;

import com.lanmerio.medievalrpmod.lang.LangManager;
import com.lanmerio.medievalrpmod.staff.StaffInspector;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class InspectorCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {

        dispatcher.register(Commands.m_82127_("inspect")
                .requires(source -> source.m_6761_(2)) // OP only
                .executes(context -> {

                    Player player =
                            context.getSource().m_81375_();

                    StaffInspector.toggle(player.m_20148_());

                    // The state is read back after toggling, so the reply reflects what
                    // StaffInspector actually stores rather than an assumed flip.
                    boolean active =
                            StaffInspector.isActive(player.m_20148_());

                    // The keys handed to LangManager.tr are the full French messages with color
                    // codes, green for enabled and red for disabled.
                    String msgKey = active
                            ? "§aMode inspection activé"
                            : "§cMode inspection désactivé";

                    player.m_213846_(Component.m_237113_(
                            LangManager.tr(msgKey)
                    ));

                    return 1;

                }));
    }
}
