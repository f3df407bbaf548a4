/*
 * Registers two container menu types in the "medievalrpmod" namespace through one deferred
 * register. The entries exist only after MENUS is attached to the mod event bus.
 */
package com.lanmerio.medievalrpmod.fouille;

import com.lanmerio.medievalrpmod.inventory.BourseMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenus {

    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "medievalrpmod");

    public static final RegistryObject<MenuType<FouilleMenu>> FOUILLE_MENU =
            MENUS.register("fouille_menu",
                    () -> IForgeMenuType.create(FouilleMenu::new));

    /**
     * The factory ignores the buffer. It builds BourseMenu from the stack that
     * inv.f_35978_.m_21205_() returns on the opening side.
     */
    public static final RegistryObject<MenuType<BourseMenu>> BOURSE_MENU =
            MENUS.register("bourse_menu",
                    () -> IForgeMenuType.create((id, inv, buf) -> new BourseMenu(id, inv, inv.f_35978_.m_21205_())));

}
