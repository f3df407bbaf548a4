// Part of the stand-in host (stubs/): loads the mod as Forge's FML does, starts the stand-in server
// (one level, shared spawn 0 64 0) and one client in the same process, then plays one action a line
// from standard input and prints what the players see. The game folder is the working directory.
package standin.host;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.CompoundContainer;
import net.minecraft.world.Container;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TagsUpdatedEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.server.ServerLifecycleHooks;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

public final class Host {
    private static final String MOD_ANNOTATION = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER_ANNOTATION = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";

    private final IEventBus modBus = new EventBus();
    private final ForgeRegistry<CreativeModeTab> creativeTabs = new ForgeRegistry<>(Registries.f_279569_);
    private final Map<String, ServerPlayer> knownPlayers = new HashMap<>();
    private MinecraftServer server;
    private ServerLevel level;

    public static void main(String[] args) throws Exception {
        Host host = new Host();
        host.load();
        host.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (!host.play(line)) break;
        }
        host.save();
        System.out.println("stopped");
    }

    // ===== Loading, as FML does =====

    private void load() throws Exception {
        Bootstrap.m_135870_();
        // The ingredients tab holds just three items here, where the game's lists many more; mod
        // additions come only through the event the tab action posts.
        creativeTabs.register(new ResourceLocation("ingredients"), CreativeModeTab.builder()
                .m_257941_(Component.m_237115_("itemGroup.ingredients"))
                .m_257737_(() -> new ItemStack(Items.f_42398_))
                .m_257501_((parameters, output) -> {
                    output.m_246326_(Items.f_42398_);
                    output.m_246326_(ForgeRegistries.ITEMS.getValue(new ResourceLocation("diamond")));
                    output.m_246326_(ForgeRegistries.ITEMS.getValue(new ResourceLocation("red_dye")));
                })
                .m_257652_());

        List<String> modClasses = new ArrayList<>();
        List<String> subscribers = new ArrayList<>();
        scanModClasses(modClasses, subscribers);
        if (modClasses.isEmpty()) throw new IllegalStateException("No @Mod class found on the class path");
        ClassLoader loader = Thread.currentThread().getContextClassLoader();

        new FMLJavaModLoadingContext(modBus);
        for (String name : modClasses) {
            Class<?> modClass = Class.forName(name, true, loader);
            modClass.getConstructor().newInstance();
            System.out.println("loaded mod " + modClass.getAnnotation(Mod.class).value());
        }
        for (String name : subscribers) {
            Class<?> subscriber = Class.forName(name, true, loader);
            Mod.EventBusSubscriber annotation = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
            // Each subscriber is registered whatever its Dist, where Forge skips a subscriber
            // whose Dist does not match the running side.
            annotation.bus().bus().get().register(subscriber);
        }

        // RegisterEvent fires for only these five registries, once each and in this order; Forge
        // fires it for every registry, so a DeferredRegister for any other registry is never
        // filled.
        for (ResourceKey<?> key : List.of(Registries.f_256747_, ForgeRegistries.ITEMS.getRegistryKey(),
                ForgeRegistries.SOUND_EVENTS.getRegistryKey(), ForgeRegistries.MENU_TYPES.getRegistryKey(), Registries.f_279569_)) {
            modBus.post(new RegisterEvent(ForgeRegistry.byKey(key)));
        }
        // Forge dispatches common and client setup to mods in parallel on worker threads and runs
        // enqueued work afterwards; here each event runs on this thread, with its queued work
        // right after.
        FMLCommonSetupEvent common = new FMLCommonSetupEvent();
        modBus.post(common);
        common.runQueuedWork();
        FMLClientSetupEvent client = new FMLClientSetupEvent();
        modBus.post(client);
        client.runQueuedWork();
    }

    /** Reads the classes of every class-path entry holding a mods.toml, as FML's scan does (ASM, nothing loaded). */
    private static void scanModClasses(List<String> modClasses, List<String> subscribers) throws IOException {
        for (URL url : new LinkedHashSet<>(Collections.list(Thread.currentThread().getContextClassLoader().getResources("META-INF/mods.toml")))) {
            String root = url.toString().replaceFirst("^jar:", "").replaceFirst("!/META-INF/mods.toml$", "").replaceFirst("META-INF/mods.toml$", "");
            Path path = Path.of(URI.create(root));
            if (Files.isDirectory(path)) {
                try (Stream<Path> files = Files.walk(path)) {
                    for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                        try (InputStream in = Files.newInputStream(file)) {
                            scan(in, modClasses, subscribers);
                        }
                    }
                }
            } else {
                try (JarFile jar = new JarFile(path.toFile())) {
                    for (JarEntry entry : Collections.list(jar.entries())) {
                        if (!entry.getName().endsWith(".class")) continue;
                        try (InputStream in = jar.getInputStream(entry)) {
                            scan(in, modClasses, subscribers);
                        }
                    }
                }
            }
        }
    }

    private static void scan(InputStream in, List<String> modClasses, List<String> subscribers) throws IOException {
        ClassReader reader = new ClassReader(in);
        reader.accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                String name = reader.getClassName().replace('/', '.');
                if (descriptor.equals(MOD_ANNOTATION)) modClasses.add(name);
                if (descriptor.equals(SUBSCRIBER_ANNOTATION)) subscribers.add(name);
                return null;
            }
        }, ClassReader.SKIP_CODE);
    }

    private void start() {
        server = new MinecraftServer(new File("world"));
        level = server.m_129783_();
        ServerLifecycleHooks.setCurrentServer(server);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().m_82094_()));
        TagKey.bindBlockTags();
        MinecraftForge.EVENT_BUS.post(new TagsUpdatedEvent());
        // ServerAboutToStartEvent and ServerStartingEvent, which Forge fires before
        // ServerStartedEvent, are never posted.
        MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(server));
        System.out.println("server started");
    }

    private void save() {
        for (ServerLevel each : server.m_129785_()) each.m_8895_().m_78151_();
    }

    // ===== Action lines =====

    /** Plays one action; false once the game stops. */
    boolean play(String line) {
        String[] a = line.split("\\s+");
        try {
            switch (a[0]) {
                case "join" -> join(a[1], a.length > 4 ? Arrays.copyOfRange(a, 2, 5) : null);
                case "leave" -> leave(player(a[1]));
                case "op" -> server.m_6846_().m_5749_(player(a[1]).m_36316_());
                case "move" -> player(a[1]).m_6034_(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
                case "sneak" -> player(a[1]).m_20260_(a[2].equals("on"));
                case "hold" -> { ServerPlayer p = player(a[1]); p.m_21008_(InteractionHand.MAIN_HAND, stack(a, 2)); }
                case "give" -> give(player(a[1]), stack(a, 2));
                case "say" -> say(player(a[1]), rest(line, 2));
                case "cmd" -> server.m_129892_().m_230957_(player(a[1]).m_20203_(), rest(line, 2));
                case "console" -> server.m_129892_().m_230957_(server.m_129893_(), rest(line, 1));
                case "use" -> use(player(a[1]));
                case "finish" -> finish(player(a[1]));
                case "interact" -> interact(player(a[1]), player(a[2]));
                case "place" -> place(player(a[1]), pos(a, 2), a[5], Arrays.copyOfRange(a, 6, a.length));
                case "break" -> breakBlock(player(a[1]), pos(a, 2));
                case "click" -> click(player(a[1]), pos(a, 2));
                case "slot" -> slot(player(a[1]), Integer.parseInt(a[2]), a.length > 3 && a[3].equals("shift"));
                case "close" -> player(a[1]).m_6915_();
                case "open" -> open(player(a[1]), new ResourceLocation(a[2]));
                case "craft" -> craft(player(a[1]), a);
                case "pickup" -> pickup(player(a[1]), stack(a, 2));
                case "die" -> die(player(a[1]));
                case "respawn" -> respawn(player(a[1]));
                case "sleep" -> { ServerPlayer p = player(a[1]); p.m_9158_(level.m_46472_(), pos(a, 2), p.m_146908_(), false, true); }
                case "tick" -> tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
                case "client" -> setClient(player(a[1]));
                case "chat" -> chat(a[1].equals("open"));
                case "render" -> render();
                case "tab" -> tab(new ResourceLocation(a[1]));
                case "tooltip" -> tooltip(player(a[1]));
                case "show" -> show(player(a[1]));
                case "time" -> System.out.println("day time " + level.m_46468_() + " game time " + level.m_46467_()
                        + " daylight cycle " + level.m_46469_().m_46207_(GameRules.f_46140_));
                case "wait" -> Clock.advanceHours(Double.parseDouble(a[1]));
                case "save" -> save();
                case "stop" -> { return false; }
                default -> throw new IllegalArgumentException("unknown action " + a[0]);
            }
        } catch (RuntimeException e) {
            System.out.println("error: " + line + ": " + e);
        }
        return true;
    }

    private static String rest(String line, int words) {
        String[] parts = line.split("\\s+", words + 1);
        return parts.length > words ? parts[words] : "";
    }

    private static BlockPos pos(String[] a, int from) {
        return new BlockPos(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
    }

    private ServerPlayer player(String name) {
        ServerPlayer player = server.m_6846_().m_11255_(name);
        if (player == null) throw new IllegalArgumentException("no player " + name + " online");
        return player;
    }

    private static Item item(String id) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        if (item == null) throw new IllegalArgumentException("unknown item " + id);
        return item;
    }

    private static final Pattern TAGGED_ITEM = Pattern.compile("([a-z0-9_.:/-]+)(\\{(.*)})?");
    private static final Pattern TAG_ENTRY = Pattern.compile("(\\w+):\"([^\"]*)\"");

    /** ITEM [COUNT], where ITEM is an id, optionally with string tags: minecraft:potion{Potion:"minecraft:regeneration"}. */
    private static ItemStack stack(String[] a, int from) {
        Matcher m = TAGGED_ITEM.matcher(a[from]);
        if (!m.matches()) throw new IllegalArgumentException("bad item " + a[from]);
        ItemStack stack = new ItemStack(item(m.group(1)), a.length > from + 1 ? Integer.parseInt(a[from + 1]) : 1);
        if (m.group(3) != null) {
            Matcher tag = TAG_ENTRY.matcher(m.group(3));
            while (tag.find()) stack.m_41784_().m_128359_(tag.group(1), tag.group(2));
        }
        return stack;
    }

    private void join(String name, String[] at) {
        ServerPlayer player = knownPlayers.computeIfAbsent(name, n -> new ServerPlayer(server, level,
                new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + n).getBytes(StandardCharsets.UTF_8)), n)));
        if (server.m_6846_().m_11314_().contains(player)) throw new IllegalArgumentException(name + " is already online");
        player.m_146912_();
        BlockPos spawn = level.m_220360_();
        if (at == null) {
            player.m_6034_(spawn.m_123341_(), spawn.m_123342_(), spawn.m_123343_());
        } else {
            player.m_6034_(Double.parseDouble(at[0]), Double.parseDouble(at[1]), Double.parseDouble(at[2]));
        }
        server.m_6846_().m_11314_().add(player);
        level.m_6907_().add(player);
        if (Minecraft.m_91087_().f_91074_ == null) setClient(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    private void leave(ServerPlayer player) {
        player.m_6915_();
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        server.m_6846_().m_11314_().remove(player);
        level.m_6907_().remove(player);
        player.m_146870_();
        Minecraft client = Minecraft.m_91087_();
        if (client.f_91074_ != null && client.f_91074_.serverPlayer() == player) {
            client.f_91074_ = null;
            client.m_91152_(null);
        }
    }

    private static void give(ServerPlayer player, ItemStack stack) {
        player.m_150109_().m_36054_(stack);
        if (!stack.m_41619_()) player.m_36176_(stack, false);
    }

    private void say(ServerPlayer player, String text) {
        ServerChatEvent event = new ServerChatEvent(player, text, Component.m_237113_(text));
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        for (ServerPlayer each : server.m_6846_().m_11314_()) {
            each.m_213846_(Component.m_237113_("<" + player.m_6302_() + "> " + event.getMessage().getString()));
        }
    }

    private void use(ServerPlayer player) {
        ItemStack stack = player.m_21205_();
        if (stack.m_41619_() || player.m_36335_().m_41519_(stack.m_41720_())) return;
        int count = stack.m_41613_();
        // No PlayerInteractEvent.RightClickItem is posted, unlike the game, where Forge posts it
        // for an item use and a handler can cancel the use.
        InteractionResultHolder<ItemStack> result = stack.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
        ItemStack after = result.m_19095_();
        if (after != stack || after.m_41613_() != count) {
            player.m_21008_(InteractionHand.MAIN_HAND, after.m_41619_() ? ItemStack.f_41583_ : after);
        }
    }

    private void finish(ServerPlayer player) {
        ItemStack stack = player.m_21205_();
        if (!stack.m_41720_().m_41472_() && !(stack.m_41720_() instanceof PotionItem)) {
            throw new IllegalArgumentException(player.m_6302_() + " holds nothing to eat or drink");
        }
        ItemStack before = stack.m_41777_();
        // Eating or drinking ends at once: LivingEntityUseItemEvent.Start and Tick never fire, and
        // Finish gets a duration of 0.
        ItemStack result = stack.m_41720_().m_5922_(stack, level, player);
        LivingEntityUseItemEvent.Finish event = new LivingEntityUseItemEvent.Finish(player, before, 0, result);
        MinecraftForge.EVENT_BUS.post(event);
        player.m_21008_(InteractionHand.MAIN_HAND, event.getResultStack().m_41619_() ? ItemStack.f_41583_ : event.getResultStack());
    }

    /** Right-click on a player: the main hand first, then the off hand unless the first was cancelled. */
    private static void interact(ServerPlayer player, ServerPlayer target) {
        for (InteractionHand hand : InteractionHand.values()) {
            // Only EntityInteractSpecific is posted; in the game Forge then posts EntityInteract
            // and the target's own interaction runs, and neither happens here.
            if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteractSpecific(player, hand, target))) return;
        }
    }

    private void place(ServerPlayer player, BlockPos pos, String id, String[] properties) {
        Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id));
        if (block == null) throw new IllegalArgumentException("unknown block " + id);
        BlockState state = block.m_49966_();
        for (String property : properties) {
            String[] kv = property.split("=", 2);
            state = withProperty(state, kv[0], kv[1]);
        }
        // In the game Forge posts EntityPlaceEvent after the block is already in the level and
        // undoes it on cancel; here the level still holds the old state while handlers run.
        if (!MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, state, player))) {
            level.m_7731_(pos, state, 3);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static BlockState withProperty(BlockState state, String name, String value) {
        for (Property property : state.m_61148_().keySet()) {
            if (property.m_61708_().equals(name)) {
                Comparable parsed = property.parse(value);
                if (parsed == null) throw new IllegalArgumentException("bad value " + value + " for " + name);
                return state.m_61124_(property, parsed);
            }
        }
        throw new IllegalArgumentException("no property " + name);
    }

    private void breakBlock(ServerPlayer player, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        if (state.m_60734_() == Blocks.get("air")) throw new IllegalArgumentException("nothing to break at " + pos);
        // Nothing drops and no experience is given here, where a block broken in survival drops
        // its loot unless BreakEvent is cancelled.
        if (!MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, player))) {
            level.m_7731_(pos, Blocks.get("air").m_49966_(), 3);
        }
    }

    /** Right-click on a block: a chest opens with the main hand; a block that does nothing gets the off hand's click too. */
    private void click(ServerPlayer player, BlockPos pos) {
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos))) return;
        ChestBlockEntity chest = level.m_7702_(pos);
        if (chest == null) {
            MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.OFF_HAND, pos));
            return;
        }
        Container container = chest;
        BlockState state = level.m_8055_(pos);
        ChestType type = state.m_61143_(ChestBlock.f_51479_);
        if (type != ChestType.SINGLE) {
            // the other half is clockwise of the facing for a left half; the right half comes first
            Direction facing = state.m_61143_(ChestBlock.f_51478_);
            int side = type == ChestType.LEFT ? 1 : -1;
            BlockPos otherPos = switch (facing) {
                case NORTH -> new BlockPos(pos.m_123341_() + side, pos.m_123342_(), pos.m_123343_());
                case SOUTH -> new BlockPos(pos.m_123341_() - side, pos.m_123342_(), pos.m_123343_());
                case WEST -> new BlockPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_() - side);
                default -> new BlockPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_() + side);
            };
            ChestBlockEntity other = level.m_7702_(otherPos);
            if (other != null && level.m_8055_(otherPos).m_61143_(ChestBlock.f_51479_) != type) {
                container = type == ChestType.RIGHT ? new CompoundContainer(chest, other) : new CompoundContainer(other, chest);
            }
        }
        Container shown = container;
        int rows = shown.m_6643_() / 9;
        // The chest opens even when blocked from above, which the game refuses, and its title is
        // fixed English text where the game uses translation keys.
        player.m_5893_(new MenuProvider() {
            @Override
            public Component m_5446_() {
                return Component.m_237113_(rows == 6 ? "Large Chest" : "Chest");
            }

            @Override
            public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player p) {
                return new ChestMenu(rows == 3 ? MenuType.f_39957_ : null, id, inventory, shown, rows);
            }
        });
    }

    private static void slot(ServerPlayer player, int index, boolean shift) {
        AbstractContainerMenu menu = player.f_36096_;
        if (menu == null) throw new IllegalArgumentException(player.m_6302_() + " has no open menu");
        if (!menu.m_6875_(player)) return;
        menu.m_150399_(index, 0, shift ? ClickType.QUICK_MOVE : ClickType.PICKUP, player);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void open(ServerPlayer player, ResourceLocation id) {
        MenuType type = ForgeRegistries.MENU_TYPES.getValue(id);
        if (type == null) throw new IllegalArgumentException("unknown menu " + id);
        if (player.f_36096_ != null) player.m_6915_();
        int containerId = player.m_9217_();
        AbstractContainerMenu menu = (AbstractContainerMenu) type.create(containerId, player.m_150109_(), null);
        Component title = Component.m_237113_(id.toString());
        player.openedMenu(menu, title);
        Minecraft client = Minecraft.m_91087_();
        if (client.f_91074_ != null && client.f_91074_.serverPlayer() == player) {
            MenuScreens.create(type, client, containerId, title, null);
        }
    }

    /** craft NAME RESULT [COUNT] [from ITEM...]: the grid items come from the player's inventory. */
    private static void craft(ServerPlayer player, String[] a) {
        int from = Arrays.asList(a).indexOf("from");
        int end = from < 0 ? a.length : from;
        // No recipe is checked: any result comes from any listed items, where the game crafts only
        // what a recipe allows.
        ItemStack result = new ItemStack(item(a[2]), end > 3 ? Integer.parseInt(a[3]) : 1);
        SimpleContainer grid = new SimpleContainer(9);
        Inventory inventory = player.m_150109_();
        for (int i = 0; from >= 0 && i + from + 1 < a.length; i++) {
            Item ingredient = item(a[from + 1 + i]);
            int slot = -1;
            for (int s = 0; s < inventory.m_6643_() && slot < 0; s++) {
                if (inventory.m_8020_(s).m_150930_(ingredient)) slot = s;
            }
            if (slot < 0) throw new IllegalArgumentException(player.m_6302_() + " has no " + a[from + 1 + i]);
            grid.m_6836_(i, inventory.m_7407_(slot, 1));
        }
        give(player, result.m_41777_());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(player, result, grid));
        for (int i = 0; i < grid.m_6643_(); i++) {
            ItemStack used = grid.m_8020_(i);
            if (used.m_41619_()) continue;
            ItemStack remainder = used.m_41720_().hasCraftingRemainingItem(used) ? used.m_41720_().getCraftingRemainingItem(used) : ItemStack.f_41583_;
            grid.m_7407_(i, 1);
            if (!remainder.m_41619_()) give(player, remainder);
        }
    }

    private void pickup(ServerPlayer player, ItemStack stack) {
        ItemEntity entity = new ItemEntity(level, player.m_20182_().f_82479_, player.m_20182_().f_82480_, player.m_20182_().f_82481_, stack);
        level.m_7967_(entity);
        // Only EntityItemPickupEvent fires; the game also waits out the item's pickup delay and
        // posts PlayerEvent.ItemPickupEvent once the item is taken.
        if (MinecraftForge.EVENT_BUS.post(new EntityItemPickupEvent(player, entity))) return;
        ItemStack left = entity.m_32055_();
        if (!left.m_41619_()) player.m_150109_().m_36054_(left);
        if (left.m_41619_()) entity.m_146870_();
    }

    private void die(ServerPlayer player) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(player))) return;
        player.m_6915_();
        player.m_21153_(0.0F);
        Inventory inventory = player.m_150109_();
        // Every filled slot is dropped with no LivingDropsEvent and no keepInventory check, where
        // the game keeps items when that rule is on and lets handlers change the drops.
        for (int i = 0; i < inventory.m_6643_(); i++) {
            if (!inventory.m_8020_(i).m_41619_()) player.m_36176_(inventory.m_7407_(i, inventory.m_8020_(i).m_41613_()), true);
        }
    }

    private void respawn(ServerPlayer player) {
        boolean wasDead = !player.m_6084_();
        if (wasDead) {
            BlockPos at = player.m_8961_() != null ? player.m_8961_() : level.m_220360_();
            player.m_21153_(20.0F);
            player.m_21219_();
            player.m_36324_().m_38705_(20);
            player.m_6034_(at.m_123341_(), at.m_123342_(), at.m_123343_());
            // in the game the respawned player is a new entity: of Forge's persistent data it keeps only
            // "PlayerPersisted", then PlayerEvent.Clone lets mods copy the rest from the original
            ServerPlayer original = new ServerPlayer(server, level, player.m_36316_());
            original.getPersistentData().m_128391_(player.getPersistentData());
            player.getPersistentData().m_128431_().removeIf(key -> !key.equals("PlayerPersisted"));
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, original));
        }
        // The second argument is Forge's endConquered flag, so respawning a live player reports a
        // return from the End.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, !wasDead));
    }

    private void tick(int ticks) {
        for (int t = 0; t < ticks; t++) {
            // Each pass posts only level and client tick events; Forge's ServerTickEvent and
            // PlayerTickEvent, which wrap the server's and each player's tick in the game, are
            // never posted.
            for (ServerLevel each : server.m_129785_()) {
                MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, each));
                each.m_8793_();
                MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, each));
            }
            for (ServerPlayer player : List.copyOf(server.m_6846_().m_11314_())) player.m_8119_();
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        }
    }

    /** The one client now plays as this player; its open screen stays as it is. */
    private static void setClient(ServerPlayer player) {
        Minecraft.m_91087_().f_91074_ = new LocalPlayer(player);
    }

    private static LocalPlayer clientPlayer() {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) throw new IllegalStateException("the client has no player");
        return player;
    }

    private static void chat(boolean open) {
        clientPlayer();
        Minecraft.m_91087_().m_91152_(open ? new ChatScreen("") : null);
    }

    /** One frame of the client: other players (and what is drawn over them), the HUD, the open screen. */
    private void render() {
        LocalPlayer self = clientPlayer();
        Minecraft client = Minecraft.m_91087_();
        for (ServerPlayer other : level.m_6907_()) {
            if (other.m_20148_().equals(self.m_20148_()) || !other.m_6084_()) continue;
            PoseStack pose = new PoseStack();
            pose.m_85837_(other.m_20182_().f_82479_, other.m_20182_().f_82480_, other.m_20182_().f_82481_);
            MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(other, pose, new MultiBufferSource() { }, 0xF000F0));
        }
        GuiGraphics graphics = new GuiGraphics();
        // A single overlay event carrying only the graphics, where Forge posts
        // RenderGuiOverlayEvent.Post once per overlay it draws, naming that overlay.
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(graphics));
        if (client.f_91080_ instanceof AbstractContainerScreen<?> screen && self.serverPlayer().f_36096_ != null) {
            syncMenu(self.serverPlayer().f_36096_, screen.m_6262_());
        }
        if (client.f_91080_ != null) client.f_91080_.m_88315_(graphics, -1, -1, 0.0F);
    }

    /** The server's slot contents reach the client's copy of the menu, as the game's slot packets do. */
    private static void syncMenu(AbstractContainerMenu server, AbstractContainerMenu client) {
        // Only slot contents are copied; the game's sync also sends the carried stack and the
        // menu's data slots, which stay unsynced here.
        if (server == client || server.f_38839_.size() != client.f_38839_.size()) return;
        for (int i = 0; i < server.f_38839_.size(); i++) {
            ItemStack s = server.m_38853_(i).m_7993_();
            ItemStack c = client.m_38853_(i).m_7993_();
            if (!ItemStack.m_150942_(s, c) || s.m_41613_() != c.m_41613_()) client.m_38853_(i).m_5852_(s.m_41777_());
        }
    }

    private void tab(ResourceLocation id) {
        CreativeModeTab tab = creativeTabs.getValue(id);
        if (tab == null) throw new IllegalArgumentException("unknown tab " + id);
        BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab, ResourceKey.m_135785_(Registries.f_279569_, id));
        modBus.post(event);
        tab.m_269498_(new CreativeModeTab.ItemDisplayParameters(false), event.getEntries());
        StringBuilder line = new StringBuilder("tab " + id + " \"" + tab.m_40786_().getString() + "\" icon "
                + ForgeRegistries.ITEMS.getKey(tab.m_40787_().m_41720_()) + ":");
        for (ItemStack stack : tab.m_260957_()) line.append(' ').append(ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
        System.out.println(line);
    }

    private static void tooltip(ServerPlayer player) {
        for (Component line : player.m_21205_().m_41651_(player, TooltipFlag.f_256752_)) {
            System.out.println("[" + player.m_6302_() + "] tooltip: " + line.getString());
        }
    }

    private void show(ServerPlayer player) {
        String name = player.m_6302_();
        BlockPos respawn = player.m_8961_();
        List<String> effects = new ArrayList<>();
        for (MobEffectInstance effect : player.m_21221_()) effects.add(effect.toString());
        System.out.println(name + " at " + player.m_20182_() + " alive " + player.m_6084_() + " food " + player.m_36324_().m_38702_()
                + " effects " + effects + " respawn " + (respawn == null ? "world spawn " + level.m_220360_() : respawn.toString())
                + " menu " + (player.f_36096_ == null ? "none" : player.f_36096_.getClass().getSimpleName() + " carried " + player.f_36096_.m_142621_()));
        Inventory inventory = player.m_150109_();
        for (int i = 0; i < inventory.m_6643_(); i++) {
            if (!inventory.m_8020_(i).m_41619_()) {
                System.out.println(name + " slot " + i + (i == inventory.f_35977_ ? "*" : "") + ": " + inventory.m_8020_(i));
            }
        }
        for (ItemEntity item : level.groundItems()) {
            if (item.m_20182_().m_82554_(player.m_20182_()) <= 2.0) System.out.println(name + " ground: " + item.m_32055_());
        }
    }
}
