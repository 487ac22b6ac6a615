package calvator.paymentStuff.baseRoot;

public class baseRoot_totleAction {

    /**
     * No members; only this package can create it.
     */
    baseRoot_totleAction() {

    }

}
