/* Stand-in for the in-app payment service (billing): its error. */
package unnamed;

public class PaymentException extends Exception {

    public PaymentException(String message) {
        super(message);
    }
}
