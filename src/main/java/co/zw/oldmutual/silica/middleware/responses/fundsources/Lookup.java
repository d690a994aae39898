/*
 * Lookup entry with a numeric id, a code and a description; all three are null after the
 * no-argument constructor.
 */
package co.zw.oldmutual.silica.middleware.responses.fundsources;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class Lookup {
    private Integer id;
    private String code;
    private String description;
}
