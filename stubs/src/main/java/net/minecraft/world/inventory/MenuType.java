// Stand-in for Minecraft 1.20.1 (stubs/): a kind of menu, with the factory the client builds it with.
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.network.IContainerFactory;

public class MenuType<T extends AbstractContainerMenu> implements IForgeMenuType<T> {
    /** A 3-row chest menu over a plain container (a barrel's kind of menu). */
    public static final MenuType<ChestMenu> f_39957_ = new MenuType<>((id, inventory) -> new ChestMenu(MenuType.f_39957_, id, inventory, new net.minecraft.world.SimpleContainer(27), 3));
    private final MenuSupplier<T> constructor;

    public MenuType(MenuSupplier<T> constructor) {
        this.constructor = constructor;
    }

    public T m_39985_(int containerId, Inventory inventory) {
        return constructor.m_39994_(containerId, inventory);
    }

    @Override
    public T create(int windowId, Inventory inventory, FriendlyByteBuf extraData) {
        if (constructor instanceof IContainerFactory<T> factory) return factory.create(windowId, inventory, extraData);
        return m_39985_(windowId, inventory);
    }

    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T m_39994_(int containerId, Inventory inventory);
    }
}
