/*
 * Holds the details of one client account group in a portfolio response as a plain Lombok data
 * object, with no logic of its own. The three class annotations generate every accessor, equals,
 * hashCode, toString and both constructors from the field list.
 */
package co.zw.oldmutual.silica.middleware.responses.portfoliocag;

import java.util.ArrayList;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The all-arguments constructor takes the fields in declaration order, so adding or reordering
 * fields changes its signature.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ClientAccountGroup {
    private String accountGroupId;
    private String accountGroupName;
    private Integer allocationPercentage;
    private String brokerageName;
    private Integer brokerageNumber;
    private Integer brokerFeePercentage;
    private String brokerName;
    private Integer brokerNumber;
    /**
     * Generated accessor names come from field names, so renaming this field renames
     * getBrokerTrailerFeePercenge and setBrokerTrailerFeePercenge.
     */
    private Integer brokerTrailerFeePercenge;
    private Integer clientAccountGroupNumber;
    private String clientAccountLink;
    private String clientAccounts;
    private Integer correspondenceAddressNumber;
    private Integer distributionChannelFeePercentage;
    private Integer distributionChannelTrailerFeePercentage;
    /**
     * The no-arguments constructor leaves every field null, including boxed numbers and booleans,
     * so callers must check for null before unboxing.
     */
    private Double inceptionAmount;
    private PortfolioCAGDistributionDestination portfoliocagDistributionDestination;
    private String distributionMethod;
    private String distributionMethodCode;
    private String retirmentAge;
    private Date maturityDate;
    private Date inceptionDate;
    private Boolean isActive;
    private Boolean isMandateInPlace;
    private Double marketValue;
    private String productId;
    private String productName;
    private Date startDate;
    private String status;
    private Integer statutoryAddressNumber;
    private String reportingCurrencySymbol;
    private String reportingCurrencyCode;
    private Integer reportingCurrencyId;
    /**
     * equals and hashCode compare list contents, so two groups with equal lists are equal.
     */
    private ArrayList<String> jointHolders;
    private String designation;
    private Integer restriction;
    private String restrictionDescription;
    private Integer investmentType;
    private ArrayList<String> externalReferences;
    private ArrayList<String> accountGroupRestrictions;
    private String currencySymbol;
    private String currencyCode;
    private String currencyId;
}
