/*
 * Supplies the title and menu for a search screen. The target is fixed at construction, so m_7208_
 * ignores its player argument and every menu it builds shows that same target.
 */
package com.lanmerio.medievalrpmod.fouille;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class FouilleMenuProvider implements MenuProvider {

    private final Player cible;

    public FouilleMenuProvider(Player cible) {
        this.cible = cible;
    }

    @Override
    public Component m_5446_() {
        return Component.m_237113_("§fFouille de §e" + cible.m_5446_().getString())
                .m_130940_(ChatFormatting.WHITE);
    }

    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory playerInventory, Player player) {
        return new FouilleMenu(id, playerInventory, cible);
    }
}
