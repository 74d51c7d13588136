// Stand-in for DataFixerUpper's MapCodec: reads and writes some fields of a gson JSON object.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

public abstract class MapCodec<A> {
    /** Throws IllegalArgumentException when a field is missing or of the wrong shape. */
    public abstract A decode(JsonObject json);

    public abstract void encode(A value, JsonObject json);

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }

    /** The same fields as a codec of a whole JSON object. */
    public Codec<A> codec() {
        MapCodec<A> map = this;
        return new Codec<>() {
            @Override
            public JsonElement encode(A value) {
                JsonObject json = new JsonObject();
                map.encode(value, json);
                return json;
            }

            @Override
            public A decode(JsonElement json) {
                return map.decode(object(json));
            }
        };
    }

    static JsonObject object(JsonElement json) {
        if (json == null || !json.isJsonObject()) {
            throw new IllegalArgumentException("Expected an object, got " + json);
        }
        return json.getAsJsonObject();
    }
}
