package org.galrarel.versioned.persist.adapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.BiConsumer;

/**
 * The walk over the commit log and the maintenance, written once for every store: a store only
 * reads and writes the references and commits of {@link #repositoryId}.
 */
public abstract class AbstractDatabaseAdapter implements DatabaseAdapter {

    /** A stored commit: its parent hash, the content it put (key to value) and the keys it deleted. */
    public record Commit(String parent, Map<String, String> puts, Collection<String> deletes) {}

    /**
     * Every read and delete of a store is limited to this id. That is what lets several
     * repositories share the same tables.
     */
    protected final String repositoryId;

    protected AbstractDatabaseAdapter(DatabaseAdapterConfig config) {
        this.repositoryId = config.getRepositoryId();
    }

    /** Reference names to their head commit hashes. */
    protected abstract Map<String, String> fetchReferences();

    /** The commit, or null when the repository has none under that hash. */
    protected abstract Commit fetchCommit(String hash);

    protected abstract Set<String> fetchCommitHashes();

    protected abstract void deleteCommits(Collection<String> hashes);

    protected abstract void createStorage();

    protected abstract void createReference(String name, String hash);

    /**
     * Reads all references to find one. An unknown name throws and never yields null.
     */
    @Override
    public String namedRef(String name) throws ReferenceNotFoundException {
        String hash = fetchReferences().get(name);
        if (hash == null) {
            throw new ReferenceNotFoundException(name);
        }
        return hash;
    }

    /**
     * Keys whose newest operation is a delete map to null in contents and are left out. The result
     * is sorted, because contents is a TreeMap.
     */
    @Override
    public List<String> keys(String commit) {
        List<String> keys = new ArrayList<>();
        contents(commit).forEach((key, value) -> {
            if (value != null) {
                keys.add(key);
            }
        });
        return keys;
    }

    @Override
    public Map<String, String> values(String commit, Collection<String> keys) {
        Map<String, String> contents = contents(commit);
        Map<String, String> values = new LinkedHashMap<>();
        // The result follows the order of the requested keys. Unknown and deleted keys are
        // dropped, and a key requested twice appears once.
        for (String key : keys) {
            if (contents.get(key) != null) {
                values.put(key, contents.get(key));
            }
        }
        return values;
    }

    /** Each key that a commit on the way back touched, to its newest value, or null if deleted. */
    private Map<String, String> contents(String commit) {
        Map<String, String> contents = new TreeMap<>();
        // The log runs newest first, so the first operation seen for a key wins and older ones are
        // ignored. Example: c1 puts gone and c2 deletes it; at c2, gone maps to null.
        BiConsumer<String, String> unlessNewer = (key, value) -> {
            if (!contents.containsKey(key)) {
                contents.put(key, value);
            }
        };
        for (Commit c : commitLog(commit, new HashSet<>())) {
            c.puts().forEach(unlessNewer);
            // Puts are applied before deletes, so a commit that both puts and deletes a key counts
            // as a put.
            c.deletes().forEach(key -> unlessNewer.accept(key, null));
        }
        return contents;
    }

    /** The commits from the hash back to the first one, newest first, skipping those in seen. */
    private List<Commit> commitLog(String hash, Set<String> seen) {
        List<Commit> log = new ArrayList<>();
        // Stops at NO_ANCESTOR, or at a hash already in seen. This ends a cycle, and lets
        // repoMaintenance share one set across all heads so shared history is read once.
        while (!NO_ANCESTOR.equals(hash) && seen.add(hash)) {
            Commit commit = fetchCommit(hash);
            // A parent without a stored commit fails the whole read instead of returning partial
            // content.
            if (commit == null) {
                throw new IllegalStateException("Commit '" + hash + "' not found.");
            }
            log.add(commit);
            hash = commit.parent();
        }
        return log;
    }

    @Override
    public void initializeRepo(String defaultBranch) {
        // The tables must exist before fetchReferences can query them.
        createStorage();
        // Only a repository with no reference gets the default branch, so a restart never moves an
        // existing head.
        if (fetchReferences().isEmpty()) {
            createReference(defaultBranch, NO_ANCESTOR);
        }
    }

    @Override
    public Map<String, Long> repoMaintenance() {
        Set<String> reachable = new HashSet<>();
        for (String head : fetchReferences().values()) {
            // A head at NO_ANCESTOR adds nothing. A commit reached from two heads is fetched once.
            commitLog(head, reachable);
        }
        Set<String> stored = fetchCommitHashes();
        List<String> unreachable = new ArrayList<>(stored);
        // Example: 5 stored and 3 reachable gives 2 purged and 3 kept.
        unreachable.removeAll(reachable);
        deleteCommits(unreachable);
        Map<String, Long> statistics = new LinkedHashMap<>();
        statistics.put("Commits scanned", (long) stored.size());
        statistics.put("Commits kept", (long) (stored.size() - unreachable.size()));
        statistics.put("Commits purged", (long) unreachable.size());
        return statistics;
    }
}
