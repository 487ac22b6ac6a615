/*
 * Holds one exchange entry; the full constructor builds displayText, e.g. "10", "USD", "100",
 * "Gold" gives "10USD=100Gold".
 */
package app.evlelin.use;

public class ContentItem
{
	String id;
	public String code, amount, currency, gameGold, coinName, lpoint, displayText;
	
	public ContentItem(){}
	
	public ContentItem(String id, String code, String amount, String currency, String gameGold, String coinName, String lpoint)
	{
		this.id = id;
		this.code = code;
		this.amount = amount;
		this.currency = currency;
		this.gameGold = gameGold;
		this.coinName = coinName;
		this.lpoint = lpoint;
		
		displayText = amount + currency + "=" + lpoint + coinName;
	}
}
