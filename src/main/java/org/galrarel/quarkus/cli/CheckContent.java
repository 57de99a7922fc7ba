/*
 * A picocli subcommand that resolves a reference to its head commit hash and fetches content
 * values there, either for the --key values or for every key the adapter lists. It then reports,
 * key by key, whether the value parses as JSON. The exit code is 0 when every key passes, and 1
 * for an unknown reference or any error.
 */
package org.galrarel.quarkus.cli;

import java.io.PrintWriter;
import java.util.List;
import java.util.Map;

import org.galrarel.versioned.persist.adapter.ReferenceNotFoundException;

import io.vertx.core.json.DecodeException;
import io.vertx.core.json.Json;
import picocli.CommandLine.Command;
import picocli.CommandLine.Option;

@Command(name = "check-content", mixinStandardHelpOptions = true,
        versionProvider = VersionProvider.class,
        description = "Checks that the content at the head of a reference is readable.")
public class CheckContent extends BaseCommand {

    @Option(names = "--ref", paramLabel = "NAME",
            description = "The reference to check; by default the configured default branch.")
    String ref;

    @Option(names = "--key", paramLabel = "KEY",
            description = "A content key to check; by default every active key. Can be given more than once.")
    List<String> keys;

    @Override
    public Integer call() {
        PrintWriter out = spec.commandLine().getOut();
        // The configured default branch is read only when --ref is absent.
        String refName = ref != null ? ref : serverConfig.getDefaultBranch();
        String head;
        try {
            head = databaseAdapter.namedRef(refName);
        } catch (ReferenceNotFoundException e) {
            spec.commandLine().getErr().println(e.getMessage());
            // For an unknown reference the message goes to stderr and nothing is checked.
            return 1;
        }
        // A --key given twice is checked and counted twice.
        List<String> checked = keys != null ? keys : databaseAdapter.keys(head);
        Map<String, String> values = databaseAdapter.values(head, checked);
        int errors = 0;
        for (String key : checked) {
            // A key missing from the returned map counts as an error rather than failing the run.
            String error = values.containsKey(key) ? parseError(values.get(key)) : "missing content";
            if (error != null) {
                errors++;
            }
            // "OK" is padded to five characters, so lines read "OK    key" or "ERROR key:
            // message".
            out.printf("%-5s %s%s%n", error == null ? "OK" : "ERROR", key, error == null ? "" : ": " + error);
        }
        out.printf("Checked %d keys, %d errors.%n", checked.size(), errors);
        return errors == 0 ? 0 : 1;
    }

    private static String parseError(String value) {
        try {
            Json.decodeValue(value);
            return null;
        } catch (DecodeException e) {
            // Keeps the decoder message's first line so each key stays on one output line; an
            // empty message gives "".
            return e.getMessage().lines().findFirst().orElse("");
        }
    }
}
