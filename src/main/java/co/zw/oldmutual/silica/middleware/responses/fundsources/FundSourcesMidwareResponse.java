/*
 * Holds fund-source lookups with paging data; the all-args constructor takes the lookups first,
 * then the paging.
 */
package co.zw.oldmutual.silica.middleware.responses.fundsources;

import co.zw.oldmutual.silica.middleware.responses.Paging;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.ArrayList;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class FundSourcesMidwareResponse {
    private ArrayList<Lookup> lookups;
    private Paging paging;
}
