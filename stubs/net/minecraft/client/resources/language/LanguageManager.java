// Stand-in for Minecraft 1.18.2's language manager (the host, absent here): one selected language.
package net.minecraft.client.resources.language;

public class LanguageManager {
    private LanguageInfo selected = new LanguageInfo("en_us");

    public LanguageInfo m_118983_() {
        return selected;
    }

    public void m_118975_(LanguageInfo language) {
        this.selected = language;
    }
}
