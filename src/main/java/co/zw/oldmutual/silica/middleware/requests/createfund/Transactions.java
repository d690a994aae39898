/*
 * Holds the data for one fund transaction request as a mutable Lombok bean, with nested lump-sum
 * and direct-deposit sections.
 */
package co.zw.oldmutual.silica.middleware.requests.createfund;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class Transactions {

    private String accountGroupId;

    private Integer investmentType;

    private Integer clientAccountGroupNumber;

    private String clientAccountGroupNumberRef;

    private Integer clientAccountNumber;

    private Boolean isMandateInPlace;

    private String description;

    private Integer fundNumber;

    private Integer initialFee;

    private Integer explicitFee;

    private Integer appliedExplicitFee;

    private Integer feeSetupId;

    private TransactLumpSum transactLumpSum;

    private String referenceNumber;

    private String productName;

    /**
     * This is a primitive, so it defaults to false rather than null, and Lombok names its getter
     * isUseNeonateCAForSameFund.
     */
    private boolean useNeonateCAForSameFund;

    private TransactionDirectDeposit transactDirectDeposit;

    private Integer retirementAge;

    private String maturityDate;

}
