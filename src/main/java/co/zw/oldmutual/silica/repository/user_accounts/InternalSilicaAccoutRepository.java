/*
 * Spring Data JPA repository for InternalSilicaAccountModel with String ids, adding one query that
 * Spring derives from its method name.
 */
package co.zw.oldmutual.silica.repository.user_accounts;

import co.zw.oldmutual.silica.models.user_accounts.InternalSilicaAccountModel;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface InternalSilicaAccoutRepository extends JpaRepository<InternalSilicaAccountModel, String> {

    /**
     * Returns an empty Optional when no row has this clientAccNo, so callers never receive null.
     */
    Optional<InternalSilicaAccountModel> findByClientAccNo(String clientAccNo);
}
