// Stand-in for a MongoDB server, for runs by hand: mongo-java-server with its in-memory backend,
// served on localhost (port 27017, or the first argument) until the process is stopped. Its data is
// gone when it stops.
//   mvn -q -f stubs/mongodb compile exec:java [-Dexec.args=PORT]

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

public class MongoStandIn {

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 27017;
        MongoServer server = new MongoServer(new MemoryBackend());
        server.bind("localhost", port);
        System.out.println("MongoDB stand-in serving on localhost:" + port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::shutdown));
        Thread.currentThread().join();
    }
}
