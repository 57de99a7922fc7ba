/*
 * Keeps one repository in three relational tables that all repositories share, each keyed by
 * repo_id first, and answers the base class's fetch, delete and create calls with plain SQL. Every
 * call borrows its own connection from the data source, sets the configured catalog and schema on
 * it, and turns any SQLException into an IllegalStateException. Statements are bound so that
 * parameter 1 is the repository id, which keeps each read and delete inside one repository. A
 * commit is one commit_log row plus one commit_ops row per key, with a null value marking a
 * delete.
 */
package org.galrarel.versioned.persist.jdbc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.sql.DataSource;

import org.galrarel.versioned.persist.adapter.AbstractDatabaseAdapter;
import org.galrarel.versioned.persist.adapter.DatabaseAdapterConfig;

/**
 * The repository in three tables: {@code named_refs} (a reference's head), {@code commit_log} (a
 * commit's parent) and {@code commit_ops} (a commit's puts, and its deletes with a null value).
 */
public class JdbcDatabaseAdapter extends AbstractDatabaseAdapter {

    /**
     * IF NOT EXISTS lets createStorage run on every start without touching existing tables or
     * rows. content_value is the one nullable column, because a null there is how a delete is
     * stored.
     */
    private static final List<String> CREATE_TABLES = List.of(
            "CREATE TABLE IF NOT EXISTS named_refs (repo_id VARCHAR(255) NOT NULL, ref_name VARCHAR(255) NOT NULL,"
                    + " ref_hash VARCHAR(64) NOT NULL, PRIMARY KEY (repo_id, ref_name))",
            "CREATE TABLE IF NOT EXISTS commit_log (repo_id VARCHAR(255) NOT NULL, hash VARCHAR(64) NOT NULL,"
                    + " parent VARCHAR(64) NOT NULL, PRIMARY KEY (repo_id, hash))",
            "CREATE TABLE IF NOT EXISTS commit_ops (repo_id VARCHAR(255) NOT NULL, hash VARCHAR(64) NOT NULL,"
                    + " content_key VARCHAR(1000) NOT NULL, content_value TEXT, PRIMARY KEY (repo_id, hash, content_key))");

    private final DataSource dataSource;
    private final DatabaseAdapterConfig config;

    public JdbcDatabaseAdapter(DatabaseAdapterConfig config, DataSource dataSource) {
        super(config);
        this.config = config;
        this.dataSource = dataSource;
    }

    @FunctionalInterface
    private interface Work<T> {
        T run(Connection connection) throws SQLException;
    }

    /**
     * The connection is closed after the work, whether it returns or throws. The SQLException's
     * message becomes the new exception's message, so a failure such as a refused connection
     * surfaces with the driver's own text.
     */
    private <T> T withConnection(Work<T> work) {
        try (Connection connection = dataSource.getConnection()) {
            connection.setCatalog(config.getJdbcCatalog());
            connection.setSchema(config.getJdbcSchema());
            return work.run(connection);
        } catch (SQLException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /** The statement, with the repository id and the values as its parameters. */
    private PreparedStatement prepare(Connection connection, String sql, String... values) throws SQLException {
        return bind(connection.prepareStatement(sql), values);
    }

    private PreparedStatement bind(PreparedStatement statement, String... values) throws SQLException {
        // Every SQL string used with prepare or bind must have repo_id as its first placeholder,
        // and the given values fill placeholders 2 onward in order; for example, fetchCommit's
        // hash becomes parameter 2.
        statement.setString(1, repositoryId);
        for (int i = 0; i < values.length; i++) {
            statement.setString(i + 2, values[i]);
        }
        return statement;
    }

    private void execute(String sql, String... values) {
        withConnection(connection -> {
            try (PreparedStatement statement = prepare(connection, sql, values)) {
                return statement.executeUpdate();
            }
        });
    }

    /** Runs the statement once for each value, with the repository id and the value as parameters. */
    private void executeBatch(String sql, Collection<String> values) {
        // One statement is reused for all values, and bind overwrites both parameters before each
        // addBatch. With a batch size of 100 and 250 hashes, batches run after the 100th and 200th
        // value, and the final call sends the remaining 50. With no values, only an empty batch
        // runs. The batch size must be positive, since zero makes the modulo throw
        // ArithmeticException.
        withConnection(connection -> {
            try (PreparedStatement statement = connection.prepareStatement(sql)) {
                int batched = 0;
                for (String value : values) {
                    bind(statement, value).addBatch();
                    if (++batched % config.getBatchSize() == 0) {
                        statement.executeBatch();
                    }
                }
                statement.executeBatch();
            }
            return null;
        });
    }

    /**
     * Fills the caller's container with one consumer call per row and returns that same container,
     * so the container's type decides the result's shape: a map for references, a list or set for
     * hashes, a Commit for operations.
     */
    private <T> T query(String sql, T result, ResultConsumer<T> consumer, String... values) {
        return withConnection(connection -> {
            try (PreparedStatement statement = prepare(connection, sql, values);
                    ResultSet rs = statement.executeQuery()) {
                while (rs.next()) {
                    consumer.accept(result, rs);
                }
            }
            return result;
        });
    }

    @FunctionalInterface
    private interface ResultConsumer<T> {
        void accept(T result, ResultSet rs) throws SQLException;
    }

    @Override
    protected Map<String, String> fetchReferences() {
        return query("SELECT ref_name, ref_hash FROM named_refs WHERE repo_id = ?", new HashMap<>(),
                (refs, rs) -> refs.put(rs.getString(1), rs.getString(2)));
    }

    @Override
    protected Commit fetchCommit(String hash) {
        List<String> parent = query("SELECT parent FROM commit_log WHERE repo_id = ? AND hash = ?",
                new ArrayList<>(), (result, rs) -> result.add(rs.getString(1)), hash);
        // No commit_log row means there is no commit under that hash in this repository, and the
        // base class turns the null into an error when it walks a chain.
        if (parent.isEmpty()) {
            return null;
        }
        // The Commit's map and list are mutable so that the second query can fill them, and a
        // commit without commit_ops rows comes back with no puts and no deletes.
        Commit commit = new Commit(parent.get(0), new HashMap<>(), new ArrayList<>());
        return query("SELECT content_key, content_value FROM commit_ops WHERE repo_id = ? AND hash = ?", commit,
                (c, rs) -> {
                    if (rs.getString(2) == null) {
                        c.deletes().add(rs.getString(1));
                    } else {
                        c.puts().put(rs.getString(1), rs.getString(2));
                    }
                }, hash);
    }

    @Override
    protected Set<String> fetchCommitHashes() {
        return query("SELECT hash FROM commit_log WHERE repo_id = ?", new HashSet<>(),
                (hashes, rs) -> hashes.add(rs.getString(1)));
    }

    @Override
    protected void deleteCommits(Collection<String> hashes) {
        // The commit_ops rows go first. If the second batch fails, the commit_log rows remain, so
        // fetchCommitHashes still lists those hashes and the next maintenance run finds them
        // unreachable again.
        executeBatch("DELETE FROM commit_ops WHERE repo_id = ? AND hash = ?", hashes);
        executeBatch("DELETE FROM commit_log WHERE repo_id = ? AND hash = ?", hashes);
    }

    @Override
    public void eraseRepo() {
        // The table names come from this fixed list, and only the repo_id condition is a
        // parameter, so other repositories' rows stay untouched.
        for (String table : List.of("named_refs", "commit_ops", "commit_log")) {
            execute("DELETE FROM " + table + " WHERE repo_id = ?");
        }
    }

    @Override
    protected void createStorage() {
        // Runs the three CREATE statements in list order on a single connection.
        withConnection(connection -> {
            try (Statement statement = connection.createStatement()) {
                for (String sql : CREATE_TABLES) {
                    statement.execute(sql);
                }
            }
            return null;
        });
    }

    @Override
    protected void createReference(String name, String hash) {
        // A plain insert: the primary key (repo_id, ref_name) rejects a second reference with the
        // same name. initializeRepo calls this only when the repository has no references.
        execute("INSERT INTO named_refs (repo_id, ref_name, ref_hash) VALUES (?, ?, ?)", name, hash);
    }
}
