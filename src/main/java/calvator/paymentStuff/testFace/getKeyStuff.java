/*
 * Hashes the input with MD5.getMD5 after appending a fixed suffix.
 */
package calvator.paymentStuff.testFace;

public class getKeyStuff {

	String getKey(int id,String str){
		
		String strReturn = null;
		
		switch(id){
		
		default:
			
			break;
		}
		
		return strReturn;
	}
	
	public static String getKey(String str){
		
		return MD5.getMD5(str + "KEY_SALT_PLACEHOLDER");
		
	}
	
}
