/*
 * Runs EndlessFog.apply on fog data preset for a 192-block view and reads back which fields it
 * changed. Two client levels, overworld and nether, are built once over a temporary folder. The
 * fog helper fills a fresh FogData, applies the fog for a camera at the given spot and fluid, and
 * returns it. The island radius and both fog colour settings are shared static state, reset after
 * every test to 192, tint on and A8B4C0.
 */
package com.quavizo.everythingmatter.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.fog.FogData;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FogType;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector4f;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** EndlessFog's branches on a 192-block island with the default settings. */
class EndlessFogTest {
    @TempDir
    static Path dir;
    static ClientLevel overworld;
    static ClientLevel nether;

    @BeforeAll
    static void levels() {
        // The two levels are shared by all tests and differ only in their dimension key.
        overworld = new ClientLevel(new ServerLevel(null, Level.OVERWORLD, null, 0, null, dir));
        nether = new ClientLevel(new ServerLevel(null, ResourceKey.create(ResourceKey.createRegistryKey(
            Identifier.withDefaultNamespace("dimension")), Identifier.withDefaultNamespace("the_nether")), null, 0, null, dir));
    }

    @AfterEach
    void reset() {
        IslandFogState.set(192);
        EMClientConfig.TINT_FOG.set(true);
        EMClientConfig.FOG_COLOR.set("A8B4C0");
    }

    private static FogData fog(double x, double y, double z, FogType fluid, ClientLevel level) {
        FogData data = new FogData();
        // 172.8 is 0.9 × 192, so any start that differs from it was set by EndlessFog.
        data.renderDistanceStart = 172.8F;
        data.renderDistanceEnd = 192;
        data.environmentalStart = 172.8F;
        data.environmentalEnd = 192;
        data.skyEnd = 192;
        data.cloudEnd = 192;
        // The colour starts black, so a tint shows as non-zero channels and an untinted result
        // stays 0.
        data.color = new Vector4f(0, 0, 0, 1);
        EndlessFog.apply(data, new Camera(new Vec3(x, y, z), fluid), level);
        return data;
    }

    @Test
    void onTheIslandTheWallEndsAtTheRadius() {
        IslandFogState.set(192);
        FogData data = fog(10, 70, 10, FogType.NONE, overworld);
        // At radius 192 the fog starts at 96, half the radius, and the wall ends at 192.
        assertEquals(96, data.renderDistanceStart);
        assertEquals(192, data.renderDistanceEnd);
        assertEquals(192, data.environmentalEnd);
        IslandFogState.set(Float.NaN);
        assertEquals(192, fog(10, 70, 10, FogType.NONE, overworld).renderDistanceEnd, "the configured radius until the server's is known");
        IslandFogState.set(100);
        // Radius 100 brings the start to 50, leaving a soft band of 100 − 50 = 50 blocks.
        assertEquals(50, fog(10, 70, 10, FogType.NONE, overworld).renderDistanceStart, "softness is capped at half the radius");
    }

    @Test
    void pastTheEdgeTheFogClosesInAndTakesItsColour() {
        FogData data = fog(300, 70, 0, FogType.NONE, overworld);
        // At x 300 the environmental fog closes to end at 80 and start at 56, which is 0.7 × 80.
        assertEquals(80, data.environmentalEnd);
        assertEquals(56, data.environmentalStart, 1e-4);
        // Red is the A8 and blue the C0 of the default A8B4C0, each as a fraction of 255.
        assertEquals(0xA8 / 255F, data.color.x, 1e-6);
        assertEquals(0xC0 / 255F, data.color.z, 1e-6);
        EMClientConfig.TINT_FOG.set(false);
        // With tint off the colour stays the black that the helper set.
        assertEquals(0, fog(300, 70, 0, FogType.NONE, overworld).color.x);
    }

    @Test
    void fogColourParsing() {
        // Surrounding spaces and a leading # are accepted, so red reads 0x11.
        EMClientConfig.FOG_COLOR.set(" #112233 ");
        assertEquals(0x11 / 255F, fog(300, 70, 0, FogType.NONE, overworld).color.x, 1e-6);
        EMClientConfig.FOG_COLOR.set("7F445566");
        // Of the two eight-digit values, 7F445566 fits in a signed int and FF112233 does not. Only
        // the first is read, and its top byte 7F is dropped.
        assertEquals(0x44 / 255F, fog(300, 70, 0, FogType.NONE, overworld).color.x, 1e-6, "only the low 24 bits");
        // Each bad value falls back to the default red A8.
        for (String bad : new String[] {"", "zz", "FF112233"}) {
            EMClientConfig.FOG_COLOR.set(bad);
            assertEquals(0xA8 / 255F, fog(300, 70, 0, FogType.NONE, overworld).color.x, 1e-6, bad);
        }
    }

    @Test
    void fluidsUndergroundOtherDimensionsAndNoIslandKeepTheirFog() {
        FogData water = fog(300, 70, 0, FogType.WATER, overworld);
        // In water at x 300 neither the environmental nor the render-distance fog moves from 192.
        assertEquals(192, water.environmentalEnd, "the fluid keeps its environmental fog");
        assertEquals(192, water.renderDistanceEnd);
        // Y 40 at the same x leaves the 172.8 start untouched, and so does the nether on the next
        // line.
        assertEquals(172.8F, fog(300, 40, 0, FogType.NONE, overworld).renderDistanceStart, "no wall underground");
        assertEquals(172.8F, fog(300, 70, 0, FogType.NONE, nether).renderDistanceStart);
        IslandFogState.set(0);
        // A radius of 0 leaves the overworld fog untouched even at x 300.
        assertEquals(172.8F, fog(300, 70, 0, FogType.NONE, overworld).renderDistanceStart);
    }

    @Test
    void theNightmareVeilTakesOver() {
        // The veil is begun in the nether, where the island fog does not act, and ended before the
        // checks run, so its state does not reach later tests.
        NightmareState.begin(0, 1);
        FogData data = fog(10, 20, 10, FogType.NONE, nether);
        NightmareState.end();
        // The render, environmental and sky ends all drop to 64.
        assertEquals(64, data.renderDistanceEnd);
        assertEquals(64, data.environmentalEnd);
        assertEquals(64, data.skyEnd);
    }
}
