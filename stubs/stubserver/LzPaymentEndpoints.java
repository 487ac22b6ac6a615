/*
 * Part of the stand-in for the game's servers (see StubServer): the LzPayment module's endpoints.
 */
package stubserver;

final class LzPaymentEndpoints {

    private LzPaymentEndpoints() {
    }

    static void register() {
    }
}
