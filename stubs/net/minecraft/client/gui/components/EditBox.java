// Stand-in for Minecraft 1.18.2's text field (the host, absent here): keeps its text, cursor and responder.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/** Typed characters go in at the cursor while focused; every change is reported to the responder. */
public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private int cursor;
    private boolean bordered = true;
    private int textColor = 0xE0E0E0;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void m_94151_(Consumer<String> responder) {
        this.responder = responder;
    }

    public void m_94120_() {}

    public String m_94155_() {
        return value;
    }

    public void m_94144_(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        cursor = value.length();
        changed();
    }

    public void m_94199_(int length) {
        maxLength = length;
        if (value.length() > length) {
            value = value.substring(0, length);
            cursor = Math.min(cursor, length);
            changed();
        }
    }

    public void m_94182_(boolean bordered) {
        this.bordered = bordered;
    }

    public void m_94202_(int color) {
        this.textColor = color;
    }

    public void m_94178_(boolean focused) {
        m_93692_(focused);
    }

    public boolean m_94213_() {
        return f_93624_;
    }

    /** canConsumeInput */
    public boolean m_94204_() {
        return f_93624_ && m_93696_();
    }

    private void changed() {
        if (responder != null) responder.accept(value);
    }

    private void insert(String text) {
        int room = maxLength - value.length();
        if (room <= 0) return;
        if (text.length() > room) text = text.substring(0, room);
        value = value.substring(0, cursor) + text + value.substring(cursor);
        cursor += text.length();
        changed();
    }

    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        if (!m_94204_()) return false;
        if (codePoint < ' ' || codePoint == 127 || codePoint == '\u00a7') return false;
        if (f_93623_) insert(Character.toString(codePoint));
        return true;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (!m_94204_()) return false;
        // Only single-character deletes and cursor moves are handled; Minecraft's box also does
        // Ctrl+A/C/V/X with the clipboard, Ctrl word jumps and Shift selection, none of which
        // exist here.
        switch (keyCode) {
            case 259 -> { // backspace
                if (f_93623_ && cursor > 0) {
                    value = value.substring(0, cursor - 1) + value.substring(cursor);
                    cursor--;
                    changed();
                }
            }
            case 261 -> { // delete
                if (f_93623_ && cursor < value.length()) {
                    value = value.substring(0, cursor) + value.substring(cursor + 1);
                    changed();
                }
            }
            case 262 -> cursor = Math.min(value.length(), cursor + 1);
            case 263 -> cursor = Math.max(0, cursor - 1);
            case 268 -> cursor = 0;
            case 269 -> cursor = value.length();
            default -> { return false; }
        }
        return true;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (!f_93624_) return false;
        boolean inside = mouseX >= f_93620_ && mouseX < f_93620_ + f_93618_ && mouseY >= f_93621_ && mouseY < f_93621_ + f_93619_;
        // Focus follows the click, but the cursor stays where it was, unlike Minecraft, which
        // moves it to the clicked character.
        m_94178_(inside);
        return inside && button == 0;
    }

    @Override
    public void m_142291_(NarrationElementOutput output) {}
}
