/*
 * Carries a create-redemption result: messages, a timestamp, type descriptions, transactions and
 * three status flags, with accessors and equality generated by Lombok.
 */
package co.zw.oldmutual.silica.middleware.responses.createredemption;

import java.util.ArrayList;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class CreateRedemptionMidwareResponse {
    private ArrayList<ResponseMessage> responseMessages;
    private Date transactionTime;
    private ArrayList<TransactionTypeDescription> transactionTypeDescriptions;
    private ArrayList<Transaction> transactions;
    /**
     * These flags are boxed Booleans, so each can be null as well as true or false.
     */
    private Boolean hasError;
    private Boolean isValid;
    private Boolean hasWarning;

    /**
     * Lets callers build an empty instance and fill it through setters.
     */
    public CreateRedemptionMidwareResponse() {
    }
}
