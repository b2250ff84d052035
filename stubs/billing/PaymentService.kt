// Stands in for the payment service (Paypal, credit card) that the bus checkout pays through. No
// such service is reachable here, so it takes no money and always answers unpaid.
package billing

object PaymentService {
    /** Asks to be paid amount by method; gives the payment's id, or null when unpaid (always). */
    fun pay(method: String, amount: String): String? = null
}
