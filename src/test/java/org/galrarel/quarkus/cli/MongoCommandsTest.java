/*
 * Runs the CLI's check-content, erase-repository and repo-maintenance commands against an
 * in-memory MongoDB server after writing commit and ref documents straight into its collections.
 * The server, client and base settings are created once and shared by every test. Each test uses
 * its own repository id, so the tests' documents sit in one database and are told apart by the
 * repo field of each compound _id.
 */
package org.galrarel.quarkus.cli;

import static org.galrarel.versioned.persist.adapter.DatabaseAdapter.NO_ANCESTOR;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;

import org.bson.Document;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoClients;
import com.mongodb.client.MongoDatabase;
import com.mongodb.client.model.Filters;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

/** The three commands with the MONGODB store, against the in-memory stand-in, on documents put in by hand. */
class MongoCommandsTest {

    static MongoServer server;
    static MongoClient client;
    static MongoDatabase database;
    static Map<String, String> settings;

    @BeforeAll
    static void start() {
        server = new MongoServer(new MemoryBackend());
        // bind() with no arguments picks a free port, so the CLI and this client are both pointed
        // at that port.
        InetSocketAddress address = server.bind();
        String connectionString = "mongodb://localhost:" + address.getPort();
        client = MongoClients.create(connectionString);
        database = client.getDatabase("galrarel");
        settings = Map.of("galrarel.version.store.type", "MONGODB", "quarkus.mongodb.connection-string", connectionString,
                "quarkus.mongodb.database", "galrarel");
    }

    @AfterAll
    static void stop() {
        client.close();
        server.shutdown();
    }

    /**
     * The _id pairs repo with hash, so one hash may recur across repositories, but inserting the
     * same pair twice fails on the duplicate key.
     */
    private static void commit(String repo, String hash, String parent, List<Document> puts, List<String> deletes) {
        database.getCollection("commits").insertOne(new Document("_id", new Document("repo", repo).append("hash", hash))
                .append("parent", parent).append("puts", puts).append("deletes", deletes));
    }

    private static void reference(String repo, String name, String hash) {
        database.getCollection("refs").insertOne(
                new Document("_id", new Document("repo", repo).append("name", name)).append("hash", hash));
    }

    private static Document put(String key, String value) {
        return new Document("key", key).append("value", value);
    }

    private static Map<String, String> settings(String repo) {
        // Map.of made the base map immutable, so it is copied before the repository id is added.
        Map<String, String> repoSettings = new java.util.HashMap<>(settings);
        repoSettings.put("galrarel.version.store.advanced.repository-id", repo);
        return repoSettings;
    }

    private static long count(String collection, String repo) {
        return database.getCollection(collection).countDocuments(Filters.eq("_id.repo", repo));
    }

    @Test
    void checkContent() throws Exception {
        commit("check", "c1", NO_ANCESTOR, List.of(put("a", "{}"), put("b", "[1]")), List.of());
        // c2 deletes b, so at main only a and c are checked: a passes and c errors, giving exit
        // code 1 and "2 keys, 1 errors".
        commit("check", "c2", "c1", List.of(put("c", "{")), List.of("b"));
        reference("check", "main", "c2");

        Cli.Result result = Cli.run(settings("check"), "check-content");
        assertEquals(1, result.exitCode(), result.err());
        // The 17 characters cover "OK    a\n" (8) and "ERROR c: " (9); the text after the colon is
        // not checked.
        assertEquals("OK    a\nERROR c: ", result.out().substring(0, 17));
        assertEquals("Checked 2 keys, 1 errors.", result.out().lines().reduce((first, last) -> last).get());
    }

    @Test
    void eraseRepository() throws Exception {
        for (String repo : List.of("erased", "kept")) {
            // check-content on an empty repository leaves one ref, as the assertion below checks;
            // the commit adds one document, so each repo holds two.
            Cli.run(settings(repo), "check-content");
            commit(repo, "c1", NO_ANCESTOR, List.of(put("a", "{}")), List.of());
        }
        assertEquals(1, count("refs", "erased"));

        Cli.Result result = Cli.run(settings("erased"), "erase-repository", "--confirm", "erased");
        assertEquals(0, result.exitCode(), result.err());
        assertEquals(0, count("refs", "erased") + count("commits", "erased"));
        assertEquals(2, count("refs", "kept") + count("commits", "kept"));
    }

    @Test
    void repoMaintenance() throws Exception {
        commit("maintained", "c1", NO_ANCESTOR, List.of(put("a", "{}")), List.of());
        // orphan descends from c1 but no ref reaches it, so maintenance scans 2, keeps c1 and
        // purges orphan.
        commit("maintained", "orphan", "c1", List.of(put("b", "{}")), List.of());
        reference("maintained", "main", "c1");

        Cli.Result result = Cli.run(settings("maintained"), "repo-maintenance");
        assertEquals("Commits scanned: 2\nCommits kept: 1\nCommits purged: 1\n", result.out(), result.err());
        assertEquals(1, count("commits", "maintained"));
    }
}
