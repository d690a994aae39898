/*
 * Holds one client account's holdings, pricing, broker, distribution and currency figures as a
 * plain value object; Lombok generates its accessors, equality and string form, and nothing here
 * computes or checks values.
 */
package co.zw.oldmutual.silica.middleware.responses.portfolioca;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The all-arguments constructor takes parameters in field declaration order, so moving or adding a
 * field changes its signature for every caller.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class PortfolioCAClientAccount {
    /**
     * Each field has a wrapper or reference type, so it stays null after the no-argument
     * constructor until set.
     */
    private String accountGroupId;
    private Integer accountType;
    private Double availableMarketValue;
    private Double availableUnits;
    private Integer brokerFeePercentage;
    private String brokerName;
    private Integer brokerNumber;
    private Integer brokerTrailerFeePercentage;
    private String cashReferenceNumber;
    private Integer cededUnits;
    private Integer clientAccountGroupNumber;
    private Integer clientAccountNumber;
    private Double dailyAccrual;
    private Integer debitOrderCurrentAmount;
    /**
     * Typed as Object, so any value fits and readers must cast it.
     */
    private Object recurringDebitOrderId;
    private Boolean hasRecurringDebitOrder;
    private String description;
    private PortfolioCADistributionDestination portfolioCAdistributionDestination;
    private String distributionMethod;
    private String distributionMethodCode;
    private Integer existingAccountNumber;
    private Fund fund;
    /**
     * As a Boolean wrapper, this gets Lombok accessors getIsActive and setIsActive, not isActive.
     */
    private Boolean isActive;
    private Double marketValue;
    private Date startDate;
    private Double totalUnits;
    private Integer unclearedUnits;
    private Integer pendingUnits;
    private Integer pendingValue;
    private Double transactableUnits;
    private Double transactableValue;
    private Double unitPrice;
    private Date unitPriceDate;
    private Integer wacValue;
    private Integer initialFee;
    private Double ccyRate;
    private Object ccyRule;
    private Double baseMarketValue;
    private Double basePrice;
    private Object currencySymbol;
    private String currencyCode;
    private Object currencyId;
}
