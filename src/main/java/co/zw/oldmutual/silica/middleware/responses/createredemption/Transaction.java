/*
 * Describes one transaction in a redemption response, identified by account group, account and
 * fund numbers, with Lombok generating accessors and an all-fields constructor.
 */
package co.zw.oldmutual.silica.middleware.responses.createredemption;

import java.util.ArrayList;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class Transaction {
    private Integer clientAccountGroupNumber;
    private String accountGroupId;
    private Integer clientAccountNumber;
    private Integer fundNumber;
    private ArrayList<TransactionTypeDescription> transactionTypeDescriptions;
    /**
     * Typed as Object, so any kind of value can be stored here.
     */
    private Object destinations;
    private Boolean isSuccessful;
    private String referenceNumber;

    public Transaction() {
    }
}
