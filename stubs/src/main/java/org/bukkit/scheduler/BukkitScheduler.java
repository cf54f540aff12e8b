// Stand-in for the Bukkit/Spigot 1.8.8 server API, not the real thing.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

// Sync tasks on a tick clock that only advances through tick().
public class BukkitScheduler {
    private final Server server;
    private final Map<Integer, long[]> due = new TreeMap<Integer, long[]>(); // id -> {next tick, period}
    private final Map<Integer, Runnable> tasks = new TreeMap<Integer, Runnable>();
    private int nextId = 1;
    private long now;

    public BukkitScheduler(Server server) { this.server = server; }

    public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
        return schedule(task, delay, -1);
    }

    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        return schedule(task, delay, Math.max(1, period));
    }

    public void cancelTask(int id) {
        tasks.remove(id);
        due.remove(id);
    }

    private int schedule(Runnable task, long delay, long period) {
        int id = nextId++;
        tasks.put(id, task);
        due.put(id, new long[] {now + Math.max(1, delay), period});
        return id;
    }

    // Advances one tick and runs the tasks due, in order of id.
    public void tick() {
        now++;
        List<Integer> ready = new ArrayList<Integer>();
        for (Map.Entry<Integer, long[]> e : due.entrySet()) {
            if (e.getValue()[0] <= now) {
                ready.add(e.getKey());
            }
        }
        for (int id : ready) {
            Runnable task = tasks.get(id);
            long[] when = due.get(id);
            if (task == null) {
                continue; // cancelled by an earlier task
            }
            if (when[1] < 0) {
                cancelTask(id);
            } else {
                when[0] = now + when[1];
            }
            try {
                task.run();
            } catch (Throwable t) {
                server.printError("Task #" + id + " generated an exception", t);
            }
        }
    }
}
