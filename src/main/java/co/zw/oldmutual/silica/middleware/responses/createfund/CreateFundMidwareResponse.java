/*
 * Lombok data holder for a response made of messages, a timestamp, transaction type descriptions,
 * a list of TransactionsRes results and three Boolean flags.
 */
package co.zw.oldmutual.silica.middleware.responses.createfund;

import java.util.ArrayList;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class CreateFundMidwareResponse {
	

	private ArrayList<Object> responseMessages;
	private Date transactionTime;
	private ArrayList<TransactionTypeDescriptionRes> transactionTypeDescriptions;
	private ArrayList<TransactionsRes>transactions;
	/**
	 * These flags are boxed and stay null when unset, so unboxing them unchecked throws
	 * NullPointerException.
	 */
	private Boolean hasError;
	private Boolean isValid;
	private Boolean hasWarning;

}
