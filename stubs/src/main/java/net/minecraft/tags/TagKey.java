// Stand-in for Minecraft 1.20.1 (stubs/): a named tag of a registry. Block tags are bound when the server loads the
// data packs' tag files (data/NS/tags/blocks/PATH.json, their "values"); before that no block is in any tag.
package net.minecraft.tags;

import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    private static final Map<ResourceLocation, Set<String>> BLOCK_TAGS = new HashMap<>();
    private static boolean bound;

    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    /** The server (re)loads its data: block tags are read again from the tag files. */
    public static void bindBlockTags() {
        BLOCK_TAGS.clear();
        bound = true;
    }

    /** Whether the block of this id is in this block tag. */
    public boolean containsBlock(ResourceLocation id) {
        return bound && BLOCK_TAGS.computeIfAbsent(location, TagKey::readBlockTag).contains(id.toString());
    }

    private static Set<String> readBlockTag(ResourceLocation tag) {
        Set<String> values = new HashSet<>();
        String file = "data/" + tag.m_135827_() + "/tags/blocks/" + tag.m_135815_() + ".json";
        try {
            for (URL url : Collections.list(Thread.currentThread().getContextClassLoader().getResources(file))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    // Entries are kept as written: "replace" and "#tag" references are not
                    // followed, unlike Minecraft's tag loader.
                    JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values").forEach(value -> values.add(value.getAsString()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return values;
    }
}
