/*
 * Registers /kit with three subcommands. Bienvenue copies the stacks from KitManager's welcome kit
 * into the caller's inventory. inspect hands out a named wool stack and stick. InspectReset clears
 * every slot whose custom name starts with INSPECT_TAG. The two inspection subcommands rely on one
 * naming rule: giveInspectKit writes names that begin with the tag, and isInspectItem recognises
 * items by that same prefix. Changing one side without the other breaks the reset. Unlike the
 * welcome kit, the inspection subcommands check InspectPermissionManager inside the handler rather
 * than through a node requirement.
 */
package com.lanmerio.medievalrpmod.command;

import com.lanmerio.medievalrpmod.kit.KitManager;
import com.lanmerio.medievalrpmod.lang.LangManager;
import com.lanmerio.medievalrpmod.staff.InspectPermissionManager;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class KitCommand {

    /**
     * Must stay identical to the start of the names given in giveInspectKit, colour code included,
     * or InspectReset will no longer find those items.
     */
    private static final String INSPECT_TAG = "§6[Inspect]";

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
            Commands.m_82127_("kit")
                .then(Commands.m_82127_("Bienvenue")
                    .requires(source -> source.m_6761_(2))
                    .executes(context -> {
                        CommandSourceStack source = context.getSource();
                        ServerPlayer player = source.m_81375_();
                        for (KitManager.KitItem kitItem :
                                KitManager.getBienvenueKit()) {
                            ItemStack stack = kitItem.toItemStack();
                            // Empty stacks from the kit list are skipped, and a copy is inserted
                            // so the stack returned by toItemStack is not the one placed in the
                            // inventory.
                            if (!stack.m_41619_()) {
                                player.m_150109_().m_36054_(stack.m_41777_());
                            }
                        }
                        // The confirmation is sent once after the loop, whatever number of stacks
                        // were actually added.
                        source.m_288197_(
                            () -> Component.m_237113_("§aKit Bienvenue donné !"),
                            false
                        );
                        return 1;
                    })
                )
                .then(Commands.m_82127_("inspect")
                    .executes(context -> {
                        CommandSourceStack source = context.getSource();
                        Entity entity = source.m_81373_();

                        // Checked before the permission test, so a non-player source gets the
                        // "player only" error even if it would otherwise be allowed.
                        if (entity instanceof ServerPlayer player) {
                            // This subcommand has no requires(...), so the node is listed for
                            // everyone and rejected here with a failure message and a 0 result.
                            if (!InspectPermissionManager.hasPermission(source)) {
                                source.m_81352_(
                                    Component.m_237113_(
                                        "§cVous n'êtes pas autorisé à prendre le kit d'inspection."
                                    )
                                );
                                return 0;
                            }

                            giveInspectKit(player);
                            player.m_213846_(Component.m_237113_(
                                LangManager.tr("§aVous avez reçu votre kit d'inspection !")
                            ));
                            return 1;
                        } else {
                            source.m_81352_(
                                Component.m_237113_("§cSeul un joueur peut exécuter cette commande !")
                            );
                            return 0;
                        }
                    })
                )
                .then(Commands.m_82127_("InspectReset")
                    .executes(context -> {
                        CommandSourceStack source = context.getSource();
                        Entity entity = source.m_81373_();

                        if (entity instanceof ServerPlayer player) {
                            // Same per-handler gate as the inspect subcommand, so players without
                            // permission cannot clear these items either.
                            if (!InspectPermissionManager.hasPermission(source)) {
                                source.m_81352_(
                                    Component.m_237113_(
                                        "§cVous n'avez pas la permission de réinitialiser le kit d'inspection."
                                    )
                                );
                                return 0;
                            }

                            // Counts slots cleared, not items: a 16-wool stack plus the stick
                            // reports 2.
                            int removedCount = removeInspectKitItems(player);
                            player.m_213846_(Component.m_237113_(
                                "§a" + removedCount + " objet(s) du kit d'inspection ont été retiré(s) de votre inventaire."
                            ));
                            return 1;
                        } else {
                            source.m_81352_(
                                Component.m_237113_("§cSeul un joueur peut exécuter cette commande !")
                            );
                            return 0;
                        }
                    })
                )
        );
    }

    private static void giveInspectKit(ServerPlayer player) {
        ItemStack wool = new ItemStack(Items.f_41870_, 16);
        // The name starts with "§6[Inspect]", which is exactly INSPECT_TAG, and that is what makes
        // the stack removable later.
        wool.m_41714_(Component.m_237113_("§6[Inspect] §eLaine d'inspection"));

        ItemStack stick = new ItemStack(Items.f_42398_);
        stick.m_41714_(Component.m_237113_("§6[Inspect] §eBâton d'analyse"));

        player.m_150109_().m_36054_(wool);
        player.m_150109_().m_36054_(stick);
    }

    private static int removeInspectKitItems(ServerPlayer player) {
        Inventory inventory = player.m_150109_();
        int removedCount = 0;

        // Walks every slot index up to m_6643_(), not just the main grid, so matching items are
        // cleared wherever they sit.
        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack stack = inventory.m_8020_(i);
            if (!stack.m_41619_() && isInspectItem(stack)) {
                // The slot is overwritten with the shared empty stack constant, so the whole stack
                // goes at once.
                inventory.m_6836_(i, ItemStack.f_41583_);
                removedCount++;
            }
        }

        return removedCount;
    }

    private static boolean isInspectItem(ItemStack stack) {
        // Items without a custom name are rejected before their name is read.
        if (!stack.m_41788_()) return false;
        // A plain prefix match: any item a player renames to start with the tag, colour code
        // included, is also treated as a kit item and removed.
        return stack.m_41786_().getString().startsWith(INSPECT_TAG);
    }
}
