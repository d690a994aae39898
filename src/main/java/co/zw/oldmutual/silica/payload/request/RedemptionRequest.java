/*
 * Request payload with a client account number and a whole-number amount; the amount is boxed, so
 * it can be null.
 */
package co.zw.oldmutual.silica.payload.request;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class RedemptionRequest {
    private String clientAccountNumber;
    private Integer amount;
}
