/*
 * Static MongoDB access through one shared client and a "sinamessage" database handle; each public
 * method connects lazily while no client exists. The host comes from the mongo.host system
 * property, and the port is 27017.
 */
package fenbedex.util;

import com.mongodb.BasicDBObject;
import com.mongodb.DB;
import com.mongodb.DBCollection;
import com.mongodb.DBCursor;
import com.mongodb.MongoClient;

public class MongoDBUtil {
	
	private static MongoClient mongoClient = null;
	private static DB db = null;
	
	public static void getConnection() {
		// If the client cannot be created, mongoClient stays null, so the next call tries to
		// connect again.
		try {
			mongoClient = new MongoClient( System.getProperty("mongo.host", "203.0.113.10") , 27017 );
			db = mongoClient.getDB( "sinamessage" );
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void insertDBJson(String collectionName, BasicDBObject obj){
		if (mongoClient == null) {
			MongoDBUtil.getConnection();
		}
		DBCollection coll = db.getCollection(collectionName);
		coll.insert(obj);
		// Logs the getLastError result, so each insert's outcome appears in the log.
		LogUtil.getLogger().info(db.getLastError());
	}
	
	public static void findAllWithLimit(String collectionName, int limitK) {
		if (mongoClient == null) {
			MongoDBUtil.getConnection();
		}
		DBCollection coll = db.getCollection(collectionName);
		DBCursor cursor = coll.find();
		int i = 0;
		// Prints at most limitK documents, and none when limitK is zero or less. The cursor is
		// closed afterwards.
		while(cursor.hasNext() && i < limitK) {
			System.out.println(cursor.next());
			i++;
		}
		cursor.close();
	}
	public static void find(String collectionName, BasicDBObject obj, int limitK) {
		if (mongoClient == null) {
			MongoDBUtil.getConnection();
		}
		DBCollection coll = db.getCollection(collectionName);
		DBCursor cursor = coll.find(obj);
		int i = 0;
		while(cursor.hasNext() && i < limitK) {
			System.out.println(cursor.next());
			i++;
		}
		cursor.close();
	}
	public static void main(String[] args){
		BasicDBObject obj = new BasicDBObject();
		obj.put("screenName", "示例用户");
		MongoDBUtil.find("msg", obj, 1000);
	}
}
