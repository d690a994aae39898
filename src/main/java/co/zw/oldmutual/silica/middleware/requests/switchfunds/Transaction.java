/*
 * Carries one switch transaction: the client account identifiers, a value date, a reference number
 * and the nested switch details.
 */
package co.zw.oldmutual.silica.middleware.requests.switchfunds;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * As with the other Lombok data classes, constructor argument order follows field order.
 */
@Data @AllArgsConstructor @NoArgsConstructor
public class Transaction {
    private Integer clientAccountGroupNumber;
    private Integer clientAccountNumber;
    private String sourceDestValueDate;
    private String accountGroupId;
    private TransactSwitch transactSwitch;
    private String referenceNumber;

}
