// Stand-in for Minecraft 1.20.1 (stubs/): an NBT tag.
package net.minecraft.nbt;

public interface Tag {
    int f_178203_ = 10; // TAG_COMPOUND

    byte m_7060_();

    Tag m_6426_();
}
