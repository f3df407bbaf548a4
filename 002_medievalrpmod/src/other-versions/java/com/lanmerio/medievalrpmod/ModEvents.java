/*
 * Server-side gameplay hooks, registered on the global Forge bus through the class annotation.
 * Block placements, breaks, right-clicks and chest content changes are appended to the level's
 * PersistentBlockLogger. A player with StaffInspector active who right-clicks while holding the
 * Items.f_42398_ item instead receives the time-sorted history of the targeted block. Chest
 * tracking depends on three static per-player maps filled in order: a right-click records the
 * position, opening a ChestMenu snapshots its slots and resolves that position, and closing
 * compares the snapshot with the live slots. Other handlers send roleplay time every 20 player
 * ticks, sync world time each level tick, hand out kits on first login and on respawn, and reset
 * the spawn point on sleep.
 */
package com.lanmerio.medievalrpmod;

import com.lanmerio.medievalrpmod.config.ConfigManager;
import com.lanmerio.medievalrpmod.fouille.ModItems;
import com.lanmerio.medievalrpmod.kit.KitManager;
import com.lanmerio.medievalrpmod.log.BlockLogEntry;
import com.lanmerio.medievalrpmod.log.PersistentBlockLogger;
import com.lanmerio.medievalrpmod.network.ModNetworking;
import com.lanmerio.medievalrpmod.network.TimeSyncPacket;
import com.lanmerio.medievalrpmod.staff.StaffInspector;
import com.lanmerio.medievalrpmod.time.TimeManager;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = MedievalRPMod.MOD_ID)
public class ModEvents {

    /**
     * Resolved chest position per player UUID. It is set on open and removed on close, so it holds
     * an entry only while a tracked chest is open.
     */
    private static final Map<UUID, BlockPos> OPEN_CONTAINERS_POS = new HashMap<>();

        /**
         * Per player, a map from slot index to the copied stack taken at open. Close removes it,
         * and a close with no snapshot logs nothing.
         */
        private static final Map<UUID, Map<Integer, ItemStack>> OPEN_CONTAINERS = new HashMap<>();
    /**
     * Position of the player's latest right-clicked block. It is overwritten on each click and
     * never removed. The open handler uses it as the chest position because it reads no position
     * from the event.
     */
    private static final Map<UUID, BlockPos> LAST_CLICKED_BLOCK = new HashMap<>();

    @SubscribeEvent
    public static void onItemCrafted(PlayerEvent.ItemCraftedEvent event) {
        if (!(event.getEntity() instanceof Player)) return;
        Player player = event.getEntity();
        ItemStack crafted = event.getCrafting();

        // The -1 default lets a player's first craft through. If tick 1200 is stored and a second
        // craft event arrives in tick 1200, it returns here, so the sound plays at most once per
        // player per tick.
        if (lastCraftTick.getOrDefault(player.m_20148_(), -1L) == player.m_9236_().m_46467_()) {
            return; // on est déjà passé dans ce tick pour ce joueur, on ignore
        }
        lastCraftTick.put(player.m_20148_(), player.m_9236_().m_46467_());

        // Identity comparison of the crafted stack's item against three ModItems registry objects.
        // Any other crafted item plays nothing.
        if (crafted.m_41720_() == ModItems.PIECE_SOL.get() ||
        crafted.m_41720_() == ModItems.PIECE_DEMI_SOL.get() ||
        crafted.m_41720_() == ModItems.PIECE_RAY.get() 
        ) {
            player.m_9236_().m_5594_(
                    null,  // null = jouer pour tous les joueurs proches
                    player.m_20183_(),
                    SoundEvents.f_11671_, // son vanilla
                    SoundSource.PLAYERS,
                    0.5F, // Volume
                    1.0F // Pitch (tonalité: plus grand = plus aigu)
            );
        }
    }

    /**
     * Game tick of each player's last handled craft. Entries are keyed by UUID and are never
     * cleared.
     */
    private static final Map<UUID, Long> lastCraftTick = new HashMap<>();

    // ========== ITEM/BLOCK DISABLE ==========

    @SubscribeEvent
    public static void onItemUse(LivingEntityUseItemEvent.Finish event) {
        if (!(event.getEntity() instanceof Player)) return;
        Player player = (Player) event.getEntity();
        if (isDisabled(event.getItem())) player.m_21219_();
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Synchro du temps IG (côté serveur uniquement)
         if (event.player.m_9236_().m_5776_()) return;
        // Envoie le temps toutes les 20 ticks (1 seconde)
        if (event.player.f_19797_ % 20 == 0) {
            // The modulo sends on counter values 0, 20, 40 and so on. Each player gets one
            // TimeSyncPacket per 20 of their own ticks, so players are not all synced on the same
            // tick.
            long time = TimeManager.getRpTime();
            // PacketDistributor.PLAYER sends the packet only to this player. The cast relies on
            // the early return above having excluded the other side.
            ModNetworking.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) event.player), new TimeSyncPacket(time));
        }
    }

    // ========== LOGS BLOCS ==========

    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        // Placements by non-player entities are not logged.
        if (!(event.getEntity() instanceof Player)) return;
        Player player = (Player) event.getEntity();
        if (player.m_9236_().m_5776_()) return;
        ServerLevel level = (ServerLevel) player.m_9236_();
        // The logger is fetched from the level that holds the block, so entries are looked up per
        // level.
        var logger = PersistentBlockLogger.get(level);
        // A log entry records the profile name and the display name separately. Placements carry
        // no details.
        logger.addLog(new BlockLogEntry(
            player.m_36316_().getName(),
            player.m_5446_().getString(),
            event.getPos(),
            "POSER",
            System.currentTimeMillis(),
            null
        ));
        logger.m_77762_();
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();
        if (player.m_9236_().m_5776_()) return;
        ServerLevel level = (ServerLevel) player.m_9236_();
        var logger = PersistentBlockLogger.get(level);

        // Nom du bloc cassé
        BlockState state = event.getState();
        // The name is read from the state being broken and stored as details. The inspector
        // otherwise prints the block currently at the position, which after a break is no longer
        // this block.
        String blockName = state.m_60734_().m_49954_().getString();

        logger.addLog(new BlockLogEntry(
            player.m_36316_().getName(),
            player.m_5446_().getString(),
            event.getPos(),
            "CASSER",
            System.currentTimeMillis(),
            blockName
        ));
        logger.m_77762_();
    }

    @SubscribeEvent
    public static void onBlockInteract(PlayerInteractEvent.RightClickBlock event) {
        if (!(event.getEntity() instanceof Player)) return;
        Player player = event.getEntity();
        if (player.m_9236_().m_5776_()) return;
        // This is recorded before the inspector check, so every right-click, inspections included,
        // updates the position later used when a chest is opened.
        LAST_CLICKED_BLOCK.put(player.m_20148_(), event.getPos());

        ItemStack mainHand = player.m_21205_();
        // Inspector clicks return before logging, so inspecting a block adds no INTERACT entry to
        // it.
        if (mainHand.m_150930_(Items.f_42398_) && StaffInspector.isActive(player.m_20148_())) {
            return;
        }
        ServerLevel level = (ServerLevel) player.m_9236_();
        var logger = PersistentBlockLogger.get(level);
        logger.addLog(new BlockLogEntry(
            player.m_36316_().getName(),
            player.m_5446_().getString(),
            event.getPos(),
            "INTERACT",
            System.currentTimeMillis(),
            null
        ));
        logger.m_77762_();
    }

    // ========== INSPECTION ==========

    // Empêche le double déclenchement de l'inspection
    private static final Map<UUID, Long> lastInspectTick = new HashMap<>();

    /**
     * This shares RightClickBlock with onBlockInteract. Because the event can fire once per hand
     * for a single click, a per-tick guard ensures one inspection output.
     */
    @SubscribeEvent
    public static void onInspectorUse(PlayerInteractEvent.RightClickBlock event) {
        if (!(event.getEntity() instanceof Player)) return;
        Player player = event.getEntity();
        if (!(player.m_9236_() instanceof ServerLevel)) return;
        ServerLevel level = (ServerLevel) player.m_9236_();
        if (level.m_5776_()) return;

        // Anti double event
        long tick = player.m_9236_().m_46467_();
        // The tick is stored before the active and item checks, so any right-click claims the tick
        // for that player. A second event in the same tick, such as the off-hand one, is then
        // dropped.
        if (lastInspectTick.getOrDefault(player.m_20148_(), -1L) == tick) return;
        lastInspectTick.put(player.m_20148_(), tick);

        if (!StaffInspector.isActive(player.m_20148_())) return;
        ItemStack item = player.m_21205_();
        if (!item.m_150930_(Items.f_42398_)) return;

        // The event is cancelled as soon as the inspector conditions hold, before the ray trace,
        // so the block is not used even if the trace then fails.
        event.setCanceled(true);

        // The target is traced again from the player with m_19907_(5, 0, false) instead of taking
        // the event position. Nothing is printed unless the result is a block hit.
        HitResult hit = event.getEntity().m_19907_(5, 0, false);
        if (hit.m_6662_() != HitResult.Type.BLOCK) return;
        BlockPos pos = ((BlockHitResult) hit).m_82425_();

        // Pour le coffre double, pointe toujours vers la partie "maîtresse"
        pos = getChestMasterPos(level, pos);
        if (pos == null) return;

        var logger = PersistentBlockLogger.get(level);
        // Chest close logs are stored under the position from getChestMasterPos, and this lookup
        // resolves the same way, so DEPOSER and RETIRER entries are found from either half of a
        // double chest.
        List<BlockLogEntry> logs = logger.getLogs(pos);

        // The empty test uses the unfiltered list. A block holding only INTERACT entries skips
        // this message and then prints no lines.
        if (logs.isEmpty()) {
            player.m_213846_(Component.m_237113_("§7Aucune activité."));
            return;
        }

// Only placements, breaks, deposits and withdrawals are shown, oldest first by timestamp. INTERACT
// entries stay stored but hidden.
logs.stream()
    .filter(log ->
        log.action.equals("POSER") || log.action.equals("CASSER") ||
        log.action.equals("DEPOSER") || log.action.equals("RETIRER")
    )
    .sorted(Comparator.comparingLong(log -> log.timestamp))
    .forEach(log -> {
        // The name comes from the block now at the entry's position, not the block present when
        // the entry was written. For breaks, the original name appears in the details.
        BlockState blockState = level.m_8055_(log.pos);
        String blockName = (blockState != null) ? blockState.m_60734_().m_49954_().getString() : "Unknown";
        // A new formatter is built per entry and formats in the JVM default time zone as
        // day-month-year with a 24-hour clock.
        String date = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date(log.timestamp));
        String color;
        // The § codes choose a colour per action: green shades for additions, red shades for
        // removals.
        switch (log.action) {
            case "POSER" -> color = "§a";
            case "CASSER" -> color = "§c";
            case "DEPOSER" -> color = "§2";
            case "RETIRER" -> color = "§4";
            default -> color = "§7";
        }
        // Details are added in parentheses only when present, e.g. a break's block name or a
        // deposit's "+3 " plus item name.
        player.m_213846_(Component.m_237113_(
            "§6[§bDATE§6] §f§o" + date + "§r §a§l|§r " +
            "§6[§bJOUEUR§6] §f§o" + log.playerName + "§8/§7" + log.displayName + "§r §a§l|§r " +
            "§6[§bACTION§6] §o" + color + log.action + (log.details != null ? " §f(" + log.details + ")" : "") + "§r §a§l|§r " +
            "§6[§bDETAIL§6] §f§o" + blockName + "§r §a§l|§r " +
            "§6[§bCOORDONNES§6] §f§o" + log.pos.m_123341_() + ", " + log.pos.m_123342_() + ", " + log.pos.m_123343_()
        ));
    });

        // Si pas de logs sur ce bloc, cherche autour (3x3x3)
        if (logs.isEmpty()) {
            for (BlockPos checkPos : BlockPos.m_121940_(pos.m_7918_(-1, -1, -1), pos.m_7918_(1, 1, 1))) {
                List<BlockLogEntry> nearLogs = logger.getLogs(checkPos);
                if (!nearLogs.isEmpty()) {
                    pos = checkPos;
                    break;
                }
            }
        }
    }

    // Trouve le "master" du coffre double (la partie à l'origine de l'ancre logique)
    private static BlockPos getChestMasterPos(ServerLevel level, BlockPos pos) {
        // Non-chest blocks and single chests return pos unchanged. For a double chest the other
        // half lies in the direction from ChestBlock.m_51584_, and the smaller-key rule maps both
        // halves to one position whichever half is given.
        BlockState state = level.m_8055_(pos);
        if (state.m_60734_() instanceof ChestBlock) {
            var typeProp = state.m_61143_(ChestBlock.f_51479_);
            if (typeProp != net.minecraft.world.level.block.state.properties.ChestType.SINGLE) {
                BlockPos other = pos.m_121945_(ChestBlock.m_51584_(state));
                // Celui dont la position encodée (long) est la plus petite est maître (choix arbitraire mais stable)
                return (pos.m_121878_() < other.m_121878_()) ? pos : other;
            }
        }
        return pos;
    }

    // ========== LOGS CONTENEURS ==========

    @SubscribeEvent
    public static void onContainerOpen(net.minecraftforge.event.entity.player.PlayerContainerEvent.Open event) {
        if (!(event.getEntity() instanceof Player)) return;
        Player player = event.getEntity();
        // Only ChestMenu containers are tracked. The close handler applies the same test, so other
        // menus never create or consume snapshots.
        if (!(event.getContainer() instanceof net.minecraft.world.inventory.ChestMenu)) return;
        net.minecraft.world.inventory.ChestMenu menu = (net.minecraft.world.inventory.ChestMenu) event.getContainer();
        if (!(player.m_9236_() instanceof ServerLevel)) return;
        ServerLevel level = (ServerLevel) player.m_9236_();
        // Only the first chestSize menu slots, those of the container, are snapshotted. The player
        // inventory slots that follow in the menu are not compared.
        int chestSize = menu.m_39261_().m_6643_();
        Map<Integer, ItemStack> snapshot = new HashMap<>();
        for (int i = 0; i < chestSize; i++) {
            ItemStack stack = menu.m_38853_(i).m_7993_();
            snapshot.put(i, stack.m_41777_());
        }
        OPEN_CONTAINERS.put(player.m_20148_(), snapshot);

        // Mémorise la position maîtresse du conteneur ouvert
        BlockPos openPos = LAST_CLICKED_BLOCK.get(player.m_20148_());
        // If the player has no recorded click, the player's own position is used before chest
        // resolution.
        if (openPos == null) openPos = player.m_20183_();
        openPos = getChestMasterPos(level, openPos);
        OPEN_CONTAINERS_POS.put(player.m_20148_(), openPos);
    }

    @SubscribeEvent
    public static void onContainerClose(net.minecraftforge.event.entity.player.PlayerContainerEvent.Close event) {
        if (!(event.getEntity() instanceof Player)) return;
        Player player = event.getEntity();
        if (!(event.getContainer() instanceof net.minecraft.world.inventory.ChestMenu)) return;
        net.minecraft.world.inventory.ChestMenu menu = (net.minecraft.world.inventory.ChestMenu) event.getContainer();
        if (!(player.m_9236_() instanceof ServerLevel)) return;
        ServerLevel level = (ServerLevel) player.m_9236_();

        // Removing the snapshot makes each one usable once. A close with no matching open returns
        // with nothing logged.
        Map<Integer, ItemStack> before = OPEN_CONTAINERS.remove(player.m_20148_());
        if (before == null) return;

        int chestSize = menu.m_39261_().m_6643_();
        // Position mémorisée à l'ouverture
        BlockPos pos = OPEN_CONTAINERS_POS.remove(player.m_20148_());
        // Position fallbacks are tried in order: the position stored at open, then the last
        // clicked block, then the player's position. The result is resolved again as in the open
        // handler.
        if (pos == null) pos = LAST_CLICKED_BLOCK.get(player.m_20148_());
        if (pos == null) pos = player.m_20183_();
        pos = getChestMasterPos(level, pos); // Toujours par sécurité

        var logger = PersistentBlockLogger.get(level);

        // Trace per slot. 10 bread becoming 4 bread gives diff -6, not swapped, so one RETIRER "-6
        // bread". 5 stone becoming 2 dirt is swapped, giving DEPOSER "+2 dirt" and RETIRER "-5
        // stone". An empty slot receiving 3 gives DEPOSER "+3". Moving a stack between slots logs
        // a withdrawal from one slot and a deposit into the other.
        for (int i = 0; i < chestSize; i++) {
            ItemStack oldItem = before.getOrDefault(i, ItemStack.f_41583_);
            ItemStack newItem = menu.m_38853_(i).m_7993_();
            int oldCount = oldItem.m_41613_();
            int newCount = newItem.m_41613_();

            // Unchanged slots are skipped. A log entry needs a change in the item comparison or in
            // the count.
            if (!ItemStack.m_150942_(oldItem, newItem) || oldCount != newCount) {
                int diff = newCount - oldCount;
                // Objet échangé contre un autre : l'ancien est retiré en entier, le nouveau déposé en entier
                boolean swapped = !oldItem.m_41619_() && !newItem.m_41619_() && !ItemStack.m_150942_(oldItem, newItem);
                // The emptiness checks stop empty stacks from being logged, e.g. a fully emptied
                // slot produces only the RETIRER entry.
                if ((diff > 0 || swapped) && !newItem.m_41619_()) {
                    logger.addLog(new BlockLogEntry(
                        player.m_36316_().getName(),
                        player.m_5446_().getString(),
                        pos,
                        "DEPOSER",
                        System.currentTimeMillis(),
                        "+" + (swapped ? newCount : diff) + " " + newItem.m_41611_().getString()
                    ));
                }
                if ((diff < 0 || swapped) && !oldItem.m_41619_()) {
                    logger.addLog(new BlockLogEntry(
                        player.m_36316_().getName(),
                        player.m_5446_().getString(),
                        pos,
                        "RETIRER",
                        System.currentTimeMillis(),
                        (swapped ? -oldCount : diff) + " " + oldItem.m_41611_().getString()
                    ));
                }
            }
        }

        // Called once after all slot entries are added, as every logging handler does after its
        // additions.
        logger.m_77762_();
    }

    // ===================================================
    // Autres events
    // ===================================================

    @SubscribeEvent
    public static void onPlayerSleep(PlayerEvent.PlayerRespawnEvent event) {
    }

    @SubscribeEvent
    public static void onPlayerSleepInBed(PlayerSleepInBedEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer)) return;
        ServerPlayer player = (ServerPlayer) event.getEntity();
        // The sleep attempt is allowed by setting ALLOW on the event.
        event.setResult(Event.Result.ALLOW);
        // The reset is queued on the server with execute rather than done directly in the handler.
        // It passes the player's current dimension and a null position.
        player.m_20194_().execute(() -> {
            var dim = player.m_9236_().m_46472_();
            // Réinitialise le point de réapparition (position nulle)
            player.m_9158_(dim, null, 0.0F, false, false);
        });
    }

    @SubscribeEvent
    public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer)) return;
        ServerPlayer player = (ServerPlayer) event.getEntity();
        CompoundTag persistentData = player.getPersistentData();
        // Empêche la donation multiple
        if (persistentData.m_128471_("medievalrp_received_kit")) return;
        // Donne chaque item du kit de bienvenue
        for (KitManager.KitItem entry : KitManager.getBienvenueKit()) {
            // Kit entries whose stack is empty are skipped, both here and on respawn.
            ItemStack stack = entry.toItemStack();
            if (!stack.m_41619_()) {
                player.m_150109_().m_36054_(stack);
            }
        }
        // This is reached only for a player who has not yet received the kit. It passes the
        // current wall-clock milliseconds to TimeManager.init.
        TimeManager.init(System.currentTimeMillis());
        // The flag is set only after every item has been handed out.
        persistentData.m_128379_("medievalrp_received_kit", true);
        player.m_213846_(Component.m_237113_("§aVous avez reçu votre kit de bienvenue !"));
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer)) return;
        ServerPlayer player = (ServerPlayer) event.getEntity();
        // Donne le kit à chaque respawn
        for (KitManager.KitItem entry : KitManager.getBienvenueKit()) {
            ItemStack stack = entry.toItemStack();
            if (!stack.m_41619_()) {
                player.m_36356_(stack.m_41777_());
            }
        }
        player.m_213846_(Component.m_237113_("§aVous recevez votre kit de renaissance !"));
    }

    @SubscribeEvent
    public static void onWorldTick(TickEvent.LevelTickEvent event) {
        // There is no phase check, so syncWorldTime runs at both the start and end of each server
        // level's tick, once per loaded level.
        if (event.level.m_5776_()) return;
        if (!(event.level instanceof ServerLevel)) return;
        TimeManager.syncWorldTime((ServerLevel) event.level);
    }
}
