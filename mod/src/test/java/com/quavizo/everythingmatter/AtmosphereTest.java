/*
 * Starts one client on a medium island for the whole class and checks its fog, music, ambience,
 * the watcher, footsteps and darkness through the text lines the session returns for each input.
 * All tests share that one game, so each starts from the same daytime spot and turns back any
 * config it changes before it ends. Fog is read from "frame" lines, sounds from "[sound]" lines
 * and the watcher from "[particles]" lines.
 */
package com.quavizo.everythingmatter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The client's atmosphere on a medium island, seen through frames, sounds and particles. */
class AtmosphereTest extends PlayedTest {

    @BeforeAll
    static void begin() {
        start(true, "everythingmatter:medium");
    }

    @BeforeEach
    void dayOnTheSurface() {
        // The watcher is switched off here because its pulse draws the render fog in, which would
        // upset the fog numbers that the other tests expect.
        in("config set apparition false", "time set 1000", "tp 0.5 0.5", "look 0 0", "tick 1");
    }

    @Test
    void theFogWallStandsAtTheEdge() {
        // At the origin the render fog wall ends at the medium island's 192-block radius.
        find(in("frame"), "[frame] fog render 96.0-192.0, environment 172.8-192.0");
        // At x 300.5 the camera is 108.5 blocks past the 192-block coast, so the plain's closer
        // environment fog applies and sky and clouds are held to the radius.
        List<String> outside = in("tp 300.5 0.5", "frame");
        find(outside, "fog render 96.0-192.0, environment 56.0-80.0, sky 192.0, clouds 192.0, colour 0.66 0.71 0.75");
        // At height 30 the same spot gives other fog values than on the surface.
        find(in("tp 0.5 30 0.5", "frame"), "[frame] fog render 172.8-192.0, environment 172.8-192.0");
        in("tp 0.5 0.5");
        // The regex keeps the second coordinate, the Y, from the "[player] ... at X Y Z," line.
        String eye = find(in("player"), "[player]").replaceAll(".* at (\\S+) (\\S+) (\\S+),.*", "$2");
        // Adding the 1.62 eye height and flooring gives the block at the eyes, so a feet Y of
        // 64.00 gives block 65; water placed there puts the camera in water.
        int y = (int) Math.floor(Double.parseDouble(eye) + 1.62);
        find(in("setblock 0 " + y + " 0 minecraft:water", "frame"), "fog render 96.0-192.0, environment -8.0-96.0");
        in("setblock 0 " + y + " 0 minecraft:air");
        // With fog disabled the render fog goes back to the values seen underground.
        find(in("config set enableFog false", "frame"), "[frame] fog render 172.8-192.0");
        in("config set enableFog true");
    }

    @Test
    void aWatchingMobDrawsTheFogIn() {
        // The regex keeps the digits after "zombie#" as the entity id that "kill" needs below.
        String zombie = find(in("summon zombie 0.5 80 10.5", "tp 0.5 80 0.5", "tick 40", "frame"), "[spawn] zombie#")
            .replaceAll("\\[spawn] zombie#(\\d+).*", "$1");
        // A zombie looking at the player pulls the environment fog in to 124.1-177.3.
        find(in("frame"), "environment 124.1-177.3");
        in("kill " + zombie, "tick 100");
        // After the zombie is killed and 100 ticks have passed, the fog is back at its origin
        // values.
        find(in("frame"), "environment 172.8-192.0");
    }

    @Test
    void classicMusicPlaysInGameAndMenusKeepTheirs() {
        find(in("frame"), "[frame] music everythingmatter:music_classic after 1200-3600 ticks");
        find(in("logout", "frame"), "[frame] music minecraft:music.menu after 1200-3600 ticks");
        // Turning classicMusicOnly off on the menu gives the menu music a much shorter delay.
        find(in("config set classicMusicOnly false", "frame"), "[frame] music minecraft:music.menu after 20-600 ticks");
        find(in("login Player", "frame"), "[frame] music minecraft:music.game after 12000-24000 ticks");
        in("config set classicMusicOnly true");
    }

    @Test
    void ambienceIsClassicAndTheHushSilencesTheWorld() {
        assertEquals(0, count(in("config set heldBreath false", "tick 300"), "ambient.biome"));
        // The nightmare is off during the 60000 ticks underground so that it cannot start, and it
        // is turned back on in the same call.
        assertTrue(count(in("config set nightmare false", "tp 0.5 30 0.5", "tick 60000", "config set nightmare true"), "plays minecraft:ambient.cave (ambient") > 0, "the cave mood stays");
        in("tp 0.5 0.5");
        String eye = find(in("player"), "[player]").replaceAll(".* at (\\S+) (\\S+) (\\S+),.*", "$2");
        int y = (int) Math.floor(Double.parseDouble(eye) + 1.62);
        // The setblock has to come before the ticks, so that the underwater-enter sound is
        // triggered and then refused.
        find(in("setblock 0 " + y + " 0 minecraft:water", "tick 2"), "[sound] refuses minecraft:ambient.underwater.enter");
        in("setblock 0 " + y + " 0 minecraft:air", "tick 2", "config set classicAmbience false");
        List<String> loud = in("setblock 0 " + y + " 0 minecraft:water", "tick 2");
        find(loud, "[sound] plays minecraft:ambient.underwater.enter");
        find(loud, "[sound] plays minecraft:ambient.biome.loop");
        in("setblock 0 " + y + " 0 minecraft:air", "config set heldBreath true");
        // 120000 ticks give the held breath many chances both to hush the additions and to let
        // them play.
        List<String> long_ = in("tick 120000");
        assertTrue(count(long_, "refuses minecraft:ambient.biome.additions") > 0, "hushed now and then");
        assertTrue(count(long_, "plays minecraft:ambient.biome.additions") > 100, "and heard again after");
        in("config set classicAmbience true");
    }

    @Test
    void theWatcherAppearsAndGoesWhenSeen() {
        List<String> shown = in("config set apparition true", "gamemode creative", "tp 300.5 0.5", "key show_watcher", "tick 2");
        // The text after " near " holds the X, Y and Z of the watcher's smoke.
        String near = find(shown, "[particles] smoke x43 near ").replaceAll(".* near ", "");
        String[] at = near.split(" ");
        String[] me = find(in("player"), "[player]").replaceAll(".* at (\\S+) (\\S+) (\\S+),.*", "$1 $2 $3").split(" ");
        double dx = Double.parseDouble(at[0]) - Double.parseDouble(me[0]), dz = Double.parseDouble(at[2]) - Double.parseDouble(me[2]);
        double dy = Double.parseDouble(at[1]) - Double.parseDouble(me[1]) - 1.62;
        // The yaw and pitch aim the eyes (feet plus 1.62) at the smoke: yaw 0 faces +Z and a
        // negative pitch looks up, so smoke 10 blocks along +Z at eye height gives yaw 0 and pitch
        // 0.
        double yaw = Math.toDegrees(Math.atan2(-dx, dz)), pitch = -Math.toDegrees(Math.atan2(dy, Math.hypot(dx, dz)));
        List<String> seen = in("look " + yaw + " " + pitch, "tick 20", "frame");
        find(seen, "[sound] plays minecraft:ambient.cave (ui");
        // Once the watcher is seen, the render fog starts at 0.0.
        assertTrue(find(seen, "[frame] fog render").matches(".*fog render 0.0-\\d+\\.\\d, .*"), "the pulse draws the fog in");
        in("tick 30");
        assertEquals(0, count(in("tick 5"), "[particles]"), "gone once the fog has closed");
        in("tick 300");
        // Facing away at 0 0, the watcher is called up again and left unseen for 200 ticks.
        assertTrue(count(in("look 0 0", "key show_watcher", "tick 200"), "[particles] smoke") < 165, "unseen, it lapses");
        // A 5-second apparitionSeconds with the view straight down lets the watcher show up
        // without the key.
        assertTrue(count(in("config set apparitionSeconds 5", "look 0 90", "tick 6000"), "[particles] smoke") > 0, "it comes by itself");
        in("config set apparitionSeconds 240", "gamemode survival");
    }

    @Test
    void aStepSoundsBehindNowAndThen() {
        in("tp 0.5 -60.5");
        List<String> steps = new ArrayList<>();
        // 120 rounds of walking out and back give the rare step behind the player many chances to
        // sound.
        for (int i = 0; i < 120; i++) steps.addAll(in("walk 0 100", "walk 0 -100"));
        assertTrue(count(steps, "[sound] plays minecraft:block.grass.step (players, volume 0.55, pitch 0.75)") > 0);
    }

    @Test
    void theDarkIsTrueAndTheSpyglassGathersLight() {
        find(in("frame"), "brightness -0.55, night vision 0.00");
        List<String> scoped = in("hold spyglass", "scope on", "frame");
        find(scoped, "night vision 1.00");
        // Scoping with the spyglass narrows the field of view to 14.0, while third person keeps it
        // at 70.0.
        find(scoped, "[frame] field of view 14.0");
        find(in("perspective third", "frame"), "[frame] field of view 70.0");
        List<String> off = in("perspective first", "scope off", "frame");
        find(off, "night vision 0.00");
        find(off, "[frame] field of view 70.0");
        find(in("config set trueDark false", "frame"), "brightness 0.50");
        in("config set trueDark true");
    }
}
