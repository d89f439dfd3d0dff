// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.network.chat;

import java.util.function.UnaryOperator;
import net.minecraft.ChatFormatting;

public interface MutableComponent extends Component {
    MutableComponent m_7220_(Component sibling);

    default MutableComponent m_130946_(String text) { return m_7220_(new TextComponent(text)); }

    MutableComponent m_130940_(ChatFormatting format);

    MutableComponent m_130944_(ChatFormatting... formats);

    /** withStyle */
    MutableComponent m_130938_(UnaryOperator<Style> styler);
}
