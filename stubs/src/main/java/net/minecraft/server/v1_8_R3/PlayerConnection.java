// Stand-in for CraftBukkit/NMS 1.8.8, not the real thing.
package net.minecraft.server.v1_8_R3;

import org.bukkit.Server;

public class PlayerConnection {
    private final Server server;
    private final String name;

    PlayerConnection(Server server, String name) {
        this.server = server;
        this.name = name;
    }

    /**
     * Prints the packet to the server output instead of sending it to the client.
     */
    public void sendPacket(Packet packet) { server.print("[packet " + name + "] " + packet); }
}
