// Stand-in for Minecraft 1.18.2 (the host, absent here): the shared part of the mod's text and
// translatable components: siblings and formatting kept, nothing drawn.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;
import net.minecraft.ChatFormatting;

public abstract class BaseComponent implements MutableComponent {
    protected final List<Component> siblings = new ArrayList<>();
    protected final List<ChatFormatting> formats = new ArrayList<>();
    protected Style style = Style.f_131099_;

    /** This component's own text, without siblings. */
    protected abstract String contents();

    protected abstract BaseComponent plainCopy();

    public List<ChatFormatting> formats() { return formats; }

    @Override
    public String getString() {
        StringBuilder b = new StringBuilder(contents());
        for (Component c : siblings) b.append(c.getString());
        return b.toString();
    }

    @Override
    public MutableComponent m_6881_() {
        BaseComponent copy = plainCopy();
        copy.siblings.addAll(siblings);
        copy.formats.addAll(formats);
        copy.style = style;
        return copy;
    }

    @Override
    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    /**
     * Formats are appended to the formats list and leave the style untouched here, unlike
     * Minecraft, where withStyle merges each format into the component's Style.
     */
    @Override
    public MutableComponent m_130940_(ChatFormatting format) {
        formats.add(format);
        return this;
    }

    @Override
    public MutableComponent m_130944_(ChatFormatting... formats) {
        for (ChatFormatting f : formats) this.formats.add(f);
        return this;
    }

    @Override
    public MutableComponent m_130938_(UnaryOperator<Style> styler) {
        style = styler.apply(style);
        return this;
    }

    @Override
    public String toString() { return getString(); }
}
