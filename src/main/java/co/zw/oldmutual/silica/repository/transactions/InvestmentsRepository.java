/*
 * Spring Data JPA repository for InvestmentsModel with Long ids, offering only the inherited CRUD,
 * paging and sorting methods.
 */
package co.zw.oldmutual.silica.repository.transactions;

import co.zw.oldmutual.silica.models.transactions.InvestmentsModel;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface InvestmentsRepository extends JpaRepository<InvestmentsModel, Long> {
}
