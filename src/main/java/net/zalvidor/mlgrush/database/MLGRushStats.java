/*
 * Per-player MLG Rush counters keyed by a unique id string, with columns described by StatsContent
 * so StatsManager can create the table and load and save rows. Each mutator changes one counter
 * and then calls update. Update puts this object into the StatsManager cache under its id, so
 * later get calls return the changed object instead of reloading it from the database.
 */
package net.zalvidor.mlgrush.database;

public class MLGRushStats {

    public MLGRushStats() {
        // StatsManager creates instances through this constructor and then writes uniqueId by
        // reflection, clearing its final modifier first.
        this(null);
    }

    @StatsContent(mysqlType = "VARCHAR(36)", unique = true, key = true, string = true)
    private final String uniqueId;

    @StatsContent(mysqlType = "INT")
    private Integer kills = 0;

    @StatsContent(mysqlType = "INT")
    private Integer deaths = 0;

    @StatsContent(mysqlType = "INT", sorting = true)
    private Integer wins = 0;

    @StatsContent(mysqlType = "INT")
    private Integer loses = 0;

    @StatsContent(mysqlType = "INT")
    private Integer playedGames = 0;

    @StatsContent(mysqlType = "INT")
    private Integer rushCoins = 0;

    public MLGRushStats(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    /**
     * Needs Stats.getInstance() to be registered and connected, since getStatsManager returns null
     * until connect runs.
     */
    private void update() {
        Stats.getInstance().getStatsManager().cache(uniqueId, this);
    }

    public Integer getRushCoins() {
        return rushCoins;
    }

    public void addRushCoins(int count) {
        this.rushCoins += count;
        update();
    }

    public void removeRushCoins(int count) {
        // Subtracts count as given; nothing here keeps the balance at or above zero.
        this.rushCoins -= count;
        update();
    }

    public Integer getKills() {
        return kills;
    }

    public void addKills() {
        this.kills++;
        update();
    }

    public Integer getDeaths() {
        return deaths;
    }

    public void addDeath() {
        this.deaths++;
        update();
    }

    public Integer getWins() {
        return wins;
    }

    public void addWin() {
        this.wins++;
        update();
    }

    public Integer getLoses() {
        return loses;
    }

    public void addLose() {
        this.loses++;
        update();
    }

    public Integer getPlayedGames() {
        return playedGames;
    }

    public void addPlayedGame() {
        this.playedGames++;
        update();
    }
}
