/*
 * Builds two JSON objects, the second taking the first's name with its own value, collects both in
 * an array, and prints the first object and then the array.
 */
package dbscripts;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONCase {

	public static void main(String[] args) {
		JSONObject obj = new JSONObject();
		JSONObject obj2 = new JSONObject();
		try {
			obj.put("name","knuth");
			obj.put("value",5000);
			
			obj2.put("name",obj.get("name"));
			obj2.put("value",30);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JSONArray array = new JSONArray();
		array.put(obj);
		array.put(obj2);
		System.out.println(obj);
		System.out.println(array);
	}

}
