/*
 * Boots the mod outside a running game and keeps everything it produces in public static fields,
 * which main reads back to print counts. world() calls load() itself, and both are synchronized
 * and guarded by a null check, so repeated or concurrent calls build the mod and the world only
 * once. Control runs from the class scan through reflective construction and subscriber
 * registration, then through mod-bus events posted in a fixed order, then into JEI registration.
 * The server, level and both player objects are created afterwards and wired into each other and
 * into the Minecraft singleton.
 */
package example;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.stream.Stream;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.library.JeiHelpers;
import mezz.jei.library.RecipeCategoryRegistration;
import mezz.jei.library.RecipeRegistration;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.core.Registry;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ColorHandlerEvent;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ParticleFactoryRegisterEvent;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.GameData;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * The start. Forge and JEI are absent here, so this does their part and no more: it finds the
 * {@code @Mod} class, constructs it, subscribes the {@code @Mod.EventBusSubscriber} classes, posts the
 * registry, setup and client events (running the work they enqueue) and calls the {@code @JeiPlugin}s.
 * {@link #world()} then starts a stand-in server with one level and one player on both sides.
 */
public final class Start {
    public static Object mod;
    public static String modId;
    public static final List<IModPlugin> jeiPlugins = new ArrayList<>();
    /**
     * Both JEI registrations are created in load() just before the plugins run; main reads
     * categories from one and recipe lists from the other.
     */
    public static RecipeCategoryRegistration jeiCategories;
    public static RecipeRegistration jeiRecipes;
    /**
     * Created eagerly and posted once in load(); main reads its entity and block entity renderer
     * collections afterwards.
     */
    public static final EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
    /**
     * Null until load() builds it from the Minecraft instance's m_167973_(); main reads its
     * registered entries.
     */
    public static EntityRenderersEvent.RegisterLayerDefinitions layers;

    /**
     * These five stay null until world() runs; server also serves as the guard that stops a second
     * world from being built.
     */
    public static MinecraftServer server;
    public static ServerLevel level;
    public static ServerPlayer player;
    public static ClientLevel clientLevel;
    public static LocalPlayer localPlayer;

    private Start() {
    }

    /** Loads the mod once: Forge's part, then JEI's. */
    public static synchronized void load() throws Exception {
        if (mod != null) return;
        List<Class<?>> classes = scan("fentario");
        // Picks the first @Mod class in name order; orElseThrow raises NoSuchElementException when
        // the package has none.
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)).findFirst().orElseThrow();
        modId = modClass.getAnnotation(Mod.class).value();
        FMLJavaModLoadingContext.activeNamespace = modId;
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // The mod class needs a no-argument constructor; it runs after the namespace and bus are
        // set and before any subscriber is registered or any event is posted.
        mod = modClass.getDeclaredConstructor().newInstance();
        for (Class<?> c : classes) {
            // Example: @Mod.EventBusSubscriber(modid = "fentario", value = Dist.CLIENT) is
            // registered, and an empty modid also passes, but value = Dist.DEDICATED_SERVER alone,
            // or another mod id, is skipped; bus() picks the bus the class goes on.
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            // The client is loaded here, so client-only subscribers are taken too.
            if (sub != null && (sub.modid().isEmpty() || sub.modid().equals(modId)) && Arrays.asList(sub.value()).contains(Dist.CLIENT))
                sub.bus().bus().get().register(c);
        }
        // Registry events fire before any setup event, so setup and client handlers run after
        // registration is done.
        GameData.fireRegistryEvents();
        ForgeHooks.modifyAttributes();
        // Common setup comes before client setup, and each one is posted and then drained of the
        // work its handlers enqueued.
        setup(modBus, new FMLCommonSetupEvent());
        setup(modBus, new FMLClientSetupEvent());
        Minecraft mc = Minecraft.m_91087_();
        // Layer definitions are posted first, then renderers, and then the dispatcher is built;
        // AddLayers must follow build() because it passes on the dispatcher's renderers and
        // playerRenderers.
        layers = new EntityRenderersEvent.RegisterLayerDefinitions(mc.m_167973_());
        modBus.post(layers);
        modBus.post(renderers);
        mc.m_91290_().build();
        modBus.post(new EntityRenderersEvent.AddLayers(mc.m_91290_().renderers, mc.m_91290_().playerRenderers, mc.m_167973_()));
        modBus.post(new ColorHandlerEvent.Block(mc.blockColors));
        modBus.post(new ColorHandlerEvent.Item(mc.itemColors, mc.blockColors));
        // The Pre stitch event gets a fresh atlas for Sheets.f_110739_ and an empty set for
        // handlers to fill; neither is kept after the post.
        modBus.post(new TextureStitchEvent.Pre(new TextureAtlas(net.minecraft.client.renderer.Sheets.f_110739_), new HashSet<>()));
        modBus.post(new ParticleFactoryRegisterEvent());
        jeiCategories = new RecipeCategoryRegistration(new JeiHelpers());
        jeiRecipes = new RecipeRegistration();
        for (Class<?> c : classes) {
            // Each @JeiPlugin class is created by its no-argument constructor and cast to
            // IModPlugin; a class that does not implement it throws ClassCastException here.
            if (c.isAnnotationPresent(JeiPlugin.class)) jeiPlugins.add((IModPlugin) c.getDeclaredConstructor().newInstance());
        }
        // All plugins register categories before any plugin registers recipes, so a plugin can add
        // recipes to a category that another plugin registered.
        for (IModPlugin plugin : jeiPlugins) plugin.registerCategories(jeiCategories);
        for (IModPlugin plugin : jeiPlugins) plugin.registerRecipes(jeiRecipes);
    }

    /** Starts the stand-in server: the overworld on both sides and a player who joins it. */
    public static synchronized void world() throws Exception {
        // load() runs first on every call, even when the world already exists; after the first
        // time it returns at once.
        load();
        if (server != null) return;
        server = new MinecraftServer();
        ServerLifecycleHooks.handleServerAboutToStart(server);
        level = new ServerLevel(server, Level.f_46428_);
        // The commands and started events go on the Forge event bus, not the mod bus, after the
        // about-to-start hook.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().m_82094_()));
        MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(server));
        clientLevel = new ClientLevel(level);
        // The server player joins the server's m_11314_() list, which main counts, and is added to
        // the level; the client side mirrors this with a LocalPlayer in clientLevel.
        player = new ServerPlayer(server, level, "Dev");
        server.m_6846_().m_11314_().add(player);
        level.m_7967_(player);
        localPlayer = new LocalPlayer(clientLevel, "Dev");
        clientLevel.m_7967_(localPlayer);
        // The singleton's fields point at the client objects before the login event is posted, so
        // both sides hold their player when handlers run.
        Minecraft.m_91087_().f_91073_ = clientLevel;
        Minecraft.m_91087_().f_91074_ = localPlayer;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /**
     * Posts to every handler, then runs the work they enqueued within the same call, so that work
     * finishes before the next event is posted.
     */
    private static void setup(IEventBus bus, ParallelDispatchEvent event) {
        bus.post(event);
        event.runEnqueuedWork();
    }

    /** Every class under the package, from the class path (folders or jars), in name order. */
    private static List<Class<?>> scan(String pkg) throws Exception {
        List<String> names = new ArrayList<>();
        // pkg is used as a resource path, so a single segment like "fentario" names the package
        // folder; each URL is either a folder or a jar that holds it.
        Enumeration<URL> roots = Start.class.getClassLoader().getResources(pkg);
        while (roots.hasMoreElements()) {
            URL url = roots.nextElement();
            if (url.getProtocol().equals("jar")) {
                // A jar is listed in full and filtered to .class entries under pkg/, whose names
                // already use slashes.
                for (JarEntry e : Collections.list(((JarURLConnection) url.openConnection()).getJarFile().entries()))
                    if (e.getName().startsWith(pkg + "/") && e.getName().endsWith(".class")) names.add(e.getName());
            } else {
                // root is the folder above pkg, so relativizing gives names like
                // fentario/block/AluminumBlock.class; swapping the separator makes folder names
                // match jar names on any OS.
                Path root = Paths.get(url.toURI()).getParent();
                try (Stream<Path> files = Files.walk(Paths.get(url.toURI()))) {
                    files.filter(p -> p.toString().endsWith(".class")).forEach(p -> names.add(root.relativize(p).toString().replace(File.separatorChar, '/')));
                }
            }
        }
        // Sorting merges both sources into one name order, which fixes the order used to find the
        // @Mod class and to create plugins.
        Collections.sort(names);
        List<Class<?>> classes = new ArrayList<>();
        // Strips the 6 characters of .class and turns slashes into dots, so
        // fentario/block/AluminumBlock.class becomes fentario.block.AluminumBlock;
        // initialize=false loads each class without running its static initializer.
        for (String n : names) classes.add(Class.forName(n.substring(0, n.length() - 6).replace('/', '.'), false, Start.class.getClassLoader()));
        return classes;
    }

    /** Loads the mod, starts the world and prints what got registered. */
    public static void main(String[] args) throws Exception {
        world();
        for (String path : List.of("block", "item", "entity_type", "block_entity_type", "worldgen/feature", "mob_effect", "potion",
                "particle_type", "worldgen/biome", "attribute", "menu", "sound_event", "worldgen/configured_feature", "worldgen/placed_feature")) {
            Registry<?> registry = Registry.named(path);
            // Counts ids from m_6566_() whose m_135827_() equals modId; zero means nothing from
            // the mod landed in that registry.
            long ours = registry.m_6566_().stream().filter(id -> id.m_135827_().equals(modId)).count();
            System.out.println("registry " + path + ": " + ours + " of the mod");
        }
        for (Map.Entry<String, List<String>> e : SimpleChannel.messageTypes().entrySet())
            System.out.println("channel " + e.getKey() + ": " + e.getValue().size() + " messages " + e.getValue());
        System.out.println("creative tabs: " + CreativeModeTab.TABS.size());
        System.out.println("renderers: " + renderers.entityRenderers.size() + " entity, " + renderers.blockEntityRenderers.size() + " block entity; layer definitions: " + layers.registered.size());
        // For each registered category, prints its uid and the number of recipes registered under
        // its recipe type.
        for (IRecipeCategory<?> category : jeiCategories.getCategories())
            System.out.println("JEI category " + category.getRecipeType().getUid() + ": " + jeiRecipes.getRecipes(category.getRecipeType()).size() + " recipes");
        System.out.println("world: " + server.m_6846_().m_11314_().size() + " player in " + level.m_46472_().m_135782_());
    }
}
