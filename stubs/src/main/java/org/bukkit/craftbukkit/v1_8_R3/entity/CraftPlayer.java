// Stand-in for CraftBukkit/NMS 1.8.8, not the real thing.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import org.bukkit.Server;
import org.bukkit.entity.Player;

public class CraftPlayer extends Player {
    private final EntityPlayer handle;

    /**
     * The real constructor receives its EntityPlayer instead.
     */
    public CraftPlayer(Server server, String name) {
        super(server, name);
        handle = new EntityPlayer(server, name);
    }

    public EntityPlayer getHandle() { return handle; }
}
