/*
 * Shared constants: result codes, keys for payment values passed in a Bundle, orientation values
 * read by facesizedeal, and separators for splitting strings and building query strings.
 */
package calvator.paymentStuff.totoleJob;

public class storeData  				
						{
						public 	static 				final 	String	LZPAYMENT_STORE_FILENAME_STORE				="lzpaymentfamilypictures";
						public	static				final	int		addChildAt									=1;
						public	static				final	int		cornerRadius_5PX							=5;
						public	static				final	int		cornerRadius_7PX							=7;

						/**
						 * Result status codes, distinct values from 1000 to 1600 in steps of 100.
						 */
						public	static				final	int		RESULT_THE_OK								=1000;
						public	static				final	int		RESULT_THE_ERROR							=1100;
						public	static				final	int		RESULT_THE_BACK								=1200;
						public	static				final	int		RESULT_SHOULDCHECK							=1300;
						public	static				final	int		RESULT_SHOW									=1400;
						public	static				final	int		RESULT_JSONERROR							=1500;
						public	static				final	int		RESULT_NOTALLDATAREADY						=1600;
						/**
						 * The string values, not the constant names, are the keys actually stored,
						 * so changing a value breaks any reader that still uses the old text.
						 */
						public  static 				final 	String	BUNDLE_STRINGANME_PWURL						="pw_url";
						public  static 				final 	String	BUNDLE_STRINGANME_SDKURL					="sdk_url";
						public  static 				final 	String	BUNDLE_STRINGANME_PW						="pw";
						public  static 				final 	String	BUNDLE_STRINGANME_APPID						="aoid";
						public  static 				final 	String	BUNDLE_STRINGANME_LANG						="lang";
						public  static 				final 	String	BUNDLE_STRINGANME_ORDERID					="orderId";
						public  static 				final 	String	BUNDLE_STRINGANME_VCODE						="v_code";
						public  static 				final 	String	BUNDLE_STRINGANME_MONEYVALUE				="p";
						public  static 				final 	String	BUNDLE_STRINGANME_TRANID					="tid";
						public  static 				final 	String	BUNDLE_STRINGANME_ORIENTATION				="theorientation";
						/**
						 * Values stored under BUNDLE_STRINGANME_ORIENTATION;
						 * facesizedeal.getNumsTextViewSize uses them as switch case labels, so
						 * they must stay compile-time constants.
						 */
						public  static 				final 	int		BUNDLE_STRINGANME_ORIENTATION_VALUE_PORT	=800;	//=纵向
						public  static 				final 	int		BUNDLE_STRINGANME_ORIENTATION_VALUE_LAND	=801;	//=横向
						
						
						public 	static final 	String 	GET_HTTP_RESULT_DATA_ISNULL					="GET_HTTP_RESULT_DATA_ISNULL";
						public  static 			final 	String 	LZPAYMENT_GETVCODE_TEST						="LZPAYMENT_GETVCODE_TEST";
						
						public  static 			final 	String 	SENTBACK_IDNAME								="SENTBACK_IDNAME"; 
						public  static 			final 	String 	SENTBACK_VALUENAME							="SENTBACK_VALUENAME"; 
						
						public  static 			final 	String 	MYSPLITE_VALUE								="|";
						/**
						 * Escaped for regex, so split(MYSPLITE) splits on a literal bar; an
						 * unescaped "|" matches the empty string and would split between every
						 * character.
						 */
						public  static 			final 	String 	MYSPLITE									="\\"+MYSPLITE_VALUE;
						/**
						 * Query string separators: the first ends the path, the second separates
						 * pairs, the third separates a key from its value.
						 */
						public  static 			final 	String 	MYSPLITE_HTTP_FRISTSPLITE					="?";
						public  static 			final 	String 	MYSPLITE_HTTP_SECENDSPLITE					="&";
						public  static 			final 	String 	MYSPLITE_HTTP_THIREDSPLITE					="=";
						}
