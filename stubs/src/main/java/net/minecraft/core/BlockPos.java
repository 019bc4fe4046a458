// Stand-in for Minecraft 1.21.1, not the game.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    public long asLong() {
        return ((long) (x & 0x3FFFFFF) << 38) | ((long) (z & 0x3FFFFFF) << 12) | (y & 0xFFF);
    }
}
