// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// A namespaced id "namespace:path"; a bare path means the "minecraft" namespace.
package net.minecraft.resources;

public class ResourceLocation implements Comparable<ResourceLocation> {
    private final String namespace;
    private final String path;

    /**
     * Neither constructor checks characters, unlike Minecraft, which throws
     * ResourceLocationException on an invalid namespace or path.
     */
    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public ResourceLocation(String id) {
        int i = id.indexOf(':');
        this.namespace = i >= 0 ? (i == 0 ? "minecraft" : id.substring(0, i)) : "minecraft";
        this.path = i >= 0 ? id.substring(i + 1) : id;
    }

    public String m_135815_() { return path; }

    public String m_135827_() { return namespace; }

    @Override
    public String toString() { return namespace + ":" + path; }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation r && r.namespace.equals(namespace) && r.path.equals(path);
    }

    @Override
    public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }

    @Override
    public int compareTo(ResourceLocation o) {
        int c = path.compareTo(o.path);
        return c != 0 ? c : namespace.compareTo(o.namespace);
    }
}
