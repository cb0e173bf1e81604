/*
 * Holds plugin settings as plain fields with one getter and one setter each: flags for update
 * announcements, delayed lobby teleport, scoreboard animation and neededRestart, the round limit,
 * MySQL connection details, and MOTD texts for the lobby, in-game and ending phases. It does no
 * loading, checking or saving itself, and whatever fills it sets each value through the setters.
 * Until a setter runs, booleans read false, ints read 0 and strings read null.
 */
package net.zalvidor.mlgrush.utils;

public class ConfigStorage {

    private boolean updateAnnouncer;
    private boolean delayedLobbyTeleport;
    private boolean scoreboardAnimation;
    private boolean neededRestart;

    /**
     * No range is enforced here; any int, including 0 or a negative value, is returned unchanged.
     */
    private int maxRounds;

    /**
     * The MySQL values are stored as given, and nothing in this class ties reading them to
     * mysqlEnabled.
     */
    private boolean mysqlEnabled;
    private String mysqlHost;
    private String mysqlPassword;
    /**
     * Kept as a plain int with no range check, so values outside 0 to 65535 pass through
     * unchanged.
     */
    private int mysqlPort;
    private String mysqlDatabase;
    private String mysqlUsername;

    /**
     * One MOTD text for each phase named by its getter, each null until set.
     */
    private String lobbyMotd;
    private String ingameMotd;
    private String endingMotd;

    public boolean isUpdateAnnouncer() {
        return updateAnnouncer;
    }

    public void setUpdateAnnouncer(boolean updateAnnouncer) {
        this.updateAnnouncer = updateAnnouncer;
    }

    public boolean isDelayedLobbyTeleport() {
        return delayedLobbyTeleport;
    }

    public void setDelayedLobbyTeleport(boolean delayedLobbyTeleport) {
        this.delayedLobbyTeleport = delayedLobbyTeleport;
    }

    public boolean isScoreboardAnimation() {
        return scoreboardAnimation;
    }

    public void setScoreboardAnimation(boolean scoreboardAnimation) {
        this.scoreboardAnimation = scoreboardAnimation;
    }

    public int getMaxRounds() {
        return maxRounds;
    }

    public void setMaxRounds(int maxRounds) {
        this.maxRounds = maxRounds;
    }

    public boolean isNeededRestart() {
        return neededRestart;
    }

    public void setNeededRestart(boolean neededRestart) {
        this.neededRestart = neededRestart;
    }

    public String getLobbyMotd() {
        return lobbyMotd;
    }

    public void setLobbyMotd(String lobbyMotd) {
        this.lobbyMotd = lobbyMotd;
    }

    public String getIngameMotd() {
        return ingameMotd;
    }

    public void setIngameMotd(String ingameMotd) {
        this.ingameMotd = ingameMotd;
    }

    public String getEndingMotd() {
        return endingMotd;
    }

    public void setEndingMotd(String endingMotd) {
        this.endingMotd = endingMotd;
    }

    public String getMysqlHost() {
        return mysqlHost;
    }

    public void setMysqlHost(String mysqlHost) {
        this.mysqlHost = mysqlHost;
    }

    public String getMysqlPassword() {
        return mysqlPassword;
    }

    public void setMysqlPassword(String mysqlPassword) {
        this.mysqlPassword = mysqlPassword;
    }

    public int getMysqlPort() {
        return mysqlPort;
    }

    public void setMysqlPort(int mysqlPort) {
        this.mysqlPort = mysqlPort;
    }

    public String getMysqlDatabase() {
        return mysqlDatabase;
    }

    public void setMysqlDatabase(String mysqlDatabase) {
        this.mysqlDatabase = mysqlDatabase;
    }

    public String getMysqlUsername() {
        return mysqlUsername;
    }

    public void setMysqlUsername(String mysqlUsername) {
        this.mysqlUsername = mysqlUsername;
    }

    public boolean isMysqlEnabled() {
        return mysqlEnabled;
    }

    public void setMysqlEnabled(boolean mysqlEnabled) {
        this.mysqlEnabled = mysqlEnabled;
    }
}
