/*
 * Pairs a purpose id with its description as one entry of a bank detail's purpose list. @Data adds
 * accessors and value-based equality.
 */
package co.zw.oldmutual.silica.middleware.responses.history;

import lombok.Data;

@Data
public class BankPurpDetail {
    private String bankPurpDescription;
    private Integer bankPurpId;

    public BankPurpDetail(final String bankPurpDescription, final Integer bankPurpId) {
        this.bankPurpDescription = bankPurpDescription;
        this.bankPurpId = bankPurpId;
    }

    public BankPurpDetail() {
    }

}
