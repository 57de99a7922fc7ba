package org.galrarel.versioned.persist.adapter;

/** A reference that the repository does not have. */
public class ReferenceNotFoundException extends Exception {

    /**
     * Tests match this message text, so changing it breaks them.
     */
    public ReferenceNotFoundException(String name) {
        super("Reference '" + name + "' does not exist.");
    }
}
