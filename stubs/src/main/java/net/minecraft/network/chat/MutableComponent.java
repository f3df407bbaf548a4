// Stand-in for Minecraft 1.20.1 (stubs/): a chat text built by Component.literal or translatable.
package net.minecraft.network.chat;

public class MutableComponent implements Component {
    private final ComponentContents contents;

    public MutableComponent(ComponentContents contents) {
        this.contents = contents;
    }

    @Override
    public ComponentContents m_214077_() {
        return contents;
    }

    @Override
    public String getString() {
        return contents.text();
    }

    @Override
    public String toString() {
        return getString();
    }
}
