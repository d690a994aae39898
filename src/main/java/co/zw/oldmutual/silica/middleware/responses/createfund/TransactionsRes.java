/*
 * Lombok data holder for one transaction's account, fund and reference strings, its type
 * descriptions and a success flag; CreateFundMidwareResponse holds a list of these.
 */
package co.zw.oldmutual.silica.middleware.responses.createfund;

import java.util.ArrayList;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class TransactionsRes {
	private String clientAccountGroupNumber;
	private String accountGroupId;
	private String clientAccountNumber;
	private String fundNumber;
	private ArrayList<TransactionTypeDescriptionRes> transactionTypeDescriptions;
	private String destinations;
	private Boolean isSuccessful;
	private String referenceNumber;
	
}
