package org.galrarel.versioned.persist.adapter;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * One repository in one store: named references that each hold a head commit hash, and commits
 * that chain through their parent hash back to {@link #NO_ANCESTOR}.
 */
public interface DatabaseAdapter {

    /** The parent of a repository's first commit, and the head of a new reference. */
    String NO_ANCESTOR = "0000000000000000000000000000000000000000000000000000000000000000";

    /** The head commit hash of the named reference. */
    String namedRef(String name) throws ReferenceNotFoundException;

    /** The content keys that are active at the commit: their newest operation is a put. */
    List<String> keys(String commit);

    /** The content of those of the keys that are active at the commit. */
    Map<String, String> values(String commit, Collection<String> keys);

    /** Deletes every reference and commit of this repository, and nothing of another one. */
    void eraseRepo();

    /**
     * Creates the store's tables when they are missing and, when the repository has no reference,
     * the default branch at {@link #NO_ANCESTOR}.
     */
    void initializeRepo(String defaultBranch);

    /** Deletes the commits that no reference reaches; returns counts by category. */
    Map<String, Long> repoMaintenance();
}
