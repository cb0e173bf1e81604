// Stand-in (stubs/) for the Spigot 1.8.8 API: only what the MLGRush plug-in calls.
package org.bukkit.scoreboard;

public interface Score {

    void setScore(int score);
}
