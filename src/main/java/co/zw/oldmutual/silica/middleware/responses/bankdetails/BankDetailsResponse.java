/*
 * Wraps a list of BankDetails records; the no-arg constructor leaves that list null until set.
 */
package co.zw.oldmutual.silica.middleware.responses.bankdetails;

import java.util.ArrayList;
import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class BankDetailsResponse {
    public ArrayList<BankDetails> bankDetails;
    public BankDetailsResponse() {
        super();
    }
}
