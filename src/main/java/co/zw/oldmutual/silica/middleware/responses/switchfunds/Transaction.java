/*
 * Lombok-built holder for one fund switch result in a response, grouping account and fund
 * identifiers, type descriptions, destinations, an outcome flag and reference number.
 */
package co.zw.oldmutual.silica.middleware.responses.switchfunds;

import java.util.ArrayList;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class Transaction {
    private Integer clientAccountGroupNumber;
    private String accountGroupId;
    private Integer clientAccountNumber;
    private Integer fundNumber;
    private ArrayList<TransactionTypeDescription> transactionTypeDescriptions;
    private ArrayList<Destination> destinations;
    /**
     * A wrapper Boolean, so an absent outcome stays null rather than false.
     */
    private Boolean isSuccessful;
    private String referenceNumber;

}
