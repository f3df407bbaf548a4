/*
 * Handles Forge game events for role-play rules. It plays a sound when one of three ModItems
 * pieces is crafted and reacts to items and blocks listed in ConfigManager.DISABLED_IDS, including
 * stripping effect lines from their tooltips. It also records block placing, breaking and chest
 * item changes into PersistentBlockLogger. Right-clicks do two things: they remember the clicked
 * block, which chest logging uses as the position, and, for StaffInspector players holding
 * Items.f_42398_, they print the stored log of the block and its chest partner. Per-player state
 * lives in static maps keyed by UUID: open and close share a snapshot, death and respawn share a
 * pending-kit set, and login plus clone keep a first-join flag so the welcome kit is given once.
 */
package com.lanmerio.medievalrpmod;

import com.lanmerio.medievalrpmod.config.ConfigManager;
import com.lanmerio.medievalrpmod.fouille.ModItems;
import com.lanmerio.medievalrpmod.kit.KitManager;
import com.lanmerio.medievalrpmod.lang.LangManager;
import com.lanmerio.medievalrpmod.log.BlockLogEntry;
import com.lanmerio.medievalrpmod.log.PersistentBlockLogger;
import com.lanmerio.medievalrpmod.staff.StaffInspector;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.PlayerSetSpawnEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = MedievalRPMod.MOD_ID)
public class ModEvents {

    /**
     * Last block right-clicked per player, overwritten on each click; onContainerOpen uses it as
     * the chest position.
     */
    private static final Map<UUID, BlockPos> LAST_CLICKED_BLOCK = new HashMap<>();
    /**
     * Slot index to stack snapshot taken when a chest menu opens; onContainerClose removes it, so
     * each opening is compared once.
     */
    private static final Map<UUID, Map<Integer, ItemStack>> BEFORE_CONTAINER = new HashMap<>();
    private static final Map<UUID, BlockPos> CONTAINER_POS = new HashMap<>();
    /**
     * Tick of the last inspector handling per player, used to drop repeated RightClickBlock events
     * within one tick.
     */
    private static final Map<UUID, Long> LAST_INSPECT_TICK = new HashMap<>();
    /**
     * UUIDs of players who died and await a respawn kit; filled by onPlayerDeath and consumed by
     * onRespawn.
     */
    private static final Set<UUID> PENDING_DEATH_KIT = new HashSet<>();
    private static final Map<UUID, Long> LAST_CRAFT_TICK = new HashMap<>();

    // ===== CRAFT DE PIÈCES =====
    @SubscribeEvent
    public static void onItemCrafted(PlayerEvent.ItemCraftedEvent event) {
        Player player = event.getEntity();
        // Dédoublonnage : ne joue le son qu'une fois par tick et par joueur
        long tick = player.m_9236_().m_46467_();
        // Example: crafting a batch can fire several ItemCraftedEvents in one tick; the first
        // stores the tick and may play the sound, the rest return here. The tick is stored before
        // the item check, so any earlier craft in that tick also silences a piece craft.
        if (LAST_CRAFT_TICK.getOrDefault(player.m_20148_(), -1L) == tick) return;
        LAST_CRAFT_TICK.put(player.m_20148_(), tick);
        ItemStack crafted = event.getCrafting();
        // Only these three piece items trigger the sound; other crafted results are ignored.
        if (crafted.m_150930_(ModItems.PIECE_SOL.get())
                || crafted.m_150930_(ModItems.PIECE_DEMI_SOL.get())
                || crafted.m_150930_(ModItems.PIECE_RAY.get())) {
            player.m_9236_().m_5594_(null, player.m_20183_(),
                net.minecraft.sounds.SoundEvents.f_11671_,
                net.minecraft.sounds.SoundSource.PLAYERS, 0.5f, 1.0f);
        }
    }

    @SubscribeEvent
    public static void onItemUse(LivingEntityUseItemEvent.Finish event) {
        // Non-player entities finishing an item are ignored.
        if (!(event.getEntity() instanceof Player player)) return;
        ItemStack stack = event.getItem();
        // Vérification si l'item est dans la liste des items désactivés
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        // Same lookup as isDisabled(ItemStack), without the empty-stack test; a missing registry
        // key counts as not disabled.
        if (id != null && ConfigManager.DISABLED_IDS.contains(id.toString())) {
            player.m_21219_();
        }
    }

    // ========== HELPERS ==========

    private static boolean isDisabled(ItemStack stack) {
        // Empty stacks are never disabled, so an empty hand skips the registry lookup.
        if (stack.m_41619_()) return false;
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        return id != null && ConfigManager.DISABLED_IDS.contains(id.toString());
    }

    private static boolean isDisabled(Block block) {
        // Ids are compared as full namespace:path strings, so entries in DISABLED_IDS must include
        // the namespace.
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
        return id != null && ConfigManager.DISABLED_IDS.contains(id.toString());
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs for every player on each tick event. The two checks are independent, so standing on
        // a disabled block calls m_21219_ even while an allowed item is held.
        Player player = event.player;
        // Item désactivé en main
        if (isDisabled(player.m_21205_())) player.m_21219_();
        // Bloc désactivé au pied
        Block block = player.m_9236_().m_8055_(player.m_20183_()).m_60734_();
        if (isDisabled(block)) player.m_21219_();
    }

    // ===================================================
    // Suppression de l'affichage des effets (RP-friendly clean tooltip)
    // ===================================================

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        // Only disabled items lose lines; other tooltips stay as they are.
        if (!isDisabled(stack)) return;
        // Only translatable lines are tested: a key such as effect.minecraft.speed is removed,
        // while literal text lines reach return false below and are kept.
        event.getToolTip().removeIf(component -> {
            ComponentContents contents = component.m_214077_();
            if (contents instanceof TranslatableContents translatable) {
                String key = translatable.m_237508_();
                // Détecte les clés d'effet Minecraft classiques
                return key.startsWith("effect.minecraft")
                    || key.startsWith("potion.")
                    || key.contains("effect");
            }
            return false;
        });
    }

    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        // The level is cast to ServerLevel only after this m_5776_ check returns early.
        if (player.m_9236_().m_5776_()) return;
        ServerLevel level = (ServerLevel) player.m_9236_();
        // Entry holds profile name, display name, position, action key POSER, wall-clock millis,
        // and the block's registry id as detail; the inspector later translates the action through
        // action.POSER.
        PersistentBlockLogger.get(level).addLog(
            new BlockLogEntry(player.m_36316_().getName(), player.m_5446_().getString(), event.getPos(), "POSER", System.currentTimeMillis(), ForgeRegistries.BLOCKS.getKey(event.getState().m_60734_()).toString())
        );
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();
        // Break events may carry no player; those are skipped along with the m_5776_ case.
        if (player == null || player.m_9236_().m_5776_()) return;
        ServerLevel level = (ServerLevel) player.m_9236_();
        PersistentBlockLogger.get(level).addLog(
            new BlockLogEntry(player.m_36316_().getName(), player.m_5446_().getString(), event.getPos(), "CASSER", System.currentTimeMillis(), ForgeRegistries.BLOCKS.getKey(event.getState().m_60734_()).toString())
        );
    }

    @SubscribeEvent
    public static void onBlockInteract(PlayerInteractEvent.RightClickBlock event) {
        if (event.getLevel().m_5776_()) return;
        // Only clicks past the m_5776_ check are remembered.
        LAST_CLICKED_BLOCK.put(event.getEntity().m_20148_(), event.getPos());
    }

    @SubscribeEvent
    public static void onContainerOpen(PlayerContainerEvent.Open event) {
        Player player = event.getEntity();
        // Only ChestMenu containers are tracked; other menus leave no snapshot and no position.
        if (!(event.getContainer() instanceof ChestMenu menu)) return;
        Map<Integer, ItemStack> snapshot = new HashMap<>();
        // Stores the m_41777_ result of each slot index up to m_39261_().m_6643_(), giving the
        // close handler a before state per index.
        for (int i = 0; i < menu.m_39261_().m_6643_(); i++) {
            snapshot.put(i, menu.m_38853_(i).m_7993_().m_41777_());
        }
        BEFORE_CONTAINER.put(player.m_20148_(), snapshot);
        // With no recorded click, the player's own position stands in as the logged location.
        BlockPos pos = LAST_CLICKED_BLOCK.getOrDefault(player.m_20148_(), player.m_20183_());
        CONTAINER_POS.put(player.m_20148_(), pos);
    }

    @SubscribeEvent
    public static void onContainerClose(PlayerContainerEvent.Close event) {
        Player player = event.getEntity();
        if (!(event.getContainer() instanceof ChestMenu menu)) return;
        // Both entries are removed before the null check, so a close without a matching open logs
        // nothing and leaves no state behind.
        Map<Integer, ItemStack> before = BEFORE_CONTAINER.remove(player.m_20148_());
        BlockPos pos = CONTAINER_POS.remove(player.m_20148_());
        if (before == null || pos == null) return;
        ServerLevel level = (ServerLevel) player.m_9236_();
        PersistentBlockLogger logger = PersistentBlockLogger.get(level);
        for (int i = 0; i < menu.m_39261_().m_6643_(); i++) {
            ItemStack oldItem = before.getOrDefault(i, ItemStack.f_41583_);
            ItemStack newItem = menu.m_38853_(i).m_7993_();
            // Worked cases: 10 wheat to 4 wheat gives diff -6 and one RETIRER of -6, provided
            // m_150942_ holds for the two wheat stacks; empty to 8 bread gives diff 8 and one
            // DEPOSER of +8; 5 wheat to 3 stone counts as swapped, logging +3 stone and -5 wheat.
            int diff = newItem.m_41613_() - oldItem.m_41613_();
            // Objet échangé contre un autre : l'ancien est retiré en entier, le nouveau déposé en entier
            boolean swapped = !oldItem.m_41619_() && !newItem.m_41619_() && !ItemStack.m_150942_(oldItem, newItem);

            // Slots that match by m_150942_ and keep the same count log nothing.
            if (!ItemStack.m_150942_(oldItem, newItem) || oldItem.m_41613_() != newItem.m_41613_()) {
                if ((diff > 0 || swapped) && !newItem.m_41619_()) {
                    // Detail carries a colour code and a signed count: the whole new count on a
                    // swap, otherwise the positive diff.
                    logger.addLog(new BlockLogEntry(player.m_36316_().getName(), player.m_5446_().getString(), pos, "DEPOSER", System.currentTimeMillis(), "§a+" + (swapped ? newItem.m_41613_() : diff) + " " + newItem.m_41611_().getString()));
                }
                if ((diff < 0 || swapped) && !oldItem.m_41619_()) {
                    // Negative count: the whole old count negated on a swap, otherwise diff, which
                    // is already negative here.
                    logger.addLog(new BlockLogEntry(player.m_36316_().getName(), player.m_5446_().getString(), pos, "RETIRER", System.currentTimeMillis(), "§c" + (swapped ? -oldItem.m_41613_() : diff) + " " + oldItem.m_41611_().getString()));
                }
            }
        }
    }

    @SubscribeEvent
    public static void onInspectorUse(PlayerInteractEvent.RightClickBlock event) {
        if (event.getLevel().m_5776_()) return;
        Player player = event.getEntity();
        if (!(player.m_9236_() instanceof ServerLevel level)) return;

        long tick = player.m_9236_().m_46467_();
        // Same one-per-tick guard as crafting; the tick is recorded before the inspector and
        // held-item checks.
        if (LAST_INSPECT_TICK.getOrDefault(player.m_20148_(), -1L) == tick) return;
        LAST_INSPECT_TICK.put(player.m_20148_(), tick);

        // Players who are not inspectors, or who do not hold Items.f_42398_ in m_21205_, return
        // without cancelling, so their click proceeds normally.
        if (!StaffInspector.isActive(player.m_20148_())) return;
        if (!player.m_21205_().m_150930_(Items.f_42398_)) return;

        // Cancelling the event stops the block's own right-click handling while inspecting.
        event.setCanceled(true);

        BlockPos pos = event.getPos();
        BlockState state = level.m_8055_(pos);
        List<BlockLogEntry> logs = new ArrayList<>();
        PersistentBlockLogger logger = PersistentBlockLogger.get(level);

        // Results are copied into a new list so the other chest half's entries can be appended.
        logs.addAll(logger.getLogs(pos));

        // --- DOUBLES COFFRES : on ajoute les logs de l'autre moitié ---
        if (state.m_60734_() instanceof ChestBlock) {
            ChestType type = state.m_61143_(ChestBlock.f_51479_);
            if (type != ChestType.SINGLE) {
                Direction facing = state.m_61143_(ChestBlock.f_51478_);
                // The partner position lies beside pos on the side chosen by facing and by the
                // LEFT or RIGHT type; any other facing falls to default and keeps pos.
                BlockPos otherPos = switch (facing) {
                    case NORTH -> type == ChestType.LEFT ? pos.m_122029_() : pos.m_122024_();
                    case SOUTH -> type == ChestType.LEFT ? pos.m_122024_() : pos.m_122029_();
                    case WEST -> type == ChestType.LEFT ? pos.m_122012_() : pos.m_122019_();
                    case EAST -> type == ChestType.LEFT ? pos.m_122019_() : pos.m_122012_();
                    default -> pos;
                };
                logs.addAll(logger.getLogs(otherPos));
            }
        }

        // A block with no entries, on either half, prints one grey line.
        if (logs.isEmpty()) {
            player.m_213846_(Component.m_237113_("§7Aucune activité."));
        } else {
            // Traductions embeddées dans le message
            String dateLabel   = LangManager.tr("inspect.date");
            String playerLabel = LangManager.tr("inspect.player");
            String actionLabel = LangManager.tr("inspect.action");
            String detailLabel = LangManager.tr("inspect.detail");
            String coordLabel  = LangManager.tr("inspect.coord");

            // Entries print oldest first by timestamp, one chat message each, so the two halves of
            // a double chest interleave by time.
            logs.stream().sorted(Comparator.comparingLong(l -> l.timestamp)).forEach(log -> {
                String actionText = LangManager.tr("action." + log.action);
                // A null details field shows as a dash.
                String detail = log.details != null ? log.details : "-";
                // Formatted as dd-MM-yyyy HH:mm:ss in the JVM's default time zone.
                String dateTime = new java.text.SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new java.util.Date(log.timestamp));
                player.m_213846_(Component.m_237113_(
                    "§6[§b§l" + dateLabel + "§r§6] §f" + dateTime
                    + " §e§l|§r §6[§b§l" + playerLabel + "§r§6] §f" + log.playerName + " §8/ §7" + log.displayName
                    + " §e§l|§r §6[§b§l" + actionLabel + "§r§6] §f" + actionText
                    + " §e§l|§r §6[§b§l" + detailLabel + "§r§6] §f" + detail
                    + " §e§l|§r §6[§b§l" + coordLabel + "§r§6] §f" + log.getPos().m_123341_() + "," + log.getPos().m_123342_() + "," + log.getPos().m_123343_()
                ));
            });
        }
    }

    // ===== FIRST JOIN KIT =====
    private static void giveBienvenueKit(ServerPlayer player) {
        // A null kit gives nothing; empty stacks from toItemStack are skipped, and each other
        // stack is passed to m_36054_ as its m_41777_ result.
        List<KitManager.KitItem> kit = KitManager.getBienvenueKit();
        if (kit == null) return;
        for (KitManager.KitItem item : kit) {
            ItemStack stack = item.toItemStack();
            if (!stack.m_41619_()) {
                player.m_150109_().m_36054_(stack.m_41777_());
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        CompoundTag data = player.getPersistentData();
        // A missing key reads as false, so the first login passes; the flag is written before the
        // kit is given, and later logins find it set.
        if (!data.m_128471_("medievalrp_first_join")) {
            data.m_128379_("medievalrp_first_join", true);
            giveBienvenueKit(player);
            player.m_213846_(Component.m_237113_("§aKit de bienvenue reçu !"));
        }
    }

    // Le joueur réapparu est une nouvelle entité : le drapeau de premier join le suit
    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // Only a true flag is copied, so the welcome kit is not given again on a later login after
        // a respawn.
        if (event.getOriginal().getPersistentData().m_128471_("medievalrp_first_join")) {
            event.getEntity().getPersistentData().m_128379_("medievalrp_first_join", true);
        }
    }

    // ===== RESPAWN KIT & SPAWN DU MONDE =====
    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Only ServerPlayer deaths are marked; the set holds UUIDs, so several deaths before a
            // respawn still yield one kit.
            PENDING_DEATH_KIT.add(player.m_20148_());
        }
    }

    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        // On vérifie si l'entité est bien un ServerPlayer (côté serveur)
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // 1. Point d'apparition remis sur le spawn partagé du niveau
        player.m_9158_(player.m_284548_().m_46472_(), player.m_284548_().m_220360_(), player.m_146908_(), false, false);

        // 2. DONNE LE KIT
        if (PENDING_DEATH_KIT.remove(player.m_20148_())) {
            // remove returns true only when a death was marked, so a respawn without one gives no
            // kit; the kit and message run as a task on the server executor instead of inside the
            // event handler.
            player.m_20194_().execute(() -> {
                giveBienvenueKit(player);
                player.m_213846_(Component.m_237113_("§aKit de renaissance reçu !"));
            });
        }
    }

    // ===== INTERCEPTION DU LIT (Empêcher de changer de spawn) =====
    @SubscribeEvent
    public static void onSetSpawn(PlayerSetSpawnEvent event) {
        // Si le joueur essaie de définir un nouveau point d'apparition (newSpawn n'est pas null)
        if (event.getNewSpawn() != null && event.getSpawnLevel() != null) {
            // On annule l'événement : le nouveau point d'apparition n'est pas enregistré
            event.setCanceled(true);
        }
    }
}
