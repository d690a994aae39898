/*
 * Models a redemption request as a list of transactions plus an investor number, with no
 * validation; Lombok builds equality, hash code and text form from both fields.
 */
package co.zw.oldmutual.silica.middleware.requests.createredemption;

import java.util.ArrayList;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public class RedemptionMidwareRequest {
    /**
     * Stored and returned by reference, so changes to the list from the getter show up in this
     * request, and equality compares entries in order.
     */
    private ArrayList<RedemptionTransactions> transactions;
    private Integer investorNumber;
    public RedemptionMidwareRequest(){}

    public RedemptionMidwareRequest(ArrayList<RedemptionTransactions> transactions, Integer investorNumber) {
        this.transactions = transactions;
        this.investorNumber = investorNumber;
    }

    public ArrayList<RedemptionTransactions> getTransactions() {
        return this.transactions;
    }

    public Integer getInvestorNumber() {
        return this.investorNumber;
    }

    public void setTransactions(ArrayList<RedemptionTransactions> transactions) {
        this.transactions = transactions;
    }

    public void setInvestorNumber(Integer investorNumber) {
        this.investorNumber = investorNumber;
    }
}
