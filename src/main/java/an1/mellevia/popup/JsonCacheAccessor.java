/*
 * Gives public read access to the package-private JsonCache singleton's JSON, which is null until
 * something is stored.
 */
package an1.mellevia.popup;

import org.json.JSONObject;

public class JsonCacheAccessor{
	public JsonCacheAccessor(){
	}
	public JSONObject getCachedJson(){
		return JsonCache.getInstance().getJson();
	}
}
