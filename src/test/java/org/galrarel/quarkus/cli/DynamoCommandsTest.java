/*
 * Runs check-content, erase-repository and repo-maintenance end to end with the DynamoDB store.
 * Each test lets the program create the tables and its repository, writes commit and reference
 * items straight into the tables with its own client, then runs the program and checks its output
 * and the items left behind. Repository ids carry a suffix taken from the run's start time, so
 * runs against the same endpoint do not see each other's items. The client is built once before
 * all tests and closed after them.
 */
package org.galrarel.quarkus.cli;

import static org.galrarel.versioned.persist.adapter.DatabaseAdapter.NO_ANCESTOR;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import software.amazon.awssdk.auth.credentials.AwsBasicCredentials;
import software.amazon.awssdk.auth.credentials.StaticCredentialsProvider;
import software.amazon.awssdk.http.urlconnection.UrlConnectionHttpClient;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.dynamodb.DynamoDbClient;
import software.amazon.awssdk.services.dynamodb.model.AttributeValue;

/** The three commands with the DYNAMODB store, against dynalite on localhost:8000, on items put in by hand. */
class DynamoCommandsTest {

    static final String ENDPOINT = System.getProperty("test.dynamodb.endpoint", "http://localhost:8000");
    /**
     * Milliseconds at class load in base 36; appended to each repository name, it keeps the items
     * of earlier runs out of this run's queries.
     */
    static final String RUN = Long.toString(System.currentTimeMillis(), 36);

    static DynamoDbClient client;

    @BeforeAll
    static void connect() {
        // Points the SDK at ENDPOINT with a fixed region, static credentials and the
        // URL-connection HTTP client.
        client = DynamoDbClient.builder().endpointOverride(URI.create(ENDPOINT)).region(Region.US_EAST_1)
                .credentialsProvider(StaticCredentialsProvider.create(AwsBasicCredentials.create("galrarel", "galrarel")))
                .httpClient(UrlConnectionHttpClient.create()).build();
    }

    @AfterAll
    static void close() {
        client.close();
    }

    private static Map<String, String> settings(String repo) {
        // repository-id selects the partition the program works in, so each test reaches only its
        // own items.
        return Map.of("galrarel.version.store.type", "DYNAMODB", "quarkus.dynamodb.endpoint-override", ENDPOINT,
                "galrarel.version.store.advanced.repository-id", repo);
    }

    /** A new repository of this run, with its tables and default branch made by the program's first start. */
    private static String repository(String name) throws Exception {
        String repo = name + "-" + RUN;
        // The first start creates both tables if needed and, because the repository is new, its
        // default-branch reference. Exit code 0 confirms that startup worked before any items are
        // written by hand.
        assertEquals(0, Cli.run(settings(repo), "check-content").exitCode());
        return repo;
    }

    private static AttributeValue s(String value) {
        return AttributeValue.builder().s(value).build();
    }

    private static void commit(String repo, String hash, String parent, Map<String, AttributeValue> puts,
            String... deletes) {
        List<AttributeValue> deleted = new java.util.ArrayList<>();
        for (String key : deletes) {
            deleted.add(s(key));
        }
        // Writes the item shape that DynamoDatabaseAdapter.fetchCommit reads, with puts as a map
        // of string attributes and deletes as a list of strings.
        client.putItem(b -> b.tableName("commits").item(Map.of("repo", s(repo), "hash", s(hash), "parent", s(parent),
                "puts", AttributeValue.builder().m(puts).build(), "deletes", AttributeValue.builder().l(deleted).build())));
    }

    private static void reference(String repo, String name, String hash) {
        client.putItem(b -> b.tableName("refs").item(Map.of("repo", s(repo), "name", s(name), "hash", s(hash))));
    }

    private static int count(String table, String repo) {
        // Uses a single query call rather than the paginator, so it counts the items of the first
        // page only.
        return client.query(b -> b.tableName(table).keyConditionExpression("repo = :repo")
                .expressionAttributeValues(Map.of(":repo", s(repo)))).count();
    }

    @Test
    void checkContent() throws Exception {
        String repo = repository("check");
        // c1 puts a and b, and c2 puts c with content that is not valid JSON and deletes b, so at
        // c2 the active keys are a and c.
        commit(repo, "c1", NO_ANCESTOR, Map.of("a", s("{}"), "b", s("[1]")));
        commit(repo, "c2", "c1", Map.of("c", s("{")), "b");
        reference(repo, "main", "c2");

        Cli.Result result = Cli.run(settings(repo), "check-content");
        // Exit code 1 is expected when a checked key has an error, and the error stream is shown
        // if the assertion fails.
        assertEquals(1, result.exitCode(), result.err());
        // Keys come out sorted because the base class collects contents in a TreeMap, so a is
        // reported before c. The 17 characters compared are the 8 of "OK    a\n" and the 9 of
        // "ERROR c: ", which leaves out the error text.
        assertEquals("OK    a\nERROR c: ", result.out().substring(0, 17));
        // The summary is the last line of output.
        assertEquals("Checked 2 keys, 1 errors.", result.out().lines().reduce((first, last) -> last).get());
    }

    @Test
    void eraseRepository() throws Exception {
        Map<String, String> repos = new HashMap<>();
        for (String name : List.of("erased", "kept")) {
            repos.put(name, repository(name));
            // Each repository now holds its default-branch reference from the first start and
            // commit c1, two items in all.
            commit(repos.get(name), "c1", NO_ANCESTOR, Map.of("a", s("{}")));
        }
        String erased = repos.get("erased");

        Cli.Result result = Cli.run(settings(erased), "erase-repository", "--confirm", erased);
        assertEquals(0, result.exitCode(), result.err());
        // The erased repository must have no items left, and the kept one must still hold its
        // reference and its commit.
        assertEquals(0, count("refs", erased) + count("commits", erased));
        assertEquals(2, count("refs", repos.get("kept")) + count("commits", repos.get("kept")));
    }

    @Test
    void repoMaintenance() throws Exception {
        String repo = repository("maintained");
        commit(repo, "c1", NO_ANCESTOR, Map.of("a", s("{}")));
        // orphan is a child of c1 that no reference reaches, while main points at c1, and a
        // default-branch reference left at NO_ANCESTOR reaches no commit. So of the two commits,
        // one is kept and one purged.
        commit(repo, "orphan", "c1", Map.of("b", s("{}")));
        reference(repo, "main", "c1");

        Cli.Result result = Cli.run(settings(repo), "repo-maintenance");
        assertEquals("Commits scanned: 2\nCommits kept: 1\nCommits purged: 1\n", result.out(), result.err());
        // Only c1 is left in the table afterwards.
        assertEquals(1, count("commits", repo));
    }
}
