/*
 * Supplies the search menu's title, built from the target's name, and creates the FouilleMenu with
 * the target player passed in directly; the buffer constructor instead finds the target from the
 * UUID sent when the screen opens.
 */
package com.lanmerio.medievalrpmod.fouille;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class FouilleMenuProvider implements MenuProvider {

    private final ServerPlayer cible;

    public FouilleMenuProvider(ServerPlayer cible) {
        this.cible = cible;
    }

    @Override
    public Component m_5446_() {
        return Component.m_237113_("Fouille de " + cible.m_7755_().getString());
    }

    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inv, Player player) {
        return new FouilleMenu(id, inv, cible);
    }
}
