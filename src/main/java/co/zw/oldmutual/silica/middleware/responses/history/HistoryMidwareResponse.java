/*
 * Holds one page of transactions with its paging details; Lombok supplies accessors and empty and
 * all-field constructors.
 */
package co.zw.oldmutual.silica.middleware.responses.history;

import co.zw.oldmutual.silica.middleware.responses.Paging;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.ArrayList;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class HistoryMidwareResponse{
    private ArrayList<Transaction> transactions;
    private Paging paging;
}
