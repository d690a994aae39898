/*
 * Paging details for a response; the fields are boxed Integers, so an unset value is null, not
 * zero.
 */
package co.zw.oldmutual.silica.middleware.responses;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class Paging {
    private Integer pageNumber;
    private Integer pageSize;
    private Integer totalRecords;
}
