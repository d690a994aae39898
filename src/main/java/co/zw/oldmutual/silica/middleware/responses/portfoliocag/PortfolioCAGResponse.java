/*
 * Groups products with their total market value and the currency code, symbol and id.
 */
package co.zw.oldmutual.silica.middleware.responses.portfoliocag;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.ArrayList;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class PortfolioCAGResponse{
    private ArrayList<Product> products;
    /**
     * This is a boxed Double, so it stays null until it is set.
     */
    private Double  totalMarketValue;
    private Object  currencySymbol;
    private String  currencyCode;
    private Object  currencyId;
}
