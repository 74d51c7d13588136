/*
 * Checks the nightmare's timeline at two scales and round-trips both network payloads through
 * their stream codecs, without starting a game.
 */
package com.quavizo.everythingmatter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.quavizo.everythingmatter.net.IslandRadiusPayload;
import com.quavizo.everythingmatter.net.NightmarePayload;

import net.minecraft.network.RegistryFriendlyByteBuf;

import org.junit.jupiter.api.Test;

/** The nightmare's timeline and the payloads' wire format. */
class NightmareRulesTest {
    @Test
    void theTimelineScalesWithItsFloors() {
        // At scale 1.0 the stalk, scare, black and end fall at ticks 170, 350, 420 and 460.
        assertEquals(170, Nightmare.stalkAt(1.0F));
        assertEquals(350, Nightmare.scareAt(1.0F));
        assertEquals(420, Nightmare.blackAt(1.0F));
        assertEquals(460, Nightmare.totalAt(1.0F));
        // At scale 0.1 the plain products 17, 35, 42 and 46 lie below the expected 20, 40, 55 and
        // 65, so minimum values hold.
        assertEquals(20, Nightmare.stalkAt(0.1F));
        assertEquals(40, Nightmare.scareAt(0.1F));
        assertEquals(55, Nightmare.blackAt(0.1F));
        assertEquals(65, Nightmare.totalAt(0.1F));
    }

    @Test
    void payloadsRoundTripThroughTheirCodecs() {
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        NightmarePayload.STREAM_CODEC.encode(buf, new NightmarePayload(true, 1.5F, 0.1F));
        byte[] bytes = buf.toBytes();
        // 9 bytes fits one byte for the boolean and four for each float.
        assertEquals(9, bytes.length);
        assertEquals(new NightmarePayload(true, 1.5F, 0.1F), NightmarePayload.STREAM_CODEC.decode(new RegistryFriendlyByteBuf(bytes)));
        buf = new RegistryFriendlyByteBuf();
        IslandRadiusPayload.STREAM_CODEC.encode(buf, new IslandRadiusPayload(192F));
        assertEquals(192F, IslandRadiusPayload.STREAM_CODEC.decode(new RegistryFriendlyByteBuf(buf.toBytes())).outerRadius());
    }
}
