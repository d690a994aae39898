/*
 * Holds one bank account record for a history response: holder, account and branch identity,
 * purpose entries, third-party links, disable and verification state, and audit dates. Lombok's
 * @Data generates getters, setters, equals, hashCode and toString over every field. The two
 * constructors either set all fields at once or leave them all null so setters can fill them
 * later.
 */
package co.zw.oldmutual.silica.middleware.responses.history;

import java.util.ArrayList;
import java.util.Date;

import lombok.Data;

@Data
public class BankDetail{
    private String accountHolderName;
    private String accountNumber;
    private String accountType;
    private Boolean allowETrade;
    private Integer bankDetailNumber;
    private String bankName;
    private Integer bankNumber;
    /**
     * The full constructor stores the list reference it is given without copying it, so later
     * changes to the caller's list also show up here and in equals and hashCode.
     */
    private ArrayList<BankPurpDetail> bankPurpDetails;
    private String branchCode;
    private String branchName;
    private Boolean clientOwned;
    private String disabledAuth;
    private String disabledReason;
    private Integer thirdPartyEntityNumber;
    private Integer thirdPartyRelType;
    private Boolean linkedTransactions;
    /**
     * For boxed Boolean fields, Lombok keeps the "is" in accessor names, so this field gets
     * getIsAlreadyDisabled and setIsAlreadyDisabled, and isDisabled below gets getIsDisabled. Any
     * value can also be null.
     */
    private Boolean isAlreadyDisabled;
    private String verificationStatus;
    private String createdBy; 
    private Date dateCreated;
    private String modifiedBy;
    private Date dateModified;
    private Date timestamp;
    private Boolean isDisabled;
    private Date disabledDate;
    private Boolean hasActiveDebitOrder;
    private Boolean hasActiveCFP;

    /**
     * Parameters follow field declaration order. Many neighbours share a type, such as the Boolean
     * flags and the Date fields, so swapping two of them still compiles and silently stores values
     * in the wrong fields.
     */
    public BankDetail(final String accountHolderName, final String accountNumber, final String accountType,
            final Boolean allowETrade, final Integer bankDetailNumber, final String bankName, final Integer bankNumber,
            final ArrayList<BankPurpDetail> bankPurpDetails, final String branchCode, final String branchName,
            final Boolean clientOwned, final String disabledAuth, final String disabledReason,
            final Integer thirdPartyEntityNumber, final Integer thirdPartyRelType, final Boolean linkedTransactions,
            final Boolean isAlreadyDisabled, final String verificationStatus, final String createdBy,
            final Date dateCreated, final String modifiedBy, final Date dateModified, final Date timestamp,
            final Boolean isDisabled, final Date disabledDate, final Boolean hasActiveDebitOrder,
            final Boolean hasActiveCFP) {
        this.accountHolderName = accountHolderName;
        this.accountNumber = accountNumber;
        this.accountType = accountType;
        this.allowETrade = allowETrade;
        this.bankDetailNumber = bankDetailNumber;
        this.bankName = bankName;
        this.bankNumber = bankNumber;
        this.bankPurpDetails = bankPurpDetails;
        this.branchCode = branchCode;
        this.branchName = branchName;
        this.clientOwned = clientOwned;
        this.disabledAuth = disabledAuth;
        this.disabledReason = disabledReason;
        this.thirdPartyEntityNumber = thirdPartyEntityNumber;
        this.thirdPartyRelType = thirdPartyRelType;
        this.linkedTransactions = linkedTransactions;
        this.isAlreadyDisabled = isAlreadyDisabled;
        this.verificationStatus = verificationStatus;
        this.createdBy = createdBy;
        this.dateCreated = dateCreated;
        this.modifiedBy = modifiedBy;
        this.dateModified = dateModified;
        this.timestamp = timestamp;
        this.isDisabled = isDisabled;
        this.disabledDate = disabledDate;
        this.hasActiveDebitOrder = hasActiveDebitOrder;
        this.hasActiveCFP = hasActiveCFP;
    }

    /**
     * This must be declared explicitly because the full constructor stops Java from adding an
     * implicit default one. Every field starts as null.
     */
    public BankDetail() {
    }

}
