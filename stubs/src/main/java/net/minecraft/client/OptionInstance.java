// Stand-in for the game's option: a caption key and a value.
package net.minecraft.client;

import net.minecraft.network.chat.Component;

public class OptionInstance<T> {
    private final String captionKey;
    private T value;

    public OptionInstance(String captionKey, T value) {
        this.captionKey = captionKey;
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }

    /** "Caption: value", as the option's button shows it. */
    public Component caption() {
        return Component.literal(Component.translatable(captionKey).getString() + ": " + value);
    }
}
