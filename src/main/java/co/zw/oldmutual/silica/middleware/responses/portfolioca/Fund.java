/*
 * Holds one fund's details as a plain data object, with Lombok generating accessors, equals,
 * hashCode and toString.
 */
package co.zw.oldmutual.silica.middleware.responses.portfolioca;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class Fund {

	/**
	 * Every field uses a boxed or reference type, so any of them can hold null.
	 */
	private String accountGroupId;
	private String fundFullName;
	private Integer fundNumber;
	private String fundId;
	private String jseCode;
	private String isinNumber;
	private String fundName;
	private Boolean canDebitOrder;
	private String canLumpSumInvest;
	private Boolean canTransact;
	private Integer mancoNumber;
	private Integer minDebitOrderAmount;
	private Integer minLumpSumAmount;
	private Double maxLumpSumAmount;
	private Double maxDebitOrderAmount;
	private Double minWithdrawalAmount;
	private String fundClass;
	private Boolean isCapped;
	private Double unitPrice;
	private Boolean canAccrueInterest;
	private Boolean canAccrueDividend;
	private Integer fundType;
	private String canSwitchIn;
	private String cutOffTime;
	private Date endDate;
	private Date launchDate;
	private Boolean isSegmentFund;
	private Boolean isPortfolioHierachyFund;
	private Boolean isExplicitFeeApplicable;
	private Integer appliedExplicitFee;
	private Double transactionTypeFundMinimums;
	private Integer productCode;
	private String currencySymbol;
	private String currencyCode;
	private Integer currencyId;

	public Fund() {

	}

}
