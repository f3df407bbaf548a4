package com.lanmerio.medievalrpmod;

import com.lanmerio.medievalrpmod.fouille.ModItems;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * With no bus given, the static handlers below listen on the Forge event bus.
 */
@Mod.EventBusSubscriber(modid = MedievalRPMod.MOD_ID)
public class ModEvents {

    // Empêche de spammer l'action plusieurs fois sur la même opération
    private static final Map<UUID, Long> lastCraftTick = new HashMap<>();

    @SubscribeEvent
    public static void onItemCrafted(PlayerEvent.ItemCraftedEvent event) {
        ItemStack crafted = event.getCrafting();

        if (!(event.getEntity() instanceof Player)) return;
        Player player = event.getEntity();

        // Un seul son par tick de jeu et par joueur
        if (lastCraftTick.getOrDefault(player.m_20148_(), -1L) == player.m_9236_().m_46467_()) return;
        // The tick is recorded before the item is checked. Any craft in a tick therefore mutes
        // coin crafts later in that same tick, and each crafting player keeps one entry.
        lastCraftTick.put(player.m_20148_(), player.m_9236_().m_46467_());

        // Ici on vérifie bien que le craft est une "Pièce du Vieux Royaume"
        if (crafted.m_41720_() == ModItems.PIECE_SOL.get()
                || crafted.m_41720_() == ModItems.PIECE_DEMI_SOL.get()
                || crafted.m_41720_() == ModItems.PIECE_RAY.get()) {

            // A null excluded player means the crafter hears the sound too.
            player.m_9236_().m_5594_(
                    null,
                    player.m_20183_(),
                    SoundEvents.f_11671_,
                    SoundSource.PLAYERS,
                    0.5F,
                    1F
            );
        }
    }
}
