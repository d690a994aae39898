/*
 * Spring Data JPA repository for WithdrawalModels with Long ids; it adds nothing to the inherited
 * CRUD, paging and sorting methods.
 */
package co.zw.oldmutual.silica.repository.transactions;

import co.zw.oldmutual.silica.models.transactions.WithdrawalModels;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface WithdrawalRepository extends JpaRepository<WithdrawalModels, Long> {
}
