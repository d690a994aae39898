/*
 * Holds the group, account and fund numbers of one switch destination with a success flag.
 */
package co.zw.oldmutual.silica.middleware.responses.switchfunds;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class Destination {
    private Integer clientAccountGroupNumber;
    private String accountGroupId;
    private Integer clientAccountNumber;
    private Integer fundNumber;
    /**
     * Boxed, so an instance from the no-argument constructor holds null here rather than false.
     */
    private Boolean isSuccessful;
}
