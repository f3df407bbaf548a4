/*
 * Mod entry point. The constructor attaches the item, menu, creative-tab and sound deferred
 * registers to the mod event bus and adds the common-setup and client-setup listeners there. On
 * the global Forge bus it registers ClientTypingDetector, a FouilleEvents instance, a
 * ProximityChatEvents instance and a command listener. Common setup later loads the main config,
 * then the kit, then the time config. The eight CORNEBRUME_* fields are static initialisers, so
 * they put their entries into SOUNDS when the class loads, before the constructor hands SOUNDS to
 * the bus.
 */
package com.lanmerio.medievalrpmod;

import com.lanmerio.medievalrpmod.chat.ProximityChatEvents;
import com.lanmerio.medievalrpmod.client.ClientEvents;
import com.lanmerio.medievalrpmod.client.ClientTypingDetector;
import com.lanmerio.medievalrpmod.config.ConfigManager;
import com.lanmerio.medievalrpmod.creative.ModCreativeTabs;
import com.lanmerio.medievalrpmod.fouille.FouilleEvents;
import com.lanmerio.medievalrpmod.fouille.ModItems;
import com.lanmerio.medievalrpmod.fouille.ModMenus;
import com.lanmerio.medievalrpmod.kit.KitManager;
import com.lanmerio.medievalrpmod.network.ModNetworking;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod("medievalrpmod")
public class MedievalRPMod {

    public static final String MOD_ID = "medievalrpmod";
    /**
     * Collects sound suppliers only. Nothing is created until Forge fills the sound registry after
     * SOUNDS.register(modEventBus) has been called.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, MOD_ID);


    public MedievalRPMod() {
        // Deferred registers and lifecycle listeners go on this mod bus, while gameplay handlers
        // and command registration go on MinecraftForge.EVENT_BUS.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Enregistrement des items
        ModItems.ITEMS.register(modEventBus);
        ModMenus.MENUS.register(modEventBus);
        ModCreativeTabs.CREATIVE_TABS.register(modEventBus);
        // Because the sound fields are static, all eight entries are already in SOUNDS when this
        // line runs.
        MedievalRPMod.SOUNDS.register(modEventBus);
        modEventBus.addListener(this::commonSetup);
        // This bound listener registers InspectorCommand and KitCommand. The nested ModEvents
        // class is meant to add TimeCommand through its own annotation.
        MinecraftForge.EVENT_BUS.addListener(this::onRegisterCommands);

	        // Détection de la saisie dans le chat (typing)
	        MinecraftForge.EVENT_BUS.register(ClientTypingDetector.class);

        // Enregistrement du réseau
        ModNetworking.register();
        // ClientEvents.onClientSetup is added to the mod bus here, in the common constructor, next
        // to the common-setup listener.
        modEventBus.addListener(ClientEvents::onClientSetup);

        MinecraftForge.EVENT_BUS.register(new FouilleEvents());
        MinecraftForge.EVENT_BUS.register(new ProximityChatEvents());
    }

    /**
     * Runs once on the mod bus during common setup. ConfigManager.load, KitManager.loadKit and
     * ConfigManager.loadTimeConfig are called in that fixed order.
     */
    private void commonSetup(FMLCommonSetupEvent event) {
        ConfigManager.load();
        KitManager.loadKit();
        ConfigManager.loadTimeConfig();
        System.out.println("[MedievalRPMod] Config chargée !");
    }

    /**
     * Handed to the bus through the annotation rather than the constructor. Its handler passes the
     * same dispatcher to TimeCommand.
     */
    @Mod.EventBusSubscriber(modid = MedievalRPMod.MOD_ID)
    public class ModEvents {
        @SubscribeEvent
        public static void onRegisterCommands(RegisterCommandsEvent event) {
            com.lanmerio.medievalrpmod.command.TimeCommand.register(event.getDispatcher());
        }
    }
    /**
     * Both commands are added to the dispatcher that RegisterCommandsEvent supplies each time
     * commands are rebuilt.
     */
    private void onRegisterCommands(RegisterCommandsEvent event) {
        com.lanmerio.medievalrpmod.command.InspectorCommand.register(event.getDispatcher());
        com.lanmerio.medievalrpmod.command.KitCommand.register(event.getDispatcher());
    }



    /**
     * Every sound uses one pattern: the registry name and the ResourceLocation path are the same
     * string under MOD_ID, e.g. medievalrpmod:cornebrume_erebor. The lambda runs only when the
     * registry is filled, and the RegistryObject can be read only after that.
     */
    public static final RegistryObject<SoundEvent> CORNEBRUME_EREBOR =
    MedievalRPMod.SOUNDS.register("cornebrume_erebor",
    () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath(MOD_ID, "cornebrume_erebor")));

    public static final RegistryObject<SoundEvent> CORNEBRUME_RAGNAROK =
    MedievalRPMod.SOUNDS.register("cornebrume_ragnarok",
    () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath(MOD_ID, "cornebrume_ragnarok")));

    public static final RegistryObject<SoundEvent> CORNEBRUME_ROYAL_ENTRANCE_FANFARE =
    MedievalRPMod.SOUNDS.register("cornebrume_royal_entrance_fanfare",
    () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath(MOD_ID, "cornebrume_royal_entrance_fanfare")));

    public static final RegistryObject<SoundEvent> CORNEBRUME_ROYAL_ENTRANCE_SOLO =
    MedievalRPMod.SOUNDS.register("cornebrume_royal_entrance_solo",
    () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath(MOD_ID, "cornebrume_royal_entrance_solo")));

    public static final RegistryObject<SoundEvent> CORNEBRUME_ROYAL_FANFARE =
    MedievalRPMod.SOUNDS.register("cornebrume_royal_fanfare",
    () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath(MOD_ID, "cornebrume_royal_fanfare")));

    public static final RegistryObject<SoundEvent> CORNEBRUME_VIKING =
    MedievalRPMod.SOUNDS.register("cornebrume_viking",
    () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath(MOD_ID, "cornebrume_viking")));

    public static final RegistryObject<SoundEvent> CORNEBRUME_WORLD_SERPENT =
    MedievalRPMod.SOUNDS.register("cornebrume_world_serpent",
    () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath(MOD_ID, "cornebrume_world_serpent")));

    public static final RegistryObject<SoundEvent> CORNEBRUME_YAMETE_KUDASAI =
    MedievalRPMod.SOUNDS.register("cornebrume_yamete_kudasai",
    () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath(MOD_ID, "cornebrume_yamete_kudasai")));
}
