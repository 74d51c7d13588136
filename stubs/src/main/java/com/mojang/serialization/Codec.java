// Stand-in for DataFixerUpper's Codec: turns a value into gson JSON and back.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.resources.Identifier;

public interface Codec<A> {
    Codec<Integer> INT = primitive("an integer", JsonPrimitive::isNumber, JsonPrimitive::getAsInt, JsonPrimitive::new);
    Codec<Long> LONG = primitive("a long", JsonPrimitive::isNumber, JsonPrimitive::getAsLong, JsonPrimitive::new);
    Codec<Float> FLOAT = primitive("a float", JsonPrimitive::isNumber, JsonPrimitive::getAsFloat, JsonPrimitive::new);
    Codec<Double> DOUBLE = primitive("a double", JsonPrimitive::isNumber, JsonPrimitive::getAsDouble, JsonPrimitive::new);
    Codec<Boolean> BOOL = primitive("a boolean", JsonPrimitive::isBoolean, JsonPrimitive::getAsBoolean, JsonPrimitive::new);
    Codec<String> STRING = primitive("a string", JsonPrimitive::isString, JsonPrimitive::getAsString, JsonPrimitive::new);

    /**
     * Works on gson JSON directly and throws on bad input; DataFixerUpper's Codec goes through
     * DynamicOps and returns a DataResult.
     */
    JsonElement encode(A value);

    /** Throws IllegalArgumentException when the JSON is missing or of the wrong shape. */
    A decode(JsonElement json);

    default MapCodec<A> fieldOf(String name) {
        return field(name, false, null);
    }

    /**
     * Encoding writes the field even when it equals the fallback; DataFixerUpper's optionalFieldOf
     * leaves such a field out.
     */
    default MapCodec<A> optionalFieldOf(String name, A fallback) {
        return field(name, true, fallback);
    }

    /** Reads {"typeKey": "ns:path", ...} with the map codec that lookup gives for that type. */
    @SuppressWarnings("unchecked")
    static <A> Codec<A> dispatch(String typeKey, Function<Identifier, MapCodec<? extends A>> lookup, Function<A, Identifier> typeOf) {
        // A static method taking the key's name; in DataFixerUpper, dispatch is an instance method
        // on the key's own codec.
        return new Codec<>() {
            @Override
            public JsonElement encode(A value) {
                Identifier type = typeOf.apply(value);
                JsonObject json = new JsonObject();
                json.addProperty(typeKey, type.toString());
                ((MapCodec<A>) codecFor(type)).encode(value, json);
                return json;
            }

            @Override
            public A decode(JsonElement json) {
                JsonObject object = MapCodec.object(json);
                Identifier type = Identifier.parse(STRING.fieldOf(typeKey).decode(object));
                return codecFor(type).decode(object);
            }

            private MapCodec<? extends A> codecFor(Identifier type) {
                MapCodec<? extends A> codec = lookup.apply(type);
                if (codec == null) {
                    throw new IllegalArgumentException("Unknown type \"" + type + "\"");
                }
                return codec;
            }
        };
    }

    private MapCodec<A> field(String name, boolean optional, A fallback) {
        Codec<A> codec = this;
        return new MapCodec<>() {
            @Override
            public A decode(JsonObject json) {
                JsonElement value = json.get(name);
                if (value == null && optional) {
                    return fallback;
                }
                if (value == null) {
                    throw new IllegalArgumentException("Missing field \"" + name + "\" in " + json);
                }
                try {
                    return codec.decode(value);
                } catch (IllegalArgumentException e) {
                    throw new IllegalArgumentException("Field \"" + name + "\": " + e.getMessage(), e);
                }
            }

            @Override
            public void encode(A value, JsonObject json) {
                json.add(name, codec.encode(value));
            }
        };
    }

    private static <A> Codec<A> primitive(String what, Predicate<JsonPrimitive> is, Function<JsonPrimitive, A> read, Function<A, JsonElement> write) {
        return new Codec<>() {
            @Override
            public JsonElement encode(A value) {
                return write.apply(value);
            }

            @Override
            public A decode(JsonElement json) {
                if (json == null || !json.isJsonPrimitive() || !is.test(json.getAsJsonPrimitive())) {
                    throw new IllegalArgumentException("Expected " + what + ", got " + json);
                }
                return read.apply(json.getAsJsonPrimitive());
            }
        };
    }
}
