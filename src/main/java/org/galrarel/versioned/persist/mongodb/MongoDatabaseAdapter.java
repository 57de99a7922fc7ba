/*
 * Keeps one repository in two MongoDB collections that all repositories share, where each
 * document's _id is a small document holding the repository id and the reference name or commit
 * hash. Reads and erases of a whole repository filter on _id.repo, while single commits are found
 * by an exact _id match. Puts are stored as a list of key and value pairs and deletes as a list of
 * keys, and both are read back into the base class's Commit.
 */
package org.galrarel.versioned.persist.mongodb;

import static com.mongodb.client.model.Filters.eq;
import static com.mongodb.client.model.Filters.in;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bson.Document;
import org.galrarel.versioned.persist.adapter.AbstractDatabaseAdapter;
import org.galrarel.versioned.persist.adapter.DatabaseAdapterConfig;

import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoDatabase;

/**
 * The repository in two collections: {@code refs}, {@code {_id: {repo, name}, hash}}, and
 * {@code commits}, {@code {_id: {repo, hash}, parent, puts: [{key, value}], deletes: [key]}}.
 */
public class MongoDatabaseAdapter extends AbstractDatabaseAdapter {

    private final MongoCollection<Document> refs;
    private final MongoCollection<Document> commits;

    public MongoDatabaseAdapter(DatabaseAdapterConfig config, MongoDatabase database) {
        super(config);
        this.refs = database.getCollection("refs");
        this.commits = database.getCollection("commits");
    }

    /**
     * In MongoDB, equality of embedded documents depends on field order, so every _id is built
     * here with repo first. The exact _id matches in fetchCommit and deleteCommits rely on
     * documents having been written in this same shape.
     */
    private Document id(String field, String value) {
        return new Document("repo", repositoryId).append(field, value);
    }

    @Override
    protected Map<String, String> fetchReferences() {
        Map<String, String> references = new HashMap<>();
        // The reference name is read from the _id document, because it is part of the key rather
        // than a field of its own.
        for (Document ref : refs.find(eq("_id.repo", repositoryId))) {
            references.put(ref.get("_id", Document.class).getString("name"), ref.getString("hash"));
        }
        return references;
    }

    @Override
    protected Commit fetchCommit(String hash) {
        Document commit = commits.find(eq("_id", id("hash", hash))).first();
        if (commit == null) {
            return null;
        }
        Map<String, String> puts = new HashMap<>();
        // A missing puts or deletes field is read as an empty list.
        for (Document put : commit.getList("puts", Document.class, List.of())) {
            puts.put(put.getString("key"), put.getString("value"));
        }
        return new Commit(commit.getString("parent"), puts, commit.getList("deletes", String.class, List.of()));
    }

    @Override
    protected Set<String> fetchCommitHashes() {
        Set<String> hashes = new HashSet<>();
        for (Document commit : commits.find(eq("_id.repo", repositoryId))) {
            hashes.add(commit.get("_id", Document.class).getString("hash"));
        }
        return hashes;
    }

    @Override
    protected void deleteCommits(Collection<String> hashes) {
        List<Document> ids = new ArrayList<>();
        hashes.forEach(hash -> ids.add(id("hash", hash)));
        // A single $in delete over the full _id documents; with no hashes the list is empty and
        // nothing matches.
        commits.deleteMany(in("_id", ids));
    }

    @Override
    public void eraseRepo() {
        refs.deleteMany(eq("_id.repo", repositoryId));
        // Both deletes use the same repository filter, so documents of other repositories remain.
        commits.deleteMany(eq("_id.repo", repositoryId));
    }

    /** MongoDB creates a collection with its first document. */
    @Override
    protected void createStorage() {}

    @Override
    protected void createReference(String name, String hash) {
        // insertOne fails on a duplicate _id, so each reference name can be inserted only once per
        // repository. initializeRepo calls this only when the repository has no references.
        refs.insertOne(new Document("_id", id("name", name)).append("hash", hash));
    }
}
