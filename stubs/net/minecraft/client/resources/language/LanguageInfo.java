// Stand-in for Minecraft 1.18.2's language entry (the host, absent here): written from the mod's calls.
package net.minecraft.client.resources.language;

public class LanguageInfo {
    private final String code;

    public LanguageInfo(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
