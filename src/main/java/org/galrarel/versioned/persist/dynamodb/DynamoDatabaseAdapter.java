/*
 * Keeps one repository's references and commits in two DynamoDB tables that all repositories
 * share, with the repository id as partition key and the reference name or commit hash as sort
 * key. The base class drives the reads and the maintenance through the fetch, delete and create
 * methods here. Reads of a whole repository are paginated, strongly consistent queries on its
 * partition, and single commits are read with getItem on the full key. createStorage has to run
 * before the other methods, because they assume both tables exist.
 */
package org.galrarel.versioned.persist.dynamodb;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.galrarel.versioned.persist.adapter.AbstractDatabaseAdapter;
import org.galrarel.versioned.persist.adapter.DatabaseAdapterConfig;

import software.amazon.awssdk.services.dynamodb.DynamoDbClient;
import software.amazon.awssdk.services.dynamodb.model.AttributeValue;
import software.amazon.awssdk.services.dynamodb.model.KeyType;
import software.amazon.awssdk.services.dynamodb.model.ResourceNotFoundException;
import software.amazon.awssdk.services.dynamodb.model.ScalarAttributeType;

/**
 * The repository in two tables, keyed by {@code repo} and a sort key: {@code refs} with items
 * {@code {repo, name, hash}}, and {@code commits} with items
 * {@code {repo, hash, parent, puts: {key: value}, deletes: [key]}}.
 */
public class DynamoDatabaseAdapter extends AbstractDatabaseAdapter {

    private static final String REFS = "refs";
    private static final String COMMITS = "commits";
    /** Each table's sort key. */
    private static final Map<String, String> SORT_KEYS = Map.of(REFS, "name", COMMITS, "hash");

    private final DynamoDbClient client;

    public DynamoDatabaseAdapter(DatabaseAdapterConfig config, DynamoDbClient client) {
        super(config);
        this.client = client;
    }

    private static AttributeValue s(String value) {
        return AttributeValue.builder().s(value).build();
    }

    /**
     * Full primary key of an item: the partition attribute repo holding this adapter's repository
     * id, plus the table's sort key. Every get, put and delete goes through it, which keeps the
     * adapter inside its own partition.
     */
    private Map<String, AttributeValue> key(String sortKey, String value) {
        return Map.of("repo", s(repositoryId), sortKey, s(value));
    }

    /** The items of the table that belong to this repository. */
    private Iterable<Map<String, AttributeValue>> items(String table) {
        // The paginator fetches further pages as the iterable is walked, so callers see every item
        // of the partition however many pages it spans. consistentRead makes an item written just
        // before, such as a reference, visible to the next read.
        return client.queryPaginator(b -> b.tableName(table).keyConditionExpression("repo = :repo")
                .expressionAttributeValues(Map.of(":repo", s(repositoryId))).consistentRead(true)).items();
    }

    @Override
    protected Map<String, String> fetchReferences() {
        Map<String, String> references = new HashMap<>();
        // Each reference item must carry name and hash attributes, and the map keeps one hash per
        // name.
        items(REFS).forEach(item -> references.put(item.get("name").s(), item.get("hash").s()));
        return references;
    }

    @Override
    protected Commit fetchCommit(String hash) {
        Map<String, AttributeValue> item = client.getItem(b -> b.tableName(COMMITS).key(key("hash", hash))
                .consistentRead(true)).item();
        // getItem gives back an item map without a hash attribute when nothing is stored under the
        // key, which becomes the null the base class expects for an unknown commit.
        if (!item.containsKey("hash")) {
            return null;
        }
        Map<String, String> puts = new HashMap<>();
        // A commit item without puts or deletes attributes is read as having none, instead of
        // failing on the missing attribute.
        item.getOrDefault("puts", AttributeValue.builder().m(Map.of()).build()).m()
                .forEach((key, value) -> puts.put(key, value.s()));
        List<String> deletes = new ArrayList<>();
        item.getOrDefault("deletes", AttributeValue.builder().l(List.of()).build()).l()
                .forEach(key -> deletes.add(key.s()));
        return new Commit(item.get("parent").s(), puts, deletes);
    }

    @Override
    protected Set<String> fetchCommitHashes() {
        Set<String> hashes = new HashSet<>();
        items(COMMITS).forEach(item -> hashes.add(item.get("hash").s()));
        return hashes;
    }

    @Override
    protected void deleteCommits(Collection<String> hashes) {
        // Sends one delete request per hash, so an empty collection sends none.
        hashes.forEach(hash -> client.deleteItem(b -> b.tableName(COMMITS).key(key("hash", hash))));
    }

    @Override
    public void eraseRepo() {
        // Queries each table for this repository's items and deletes each one by its own sort key
        // value. Items of other repositories live in other partitions and are never matched. The
        // two tables are handled in no fixed order.
        SORT_KEYS.forEach((table, sortKey) -> items(table)
                .forEach(item -> client.deleteItem(b -> b.tableName(table).key(key(sortKey, item.get(sortKey).s())))));
    }

    @Override
    protected void createStorage() {
        SORT_KEYS.forEach((table, sortKey) -> {
            try {
                // describeTable throws ResourceNotFoundException when the table is missing, and
                // only then is the table created, so an existing table and its items are left as
                // they are.
                client.describeTable(b -> b.tableName(table));
            } catch (ResourceNotFoundException missing) {
                // Both key attributes are strings, with repo as hash key and the table's sort key
                // as range key, matching key() and the query in items().
                client.createTable(b -> b.tableName(table)
                        .attributeDefinitions(a -> a.attributeName("repo").attributeType(ScalarAttributeType.S),
                                a -> a.attributeName(sortKey).attributeType(ScalarAttributeType.S))
                        .keySchema(k -> k.attributeName("repo").keyType(KeyType.HASH),
                                k -> k.attributeName(sortKey).keyType(KeyType.RANGE))
                        .provisionedThroughput(p -> p.readCapacityUnits(10L).writeCapacityUnits(10L)));
                // Blocks until the new table exists, so the fetchReferences and createReference
                // calls that initializeRepo makes next do not reach a table still being created.
                client.waiter().waitUntilTableExists(b -> b.tableName(table));
            }
        });
    }

    @Override
    protected void createReference(String name, String hash) {
        Map<String, AttributeValue> item = new HashMap<>(key("name", name));
        item.put("hash", s(hash));
        // putItem replaces any item with the same repo and name, so calling it again for a name
        // overwrites that reference's hash.
        client.putItem(b -> b.tableName(REFS).item(item));
    }
}
