// Stand-in for CraftBukkit/NMS 1.8.8, not the real thing.
package net.minecraft.server.v1_8_R3;

public interface Packet {
}
