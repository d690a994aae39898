/*
 * Holds a list of funds with its paging data; Lombok generates the accessors and both
 * constructors.
 */
package co.zw.oldmutual.silica.middleware.responses.funds;

import co.zw.oldmutual.silica.middleware.responses.Paging;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.ArrayList;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class FundsMidwareResponse {
    private ArrayList<Fund> funds;
    private Paging paging;
}
