// Stand-in for the Bukkit API: runs plugins' sync tasks by server ticks, as many as tick is told.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private final List<Task> tasks = new ArrayList<Task>();
	private long currentTick;
	private int lastId;

	private static class Task {
		final int id;
		final JavaPlugin plugin;
		final Runnable runnable;
		final long period;
		long nextRun;

		Task(int id, JavaPlugin plugin, Runnable runnable, long nextRun, long period) {
			this.id = id;
			this.plugin = plugin;
			this.runnable = runnable;
			this.nextRun = nextRun;
			this.period = period;
		}
	}

	/** A delay of 0 runs on the next tick. */
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		// Unlike Bukkit, which throws for a plugin that is not enabled, no such check is made.
		tasks.add(new Task(++lastId, plugin, task, currentTick + Math.max(1, delay), period));
		return lastId;
	}

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		return scheduleSyncRepeatingTask(plugin, task, delay, 0);
	}

	public void cancelTasks(JavaPlugin plugin) {
		tasks.removeIf(task -> task.plugin == plugin);
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			currentTick++;
			for (Task task : new ArrayList<Task>(tasks)) {
				if (task.nextRun > currentTick) {
					continue;
				}
				if (task.period > 0) {
					task.nextRun += task.period;
				} else {
					tasks.remove(task);
				}
				try {
					task.runnable.run();
				} catch (RuntimeException e) {
					Bukkit.getLogger().log(Level.WARNING, "Task #" + task.id + " for " + task.plugin.getName() + " threw an exception", e);
				}
			}
		}
	}
}
