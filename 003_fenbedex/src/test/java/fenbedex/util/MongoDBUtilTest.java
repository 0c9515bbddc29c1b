/*
 * Starts an in-memory MongoDB server on the default local port, stores two documents in msg and
 * checks what MongoDBUtil's main and its find methods print. The server is shut down in finally,
 * so the port is freed even when a check fails.
 */
package fenbedex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.mongodb.BasicDBObject;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import testsupport.Console;

public class MongoDBUtilTest {
	@Test
	public void storedDocumentsComeBackUpToTheLimit() {
		MongoServer server = new MongoServer(new MemoryBackend());
		server.bind("127.0.0.1", 27017);
		System.setProperty("mongo.host", "127.0.0.1");
		try {
			MongoDBUtil.insertDBJson("msg", new BasicDBObject("screenName", "示例用户").append("text", "你好"));
			MongoDBUtil.insertDBJson("msg", new BasicDBObject("screenName", "其他").append("text", "hi"));
			String found = Console.capture(() -> MongoDBUtil.main(new String[0]));
			assertTrue(found, found.contains("\"text\" : \"你好\""));
			assertFalse(found, found.contains("其他"));
			// One printed line per document: the limit caps the count, and a limit of 0 prints
			// nothing at all.
			assertEquals(2, Console.capture(() -> MongoDBUtil.findAllWithLimit("msg", 5)).split("\n").length);
			assertEquals(1, Console.capture(() -> MongoDBUtil.findAllWithLimit("msg", 1)).split("\n").length);
			assertEquals("", Console.capture(() -> MongoDBUtil.findAllWithLimit("msg", 0)));
			assertEquals("", Console.capture(() -> MongoDBUtil.find("msg", new BasicDBObject("text", "hi"), 0)));
		} finally {
			server.shutdown();
		}
	}
}
