/*
 * Result of a billing call: a response code, where only 0 counts as success, and a message. A null
 * or blank message is replaced by BillingResponseText's text for the code; otherwise that text is
 * appended in parentheses after the message.
 */
package an1.payfor_googlev3_test;

public class IabResult {
    int response; 
    String message; 
    
    public IabResult(int response, String message) {
        this.response = response;
        if (message == null || message.trim().length() == 0) {
            this.message=BillingResponseText.responseText(response);
        }
        else {
            this.message=message+" (response: "+BillingResponseText.responseText(response)+")";
        }
    }
    public String getMessage() { return message; }
    public boolean isSuccess() { return response == 0; }
    public boolean isFailure() { return !isSuccess(); }
    public String toString() { return "IabResult: " + getMessage(); }
}
