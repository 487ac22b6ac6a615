/*
 * Process-wide singleton holding the JSON reply that chargeToGame stores on success; getInstance
 * creates it lazily on first use.
 */
package an1.mellevia.popup;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * JSON content cache
 *
 */
class JsonCache {
	private static JsonCache instance = null;
	private JSONObject json = null;
	private ArrayList items = null;
    private JsonCache(){
    	
    }
    static JsonCache getInstance(){
    	if (instance==null)
    		instance = new JsonCache();
    	return instance;
    }
    public void setJson(JSONObject json){
    	this.json = json;
    }
    
    public JSONObject getJson(){
    	return json;
    }

}
