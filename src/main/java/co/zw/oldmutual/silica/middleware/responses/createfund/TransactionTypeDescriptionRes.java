/*
 * Pairs a transaction number with its type and description; Lombok supplies accessors, equality,
 * toString and no-argument and all-argument constructors.
 */
package co.zw.oldmutual.silica.middleware.responses.createfund;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class TransactionTypeDescriptionRes {
    private Integer transactionNumber;
    private String transactionType;
    private String description;
}
