// Stand-in for the game's text colours and styles.
package net.minecraft;

public enum ChatFormatting { BLACK, DARK_GRAY, GRAY, WHITE, AQUA, DARK_PURPLE, RED, GREEN, YELLOW, BOLD, ITALIC }
