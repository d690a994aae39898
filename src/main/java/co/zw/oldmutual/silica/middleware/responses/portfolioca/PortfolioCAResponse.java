/*
 * Holds one page of client accounts together with its paging details.
 */
package co.zw.oldmutual.silica.middleware.responses.portfolioca;

import co.zw.oldmutual.silica.middleware.responses.Paging;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.ArrayList;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class PortfolioCAResponse{
    /**
     * These fields are public, so callers can read or write them without going through the
     * generated accessors.
     */
    public ArrayList<PortfolioCAClientAccount> clientAccounts;
    public Paging paging;
}
