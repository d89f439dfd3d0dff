// Stand-in for Minecraft 1.18.2's client (the host, absent here): the one client instance and what the mod reads from it.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.language.LanguageManager;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.client.event.ScreenOpenEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * The start sets f_91073_ (the client level) and f_91074_ (the local player). m_91152_ (setScreen)
 * posts ScreenOpenEvent, tells the old screen it was removed and inits the new one at the
 * window's GUI size, so the screen's widgets exist. Nothing is drawn and the game never pauses.
 */
public class Minecraft {
    private static Minecraft instance;

    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    /** The entity under the crosshair (no picking is computed; the start or a test sets it). */
    public Entity f_91076_;
    public final Font f_91062_ = new Font();
    public final GameRenderer f_91063_ = new GameRenderer();
    public final Gui f_91065_ = new Gui();
    public final Options f_91066_ = new Options();
    public final MouseHandler f_91067_ = new MouseHandler();
    public final KeyboardHandler f_91068_ = new KeyboardHandler();
    public final ParticleEngine f_91061_ = new ParticleEngine();
    public final ItemColors itemColors = new ItemColors();
    public final BlockColors blockColors = new BlockColors();
    private final Window window = new Window(427, 240);
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final EntityModelSet entityModels = new EntityModelSet();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher(entityModels);
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher(entityModels);
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final LanguageManager languageManager = new LanguageManager();

    public static Minecraft m_91087_() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    public void m_91152_(Screen screen) {
        ScreenOpenEvent event = new ScreenOpenEvent(screen);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        screen = event.getScreen();
        Screen old = f_91080_;
        if (old != null && screen != old) old.m_7861_();
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, window.m_85445_(), window.m_85446_());
    }

    public Entity m_91288_() {
        return f_91074_;
    }

    public boolean m_91104_() {
        return false;
    }

    public float m_91296_() {
        return 0.0F;
    }

    public Window m_91268_() { return window; }
    public RenderBuffers m_91269_() { return renderBuffers; }
    public EntityRenderDispatcher m_91290_() { return entityRenderDispatcher; }
    public ItemRenderer m_91291_() { return itemRenderer; }
    public EntityModelSet m_167973_() { return entityModels; }
    public BlockEntityRenderDispatcher m_167982_() { return blockEntityRenderDispatcher; }
    public LanguageManager m_91102_() { return languageManager; }
}
