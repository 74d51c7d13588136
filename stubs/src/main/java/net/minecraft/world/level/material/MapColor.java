// Stand-in for the game's map colours: an id per colour class, packed with a brightness.
package net.minecraft.world.level.material;

public final class MapColor {
    private static final MapColor[] BY_ID = new MapColor[64];
    public static final MapColor NONE = new MapColor(0, '.');
    public static final MapColor GRASS = new MapColor(1, '"');
    public static final MapColor FIRE = new MapColor(4, '#');
    public static final MapColor PLANT = new MapColor(7, '*');
    public static final MapColor WATER = new MapColor(12, '~');
    public static final MapColor WOOD = new MapColor(13, '=');
    public static final MapColor STONE = new MapColor(11, '%');
    public static final MapColor DIRT = new MapColor(10, ',');
    public static final MapColor COLOR_PURPLE = new MapColor(24, 'p');
    public static final MapColor COLOR_BLACK = new MapColor(29, '@');
    public static final MapColor DEEPSLATE = new MapColor(59, '&');

    public final int id;
    /** The character the stand-in's text map draws this colour class with. */
    public final char symbol;

    private MapColor(int id, char symbol) {
        this.id = id;
        this.symbol = symbol;
        BY_ID[id] = this;
    }

    /**
     * Ids up to 61 that are not listed above give NONE here, though the game has a colour for each
     * of them.
     */
    public static MapColor byId(int id) {
        MapColor color = id >= 0 && id < BY_ID.length ? BY_ID[id] : null;
        return color == null ? NONE : color;
    }

    public byte getPackedId(Brightness brightness) {
        return (byte) (id << 2 | brightness.ordinal());
    }

    public enum Brightness { LOW, NORMAL, HIGH, LOWEST }
}
