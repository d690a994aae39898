/*
 * Holds a bank account's holder, number, bank and branch details plus e-trade, ownership and
 * disabled flags as a response object.
 */
package co.zw.oldmutual.silica.payload.response;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class BankDetailsResponse {

    private String accountHolderName;
    private String accountNumber;
    private String accountType;
    /**
     * Wrapper Booleans let each of these flags stay null when unset.
     */
    private Boolean allowETrade;
    private Integer bankDetailNumber;
    private String bankName;
    private Integer bankNumber;
    private String branchCode;
    private String branchName;
    private Boolean clientOwned;
    private Boolean isDisabled;

}
