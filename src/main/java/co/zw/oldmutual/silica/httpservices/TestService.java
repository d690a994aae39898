/*
 * Spring service bean that returns every investment record from the injected repository's findAll,
 * with no filtering or paging.
 */
package co.zw.oldmutual.silica.httpservices;

import co.zw.oldmutual.silica.models.transactions.InvestmentsModel;
import co.zw.oldmutual.silica.repository.transactions.InvestmentsRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TestService {

    /**
     * Spring injects this field, so it stays null if the class is created with new outside the
     * container.
     */
    @Autowired
    InvestmentsRepository investmentsRepository;

    public List<InvestmentsModel> find(){

        return investmentsRepository.findAll();

    }

}
