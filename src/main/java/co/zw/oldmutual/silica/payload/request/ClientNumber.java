/*
 * Wraps one client account number; @Data adds accessors, while both constructors are written by
 * hand.
 */
package co.zw.oldmutual.silica.payload.request;

import lombok.Data;

@Data
public class ClientNumber {
    private String clientAccNumber;
    public ClientNumber(final String clientAccNumber) {
        this.clientAccNumber = clientAccNumber;
    }
    public ClientNumber() {
    }
}
