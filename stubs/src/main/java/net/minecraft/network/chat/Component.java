// Stand-in for the game's chat component: literal or translated text with arguments (styles are not shown).
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public final class Component {
    private final String literal;
    private final String key;
    private final Object[] args;

    private Component(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public static Component literal(String text) {
        return new Component(text, null, new Object[0]);
    }

    public static Component translatable(String key, Object... args) {
        return new Component(null, key, args);
    }

    /**
     * Ignores the formats and returns the component unchanged, unlike the game, which applies them
     * to its style.
     */
    public Component withStyle(ChatFormatting... formats) {
        return this;
    }

    public String getKey() {
        return key;
    }

    /** The English text, arguments filled in for each %s. */
    public String getString() {
        if (literal != null) return literal;
        Object[] text = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            text[i] = args[i] instanceof Component c ? c.getString() : args[i];
        }
        // Always takes the English text from the lang files on the class path, unlike the game,
        // which uses the selected language.
        String pattern = Language.get(key);
        try {
            return String.format(pattern.replace("%d", "%s"), text);
        } catch (RuntimeException e) {
            return pattern;
        }
    }

    @Override
    public String toString() {
        return getString();
    }
}
