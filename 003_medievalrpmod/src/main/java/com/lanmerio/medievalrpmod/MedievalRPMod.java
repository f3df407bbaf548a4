/*
 * Sets up the mod when the loader constructs it. It attaches the item, menu, creative-tab and
 * sound deferred registers to the mod event bus and adds the common and client setup listeners
 * there. It also subscribes the command, chat, FouilleEvents, time and typing handlers on the
 * global Forge bus. Common setup then loads configuration and time state, and a tag-update
 * listener reapplies stack sizes once server data is available. Sound entries are static fields,
 * so they are queued on SOUNDS before the constructor attaches it to the bus.
 */
package com.lanmerio.medievalrpmod;

import com.lanmerio.medievalrpmod.chat.ProximityChatEvents;
import com.lanmerio.medievalrpmod.client.ClientEvents;
import com.lanmerio.medievalrpmod.client.ClientTypingDetector;
import com.lanmerio.medievalrpmod.command.InspectorCommand;
import com.lanmerio.medievalrpmod.command.KitCommand;
import com.lanmerio.medievalrpmod.command.SeasonCommand;
import com.lanmerio.medievalrpmod.command.TimeCommand;
import com.lanmerio.medievalrpmod.config.ConfigManager;
import com.lanmerio.medievalrpmod.creative.ModCreativeTabs;
import com.lanmerio.medievalrpmod.fouille.FouilleEvents;
import com.lanmerio.medievalrpmod.fouille.ModItems;
import com.lanmerio.medievalrpmod.fouille.ModMenus;
import com.lanmerio.medievalrpmod.network.NetworkHandler;
import com.lanmerio.medievalrpmod.time.TimeGameruleSetup;
import com.lanmerio.medievalrpmod.time.TimeManager;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TagsUpdatedEvent;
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
     * Declared before the sound fields below because Java runs static initialisers in textual
     * order; those fields call SOUNDS.register and would see null if this came later.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS =
    DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, MOD_ID);

    public MedievalRPMod() {
        // The mod bus carries registration and lifecycle events for this mod, while game events
        // such as commands and tags go through MinecraftForge.EVENT_BUS.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Deferred registers are attached during construction so their queued entries are created
        // when the registries fire.
        ModItems.ITEMS.register(modEventBus);
        ModMenus.MENUS.register(modEventBus);
        ModCreativeTabs.CREATIVE_TABS.register(modEventBus);
        SOUNDS.register(modEventBus);

        // ===== COMMAND REGISTRATIONS =====
        modEventBus.addListener(this::commonSetup);
        // Adds InspectorCommand and KitCommand; TimeCommand and SeasonCommand come instead through
        // the annotated nested ModEvents class, so each command class here goes through one of the
        // two paths.
        MinecraftForge.EVENT_BUS.addListener(this::onRegisterCommands);
        // Registering a class subscribes only its static @SubscribeEvent methods, as with
        // TimeManager below, while the FouilleEvents and ProximityChatEvents instances have their
        // instance methods subscribed.
        MinecraftForge.EVENT_BUS.register(ClientTypingDetector.class);
    
        // ===== NETWORK PACKETS =====
        NetworkHandler.registerPackets();

        // ===== CLIENT SETUP =====
        modEventBus.addListener(ClientEvents::onClientSetup);

        // ===== FORGE EVENT BUS =====
        MinecraftForge.EVENT_BUS.register(new FouilleEvents());
        MinecraftForge.EVENT_BUS.register(new ProximityChatEvents());
        MinecraftForge.EVENT_BUS.register(TimeManager.class);
        // Les tags (DEFAULT_NATURAL_BLOCKS) ne sont liés qu'une fois les données du serveur chargées
        MinecraftForge.EVENT_BUS.addListener((TagsUpdatedEvent event) -> ConfigManager.applyStackSizesToAllItems());
        // Note: ModEvents utilise @Mod.EventBusSubscriber donc pas besoin de register ici
    }

    /**
     * Runs once on the mod bus during common setup, so the configuration, time state and gamerule
     * are ready before the message is printed.
     */
    private void commonSetup(FMLCommonSetupEvent event) {
        // Chargement de la configuration
        ConfigManager.load();
        // Initialisation du TimeManager
        TimeManager.init();
        // Enregistrement du gamerule
        TimeGameruleSetup.register();
        System.out.println("[MedievalRPMod] Config chargée !");
    }

    // ===== MOD EVENTS =====
    @Mod.EventBusSubscriber(modid = MOD_ID)
    public class ModEvents {
        /**
         * Static handler found through the class annotation; it receives the same
         * RegisterCommandsEvent as the instance listener below on each command registration pass.
         */
        @SubscribeEvent
        public static void onRegisterCommands(RegisterCommandsEvent event) {
            TimeCommand.register(event.getDispatcher());
            SeasonCommand.register(event.getDispatcher());
        }
    }

    /**
     * Instance listener added in the constructor; both commands register on the dispatcher handed
     * over by the event.
     */
    private void onRegisterCommands(RegisterCommandsEvent event) {
        InspectorCommand.register(event.getDispatcher());
        KitCommand.register(event.getDispatcher());
    }

    /**
     * Each sound uses one string both as registry name and as path of its ResourceLocation in the
     * MOD_ID namespace; the supplier runs only when the sound registry is built, and get() on
     * these fields works only after that.
     */
    public static final RegistryObject<SoundEvent> CORNEBRUME_EREBOR =
    SOUNDS.register("cornebrume_erebor", () ->
        SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath(MOD_ID, "cornebrume_erebor")));

    public static final RegistryObject<SoundEvent> CORNEBRUME_RAGNAROK =
    SOUNDS.register("cornebrume_ragnarok", () ->
        SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath(MOD_ID, "cornebrume_ragnarok")));

    public static final RegistryObject<SoundEvent> CORNEBRUME_ROYAL_ENTRANCE_FANFARE =
        SOUNDS.register("cornebrume_royal_entrance_fanfare", () ->
            SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath(MOD_ID, "cornebrume_royal_entrance_fanfare")));

    public static final RegistryObject<SoundEvent> CORNEBRUME_ROYAL_ENTRANCE_SOLO =
        SOUNDS.register("cornebrume_royal_entrance_solo", () ->
            SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath(MOD_ID, "cornebrume_royal_entrance_solo")));

    public static final RegistryObject<SoundEvent> CORNEBRUME_ROYAL_FANFARE =
        SOUNDS.register("cornebrume_royal_fanfare", () ->
            SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath(MOD_ID, "cornebrume_royal_fanfare")));

    public static final RegistryObject<SoundEvent> CORNEBRUME_VIKING =
        SOUNDS.register("cornebrume_viking", () ->
            SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath(MOD_ID, "cornebrume_viking")));

    public static final RegistryObject<SoundEvent> CORNEBRUME_WORLD_SERPENT =
        SOUNDS.register("cornebrume_world_serpent", () ->
            SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath(MOD_ID, "cornebrume_world_serpent")));

    /**
     * Last entry queued on SOUNDS; a new sound needs another static field placed after SOUNDS like
     * these.
     */
    public static final RegistryObject<SoundEvent> CORNEBRUME_YAMETE_KUDASAI =
        SOUNDS.register("cornebrume_yamete_kudasai", () ->
            SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath(MOD_ID, "cornebrume_yamete_kudasai")));
}
