/*
 * Runs the program's commands end to end against a PostgreSQL database. Each test starts the
 * program through Cli with a repository id, writes commit and reference rows directly into
 * named_refs, commit_log and commit_ops, then runs a command and checks its exit code, its output
 * and the rows left behind. Repository ids are fixed per test, and the tests that write rows erase
 * their repository first so that rows from earlier runs do not count.
 */
package org.galrarel.quarkus.cli;

import static org.galrarel.versioned.persist.adapter.DatabaseAdapter.NO_ANCESTOR;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** The three commands on PostgreSQL, on commits put into the tables the way the JDBC store lays them out. */
class JdbcCommandsTest {

    /**
     * The test.jdbc.url system property can override the URL; settings and connect share it, so
     * the program and the test reach the same database.
     */
    static final String URL = System.getProperty("test.jdbc.url", "jdbc:postgresql://localhost:5432/galrarel");

    private static Map<String, String> settings(String repositoryId) {
        return Map.of("quarkus.datasource.jdbc.url", URL, "galrarel.version.store.advanced.repository-id", repositoryId);
    }

    private static Connection connect() throws SQLException {
        return DriverManager.getConnection(URL, "galrarel", "galrarel");
    }

    /** Starts the program on the repository, which creates the tables, and empties the repository. */
    private static void initialize(String repositoryId) throws Exception {
        // Startup creates the tables if needed and adds the default branch to an empty repository.
        // erase-repository then removes that reference and any rows from earlier runs, so the test
        // can insert its own references without clashing with the (repo_id, ref_name) key.
        assertEquals(0, Cli.run(settings(repositoryId), "erase-repository", "--confirm", repositoryId).exitCode());
    }

    private static void update(Connection c, String sql, String... values) throws SQLException {
        try (PreparedStatement statement = c.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                statement.setString(i + 1, values[i]);
            }
            statement.executeUpdate();
        }
    }

    /**
     * keysAndValues are pairs of content key and value, and a null value writes a delete in the
     * form JdbcDatabaseAdapter reads it. An odd count fails on the missing value.
     */
    private static void commit(String repositoryId, String hash, String parent, String... keysAndValues)
            throws SQLException {
        try (Connection c = connect()) {
            update(c, "INSERT INTO commit_log (repo_id, hash, parent) VALUES (?, ?, ?)", repositoryId, hash, parent);
            for (int i = 0; i < keysAndValues.length; i += 2) {
                update(c, "INSERT INTO commit_ops (repo_id, hash, content_key, content_value) VALUES (?, ?, ?, ?)",
                        repositoryId, hash, keysAndValues[i], keysAndValues[i + 1]);
            }
        }
    }

    private static void reference(String repositoryId, String name, String hash) throws SQLException {
        try (Connection c = connect()) {
            update(c, "INSERT INTO named_refs (repo_id, ref_name, ref_hash) VALUES (?, ?, ?)", repositoryId, name, hash);
        }
    }

    private static int count(String table, String repositoryId) throws SQLException {
        try (Connection c = connect();
                PreparedStatement statement = c.prepareStatement("SELECT COUNT(*) FROM " + table + " WHERE repo_id = ?")) {
            statement.setString(1, repositoryId);
            try (ResultSet rs = statement.executeQuery()) {
                rs.next();
                return rs.getInt(1);
            }
        }
    }

    @Test
    void helpListsTheCommandsAndVersionPrintsTheBuildsVersion() throws Exception {
        Cli.Result result = Cli.run(settings("help"), "--help");
        assertEquals(0, result.exitCode(), result.err());
        // The --help output must name each command.
        for (String command : new String[] { "help", "check-content", "erase-repository", "repo-maintenance" }) {
            assertTrue(result.out().contains(command), result.out());
        }
        // Both a top-level --version and -V on a subcommand must print the build's version alone
        // on stdout, with nothing on stderr.
        for (String[] args : new String[][] { { "--version" }, { "check-content", "-V" } }) {
            Cli.Result version = Cli.run(settings("help"), args);
            assertEquals(0, version.exitCode(), version.err());
            assertEquals("0.40.1", version.out().strip());
            assertEquals("", version.err());
        }
    }

    @Test
    void checkContentReportsEachActiveKeyAtTheHead() throws Exception {
        String repo = "check";
        initialize(repo);
        // Walking back from c3: c3 sets a, and c2 sets b to text that is not JSON and deletes
        // gone. c1's older values of a and b are shadowed by these. At main the active keys are a
        // and b, so a is reported OK, b as an error, and the exit code is 1.
        commit(repo, "c1", NO_ANCESTOR, "a", "{\"v\":1}", "b", "{\"v\":2}", "gone", "{}");
        commit(repo, "c2", "c1", "b", "not json", "gone", null);
        commit(repo, "c3", "c2", "a", "{\"v\":3}");
        reference(repo, "main", "c3");
        reference(repo, "old", "c1");

        Cli.Result result = Cli.run(settings(repo), "check-content");
        assertEquals(1, result.exitCode(), result.err());
        String[] lines = result.out().split("\n");
        assertEquals(3, lines.length, result.out());
        assertEquals("OK    a", lines[0]);
        assertTrue(lines[1].startsWith("ERROR b: "), lines[1]);
        assertEquals("Checked 2 keys, 1 errors.", lines[2]);

        // old points at c1, where gone and b both hold JSON. Keys named with --key are reported in
        // the order given, both pass, and the exit code is 0.
        result = Cli.run(settings(repo), "check-content", "--ref", "old", "--key", "gone", "--key", "b");
        assertEquals(0, result.exitCode(), result.out());
        assertEquals("OK    gone\nOK    b\nChecked 2 keys, 0 errors.\n", result.out());

        // Without --ref, the command reads the chain ending in c3. There c2 deleted gone, so gone
        // is reported as missing content, while a passes.
        result = Cli.run(settings(repo), "check-content", "--key", "gone", "--key", "a");
        assertEquals(1, result.exitCode());
        assertEquals("ERROR gone: missing content\nOK    a\nChecked 2 keys, 1 errors.\n", result.out());
    }

    @Test
    void checkContentOfAnUnknownReferenceFails() throws Exception {
        // Startup creates the tables and the default branch, so only the unknown reference name
        // fails. Its ReferenceNotFoundException message must reach stderr, and nothing may reach
        // stdout.
        Cli.Result result = Cli.run(settings("unknown"), "check-content", "--ref", "nope");
        assertNotEquals(0, result.exitCode());
        assertTrue(result.err().contains("Reference 'nope' does not exist."), result.err());
        assertEquals("", result.out());
    }

    @Test
    void eraseRepositoryNeedsItsIdAndLeavesOtherRepositories() throws Exception {
        for (String repo : new String[] { "erased", "kept" }) {
            initialize(repo);
            commit(repo, "c1", NO_ANCESTOR, "a", "{}");
            reference(repo, "main", "c1");
        }

        // Confirming with another repository's id must be refused, stderr must name the expected
        // flag and id, and the erased repository's commit must stay in place.
        Cli.Result result = Cli.run(settings("erased"), "erase-repository", "--confirm", "kept");
        assertNotEquals(0, result.exitCode());
        assertTrue(result.err().contains("--confirm erased"), result.err());
        assertEquals(1, count("commit_log", "erased"));

        result = Cli.run(settings("erased"), "erase-repository", "--confirm", "erased");
        assertEquals(0, result.exitCode(), result.err());
        // Each table held exactly one row per repository, so the erase must bring 'erased' to zero
        // in every table and leave 'kept' at one.
        for (String table : new String[] { "named_refs", "commit_log", "commit_ops" }) {
            assertEquals(0, count(table, "erased"), table);
            assertEquals(1, count(table, "kept"), table);
        }
    }

    @Test
    void repoMaintenancePurgesUnreachableCommitsOnce() throws Exception {
        String repo = "maintained";
        initialize(repo);
        // main reaches c2 and then c1. feature reaches branch and stops at c1, which is already
        // seen. orphan and orphan-child have no reference, so of 5 commits 3 are kept and 2
        // purged. Each commit has one commit_ops row, so 3 of those remain as well.
        commit(repo, "c1", NO_ANCESTOR, "a", "{}");
        commit(repo, "c2", "c1", "b", "{}");
        commit(repo, "branch", "c1", "c", "{}");
        commit(repo, "orphan", "c2", "d", "{}");
        commit(repo, "orphan-child", "orphan", "e", "{}");
        reference(repo, "main", "c2");
        reference(repo, "feature", "branch");

        Cli.Result result = Cli.run(settings(repo), "repo-maintenance");
        assertEquals(0, result.exitCode(), result.err());
        assertEquals("Commits scanned: 5\nCommits kept: 3\nCommits purged: 2\n", result.out());
        assertEquals(3, count("commit_log", repo));
        assertEquals(3, count("commit_ops", repo));

        // A second run finds only the 3 kept commits and purges nothing.
        result = Cli.run(settings(repo), "repo-maintenance");
        assertEquals("Commits scanned: 3\nCommits kept: 3\nCommits purged: 0\n", result.out());
    }

    @Test
    void startWithTheDatabaseDownSaysSo() throws Exception {
        // Startup must fail when the database cannot be reached at this URL, and the driver's
        // refused-connection message must reach stderr.
        Cli.Result result = Cli.run(Map.of("quarkus.datasource.jdbc.url", "jdbc:postgresql://localhost:1/galrarel"),
                "check-content");
        assertNotEquals(0, result.exitCode());
        assertTrue(result.err().contains("Connection refused"), result.err());
    }

    @Test
    void startWithAMalformedAdvancedSettingNamesIt() throws Exception {
        // A non-numeric value for this setting must stop startup, and the error must name the
        // setting.
        Cli.Result result = Cli.run(Map.of("galrarel.version.store.advanced.tx.batch-size", "many"), "check-content");
        assertNotEquals(0, result.exitCode());
        assertTrue(result.err().contains("galrarel.version.store.advanced.tx.batch-size"), result.err());
    }
}
