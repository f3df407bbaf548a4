/*
 * Registers the /inspect command tree. A bare /inspect flips the caller's inspection mode in
 * StaffInspector and tells the caller the state after the flip. /inspect add and /inspect remove
 * edit InspectPermissionManager's entries, keyed by the target's UUID. Because the root node
 * carries the hasPermission check, the add and remove children need that check to pass as well as
 * their own level-2 check.
 */
package com.lanmerio.medievalrpmod.command;

import com.lanmerio.medievalrpmod.lang.LangManager;
import com.lanmerio.medievalrpmod.staff.InspectPermissionManager;
import com.lanmerio.medievalrpmod.staff.StaffInspector;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class InspectorCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
            Commands.m_82127_("inspect")
                .requires(InspectPermissionManager::hasPermission)
                .executes(context -> {
                    Player player = context.getSource().m_81375_();
                    // Toggle first, then read isActive, so the message matches the state the
                    // player has just been switched into.
                    StaffInspector.toggle(player.m_20148_());
                    boolean active = StaffInspector.isActive(player.m_20148_());
                    // The chosen French text, colour code included, is what gets passed to
                    // LangManager.tr, not a separate key.
                    String msgKey = active
                        ? "§aMode inspection activé"
                        : "§cMode inspection désactivé";
                    player.m_213846_(Component.m_237113_(
                        LangManager.tr(msgKey)));
                    // Always reports one success; the toggle itself has no failure path here.
                    return 1;
                })

                // ── /inspect add <player> ─────────────────────────────────
                .then(Commands.m_82127_("add")
                    .requires(source -> source.m_6761_(2))
                    .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                        .executes(context -> {
                            // The node uses the single-player argument type, so this resolves to
                            // exactly one online player.
                            ServerPlayer target = EntityArgument.m_91474_(context, "target");
                            // A false result is reported to the caller as "already has
                            // permission", so addPlayer's boolean is read as "was newly added".
                            boolean added = InspectPermissionManager.addPlayer(target.m_20148_());

                            if (added) {
                                // The message is passed as a supplier, so its text is only built
                                // if it is actually sent.
                                context.getSource().m_288197_(
                                    () -> Component.m_237113_(
                                        "§a" + target.m_6302_() + " a été ajouté aux inspecteurs."),
                                    true
                                );
                            } else {
                                context.getSource().m_81352_(
                                    Component.m_237113_(
                                        "§c" + target.m_6302_() + " a déjà la permission d'inspecter.")
                                );
                            }
                            // Returns 1 in both branches, so a duplicate add still counts as a
                            // successful command run.
                            return 1;
                        })
                    )
                )

                // ── /inspect remove <player> ──────────────────────────────
                .then(Commands.m_82127_("remove")
                    .requires(source -> source.m_6761_(2))
                    .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                        .executes(context -> {
                            ServerPlayer target = EntityArgument.m_91474_(context, "target");
                            // A false result is reported as "does not have the permission", so
                            // removePlayer's boolean is read as "was present and removed".
                            boolean removed = InspectPermissionManager.removePlayer(target.m_20148_());

                            if (removed) {
                                context.getSource().m_288197_(
                                    () -> Component.m_237113_(
                                        "§a" + target.m_6302_() + " a été retiré des inspecteurs."),
                                    true
                                );
                            } else {
                                context.getSource().m_81352_(
                                    Component.m_237113_(
                                        "§c" + target.m_6302_() + " n'a pas la permission d'inspecter.")
                                );
                            }
                            // As with add, 1 is returned even when nothing was removed.
                            return 1;
                        })
                    )
                )
        );
    }
}
