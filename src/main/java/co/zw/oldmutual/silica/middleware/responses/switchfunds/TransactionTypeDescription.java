/*
 * Same three fields as TransactionTypeDescriptionRes in the createfund package, kept as a separate
 * type here; Lombok supplies accessors and constructors.
 */
package co.zw.oldmutual.silica.middleware.responses.switchfunds;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class TransactionTypeDescription {
    private Integer transactionNumber;
    private String transactionType;
    private String description;
}
