/*
 * Holds a fund switch result: messages, transaction type descriptions, transactions, transaction
 * time, and error, validity and warning flags.
 */
package co.zw.oldmutual.silica.middleware.responses.switchfunds;

import java.util.ArrayList;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class SwitchMidwareResponse {

    private ArrayList<ResponseMessage> responseMessages;
    private Date transactionTime;
    private ArrayList<TransactionTypeDescription> transactionTypeDescriptions;
    private ArrayList<Transaction> transactions;
    /**
     * These flags are boxed, so they stay null until set.
     */
    private Boolean hasError;
    private Boolean isValid;
    private Boolean hasWarning;
}
