// Stand-in for the game's player: inventory, game mode, messages and a spyglass in use.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.standin.Out;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory();
    protected GameType gameMode = GameType.SURVIVAL;
    private boolean scoping;

    public Player(Level level, String name) {
        // Passes a null type, so getType gives null, where the game uses the player entity type.
        super(null, level);
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public GameType gameMode() {
        return gameMode;
    }

    public void setGameMode(GameType mode) {
        this.gameMode = mode;
    }

    public boolean isCreative() {
        return gameMode == GameType.CREATIVE;
    }

    @Override
    public boolean isSpectator() {
        return gameMode == GameType.SPECTATOR;
    }

    /** Scoping is using a held spyglass. */
    public boolean isScoping() {
        return scoping && inventory.getSelectedItem().is(Items.SPYGLASS);
    }

    public void setScoping(boolean scoping) {
        this.scoping = scoping;
    }

    @Override
    public boolean isUsingItem() {
        return isScoping();
    }

    public void sendSystemMessage(Component message) {
        sendSystemMessage(message, false);
    }

    public void sendSystemMessage(Component message, boolean actionBar) {
        Out.line((actionBar ? "[actionbar] " : "[chat] ") + message.getString());
    }

    /**
     * Ignores throwRandomly and spawns the drop at the feet with no motion, unlike the game.
     */
    public ItemEntity drop(ItemStack stack, boolean throwRandomly) {
        ItemEntity item = new ItemEntity(level, getX(), getY(), getZ(), stack);
        level.addFreshEntity(item);
        Out.line("[drop] " + name + " drops " + stack);
        return item;
    }

    public enum BedSleepingProblem { NOT_POSSIBLE_HERE, NOT_POSSIBLE_NOW, TOO_FAR_AWAY, OBSTRUCTED, OTHER_PROBLEM, NOT_SAFE }
}
