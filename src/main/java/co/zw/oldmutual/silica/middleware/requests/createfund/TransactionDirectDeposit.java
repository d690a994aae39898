/*
 * Holds a direct deposit's amount, dates, reference, fee overrides and flags as a Lombok data
 * object with accessors, equality and both constructors.
 */
package co.zw.oldmutual.silica.middleware.requests.createfund;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The all-args constructor takes fields in declaration order, so reordering them silently changes
 * its parameter order.
 */
@AllArgsConstructor
@NoArgsConstructor
@Data
public class TransactionDirectDeposit {

	/**
	 * Wrapper types stay null until set when built with the no-args constructor.
	 */
	private Integer amount;
	private String sourceOfFunds;
	private String depositDate;
	private String depositReference;
	private Boolean checkDuplicateTransaction;
	private String startDate;
	private Long feeOverrideAgent;
	private Long feeOverrideDC;
	private Long feeOverrideManco;
	private Boolean interestOnDepositApplicable;
	private Boolean amountBasedFees;
	private Integer unitTranTypeDetIOD;
}
