package app.evlelin.use;

public class ContentItem
{
	String id;
	public String category, keyPrefix, keyName, extra, suffix, value, displayText;
	
	public ContentItem(){}
	
	public ContentItem(String id, String category, String keyPrefix, String keyName, String extra, String suffix, String value)
	{
		this.id = id;
		this.category = category;
		this.keyPrefix = keyPrefix;
		this.keyName = keyName;
		this.extra = extra;
		this.suffix = suffix;
		this.value = value;
		
		// Set only in this constructor. Example: "a", "b", "1", "x" give "ab=1x". Later field
		// changes do not update it.
		displayText = keyPrefix + keyName + "=" + value + suffix;
	}
}
