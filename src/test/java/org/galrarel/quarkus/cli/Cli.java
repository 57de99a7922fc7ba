/*
 * Starts the program's main class in a child JVM that uses this JVM's java binary and class path.
 * Each setting goes in as a -D system property before the class name, and the arguments come after
 * it. Standard output and error go to temporary files that are read back once the process has
 * ended, so the child never blocks on a full pipe.
 */
package org.galrarel.quarkus.cli;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** Runs the program through its own main, in a new JVM, with settings given as system properties. */
final class Cli {

    record Result(int exitCode, String out, String err) {}

    static Result run(Map<String, String> settings, String... args) throws Exception {
        List<String> command = new ArrayList<>(List.of(
                System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path")));
        settings.forEach((key, value) -> command.add("-D" + key + "=" + value));
        command.add(GalrarelCli.class.getName());
        command.addAll(List.of(args));
        File out = File.createTempFile("cli", ".out");
        File err = File.createTempFile("cli", ".err");
        Process process = new ProcessBuilder(command).redirectOutput(out).redirectError(err).start();
        // A child still running after two minutes is killed, and the test fails with the full
        // command line in its message.
        if (!process.waitFor(2, TimeUnit.MINUTES)) {
            process.destroyForcibly();
            throw new AssertionError("The program did not end: " + command);
        }
        return new Result(process.exitValue(), Files.readString(out.toPath()), Files.readString(err.toPath()));
    }
}
