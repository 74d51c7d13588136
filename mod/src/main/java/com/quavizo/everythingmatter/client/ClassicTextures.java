package com.quavizo.everythingmatter.client;

import com.quavizo.everythingmatter.EverythingMatter;

import net.minecraft.client.Minecraft;
import net.minecraft.server.packs.repository.PackRepository;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/**
 * Switches on the game's built-in "programmer_art" resource pack when the
 * config asks for the classic textures.
 */
@EventBusSubscriber(modid = "everythingmatter", value = Dist.CLIENT)
public final class ClassicTextures {

  private static final String PACK = "programmer_art";

  // Set once the check has run, so it happens once per launch.
  private static boolean checked;

  @SubscribeEvent
  public static void onClientTick(ClientTickEvent.Post event) {
    if (checked) return;
    Minecraft mc = Minecraft.getInstance();

    // Waits until no loading overlay is up.
    if (mc.getOverlay() != null) return;

    // Set before the config and pack tests, so this runs once per launch even when it changes
    // nothing. A config change mid-session only counts at the next launch.
    checked = true;

    if (!EMClientConfig.CLASSIC_TEXTURES.get()) return;

    PackRepository packs = mc.getResourcePackRepository();

    // Already selected, so the options are left untouched.
    if (packs.getSelectedIds().contains(PACK)) return;

    if (!packs.getAvailableIds().contains(PACK)) {
      EverythingMatter.LOGGER.warn(
          "the built-in '{}' pack is not present, so the classic textures cannot be enabled", PACK);
      return;
    }

    // Select it, save the options and reload the resources.
    if (packs.addPack(PACK)) {
      // The options take the new selection, then are saved so it persists, then the resources
      // reload so it shows now.
      mc.options.updateResourcePacks(packs);
      mc.options.save();
      mc.reloadResourcePacks();
      EverythingMatter.LOGGER.info("enabled the classic '{}' textures", PACK);
    }
  }

  private ClassicTextures() {}
}
