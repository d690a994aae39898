/*
 * Holds one bank account's holder, number, type, bank and branch identifiers as a response value
 * object.
 */
package co.zw.oldmutual.silica.payload.response;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The all-arguments constructor takes the fields in declaration order.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class AccountNumberResponse {

    private String accountHolderName;
    private String accountNumber;
    private String accountType;
    private Integer bankDetailNumber;
    private String bankName;
    private Integer bankNumber;
    private String branchCode;
    private String branchName;
}
