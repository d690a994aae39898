/*
 * Lombok data carrier for a single lump-sum transaction, with generated accessors and
 * constructors.
 */
package co.zw.oldmutual.silica.middleware.requests.createfund;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class TransactLumpSum {
    /**
     * Held as an Integer, so amounts carry no fractional part.
     */
    private Integer amount;
    private Integer bankDetailNumber;
    private String sourceOfFunds;
    private String startDate;
}
