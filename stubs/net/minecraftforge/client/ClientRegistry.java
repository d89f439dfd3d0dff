// Stand-in for Forge 1.18.2's client registry (the host, absent here): adds key mappings to the options' list.
package net.minecraftforge.client;

import java.util.Arrays;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;

public class ClientRegistry {
    public static synchronized void registerKeyBinding(KeyMapping key) {
        Options options = Minecraft.m_91087_().f_91066_;
        KeyMapping[] all = Arrays.copyOf(options.f_92059_, options.f_92059_.length + 1);
        all[all.length - 1] = key;
        options.f_92059_ = all;
    }
}
