// Stand-in (stubs/) for the Spigot 1.8.8 server: only what the MLGRush plug-in calls.
package org.bukkit.craftbukkit.v1_8_R3.scoreboard;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class CraftScoreboard implements Scoreboard {

    private final Map<String, CraftObjective> objectives = new LinkedHashMap<>();
    private final Map<String, CraftTeam> teams = new LinkedHashMap<>();

    @Override
    public synchronized Objective registerNewObjective(String name, String criteria) {
        // A taken name replaces the old objective here and the criteria is dropped; Spigot throws
        // IllegalArgumentException.
        CraftObjective objective = new CraftObjective(name);
        objectives.put(name, objective);
        return objective;
    }

    @Override
    public synchronized Objective getObjective(DisplaySlot slot) {
        return objectives.values().stream().filter(objective -> objective.slot == slot).findFirst().orElse(null);
    }

    @Override
    public synchronized Team registerNewTeam(String name) {
        // A taken name silently replaces the old team; Spigot throws IllegalArgumentException.
        CraftTeam team = new CraftTeam();
        teams.put(name, team);
        return team;
    }

    @Override
    public synchronized Team getTeam(String name) {
        return teams.get(name);
    }

    /**
     * The sidebar as shown: its title, then each line top-down as team prefix + entry + suffix.
     */
    public synchronized List<String> getSidebar() {
        List<String> lines = new ArrayList<>();
        CraftObjective sidebar = (CraftObjective) getObjective(DisplaySlot.SIDEBAR);
        if (sidebar == null) return lines;
        lines.add(sidebar.displayName);
        sidebar.scores.entrySet().stream().sorted((one, two) -> two.getValue().score - one.getValue().score).forEach(entry -> {
            CraftTeam team = teams.values().stream().filter(each -> each.entries.contains(entry.getKey())).findFirst().orElse(null);
            lines.add(team == null ? entry.getKey() : team.prefix + entry.getKey() + team.suffix);
        });
        return lines;
    }

    private static class CraftObjective implements Objective {

        private final Map<String, CraftScore> scores = new LinkedHashMap<>();
        private volatile String displayName;
        private DisplaySlot slot;

        private CraftObjective(String name) {
            this.displayName = name;
        }

        @Override
        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        @Override
        public void setDisplaySlot(DisplaySlot slot) {
            // Another objective already in this slot keeps it, so getObjective returns the first
            // registered; on Spigot a slot holds one.
            this.slot = slot;
        }

        @Override
        public Score getScore(String entry) {
            return scores.computeIfAbsent(entry, key -> new CraftScore());
        }
    }

    private static class CraftScore implements Score {

        private int score;

        @Override
        public void setScore(int score) {
            this.score = score;
        }
    }

    private static class CraftTeam implements Team {

        private final Set<String> entries = new HashSet<>();
        private volatile String prefix = "", suffix = "";

        @Override
        public void setPrefix(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public void setSuffix(String suffix) {
            this.suffix = suffix;
        }

        @Override
        public void addEntry(String entry) {
            entries.add(entry);
        }
    }
}
