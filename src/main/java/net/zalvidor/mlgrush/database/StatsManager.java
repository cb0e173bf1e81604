package net.zalvidor.mlgrush.database;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Maps the annotated fields of StatsType onto columns of one table. Loaded objects are kept in an
 * in-memory cache keyed by the key column's value.
 */
public class StatsManager<StatsType> {

    private Map<String, StatsType> cache;
    private Map<String, Field> fields = new HashMap<>();
    private String sortField;
    private MySQLAdapter mysql;
    private String tableName;
    private String keyName;
    private Class<StatsType> clazz;

    /**
     * Constructor
     *
     * @param mysql     the Mysql handler
     * @param tableName the tableName in MySQL
     * @param clazz     the stats instance
     */
    public StatsManager(MySQLAdapter mysql, String tableName, Class<StatsType> clazz) {
        this.cache = new HashMap<>();
        this.tableName = tableName;
        this.mysql = mysql;
        this.clazz = clazz;
        // Only declared fields are scanned, so inherited fields are ignored. If several fields are
        // marked sorting, the last one visited wins.
        for (Field field : clazz.getDeclaredFields()) {
            if (field.getAnnotation(StatsContent.class) != null) {
                this.fields.put(field.getName(), field);
                if (field.getAnnotation(StatsContent.class).sorting()) {
                    sortField = field.getName();
                }
                // Without this, get and set on private fields would throw.
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                // The key field is final, but get() writes it on new instances and getNoCached
                // overwrites it from the row.
                if (Modifier.isFinal(field.getModifiers())) {
                    removeFinal(field);
                }
            }
        }
        StringBuilder query = new StringBuilder("CREATE TABLE IF NOT EXISTS `").append(tableName).append("` (");
        int counter = 0;
        // Column order follows HashMap iteration. Every other query names its columns explicitly,
        // so the order does not matter. With seven fields, counter reaches 7 on the last one,
        // which gets no comma.
        for (Map.Entry<String, Field> entry : this.fields.entrySet()) {
            query.append('`').append(entry.getKey()).append("` ");
            StatsContent content = entry.getValue().getAnnotation(StatsContent.class);
            if (content.key()) {
                this.keyName = entry.getKey();
            }
            query.append(content.mysqlType());
            if (content.unique()) {
                query.append(' ').append("UNIQUE");
            }
            if (!content.nullable()) {
                query.append(' ').append("NOT NULL");
            }
            counter++;
            if (counter < this.fields.size()) {
                query.append(',');
            }
        }
        query.append(");");
        // The CREATE statement is built first but is never sent when no field has key = true.
        if (this.keyName == null) {
            throw new IllegalArgumentException("No key is set");
        }
        this.mysql.executeUpdate(query.toString());
    }

    /**
     * Get the Stats from an uniqueId
     *
     * @param key uniqueId
     * @return the Stats instance
     */
    public StatsType get(String key) {
        // A cache hit returns the shared instance, so one caller's changes are visible to every
        // other caller.
        if (cache.containsKey(key)) {
            return this.cache.get(key);
        }
        // The result is not cached here. Only a mutator's update() or a cache() call puts it in
        // the map.
        StatsType stats = getNoCached(key);
        // A missing row yields a default object with only the key set. Nothing is written until
        // saveStats is called.
        if (stats == null) {
            try {
                stats = clazz.newInstance();
                this.fields.get(keyName).set(stats, key);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return stats;
    }

    /**
     * Get stats no cached
     *
     * @param key uniqueId
     * @return stats
     */
    public StatsType getNoCached(String key) {
        // If executeQuery returns null, result.next() throws a NullPointerException, which is
        // caught below and makes the method return null.
        try (ResultSet result = this.mysql.executeQuery("SELECT * FROM `" + this.tableName + "` WHERE `" + this.keyName + "` = '" + escape(key) + "' LIMIT 1;")) {
            if (result.next()) {
                StatsType stats = clazz.newInstance();
                for (Map.Entry<String, Field> entry : fields.entrySet()) {
                    // Each column's JDBC object type must be assignable to its field, for example
                    // INT to Integer. A mismatch throws, and the method returns null.
                    entry.getValue().set(stats, result.getObject(entry.getKey()));
                }
                return stats;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Get the ranking
     * @param uuid the uuid
     * @return the ranking or -1
     */
    public Integer getRanking(String uuid) {
        try {
            return getRanking(get(uuid));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Get the ranking
     * @param reference the stats
     * @return the ranking of the stats or -1
     * @throws IllegalAccessException if the sorting field cannot be read
     */
    public Integer getRanking(StatsType reference) throws IllegalAccessException {
        // sortField is only set when some field has sorting = true.
        if(sortField == null) {
            throw new IllegalStateException("NO SORTING FIELD, DULLY");
        }
        StringBuilder builder = new StringBuilder("SELECT count(*) FROM `");
        builder.append(tableName);
        builder.append("` WHERE `");
        builder.append(sortField);
        builder.append("` > ");
        // The value is appended unquoted, so this suits numeric sorting fields only.
        builder.append(fields.get(sortField).get(reference));
        builder.append(";");
        try(ResultSet result = mysql.executeQuery(builder.toString())) {
            if(result.next()) {
                // The rank is the number of strictly greater rows plus one. Example: wins 5 with
                // three rows above 5 gives rank 4, and ties share a rank.
                return result.getInt(1) + 1;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return -1;
    }

    /**
     * Saves the stats
     *
     * @param stats the stats who has to be saved
     * @throws IllegalArgumentException null is no valid argument
     */
    public void saveStats(StatsType stats) {
        if (stats == null) {
            throw new IllegalArgumentException("Stats is null (unable to save)");
        }
        StringBuilder query = new StringBuilder("INSERT INTO `");
        query.append(tableName).append("` (");
        Set<Map.Entry<String, Field>> entries = fields.entrySet();
        int count = 0;
        for (Map.Entry<String, Field> entry : entries) {
            query.append(entry.getKey());
            count++;
            if (count < fields.size()) {
                query.append(", ");
            }
        }
        query.append(") VALUES (");
        count = 0;
        for (Map.Entry<String, Field> entry : entries) {
            query.append(getFormattedData(entry, stats));
            count++;
            if (count < fields.size()) {
                query.append(", ");
            }
        }
        // The upsert depends on the key column being UNIQUE. An existing row is overwritten with
        // every field value.
        query.append(") ON DUPLICATE KEY UPDATE ");
        count = 0;
        for (Map.Entry<String, Field> entry : entries) {
            query.append(entry.getKey()).append(" = ").append(getFormattedData(entry, stats));
            count++;
            if (count < fields.size()) {
                query.append(", ");
            }
        }
        query.append(';');
        mysql.executeUpdate(query.toString());
    }

    /**
     * Save the stats to the cache
     *
     * @param key   the uniqueId
     * @param stats the stats
     */
    public void cache(String key, StatsType stats) {
        // This replaces any earlier entry for the same key.
        this.cache.put(key, stats);
    }

    /**
     * Remove the cache
     *
     * @param key the uniqueId
     */
    public void uncache(String key) {
        this.cache.remove(key);
    }

    /**
     * Clears the whole cache
     */
    public void clearCache() {
        this.cache.clear();
    }

    /**
     * Looks if the field is a string and transform it for the MySQL-Query
     *
     * @param entry fields entry
     * @param stats stats
     * @return the formated String
     */
    private String getFormattedData(Map.Entry<String, Field> entry, StatsType stats) {
        StatsContent content = entry.getValue().getAnnotation(StatsContent.class);
        try {
            if (content.string()) {
                // String.valueOf turns a null field into the text 'null', not SQL NULL.
                return "'" + escape(String.valueOf(entry.getValue().get(stats))) + "'";
            } else {
                if (entry.getValue().get(stats) == null) {
                    return "NULL";
                } else {
                    return entry.getValue().get(stats).toString();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Reached only on a reflection failure. The caller's append then writes the word null into
        // the query.
        return null;
    }

    /**
     * Escapes backslashes and single quotes for use inside a quoted SQL string literal
     *
     * @param value the raw value
     * @return the escaped value, or null if the value is null
     */
    private static String escape(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes must be doubled first; otherwise the backslash added before each quote would
        // be doubled too. Example: it's becomes it\'s.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Remove the final modifier from fields
     *
     * @param field the field to modify
     */
    private void removeFinal(Field field) {
        // Any failure is only printed, and the field then stays final.
        try {
            Field modifierField = Field.class.getDeclaredField("modifiers");
            modifierField.setAccessible(true);
            modifierField.set(field, field.getModifiers() & ~Modifier.FINAL);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
