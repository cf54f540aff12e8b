// Stand-in for CraftBukkit/NMS 1.8.8, not the real thing.
package net.minecraft.server.v1_8_R3;

import org.bukkit.Server;

public class EntityPlayer {
    final String name;
    public int ping;
    public PlayerConnection playerConnection;

    /**
     * The real EntityPlayer is built from the server, a world, a game profile and an interact
     * manager; this one takes a name and makes its own connection.
     */
    public EntityPlayer(Server server, String name) {
        this.name = name;
        this.playerConnection = new PlayerConnection(server, name);
    }
}
