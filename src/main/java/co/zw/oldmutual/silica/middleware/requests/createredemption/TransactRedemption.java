/*
 * Carries the details of one redemption: the amount and its type, a bank detail number, a start
 * date kept as text, a transaction type detail and two Boolean flags. It is plain mutable data
 * with an empty constructor, an all-fields constructor, getters and setters. Nothing is validated
 * or converted, so a caller reads back exactly what was set, including null. Lombok generates
 * equals, hashCode and toString over all seven fields.
 */
package co.zw.oldmutual.silica.middleware.requests.createredemption;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public class TransactRedemption {
    /**
     * An Integer, so only whole numbers can be held.
     */
    private Integer amount;
    private String amountType;
    private Integer bankDetailNumber;
    /**
     * Kept as a String and never parsed here, so any text is accepted and equals compares it
     * character by character.
     */
    private String startDate;
    private Integer transactionTypeDetail;
    /**
     * Both flags are boxed Booleans, so they can be null; unboxing a null one into a boolean
     * throws NullPointerException.
     */
    private Boolean folMMFClientIncDistr;
    private Boolean endRecuringInstruction;
    public TransactRedemption(){}

    public TransactRedemption(Integer amount, String amountType, Integer bankDetailNumber, String startDate, Integer transactionTypeDetail, Boolean folMMFClientIncDistr, Boolean endRecuringInstruction) {
        this.amount = amount;
        this.amountType = amountType;
        this.bankDetailNumber = bankDetailNumber;
        this.startDate = startDate;
        this.transactionTypeDetail = transactionTypeDetail;
        this.folMMFClientIncDistr = folMMFClientIncDistr;
        this.endRecuringInstruction = endRecuringInstruction;
    }

    public Integer getAmount() {
        return this.amount;
    }

    public String getAmountType() {
        return this.amountType;
    }

    public Integer getBankDetailNumber() {
        return this.bankDetailNumber;
    }

    public String getStartDate() {
        return this.startDate;
    }

    public Integer getTransactionTypeDetail() {
        return this.transactionTypeDetail;
    }

    public Boolean getFolMMFClientIncDistr() {
        return this.folMMFClientIncDistr;
    }

    public Boolean getEndRecuringInstruction() {
        return this.endRecuringInstruction;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setAmountType(String amountType) {
        this.amountType = amountType;
    }

    public void setBankDetailNumber(Integer bankDetailNumber) {
        this.bankDetailNumber = bankDetailNumber;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTransactionTypeDetail(Integer transactionTypeDetail) {
        this.transactionTypeDetail = transactionTypeDetail;
    }

    public void setFolMMFClientIncDistr(Boolean folMMFClientIncDistr) {
        this.folMMFClientIncDistr = folMMFClientIncDistr;
    }

    public void setEndRecuringInstruction(Boolean endRecuringInstruction) {
        this.endRecuringInstruction = endRecuringInstruction;
    }
}
