/*
 * Adds /kit Bienvenue, which gives the executing player every non-empty stack from KitManager's
 * welcome kit and reports success to the source.
 */
package com.lanmerio.medievalrpmod.command;

import com.lanmerio.medievalrpmod.kit.KitManager;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class KitCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("kit")
            .requires(cs -> cs.m_6761_(2)) // OP only
            .then(Commands.m_82127_("Bienvenue")
                .executes(context -> {
                    CommandSourceStack source = context.getSource();

                    try {
                        ServerPlayer player = source.m_81375_();
                        // Each KitItem is converted through toItemStack, and stacks for which
                        // m_41619_ is true are skipped.
                        for (KitManager.KitItem kitItem : KitManager.getBienvenueKit()) {
                            ItemStack stack = kitItem.toItemStack();
                            if (!stack.m_41619_()) {
                                player.m_150109_().m_36054_(stack.m_41777_());
                            }
                        }
                        source.m_288197_(() -> Component.m_237113_("§aKit Bienvenue donné !"), false);
                    } catch (CommandSyntaxException e) {
                        // The catch covers a CommandSyntaxException from m_81375_; the message
                        // tells the sender a player is required.
                        source.m_81352_(Component.m_237113_("§cVous devez être un joueur pour utiliser cette commande !"));
                    }

                    // 1 is returned on both paths, so a non-player sender also counts as one
                    // success.
                    return 1;
                })
            )
        );
    }
}
