// Stand-in (stubs/) for the Spigot 1.8.8 server: only what the MLGRush plug-in calls.
package org.bukkit.craftbukkit.v1_8_R3.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Runs tasks on the server's ticks, 20 a second. Async tasks run on the tick thread too.
 */
public class CraftScheduler implements BukkitScheduler {

    private final Map<Integer, Task> tasks = new LinkedHashMap<>();
    private int nextId = 1;
    private long currentTick;

    private synchronized int schedule(Runnable runnable, long delay, long period) {
        Task task = new Task(nextId++, runnable, currentTick + Math.max(1, delay), period);
        tasks.put(task.id, task);
        return task.id;
    }

    @Override
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        return schedule(task, delay, 0);
    }

    @Override
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task) {
        return schedule(task, 0, 0);
    }

    @Override
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(task, delay, period);
    }

    @Override
    public int scheduleAsyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(task, delay, period);
    }

    /**
     * Also stops a task from inside its own run.
     */
    @Override
    public synchronized void cancelTask(int taskId) {
        tasks.remove(taskId);
    }

    public synchronized void cancelAllTasks() {
        tasks.clear();
    }

    /**
     * Runs the tasks due on the next tick in the order they were scheduled.
     */
    public synchronized void tick() {
        currentTick++;
        for (Task task : new ArrayList<>(tasks.values())) {
            if (task.nextTick > currentTick || !tasks.containsKey(task.id)) continue;
            if (task.period > 0) task.nextTick += task.period;
            else tasks.remove(task.id);
            try {
                task.runnable.run();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    private static class Task {

        private final int id;
        private final Runnable runnable;
        private final long period;
        private long nextTick;

        private Task(int id, Runnable runnable, long nextTick, long period) {
            this.id = id;
            this.runnable = runnable;
            this.nextTick = nextTick;
            this.period = period;
        }
    }
}
