/*
 * Declares an empty class with no fields or methods.
 */
package calvator.paymentStuff.testFace;

public class testHttpData {

}
