// Stand-in for a MongoDB server, which can't be had on these machines: an in-memory server of
// de.bwaldvogel:mongo-java-server on 127.0.0.1:27017, kept until the process is stopped.
package stubs;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

public class MongoServerStandIn {
	public static void main(String[] args) throws InterruptedException {
		MongoServer server = new MongoServer(new MemoryBackend());
		server.bind("127.0.0.1", 27017);
		Runtime.getRuntime().addShutdownHook(new Thread(server::shutdown));
		System.out.println("MongoDB stand-in listening on 127.0.0.1:27017");
		Thread.currentThread().join();
	}
}
