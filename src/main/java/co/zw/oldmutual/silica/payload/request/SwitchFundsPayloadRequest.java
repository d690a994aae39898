/*
 * Carries a fund switch request: source account, amount and destination account, all Integers.
 */
package co.zw.oldmutual.silica.payload.request;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class SwitchFundsPayloadRequest {

    /**
     * The all-args constructor order is source, amount, destination, so swapping arguments
     * compiles silently.
     */
    private Integer sourceClientAccountNumber;
    private Integer amount;
    private Integer destinationClientAccountNumber;

}
