/*
 * Holds one fund's identifiers, trading limits, flags, price, dates and currency details as a
 * mutable bean, with Lombok generating accessors, equals, hashCode, toString, an empty constructor
 * and one taking every field.
 */
package co.zw.oldmutual.silica.middleware.responses.funds;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class Fund {
    private String accountGroupId;
    private String fundFullName;
    private Integer fundNumber;
    private String fundId;
    private String jseCode;
    private String isinNumber;
    private String fundName;
    /**
     * Flags and amounts use wrapper types, so an unset value stays null rather than false or zero,
     * and unboxing that null throws NullPointerException.
     */
    private Boolean canDebitOrder;
    private Boolean canLumpSumInvest;
    private Boolean canTransact;
    private Integer mancoNumber;
    private Double minDebitOrderAmount;
    private Double minLumpSumAmount;
    private Double maxLumpSumAmount;
    private Double maxDebitOrderAmount;
    private Double minWithdrawalAmount;
    private Integer fundClass;
    private Boolean isCapped;
    private Double unitPrice;
    private Boolean canAccrueInterest;
    private Boolean canAccrueDividend;
    private Integer fundType;
    private Boolean canSwitchIn;
    /**
     * Dates enter the generated equals and hashCode, so mutating one while a Fund sits in a hash
     * set changes its hash.
     */
    private Date cutOffTime;
    private Date endDate;
    private Date launchDate;
    private Boolean isSegmentFund;
    private Boolean isPortfolioHierachyFund;
    private Boolean isExplicitFeeApplicable;
    private Double appliedExplicitFee;
    private Double transactionTypeFundMinimums;
    private Integer productCode;
    private String currencySymbol;
    private String currencyCode;
    private String currencyId;
}
