/*
 * Holds one product with its client account groups, market and inception amounts, dates and
 * currency details, as a Lombok data object with no logic of its own.
 */
package co.zw.oldmutual.silica.middleware.responses.portfoliocag;

import java.util.ArrayList;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The generated all-field constructor takes its arguments in field declaration order, so
 * reordering fields changes its signature.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class Product {
    private ArrayList<ClientAccountGroup> clientAccountGroups;
    private String productId;
    private String productName;
    private Double marketValue;
    private Double totalInceptionAmount;
    private Date maturityDate;
    private Date valueDate;

    private String currencySymbol;
    private String currencyCode;
    private String currencyId;
}
