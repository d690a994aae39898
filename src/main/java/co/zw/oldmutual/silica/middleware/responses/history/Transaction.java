/*
 * Holds a single transaction record from a history response as a plain data carrier with no logic
 * of its own. Lombok generates the getters, setters, equals, hashCode, toString and both
 * constructors. Every field is a boxed or reference type, so any of them can be null when absent.
 */
package co.zw.oldmutual.silica.middleware.responses.history;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The all-arguments constructor takes its parameters in field declaration order, so reordering or
 * inserting fields changes its signature for every caller.
 */
@NoArgsConstructor
@AllArgsConstructor
@Data
public class Transaction {

	private String accountGroupId;
	private Integer clientAccountGroupNumber;
	private Integer clientAccountNumber;
	private String existingAccNo;
	private String fundName;
	private Double grossAmount;
	private String productName;
	private String productId;
	private Integer entityNumber;
	private String entityName;
	private Double ifAgentPercentage;
	private Double ifAgentValue;
	private Double ifTaxPercentage;
	private Double nettAmount;
	private Double unitPrice;
	private String status;
	private Double totalFees;
	private Double totalUnits;
	private Integer transactionNumber;
	private Integer transactionType;
	private String transactionDestinations;
	private String transactionSource;
	private String transactionTypeDetail;
	private Double vat;
	private String addressDetail;
	private BankDetail bankDetail;
	private Integer unitTranTypeDet;
	private Integer transactionTypeDetailId;
	private String transactionTypeDetailName;
	private Integer transactionTypeId;
	private String transactionTypeName;
	private String currencySymbol;
	private Double initialAgentFeeIncVat;
	/**
	 * Lombok accessors pass these mutable Date references through without copying, so callers
	 * share the same object.
	 */
	private Date valueDate;
	private Date capturedDate;
	private String transactionReference;
	private Double ccyRate;
	private String ccyRule;
	private Double baseGrossAmount;
	private Double baseNetAmount;
	private Double basePrice;
	private Double quantity;
	private String quantityType;
	private Date processingDate;
	private Date dateCleared;
	private String currencyCode;
	private String currencyId;
}
