// Stand-in for CraftBukkit/NMS 1.8.8, not the real thing.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutEntityStatus implements Packet {
    private final String entity;
    private final byte status;

    /**
     * Keeps the player's name instead of the entity id the real packet stores, so toString can
     * print it.
     */
    public PacketPlayOutEntityStatus(EntityPlayer entity, byte status) {
        this.entity = entity.name;
        this.status = status;
    }

    @Override
    public String toString() { return "EntityStatus(entity=" + entity + ", status=" + status + ")"; }
}
