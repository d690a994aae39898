/*
 * Spring Data JPA repository for SwitchModel with Long ids; it declares no methods beyond the
 * inherited CRUD, paging and sorting ones.
 */
package co.zw.oldmutual.silica.repository.transactions;

import co.zw.oldmutual.silica.models.transactions.SwitchModel;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface SwitchRepository extends JpaRepository<SwitchModel, Long> {
}
