/*
 * Describes one transaction within a redemption request: account group and account numbers, an
 * account group id, a fund number, a reference number and a nested TransactRedemption with the
 * amount details. Every field may stay null, because neither constructor nor any setter checks its
 * input. Lombok builds equals, hashCode and toString from all six fields, so comparing two
 * transactions also compares their nested TransactRedemption through its own generated equals.
 */
package co.zw.oldmutual.silica.middleware.requests.createredemption;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public class RedemptionTransactions {
    private Integer clientAccountGroupNumber;
    private Integer clientAccountNumber;
    private String accountGroupId;
    private Integer fundNumber;
    /**
     * Held by reference, not copied, so editing the object returned by the getter changes this
     * transaction too.
     */
    private TransactRedemption transactRedemption;
    private String referenceNumber;
    public RedemptionTransactions(){}

    /**
     * Arguments are assigned in declaration order; several share the type Integer, so swapping the
     * group number, account number or fund number still compiles without error.
     */
    public RedemptionTransactions(Integer clientAccountGroupNumber, Integer clientAccountNumber, String accountGroupId, Integer fundNumber, TransactRedemption transactRedemption, String referenceNumber) {
        this.clientAccountGroupNumber = clientAccountGroupNumber;
        this.clientAccountNumber = clientAccountNumber;
        this.accountGroupId = accountGroupId;
        this.fundNumber = fundNumber;
        this.transactRedemption = transactRedemption;
        this.referenceNumber = referenceNumber;
    }

    public Integer getClientAccountGroupNumber() {
        return this.clientAccountGroupNumber;
    }

    public Integer getClientAccountNumber() {
        return this.clientAccountNumber;
    }

    public String getAccountGroupId() {
        return this.accountGroupId;
    }

    public Integer getFundNumber() {
        return this.fundNumber;
    }

    public TransactRedemption getTransactRedemption() {
        return this.transactRedemption;
    }

    public String getReferenceNumber() {
        return this.referenceNumber;
    }

    public void setClientAccountGroupNumber(Integer clientAccountGroupNumber) {
        this.clientAccountGroupNumber = clientAccountGroupNumber;
    }

    public void setClientAccountNumber(Integer clientAccountNumber) {
        this.clientAccountNumber = clientAccountNumber;
    }

    public void setAccountGroupId(String accountGroupId) {
        this.accountGroupId = accountGroupId;
    }

    public void setFundNumber(Integer fundNumber) {
        this.fundNumber = fundNumber;
    }

    public void setTransactRedemption(TransactRedemption transactRedemption) {
        this.transactRedemption = transactRedemption;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }
}
