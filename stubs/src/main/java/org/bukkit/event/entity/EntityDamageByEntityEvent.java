// Stand-in for the Bukkit/Spigot 1.8.8 server API, not the real thing.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

// Shares the handler list of EntityDamageEvent.
public class EntityDamageByEntityEvent extends EntityDamageEvent {
    private final Entity damager;

    public EntityDamageByEntityEvent(Entity damager, Entity damagee, double damage) {
        super(damagee, damage);
        this.damager = damager;
    }

    public Entity getDamager() { return damager; }
}
