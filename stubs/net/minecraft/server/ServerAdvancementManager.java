// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.server;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.stream.Stream;

import com.google.gson.JsonParser;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

/** The advancements loaded from data packs, by id. */
public class ServerAdvancementManager {
    private final Map<ResourceLocation, Advancement> advancements = new LinkedHashMap<>();

    /** Reads data/<namespace>/advancements/<path>.json of every class path root (folders or jars), as the game reads each pack. */
    public ServerAdvancementManager() {
        try {
            ClassLoader loader = getClass().getClassLoader();
            for (URL root : Collections.list(loader.getResources("data"))) {
                List<String> names = new ArrayList<>();
                if (root.getProtocol().equals("jar")) {
                    for (JarEntry e : Collections.list(((JarURLConnection) root.openConnection()).getJarFile().entries()))
                        if (e.getName().startsWith("data/")) names.add(e.getName().substring(5));
                } else {
                    Path dir = Path.of(root.toURI());
                    try (Stream<Path> files = Files.walk(dir)) {
                        files.forEach(p -> names.add(dir.relativize(p).toString().replace(File.separatorChar, '/')));
                    }
                }
                for (String name : names) {
                    String[] part = name.split("/", 3);
                    if (part.length < 3 || !part[1].equals("advancements") || !part[2].endsWith(".json")) continue;
                    ResourceLocation id = new ResourceLocation(part[0], part[2].substring(0, part[2].length() - 5));
                    // Only the criterion names are read here; Minecraft also builds the parent,
                    // display and rewards of each advancement.
                    try (Reader in = new InputStreamReader(loader.getResourceAsStream("data/" + name), StandardCharsets.UTF_8)) {
                        // All criteria are required, as when the file gives no requirements.
                        advancements.put(id, new Advancement(id, List.copyOf(JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("criteria").keySet())));
                    }
                }
            }
        } catch (Exception e) {
            // Any read or parse failure aborts the whole load, unlike Minecraft, which logs a bad
            // advancement file and skips it.
            throw new IllegalStateException("loading advancements", e);
        }
    }

    /** getAdvancement */
    public Advancement m_136041_(ResourceLocation id) {
        return advancements.get(id);
    }
}
