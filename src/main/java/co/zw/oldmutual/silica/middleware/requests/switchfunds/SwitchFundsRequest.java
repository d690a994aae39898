/*
 * Request body holding a list of transactions; Lombok generates accessors, equality, toString and
 * both constructors.
 */
package co.zw.oldmutual.silica.middleware.requests.switchfunds;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.ArrayList;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class SwitchFundsRequest {
    private ArrayList<Transaction> transactions;
}
