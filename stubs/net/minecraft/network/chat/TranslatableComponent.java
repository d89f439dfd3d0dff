// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// Keeps the key and its arguments; no language is loaded, so the text is the key itself
// (with the arguments filled in when the key has "%s" slots).
package net.minecraft.network.chat;

import java.util.IllegalFormatException;

public class TranslatableComponent extends BaseComponent {
    private final String key;
    private final Object[] args;

    public TranslatableComponent(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    public String m_131328_() { return key; }

    public Object[] args() { return args; }

    @Override
    protected String contents() {
        if (args.length == 0 || key.indexOf('%') < 0) return key;
        Object[] plain = new Object[args.length];
        for (int i = 0; i < args.length; i++) plain[i] = args[i] instanceof Component c ? c.getString() : args[i];
        try {
            return String.format(key, plain);
        } catch (IllegalFormatException e) {
            return key;
        }
    }

    @Override
    protected BaseComponent plainCopy() { return new TranslatableComponent(key, args); }
}
